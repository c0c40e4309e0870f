package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JvmConfig complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="JvmConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jvmarg" type="{urn:X-quest.com:glue/agent/manifest/1.4}Jvmarg" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="remote-managed" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="ipv6" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", propOrder = {"jvmarg"})
public class JvmConfig_v1_4 implements Serializable
{

	// The schema needs at least one jvmarg whenever a jvm-config exists, but that is enforced only
	// under validation.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.4", required = true)
	protected List<Jvmarg> jvmarg;

	// Both flags are nullable so that unset values are not written out. Their getters apply the
	// schema default of true.
	@XmlAttribute(name = "remote-managed")
	protected Boolean remoteManaged;

	@XmlAttribute(name = "ipv6")
	protected Boolean ipv6;

	/**
	 * Gets the value of the jvmarg property.
	 *
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
	 * is why there is not a <CODE>set</CODE> method for the jvmarg property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getJvmarg().add(newItem);
	 * </pre>
	 *
	 * <p>Objects of the following type(s) are allowed in the list {@link Jvmarg }
	 *
	 */
	public List<Jvmarg> getJvmarg()
	{
		// Created on first access; arguments stay in document order.
		if (jvmarg == null)
		{
			jvmarg = new ArrayList<>();
		}
		return jvmarg;
	}

	/**
	 * Gets the value of the remoteManaged property.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public boolean isRemoteManaged()
	{
		// An absent attribute reads as true, not false. Clearing the value with
		// setRemoteManaged(null) therefore turns it back on.
		if (remoteManaged == null)
		{
			return true;
		}
		else
		{
			return remoteManaged;
		}
	}

	/**
	 * Sets the value of the remoteManaged property.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setRemoteManaged(Boolean value)
	{
		this.remoteManaged = value;
	}

	/**
	 * Gets the value of the ipv6 property.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public boolean isIpv6()
	{
		// Like remote-managed, this defaults to true when absent, so IPv6 is on unless explicitly
		// set to false.
		if (ipv6 == null)
		{
			return true;
		}
		else
		{
			return ipv6;
		}
	}

	/**
	 * Sets the value of the ipv6 property.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setIpv6(Boolean value)
	{
		this.ipv6 = value;
	}

}
