package com.raldaro.glue.common.config.install.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/install/1.0}install-id"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/install/1.0}install-name"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "installId", "installName" })
@XmlRootElement(name = "install-configuration", namespace = "urn:X-quest.com:glue/config/install/1.0")
public class InstallConfiguration implements Serializable {
    // Field access is in effect, so the unmarshaller writes these fields directly and never calls
    // the setters. Any checks added to a setter will not run for parsed documents.
    @XmlElement(name = "install-id", namespace = "urn:X-quest.com:glue/config/install/1.0", required = true)
    protected InstallId installId;
    @XmlElement(name = "install-name", namespace = "urn:X-quest.com:glue/config/install/1.0", required = true)
    protected InstallName installName;

    /**
     * Gets the value of the installId property.
     *
     * @return possible object is
     * {@link InstallId }
     */
    public InstallId getInstallId() {
        // Returns null if the element was absent or was never set.
        return installId;
    }

    /**
     * Sets the value of the installId property.
     *
     * @param value allowed object is
     * {@link InstallId }
     */
    public void setInstallId(InstallId value) {
        // Stores the reference as given. Null is accepted and means the element is left out when
        // marshalling.
        this.installId = value;
    }

    /**
     * Gets the value of the installName property.
     *
     * @return possible object is
     * {@link InstallName }
     */
    public InstallName getInstallName() {
        return installName;
    }

    /**
     * Sets the value of the installName property.
     *
     * @param value allowed object is
     * {@link InstallName }
     */
    public void setInstallName(InstallName value) {
        this.installName = value;
    }

}
