package com.raldaro.glue.core.credentials.schema.export.v1;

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
 *       &lt;/sequence>
 *       &lt;attribute name="target-host" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
@XmlType(name = "CachedQuery", namespace = "urn:X-quest.com:glue/credential-query-export/1.0", propOrder = {"credentialId", "type"})
public class CachedQuery_v1 implements Serializable {

	// Uses the 1.0 namespace, so documents from this version never bind to the current classes,
	// which use 2.0.
	@XmlElement(name = "credential-id", namespace = "urn:X-quest.com:glue/credential-query-export/1.0", type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected List<UUID> credentialId;
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-query-export/1.0")
	protected List<String> type;
	// The only attribute marked required; the current schema drops that requirement and adds
	// lockbox and properties.
	@XmlAttribute(name = "target-host", required = true)
	protected String targetHost;
	// Nullable Integer, so a missing port stays distinct from port zero.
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
	 * Gets the value of the credentialId property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * credentialId property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCredentialId().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link UUID }
	 * 
	 * 
	 */
	public List<UUID> getCredentialId() {
		// An absent element gives an empty list rather than null; the returned list is live and
		// mutable.
		if (this.credentialId == null) {
			this.credentialId = new ArrayList<UUID>();
		}
		return this.credentialId;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the type
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getType() {
		// Lazily created and cached in the same way as credentialId.
		if (this.type == null) {
			this.type = new ArrayList<String>();
		}
		return this.type;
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
