package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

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
 * Binds one group element of the 1.4 agent definition namespace. The empty type name makes it an
 * anonymous schema type, so it is reached only through the element that encloses it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Group implements Serializable {

    // The XML element name picks the Java subclass in both directions, so "integer" becomes
    // IntegerProperty_v1_4 and so on. Each class must appear here once, or its elements are not
    // bound in this list.
    @XmlElements({
        // Each entry repeats the 1.4 namespace URI; elements carrying any other namespace do not
        // match these names.
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = IntegerProperty_v1_4 .class),
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = SecondaryASP_v1_4 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = FloatProperty_v1_4 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = EnumProperty_v1_4 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = StringProperty_v1_4 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = BooleanProperty_v1_4 .class)
    })
    protected List<AbstractPropertyType_v1_4> properties;
    // Marked required, so the schema expects id on every group. A null here is still written out,
    // with the attribute left off.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional attribute; it stays null when the document omits it.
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
     * {@link AbstractPropertyType_v1_4}
     * 
     * 
     */
    public List<AbstractPropertyType_v1_4> getProperties() {
        // Created lazily, so an empty or absent element list gives an empty list rather than null.
        // Callers add to the list they get back.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_4>();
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
