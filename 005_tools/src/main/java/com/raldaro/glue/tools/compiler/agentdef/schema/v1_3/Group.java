package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}enum"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}secondary"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}float"/>
 *       &lt;/choice>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Group
    implements Serializable
{

    @XmlElements({
        // Each element name maps to one concrete property class; adding a new property kind needs
        // an entry here, or its element will not bind into this list.
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = IntegerProperty_v1_3 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = BooleanProperty_v1_3 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = EnumProperty_v1_3 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = StringProperty_v1_3 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = SecondaryASP_v1_3 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = FloatProperty_v1_3 .class)
    })
    protected List<AbstractPropertyType_v1_3> properties;
    // Required by the schema, but still null on an instance built in code until setId is called.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional, so null simply means no label was given.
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
     * </p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IntegerProperty_v1_3 }
     * {@link BooleanProperty_v1_3 }
     * {@link EnumProperty_v1_3 }
     * {@link StringProperty_v1_3 }
     * {@link SecondaryASP_v1_3 }
     * {@link FloatProperty_v1_3 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_3> getProperties() {
        // Lazily created so callers never see null; an empty list and an absent list look the same
        // to them.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_3>();
        }
        // Returns the live list, so additions made through it are marshalled with this group.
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
