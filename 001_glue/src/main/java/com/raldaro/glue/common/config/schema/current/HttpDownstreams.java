package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpDownstreams complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="HttpDownstreams">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}documentation"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{urn:X-quest.com:glue/config/1.6}https-downstream"/>
 *           &lt;element ref="{urn:X-quest.com:glue/config/1.6}http-downstream"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpDownstreams", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = { "documentation",
        "httpDownstream" })
public class HttpDownstreams implements Serializable {
    // Required by the schema but unenforced without validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // This is an XML choice. An https-downstream element becomes an HttpsDownstream and an
    // http-downstream element becomes a plain HttpDownstream, both in one list in document order.
    // On marshal, the runtime class of each item picks its element name.
    @XmlElements({ @XmlElement(name = "https-downstream", namespace = "urn:X-quest.com:glue/config/1.6", type = HttpsDownstream.class), @XmlElement(name = "http-downstream", namespace = "urn:X-quest.com:glue/config/1.6") })
    protected List<HttpDownstream> httpDownstream;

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
     * {@link HttpsDownstream }
     * {@link HttpDownstream }
     *
     */
    public List<HttpDownstream> getHttpDownstream() {
        // The list is created lazily, so this getter never returns null. An empty config and a
        // missing element both yield an empty list.
        if (httpDownstream == null) {
            // Callers add to the returned list directly, because there is no setter. Mutations
            // change what is marshalled.
            httpDownstream = new ArrayList<HttpDownstream>();
        }
        return this.httpDownstream;
    }

}
