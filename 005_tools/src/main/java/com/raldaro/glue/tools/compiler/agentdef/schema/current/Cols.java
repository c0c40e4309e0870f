/*
 * JAXB binding for a column list of typed properties, read as one mixed list in document order.
 * The element name of each entry picks its concrete class, so callers see AbstractPropertyType
 * entries and tell them apart with instanceof or a visitor.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Cols implements Serializable
{

    // Each tag maps to one subclass: boolean to BooleanProperty, integer to IntegerProperty,
    // string to StringProperty, float to FloatProperty, enum to EnumProperty. For example, a
    // string element followed by a boolean element gives a StringProperty and then a
    // BooleanProperty.
    @XmlElements({
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = BooleanProperty.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = IntegerProperty.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = StringProperty.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = FloatProperty.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = EnumProperty.class)
    })
    protected List<AbstractPropertyType> properties;

    // Lazy and live; accept below does not visit these entries.
    public List<AbstractPropertyType> getProperties() {
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType>();
        }
        return this.properties;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
