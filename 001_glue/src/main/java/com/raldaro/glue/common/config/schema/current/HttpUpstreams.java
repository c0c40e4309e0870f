package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpUpstreams complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HttpUpstreams">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}documentation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}http-upstream" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstreams", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = { "documentation",
        "httpUpstream" })
public class HttpUpstreams implements Serializable {
    // Required by the schema but unenforced without validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // Repeated http-upstream elements collect here in document order. Zero elements are allowed.
    @XmlElement(name = "http-upstream", namespace = "urn:X-quest.com:glue/config/1.6")
    protected List<HttpUpstream> httpUpstream;

    /**
     * Gets the value of the documentation property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the httpUpstream property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the httpUpstream property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHttpUpstream().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpUpstream }
     *
     */
    public List<HttpUpstream> getHttpUpstream() {
        // The list is created lazily on first access, so the result is never null. Absence and an
        // empty list look the same.
        if (httpUpstream == null) {
            httpUpstream = new ArrayList<HttpUpstream>();
        }
        // This returns the live list. Changes made to it are written back on marshal.
        return this.httpUpstream;
    }

}
