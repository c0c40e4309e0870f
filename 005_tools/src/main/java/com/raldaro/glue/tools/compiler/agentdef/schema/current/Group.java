package com.raldaro.glue.tools.compiler.agentdef.schema.current;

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

    // The element name picks the Java class on unmarshal, and the runtime class of each entry
    // picks the element name on marshal; a list entry of any other AbstractPropertyType subclass
    // has no element name and cannot be written out.
    @XmlElements({
        // Entries keep their document order across mixed kinds, so a secondary may sit between an
        // enum and a string in the same list.
        @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SecondaryASP.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = EnumProperty.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = FloatProperty.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = IntegerProperty.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = StringProperty.class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = BooleanProperty.class)
    })
    protected List<AbstractPropertyType> properties;
    // Required by the schema; stored without any check for uniqueness among groups.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional, so null here means no label attribute was present.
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
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecondaryASP }
     * {@link EnumProperty }
     * {@link FloatProperty }
     * {@link IntegerProperty }
     * {@link StringProperty }
     * {@link BooleanProperty }
     *
     *
     */
    public List<AbstractPropertyType> getProperties() {
        // Lazy creation keeps the getter from ever returning null; a group with no child
        // properties gives an empty, writable list.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType>();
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

    // Not an override, since Group extends nothing but Object; visitors call it directly.
    public void accept(Visitor v) {
        v.visit(this);
    }

}
