package com.raldaro.glue.common.util.deployment.manifest.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * The host version schema declaration.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0", propOrder = { "exclude" })
public class HostVersion_v1_0 implements Serializable {

    /**
     * An XML element for represeting the exlude configurations.
     */
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0")
    protected List<Exclude> exclude;

    /**
     * The minimum version of the agent platform.
     */
    @XmlAttribute(name = "min", required = true)
    protected String min;

    /**
     * The maximum tested version of the agent platform.
     */
    @XmlAttribute(name = "max-tested")
    protected String maxTested;

    /**
     * Gets the value of the exclude property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the exclude property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getExclude().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Exclude }
     * 
     * 
     */
    public List<Exclude> getExclude() {
        // Excludes are optional, so an empty list means no versions are excluded.
        if (exclude == null) {
            // Created on first use so callers can add excludes without a null check.
            exclude = new ArrayList<Exclude>();
        }
        return this.exclude;
    }

    /**
     * Gets the value of the min property.
     * 
     */
    public String getMin() {
        // A plain string; ordering against maxTested or the excludes is not checked here.
        return min;
    }

    /**
     * Sets the value of the min property.
     * 
     */
    public void setMin(String value) {
        this.min = value;
    }

    /**
     * Gets the value of the maxTested property.
     * 
     */
    public String getMaxTested() {
        // Optional, so null means no upper tested bound was given.
        return maxTested;
    }

    /**
     * Sets the value of the maxTested property.
     * 
     */
    public void setMaxTested(String value) {
        this.maxTested = value;
    }

}
