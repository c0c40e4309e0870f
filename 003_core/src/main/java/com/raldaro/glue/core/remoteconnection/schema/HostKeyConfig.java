package com.raldaro.glue.core.remoteconnection.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A partial DOM for the host key configuration document.
 *
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="host-key" type="{urn:X-quest.com:glue/hostkeys/1.0}host-key" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="accept-new" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="accept-changed" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "keys"
})
@XmlRootElement(name = "host-key-config", namespace = "urn:X-quest.com:glue/hostkeys/1.0")
public class HostKeyConfig implements Serializable {
    
	@XmlElement(name = "host-key")
    protected List<HostKey> keys;
    @XmlAttribute(name = "accept-new")
    protected Boolean acceptNew;
    @XmlAttribute(name = "accept-changed")
    protected Boolean acceptChanged;

    /**
     * Gets the value of the keys property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keys property.
     *
     */
    public List<HostKey> getKeys() {
        // Lazily creates the list, so callers never receive null. The list is live and modified in
        // place, which is why there is no setter.
        if (keys == null) {
            keys = new ArrayList<HostKey>();
        }
        return this.keys;
    }

    /**
     * Gets the value of the acceptNew property.
     *
     */
    public boolean isAcceptNew() {
        // A missing accept-new attribute means true, which matches the schema default. Setting
        // null restores that default.
        if (acceptNew == null) {
            return true;
        } else {
            return acceptNew;
        }
    }

    /**
     * Sets the value of the acceptNew property.
     *
     */
    public void setAcceptNew(Boolean value) {
        this.acceptNew = value;
    }

    /**
     * Gets the value of the acceptChanged property.
     *
     */
    public boolean isAcceptChanged() {
        // A missing accept-changed attribute also means true. Only an explicit false turns it off.
        if (acceptChanged == null) {
            return true;
        } else {
            return acceptChanged;
        }
    }

    /**
     * Sets the value of the acceptChanged property.
     *
     */
    public void setAcceptChanged(Boolean value) {
        this.acceptChanged = value;
    }

}
