package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * References a topology typedef file, optionally providing include/exclude filters and CDT fragments.
 * 
 *  <p>Java class for TopologyTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}include" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}exclude" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.6}cdt-fragment" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="filename" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
    "include",
    "exclude",
    "cdtFragment"
})
public class TopologyTypes_v1_6
    implements Serializable
{

    // With field access, JAXB reads and writes these fields directly, so the getters below are not
    // used during unmarshalling and their lazy initialisation does not run then.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<TopologyTypeName_v1_6> include;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<TopologyTypeName_v1_6> exclude;
    @XmlElement(name = "cdt-fragment", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<CDTFragment_v1_6> cdtFragment;
    // The attribute is required by the schema, but nothing here enforces it; a TopologyTypes built
    // in code can still carry a null filename.
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected URI filename;

    /**
     * Gets the value of the include property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the include property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getInclude().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TopologyTypeName_v1_6 }
     * 
     * 
     */
    public List<TopologyTypeName_v1_6> getInclude() {
        // An absent element leaves the field null after unmarshalling; creating the list here
        // means callers always get a non-null list they can add to.
        if (include == null) {
            include = new ArrayList<TopologyTypeName_v1_6>();
        }
        return this.include;
    }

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
     * {@link TopologyTypeName_v1_6 }
     * 
     * 
     */
    public List<TopologyTypeName_v1_6> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<TopologyTypeName_v1_6>();
        }
        return this.exclude;
    }

    /**
     * Gets the value of the cdtFragment property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cdtFragment property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCdtFragment().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link CDTFragment_v1_6 }
     * 
     * 
     */
    public List<CDTFragment_v1_6> getCdtFragment() {
        // The list is created on first access, so calling this getter on an object marshalled
        // later produces an empty list rather than a null field.
        if (cdtFragment == null) {
            cdtFragment = new ArrayList<CDTFragment_v1_6>();
        }
        return this.cdtFragment;
    }

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link URI }
     *     
     */
    public URI getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link URI }
     *     
     */
    public void setFilename(URI value) {
        this.filename = value;
    }

}
