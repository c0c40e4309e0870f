package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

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
 * Anonymous type for a group element that holds a list of property definitions together with an id
 * and a label.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Group
    implements Serializable
{

    // Each element name selects the concrete class to create, so the order of items in the list
    // follows the document order across mixed element types.
    @XmlElements({
        // A new property kind must be added both here and in the ObjectFactory, or JAXB will not
        // bind elements of that kind inside a group.
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = BooleanProperty_v1_5_1 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = StringProperty_v1_5_1 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = FloatProperty_v1_5_1 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = EnumProperty_v1_5_1 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = SecondaryASP_v1_5_1 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = IntegerProperty_v1_5_1 .class)
    })
    protected List<AbstractPropertyType_v1_5_1> properties;
    // Required by the schema; JAXB does not check it for uniqueness.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional, so it returns null when the attribute is absent.
    @XmlAttribute(name = "label")
    protected String label;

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
     * {@link BooleanProperty_v1_5_1 }
     * {@link StringProperty_v1_5_1 }
     * {@link FloatProperty_v1_5_1 }
     * {@link EnumProperty_v1_5_1 }
     * {@link SecondaryASP_v1_5_1 }
     * {@link IntegerProperty_v1_5_1 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_5_1> getProperties() {
        // Creates the list on first access, so callers get a live, mutable list and never null.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_5_1>();
        }
        return this.properties;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
