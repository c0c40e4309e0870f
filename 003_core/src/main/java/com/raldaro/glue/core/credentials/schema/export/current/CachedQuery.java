package com.raldaro.glue.core.credentials.schema.export.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for CachedQuery complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CachedQuery">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="credential-id" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="lockbox" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="properties" type="{urn:X-quest.com:glue/credential-query-export/2.0}property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="target-host" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="target-port" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="target-address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="source-host" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="source-address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="purpose" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachedQuery", namespace = "urn:X-quest.com:glue/credential-query-export/2.0", propOrder = {"credentialId", "type",
        "lockbox", "properties"})
public class CachedQuery implements Serializable {

	// Each UUID is written and read as a plain string through Adapter1, so the element carries the
	// string form rather than a nested UUID structure.
	@XmlElement(name = "credential-id", namespace = "urn:X-quest.com:glue/credential-query-export/2.0", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected List<UUID> credentialId;
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-query-export/2.0")
	protected List<String> type;
	// The lockbox list also goes through Adapter1, so lockbox ids travel as strings just as
	// credential ids do.
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-query-export/2.0", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected List<UUID> lockbox;
	// All four lists are written in propOrder sequence: credential-id, then type, then lockbox,
	// then properties.
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-query-export/2.0")
	protected List<PropertyType> properties;
	// Attributes here are all optional, so every getter in this class may return null after
	// unmarshalling.
	@XmlAttribute(name = "target-host")
	protected String targetHost;
	// Integer rather than int so a missing target-port attribute stays null instead of reading
	// back as zero.
	@XmlAttribute(name = "target-port")
	protected Integer targetPort;
	@XmlAttribute(name = "target-address")
	protected String targetAddress;
	@XmlAttribute(name = "source-host")
	protected String sourceHost;
	@XmlAttribute(name = "source-address")
	protected String sourceAddress;
	@XmlAttribute(name = "purpose")
	protected String purpose;

	/**
	 * <p>
	 * Gets the value of the credentialId property.
	 * </p>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link UUID }
	 * </p>
	 * 
	 */
	public List<UUID> getCredentialId() {
		// Lazy creation means an absent element reads back as an empty list, never null, and
		// callers add to the returned live list since there is no setter.
		if (this.credentialId == null) {
			this.credentialId = new ArrayList<UUID>();
		}
		return this.credentialId;
	}

	/**
	 * <p>
	 * Gets the value of the type property.
	 * </p>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * </p>
	 * 
	 */
	public List<String> getType() {
		if (this.type == null) {
			this.type = new ArrayList<String>();
		}
		return this.type;
	}

	/**
	 * Gets the value of the lockbox property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the lockbox property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLockbox()
	 * 		   .add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link UUID }
	 * 
	 * 
	 */
	public List<UUID> getLockbox() {
		// A fresh empty list is created on first access and kept, so later calls return the same
		// instance.
		if (this.lockbox == null) {
			this.lockbox = new ArrayList<UUID>();
		}
		return this.lockbox;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * properties property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperties()
	 * 				 .add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link PropertyType }
	 * 
	 * 
	 */
	public List<PropertyType> getProperties() {
		// Same lazy rule as the other lists: an empty export yields an empty list, not null.
		if (this.properties == null) {
			this.properties = new ArrayList<PropertyType>();
		}
		return this.properties;
	}

	/**
	 * Gets the value of the targetHost property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTargetHost() {
		return this.targetHost;
	}

	/**
	 * Sets the value of the targetHost property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTargetHost(String value) {
		this.targetHost = value;
	}

	/**
	 * Gets the value of the targetPort property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTargetPort() {
		return this.targetPort;
	}

	/**
	 * Sets the value of the targetPort property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTargetPort(Integer value) {
		this.targetPort = value;
	}

	/**
	 * Gets the value of the targetAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTargetAddress() {
		return this.targetAddress;
	}

	/**
	 * Sets the value of the targetAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTargetAddress(String value) {
		this.targetAddress = value;
	}

	/**
	 * Gets the value of the sourceHost property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceHost() {
		return this.sourceHost;
	}

	/**
	 * Sets the value of the sourceHost property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceHost(String value) {
		this.sourceHost = value;
	}

	/**
	 * Gets the value of the sourceAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceAddress() {
		return this.sourceAddress;
	}

	/**
	 * Sets the value of the sourceAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceAddress(String value) {
		this.sourceAddress = value;
	}

	/**
	 * Gets the value of the purpose property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPurpose() {
		return this.purpose;
	}

	/**
	 * Sets the value of the purpose property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPurpose(String value) {
		this.purpose = value;
	}

}
