package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.adapters.v1_0.HostAdapter_v1_0;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for Host complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Host">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="raw-hostname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="address" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-master-id" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="install-id" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="install-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="build" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-arch" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cpu-count" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="display-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // Registers the 1.1 host subclass, so instances of it can appear in a 1.0 Headers host list.
    Host_v1_1 .class
})
public class Host
    extends HostAdapter_v1_0
    implements Serializable, IHost
{

    // UUID attributes are converted to and from text by Adapter1. The same adapter is used for id,
    // oop-master-id and install-id.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID id;
    // Attributes marked required are not enforced by JAXB when marshalling. Any of them left null
    // is simply omitted, and the resulting XML fails validation.
    @XmlAttribute(name = "raw-hostname", required = true)
    protected String rawHostname;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    @XmlAttribute(name = "address", required = true)
    protected String address;
    // Optional. Null omits the attribute.
    @XmlAttribute(name = "oop-master-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID oopMasterId;
    // Optional, like install-name.
    @XmlAttribute(name = "install-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID installId;
    @XmlAttribute(name = "install-name")
    protected String installName;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "build", required = true)
    protected String build;
    @XmlAttribute(name = "os-name", required = true)
    protected String osName;
    @XmlAttribute(name = "os-arch", required = true)
    protected String osArch;
    @XmlAttribute(name = "os-version", required = true)
    protected String osVersion;
    // Boxed Integer, so an unknown count is left out of the output instead of being written as 0.
    // No range check is applied.
    @XmlAttribute(name = "cpu-count")
    protected Integer cpuCount;
    // Optional. Null omits the attribute.
    @XmlAttribute(name = "display-name")
    protected String displayName;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setId(UUID value) {
        // Stored as given. Null here leaves out a required attribute.
        this.id = value;
    }

    /**
     * Gets the value of the rawHostname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRawHostname() {
        return rawHostname;
    }

    /**
     * Sets the value of the rawHostname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRawHostname(String value) {
        this.rawHostname = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        // Stored as given. Nothing checks the address format.
        this.address = value;
    }

    /**
     * Gets the value of the oopMasterId property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getOopMasterId() {
        return oopMasterId;
    }

    /**
     * Sets the value of the oopMasterId property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setOopMasterId(UUID value) {
        this.oopMasterId = value;
    }

    /**
     * Gets the value of the installId property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getInstallId() {
        return installId;
    }

    /**
     * Sets the value of the installId property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setInstallId(UUID value) {
        this.installId = value;
    }

    /**
     * Gets the value of the installName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstallName() {
        return installName;
    }

    /**
     * Sets the value of the installName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstallName(String value) {
        this.installName = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        // Free-form string. It is not parsed or compared here.
        this.version = value;
    }

    /**
     * Gets the value of the build property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuild() {
        return build;
    }

    /**
     * Sets the value of the build property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuild(String value) {
        this.build = value;
    }

    /**
     * Gets the value of the osName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsName() {
        return osName;
    }

    /**
     * Sets the value of the osName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsName(String value) {
        this.osName = value;
    }

    /**
     * Gets the value of the osArch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsArch() {
        return osArch;
    }

    /**
     * Sets the value of the osArch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsArch(String value) {
        this.osArch = value;
    }

    /**
     * Gets the value of the osVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Sets the value of the osVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsVersion(String value) {
        this.osVersion = value;
    }

    /**
     * Gets the value of the cpuCount property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCpuCount() {
        return cpuCount;
    }

    /**
     * Sets the value of the cpuCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCpuCount(Integer value) {
        // Accepts null, and also accepts zero or negative values.
        this.cpuCount = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

}
