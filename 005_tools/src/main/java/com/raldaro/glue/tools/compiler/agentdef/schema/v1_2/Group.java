package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Group
    implements Serializable
{

    // Each child element's name chooses its subtype. In the list, entries keep document order and
    // may mix types.
    @XmlElements({
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = EnumProperty_v1_2 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = SecondaryASP_v1_2 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = FloatProperty_v1_2 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = StringProperty_v1_2 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = IntegerProperty_v1_2 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = BooleanProperty_v1_2 .class)
    })
    protected List<AbstractPropertyType_v1_2> properties;
    // The id attribute is required by the schema, but the setter accepts null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "label")
    protected String label;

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
     * {@link EnumProperty_v1_2 }
     * {@link SecondaryASP_v1_2 }
     * {@link FloatProperty_v1_2 }
     * {@link StringProperty_v1_2 }
     * {@link IntegerProperty_v1_2 }
     * {@link BooleanProperty_v1_2 }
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

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
