package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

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
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}enum"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}secondary"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}float"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}boolean"/>
 *       &lt;/choice>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "properties"
})
public class Group
        implements Serializable {

    // Each child element name maps to one concrete property class, so unmarshalling picks the
    // class from the element name and marshalling picks the element name from the runtime class.
    // Adding a new property subtype to this list needs a matching entry here, or JAXB cannot write
    // it back out.
    @XmlElements({
            @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = EnumProperty_v1_6.class),
            @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = SecondaryASP_v1_6.class),
            @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = FloatProperty_v1_6.class),
            @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = StringProperty_v1_6.class),
            @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = IntegerProperty_v1_6.class),
            @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = BooleanProperty_v1_6.class)
    })
    protected List<AbstractPropertyType_v1_6> properties;
    // Marked required for schema generation and validation; JAXB itself does not reject a missing
    // id when unmarshalling, so this field can still be null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional attribute; stays null when absent, with no default applied.
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the properties property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link StringProperty_v1_6 }
     * {@link EnumProperty_v1_6 }
     * {@link IntegerProperty_v1_6 }
     * {@link BooleanProperty_v1_6 }
     * {@link FloatProperty_v1_6 }
     * {@link SecondaryASP_v1_6 }
     */
    public List<AbstractPropertyType_v1_6> getProperties() {
        // Lazily created so that a group with no child properties reads as an empty list rather
        // than null. Callers add to the returned list directly, since there is no setter.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_6>();
        }
        // Returns the live list, so changes made by a caller are what gets marshalled.
        return this.properties;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
