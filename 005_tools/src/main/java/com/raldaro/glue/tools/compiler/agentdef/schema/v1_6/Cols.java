package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Column properties, in document order; the XML element name picks the concrete class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Cols
    implements Serializable
{

    // Each element name maps to one subclass, so every entry is one of these five types. Any other
    // element name is not bound into this list.
    @XmlElements({
        // Reordering these mappings does not change how elements are chosen, since JAXB matches
        // each one by name.
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = FloatProperty_v1_6 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = EnumProperty_v1_6 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = BooleanProperty_v1_6 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = StringProperty_v1_6 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = IntegerProperty_v1_6 .class)
    })
    protected List<AbstractPropertyType_v1_6> properties;

    /**
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FloatProperty_v1_6 }
     * {@link EnumProperty_v1_6 }
     * {@link BooleanProperty_v1_6 }
     * {@link StringProperty_v1_6 }
     * {@link IntegerProperty_v1_6 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_6> getProperties() {
        // Created lazily, so callers always get a non-null list.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_6>();
        }
        return this.properties;
    }

}
