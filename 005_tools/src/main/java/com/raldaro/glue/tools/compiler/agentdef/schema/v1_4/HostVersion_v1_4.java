package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the named HostVersion type. min is a required string attribute, with zero or more exclude
 * children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = {
    "exclude"
})
public class HostVersion_v1_4 implements Serializable {

    // The element name comes from the field, so renaming this field changes the XML element name
    // "exclude".
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
    protected List<Exclude> exclude;
    @XmlAttribute(name = "min", required = true)
    protected String min;

    /**
     * Gets the value of the exclude property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exclude property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExclude().add(newItem);
     * </pre>
     */
    public List<Exclude> getExclude() {
        // The list is created on first access, so a version with no excludes returns an empty list
        // rather than null.
        if (exclude == null) {
            exclude = new ArrayList<Exclude>();
        }
        return this.exclude;
    }

    /**
     * Gets the value of the min property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getMin() {
        return min;
    }

    /**
     * Sets the value of the min property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMin(String value) {
        this.min = value;
    }

}
