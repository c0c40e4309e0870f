package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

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
 * <p>Java class for TopologyTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}include" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}exclude" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "include",
    "exclude"
})
public class TopologyTypes_v1_5_1
    implements Serializable
{

    // Optional list of include entries that, per propOrder, all come before any exclude entries in
    // the XML.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<TopologyTypeName_v1_5_1> include;
    // Optional list of exclude entries that always follow the include entries when written.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<TopologyTypeName_v1_5_1> exclude;
    // The schema types this value as anyURI. Adapter1 converts between the attribute text and
    // java.net.URI, so parse failures for bad input happen in that adapter during unmarshalling.
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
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
     * {@link TopologyTypeName_v1_5_1 }
     * 
     * 
     */
    public List<TopologyTypeName_v1_5_1> getInclude() {
        // Created lazily, so a type list with no include elements returns an empty list.
        if (include == null) {
            include = new ArrayList<TopologyTypeName_v1_5_1>();
        }
        // The live list is returned. Adding to it changes what gets marshalled.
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
     * {@link TopologyTypeName_v1_5_1 }
     * 
     * 
     */
    public List<TopologyTypeName_v1_5_1> getExclude() {
        // Created lazily, so the getter never returns null.
        if (exclude == null) {
            exclude = new ArrayList<TopologyTypeName_v1_5_1>();
        }
        // The live list is returned, and there is no setter.
        return this.exclude;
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
        // Returns null when the filename has not been set, even though the attribute is required.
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
