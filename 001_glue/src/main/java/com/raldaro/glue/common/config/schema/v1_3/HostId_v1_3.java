package com.raldaro.glue.common.config.schema.v1_3;

import com.raldaro.glue.common.schema.v1_2.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for HostId complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="HostId">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.3}documentation"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
        "documentation",
        "id"
})
public class HostId_v1_3
        implements Serializable {

    // Sequence order matters: documentation comes before id in both the schema and propOrder.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // Bound as a String in XML and converted to and from UUID by Adapter1; the type attribute
    // tells JAXB the XML-side type.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID id;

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
     * Gets the value of the id property.
     *
     * @return possible object is
     *         {@link UUID }
     */
    public UUID getId() {
        // Null when the optional id element is absent.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link UUID }
     */
    public void setId(UUID value) {
        this.id = value;
    }

}
