package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 *         &lt;element name="boolean" type="{urn:X-quest.com:glue/agent/definition/1.9}BooleanProperty"/>
 *         &lt;element name="float" type="{urn:X-quest.com:glue/agent/definition/1.9}FloatProperty"/>
 *         &lt;element name="string" type="{urn:X-quest.com:glue/agent/definition/1.9}StringProperty"/>
 *         &lt;element name="integer" type="{urn:X-quest.com:glue/agent/definition/1.9}IntegerProperty"/>
 *         &lt;element name="secondary" type="{urn:X-quest.com:glue/agent/definition/1.9}SecondaryASP"/>
 *         &lt;element name="enum" type="{urn:X-quest.com:glue/agent/definition/1.9}EnumProperty"/>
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
        implements Serializable {

    // The element written for each entry follows its runtime class; this list also admits
    // "secondary" entries, which Cols does not.
    @XmlElements({
            // Any mix and count of these elements is allowed, and list order follows document
            // order.
            @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = BooleanProperty_v1_9.class),
            @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = FloatProperty_v1_9.class),
            @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = StringProperty_v1_9.class),
            @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = IntegerProperty_v1_9.class),
            @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = SecondaryASP_v1_9.class),
            @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = EnumProperty_v1_9.class)
    })
    protected List<AbstractPropertyType_v1_9> properties;
    // Required by the schema but not checked by the setter; a null kept here is written as no
    // attribute.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional; null when absent, with no fallback to the id.
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the properties property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link BooleanProperty_v1_9 }
     * {@link FloatProperty_v1_9 }
     * {@link StringProperty_v1_9 }
     * {@link IntegerProperty_v1_9 }
     * {@link SecondaryASP_v1_9 }
     * {@link EnumProperty_v1_9 }
     *
     *
     */
    public List<AbstractPropertyType_v1_9> getProperties() {
        // Created lazily so an empty group still yields a writable list; edits to the returned
        // list change this object directly.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_9>();
        }
        return this.properties;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
