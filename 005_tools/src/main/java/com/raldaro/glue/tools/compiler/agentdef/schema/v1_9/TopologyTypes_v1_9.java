package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="topology-file" type="{urn:X-quest.com:glue/agent/definition/1.9}TopologyFile" maxOccurs="unbounded"/>
 *         &lt;element name="cdt-abort"  type="{urn:X-quest.com:glue/agent/definition/1.9}CDTAbort" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="package" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" use="required" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
    "topologyFile",
    "cdtAbort"
})
public class TopologyTypes_v1_9
    implements Serializable
{

    // The schema requires at least one topology-file, but the list can still be empty after an
    // unmarshal without validation.
    @XmlElement(name = "topology-file", namespace = "urn:X-quest.com:glue/agent/definition/1.9", required = true)
    protected List<TopologyFile_v1_9> topologyFile;
    @XmlElement(name = "cdt-abort", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
    protected List<CDTAbort_v1_9> cdtAbort;
    // NMTOKEN in the schema, but bound as a plain String with no check on its characters.
    @XmlAttribute(name = "package", required = true)
    protected String _package;

    /**
     * Gets the value of the topologyFile property.
     * 
     */
    public List<TopologyFile_v1_9> getTopologyFile() {
        // The list is created lazily and returned live; it is never null, and callers change it
        // directly.
        if (topologyFile == null) {
            topologyFile = new ArrayList<TopologyFile_v1_9>();
        }
        return this.topologyFile;
    }

    /**
     * Gets the value of the cdtAbort property.
     * 
     */
    public List<CDTAbort_v1_9> getCdtAbort() {
        if (cdtAbort == null) {
            cdtAbort = new ArrayList<CDTAbort_v1_9>();
        }
        return this.cdtAbort;
    }

    /**
     * Gets the value of the package property.
     * 
     */
    public String getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     *
     */
    public void setPackage(String value) {
        this._package = value;
    }

}
