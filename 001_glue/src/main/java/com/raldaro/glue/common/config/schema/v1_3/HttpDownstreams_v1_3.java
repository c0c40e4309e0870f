package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstreams", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
        "documentation",
        "httpDownstream"
})
public class HttpDownstreams_v1_3
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // One list holds both element kinds. An "https-downstream" element unmarshals to
    // HttpsDownstream_v1_3, and on marshal the runtime class chooses which element name is
    // written, so list order is kept across kinds.
    @XmlElements({
            @XmlElement(name = "http-downstream", namespace = "urn:X-quest.com:glue/config/1.3"),
            @XmlElement(name = "https-downstream", namespace = "urn:X-quest.com:glue/config/1.3", type = HttpsDownstream_v1_3.class)
    })
    protected List<HttpDownstream_v1_3> httpDownstream;

    /**
     * Gets the value of the documentation property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the httpDownstream property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHttpDownstream().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpDownstream_v1_3 }
     * {@link HttpsDownstream_v1_3 }
     */
    public List<HttpDownstream_v1_3> getHttpDownstream() {
        // Lazily created so callers can add to the list directly; the returned list is the live
        // field, not a copy.
        if (httpDownstream == null) {
            httpDownstream = new ArrayList<>();
        }
        return this.httpDownstream;
    }

}
