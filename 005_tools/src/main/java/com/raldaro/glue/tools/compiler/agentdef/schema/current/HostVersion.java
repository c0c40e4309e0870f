package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HostVersion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "exclude"
})
public class HostVersion
    implements Serializable
{

    // Optional and repeatable: zero exclude elements leave the field null until getExclude creates
    // the empty list.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Exclude> exclude;
    // Required lower bound kept as raw text; nothing here parses or compares it against the
    // exclude versions.
    @XmlAttribute(name = "min", required = true)
    protected String min;

    /**
     * Gets the value of the exclude property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exclude property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExclude().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Exclude }
     *
     *
     */
    public List<Exclude> getExclude() {
        // Creating the list on first access keeps callers from needing a null check and makes
        // additions persist.
        if (exclude == null) {
            exclude = new ArrayList<Exclude>();
        }
        return this.exclude;
    }

    /**
     * Gets the value of the min property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMin() {
        return min;
    }

    /**
     * Sets the value of the min property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMin(String value) {
        this.min = value;
    }

    // Plain method, not an override; reached only through a HostVersion reference.
    public void accept(Visitor v) {
        v.visit(this);
    }

}
