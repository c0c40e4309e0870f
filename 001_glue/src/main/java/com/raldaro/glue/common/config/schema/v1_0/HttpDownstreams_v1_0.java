package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps any number of downstream entries after the documentation element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstreams", namespace = "urn:X-quest.com:glue/config/1.0", propOrder = {
        "documentation",
        "httpDownstream"
})
public class HttpDownstreams_v1_0
        implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected String documentation;
    // No setter exists; the list is changed through the getter only.
    @XmlElement(name = "http-downstream", namespace = "urn:X-quest.com:glue/config/1.0")
    protected List<HttpDownstream_v1_0> httpDownstream;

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
     * {@link HttpDownstream_v1_0 }
     *
     *
     */
    public List<HttpDownstream_v1_0> getHttpDownstream() {
        // Created on first access, so this never returns null, even when the file had no entries.
        if (httpDownstream == null) {
            // An empty list from a file with no entries looks the same as a list the caller has
            // not filled.
            httpDownstream = new ArrayList<HttpDownstream_v1_0>();
        }
        // The live list is returned, so any changes land directly in this object and in later
        // output.
        return this.httpDownstream;
    }

}
