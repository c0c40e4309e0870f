package com.raldaro.glue.core.migration.spid.schema.current;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}spi-agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="host-uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "spiAgent" })
@XmlRootElement(name = "spid-migration")
public class SpidExport {

    // Maps each repeated spi-agent child element; zero or more are allowed by the schema.
    @XmlElement(name = "spi-agent")
    protected List<SPIAgent> spiAgent;
    // Marked required for the schema, but nothing here keeps it from being null.
    @XmlAttribute(name = "host-uri", required = true)
    protected String hostUri;

    /**
     * Gets the value of the spiAgent property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the spiAgent property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSpiAgent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SPIAgent }
     *
     *
     */
    public List<SPIAgent> getSpiAgent() {
        // Created lazily so callers never get null, even when the document had no spi-agent
        // elements or the field was never set.
        if (spiAgent == null) {
            spiAgent = new ArrayList<SPIAgent>();
        }
        // The live list is returned, so callers add or remove agents through it.
        return spiAgent;
    }

    /**
     * Gets the value of the hostUri property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getHostUri() {
        return hostUri;
    }

    /**
     * Sets the value of the hostUri property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setHostUri(String value) {
        this.hostUri = value;
    }

}
