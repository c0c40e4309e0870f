package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the list of 1.2 upstream endpoints. It has a documentation element and any
 * number of http-upstream elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstreams", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "httpUpstream"
})
public class HttpUpstreams_v1_2 implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    @XmlElement(name = "http-upstream", namespace = "urn:X-quest.com:glue/config/1.2")
    protected List<HttpUpstream_v1_2> httpUpstream;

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
     * {@link HttpUpstream_v1_2 }
     * 
     * 
     */
    public List<HttpUpstream_v1_2> getHttpUpstream() {
        // The list is created lazily, so the getter never returns null. Edits to the returned list
        // change this object directly.
        if (httpUpstream == null) {
            httpUpstream = new ArrayList<HttpUpstream_v1_2>();
        }
        return this.httpUpstream;
    }

}
