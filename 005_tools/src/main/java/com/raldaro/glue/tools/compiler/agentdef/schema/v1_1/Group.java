package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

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
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}enum"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}float"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}secondary"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}string"/>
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
public class Group implements Serializable
{

    // Element name picks the concrete class; list order keeps the mixed properties in document
    // order, as the unbounded choice allows any order.
    @XmlElements({
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = BooleanProperty_v1_1 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = EnumProperty_v1_1 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = FloatProperty_v1_1 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = IntegerProperty_v1_1 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = SecondaryASP_v1_1 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = StringProperty_v1_1 .class)
    })
    protected List<AbstractPropertyType_v1_1> properties;
    // Required by the schema, but only checked when validation is enabled.
    @XmlAttribute(name = "id", required = true)
    protected String id;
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
     * {@link IntegerProperty_v1_1 }
     * {@link FloatProperty_v1_1 }
     * {@link BooleanProperty_v1_1 }
     * {@link StringProperty_v1_1 }
     * {@link SecondaryASP_v1_1 }
     * {@link EnumProperty_v1_1 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_1> getProperties()
    {
        // Lazily created live list; a group with no properties returns an empty list, not null.
        if (properties == null)
        {
            properties = new ArrayList<>();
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
    public String getId()
    {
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
    public void setId(String value)
    {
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
    public String getLabel()
    {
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
    public void setLabel(String value)
    {
        this.label = value;
    }

}
