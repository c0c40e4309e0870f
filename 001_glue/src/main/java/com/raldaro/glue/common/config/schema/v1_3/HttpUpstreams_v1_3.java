package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpUpstreams complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstreams", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
    "documentation",
    "httpUpstream"
})
public class HttpUpstreams_v1_3
    implements Serializable
{

    // The schema marks this element required, yet a missing element is not rejected during
    // unmarshalling unless schema validation is switched on, so this field can still be null.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // Each http-upstream child element is added here in document order; no upstream elements
    // leaves this null until the getter is first called.
    @XmlElement(name = "http-upstream", namespace = "urn:X-quest.com:glue/config/1.3")
    protected List<HttpUpstream_v1_3> httpUpstream;

    /**
     * Gets the value of the documentation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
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
     * {@link HttpUpstream_v1_3 }
     * 
     * 
     */
    public List<HttpUpstream_v1_3> getHttpUpstream() {
        // Lazy creation means callers never see null, but an empty list and an absent element look
        // the same once this getter has run.
        if (httpUpstream == null) {
            httpUpstream = new ArrayList<HttpUpstream_v1_3>();
        }
        // The live list is returned, so adding or removing entries changes what gets marshalled
        // for this object.
        return this.httpUpstream;
    }

}
