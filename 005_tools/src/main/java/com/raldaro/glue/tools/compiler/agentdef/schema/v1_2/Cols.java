package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * 				This element captures any sample-table column element
 * 
 * 
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Cols
    implements Serializable
{

    // The XML element name chooses the Java type, for example "integer" gives
    // IntegerProperty_v1_2. Unlike Group, this list has no "secondary" mapping, so a secondary
    // element is not accepted as a column.
    @XmlElements({
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = IntegerProperty_v1_2 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = BooleanProperty_v1_2 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = EnumProperty_v1_2 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = StringProperty_v1_2 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = FloatProperty_v1_2 .class)
    })
    protected List<AbstractPropertyType_v1_2> properties;

    /**
     * Gets the value of the properties property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link IntegerProperty_v1_2 }
     * {@link BooleanProperty_v1_2 }
     * {@link EnumProperty_v1_2 }
     * {@link StringProperty_v1_2 }
     * {@link FloatProperty_v1_2 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_2> getProperties() {
        // The list is created lazily, so callers never get null and additions through the returned
        // list change this object.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_2>();
        }
        return this.properties;
    }

}
