package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the list of 1.2 downstream listeners, in either HTTP or HTTPS form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstreams", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "httpDownstream"
})
public class HttpDownstreams_v1_2 implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // A single list holds both element kinds. The element name chooses the class: https-downstream
    // gives HttpsDownstream_v1_2, and http-downstream gives the base class. Document order is
    // kept.
    @XmlElements({
        @XmlElement(name = "https-downstream", namespace = "urn:X-quest.com:glue/config/1.2", type = HttpsDownstream_v1_2.class),
        @XmlElement(name = "http-downstream", namespace = "urn:X-quest.com:glue/config/1.2")
    })
    protected List<HttpDownstream_v1_2> httpDownstream;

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
     * Gets the value of the httpDownstream property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the httpDownstream property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHttpDownstream().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpDownstream_v1_2 }
     * {@link HttpsDownstream_v1_2 }
     * 
     * 
     */
    public List<HttpDownstream_v1_2> getHttpDownstream() {
        // The list is created lazily, so the getter never returns null, and an empty list stands
        // for no downstream entries.
        if (httpDownstream == null) {
            httpDownstream = new ArrayList<HttpDownstream_v1_2>();
        }
        return this.httpDownstream;
    }

}
