package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstreams", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "httpDownstream"
})
public class HttpDownstreams_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // The element name selects the concrete class. https-downstream creates an
    // HttpsDownstream_v1_5, and http-downstream creates the base type. Both share one list in
    // document order.
    @XmlElements({
        // On marshal, the element name is picked by the runtime class, so subclass instances are
        // written as https-downstream.
        @XmlElement(name = "https-downstream", namespace = "urn:X-quest.com:glue/config/1.5", type = HttpsDownstream_v1_5 .class),
        @XmlElement(name = "http-downstream", namespace = "urn:X-quest.com:glue/config/1.5")
    })
    protected List<HttpDownstream_v1_5> httpDownstream;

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
     * {@link HttpsDownstream_v1_5 }
     * {@link HttpDownstream_v1_5 }
     * 
     * 
     */
    public List<HttpDownstream_v1_5> getHttpDownstream() {
        // The list is created lazily, so the getter never returns null. An empty list and an
        // absent element look the same to callers.
        if (httpDownstream == null) {
            httpDownstream = new ArrayList<HttpDownstream_v1_5>();
        }
        return this.httpDownstream;
    }

}
