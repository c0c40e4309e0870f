package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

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
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}float"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}secondary"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}enum"/>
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

    // Each XML element name maps to one concrete subclass; unmarshalling picks the class by
    // element name, and marshalling picks the element name by the object's runtime class.
    @XmlElements({
        // Keep this mapping in step with the choice in the schema and with ObjectFactory; an
        // element name missing here would not bind into the list.
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = BooleanProperty_v1_8 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = FloatProperty_v1_8 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = StringProperty_v1_8 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = IntegerProperty_v1_8 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = SecondaryASP_v1_8 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = EnumProperty_v1_8 .class)
    })
    protected List<AbstractPropertyType_v1_8> properties;
    // Required by the schema, but the field is not checked here and may be null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional, so getLabel() returns null when the attribute is absent.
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
     * {@link BooleanProperty_v1_8 }
     * {@link FloatProperty_v1_8 }
     * {@link IntegerProperty_v1_8 }
     * {@link EnumProperty_v1_8 }
     * {@link StringProperty_v1_8 }
     * {@link SecondaryASP_v1_8 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_8> getProperties() {
        // Created on first access so callers always get a live, non-null list whose order follows
        // the document.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_8>();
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
