package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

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
 * ASP's, collectors and group elements belong to a group. Each group must
 * have an ID which must be unique within one agent.
 * 
 * <p>Java class for group complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="group">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}boolean"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}secondary"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}integer"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}float"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}enum"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}string"/>
 *         &lt;/choice>
 *       &lt;/sequence>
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

    // The XML element name decides which subclass is created. On marshal, each item's runtime
    // class picks the element name written out. A list entry of any other
    // AbstractPropertyType_v1_7 subclass has no mapping here.
    @XmlElements({
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = BooleanProperty_v1_7 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = SecondaryASP_v1_7 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = IntegerProperty_v1_7 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = FloatProperty_v1_7 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = EnumProperty_v1_7 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = StringProperty_v1_7 .class)
    })
    protected List<AbstractPropertyType_v1_7 > properties;
    // Required only at unmarshal or validation time. Uniqueness within an agent is not checked in
    // this class.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional, and stays null when absent.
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
     * {@link BooleanProperty_v1_7 }
     * {@link StringProperty_v1_7 }
     * {@link FloatProperty_v1_7 }
     * {@link EnumProperty_v1_7 }
     * {@link SecondaryASP_v1_7 }
     * {@link IntegerProperty_v1_7 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_7> getProperties() {
        // The list is created lazily, so an element with no children gives an empty list rather
        // than null. Document order is kept, and later additions go to the end.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_7>();
        }
        // The live list is returned, so edits made through it change this object.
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
