package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.ICredentialQueryPropertyType;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the version 5 credential query type. Fields are bound directly, so the element
 * order on the wire is fixed by propOrder: all type elements first, then all properties elements;
 * the host, port, purpose and address values travel as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialQueryType", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "type", "properties" })
public class CredentialQueryType_v5 implements Serializable, ICredentialQueryType {

	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<String> type;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<CredentialQueryPropertyType_v5> properties;
	// Attribute names use hyphens on the wire, so renaming the Java field does not change the XML,
	// but changing the name here does.
	@XmlAttribute(name = "target-host")
	protected String targetHost;
	// Integer rather than int so that an absent attribute stays null instead of reading as port 0.
	@XmlAttribute(name = "target-port")
	protected Integer targetPort;
	@XmlAttribute(name = "purpose")
	protected String purpose;
	@XmlAttribute(name = "target-address")
	protected String targetAddress;
	@XmlAttribute(name = "source-host")
	protected String sourceHost;
	@XmlAttribute(name = "source-address")
	protected String sourceAddress;

	/**
	 * Gets the value of the type property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the type property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getType().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	@Override
	public List<String> getType() {
		// Lazily created so callers never get null; an element with no type children still yields
		// an empty, modifiable list.
		if (type == null) {
			type = new ArrayList<String>();
		}
		return this.type;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the properties property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperties().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CredentialQueryPropertyType_v5 }
	 * 
	 * 
	 */
	@Override
	public List<? extends ICredentialQueryPropertyType> getProperties() {
		// The field holds only the concrete version 5 property class, while the return type is
		// widened to the interface so callers cannot add through this reference without a cast.
		if (properties == null) {
			properties = new ArrayList<CredentialQueryPropertyType_v5>();
		}
		return this.properties;
	}

	/**
	 * Gets the value of the targetHost property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getTargetHost() {
		return targetHost;
	}

	/**
	 * Sets the value of the targetHost property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setTargetHost(String value) {
		this.targetHost = value;
	}

	/**
	 * Gets the value of the targetPort property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	@Override
	public Integer getTargetPort() {
		return targetPort;
	}

	/**
	 * Sets the value of the targetPort property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	@Override
	public void setTargetPort(Integer value) {
		this.targetPort = value;
	}

	/**
	 * Gets the value of the purpose property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getPurpose() {
		return purpose;
	}

	/**
	 * Sets the value of the purpose property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setPurpose(String value) {
		this.purpose = value;
	}

	/**
	 * Gets the value of the targetAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getTargetAddress() {
		return targetAddress;
	}

	/**
	 * Sets the value of the targetAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setTargetAddress(String value) {
		this.targetAddress = value;
	}

	/**
	 * Gets the value of the sourceHost property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getSourceHost() {
		return sourceHost;
	}

	/**
	 * Sets the value of the sourceHost property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setSourceHost(String value) {
		this.sourceHost = value;
	}

	/**
	 * Gets the value of the sourceAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getSourceAddress() {
		return sourceAddress;
	}

	/**
	 * Sets the value of the sourceAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setSourceAddress(String value) {
		this.sourceAddress = value;
	}

	// The raw List cast gets round the wildcard return type of getProperties. A value of another
	// implementation fails with ClassCastException before anything is added, so the list is left
	// unchanged.
	@Override
	public void addProperties(ICredentialQueryPropertyType value) {
		((List) this.getProperties()).add((CredentialQueryPropertyType_v5) value);
	}

	// Returns a new, detached property; it is not in the list until it is passed to addProperties.
	@Override
	public ICredentialQueryPropertyType createProperties() {
		return new CredentialQueryPropertyType_v5();
	}

}
