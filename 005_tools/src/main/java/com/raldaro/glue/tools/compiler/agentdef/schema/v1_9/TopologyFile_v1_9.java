package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 * <p>Java class for TopologyFile complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyFile">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="include" type="{urn:X-quest.com:glue/agent/definition/1.9}TopologyTypeName" minOccurs="0" maxOccurs="unbounded"/>
 *         &lt;element name="exclude" type="{urn:X-quest.com:glue/agent/definition/1.9}TopologyTypeName" minOccurs="0" maxOccurs="unbounded"/>
 *         &lt;element name="cdt-fragment" type="{urn:X-quest.com:glue/agent/definition/1.9}CDTFragment" minOccurs="0" maxOccurs="unbounded"/>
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
@XmlType(name = "TopologyFile", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
    "include",
    "exclude",
    "cdtFragment"
})
public class TopologyFile_v1_9
    implements Serializable
{

    // include and exclude share the same element type; only the element name tells them apart, so
    // keep the two fields distinct.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9")
    protected List<TopologyTypeName_v1_9> include;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9")
    protected List<TopologyTypeName_v1_9> exclude;
    // The hyphenated "cdt-fragment" maps to the camel-case field; propOrder uses the field name.
    @XmlElement(name = "cdt-fragment", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
    protected List<CDTFragment_v1_9> cdtFragment;
    // Adapter1 converts between the attribute string and a URI; a string it cannot convert makes
    // the unmarshal fail or leaves the field null, depending on how the adapter handles errors.
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected URI filename;

    /**
     * Gets the value of the include property.
     * 
     */
    public List<TopologyTypeName_v1_9> getInclude() {
        // The list is created lazily and returned live; it is empty, never null, when the element
        // is absent.
        if (include == null) {
            include = new ArrayList<TopologyTypeName_v1_9>();
        }
        return this.include;
    }

    /**
     * Gets the value of the exclude property.
     * 
     */
    public List<TopologyTypeName_v1_9> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<TopologyTypeName_v1_9>();
        }
        return this.exclude;
    }

    /**
     * Gets the value of the cdtFragment property.
     * 
     */
    public List<CDTFragment_v1_9> getCdtFragment() {
        if (cdtFragment == null) {
            cdtFragment = new ArrayList<CDTFragment_v1_9>();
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
