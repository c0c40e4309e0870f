package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JVM arguments plus remote-managed and ipv6 flags for the agent host.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", propOrder = { "jvmarg" })
public class JvmConfig_v1_3 implements Serializable
{

	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.3", required = true)
	protected List<Jvmarg> jvmarg;
	// Absent attribute stays null and is reported as true by isRemoteManaged.
	@XmlAttribute(name = "remote-managed")
	protected Boolean remoteManaged;
	@XmlAttribute(name = "ipv6")
	protected Boolean ipv6;

	/**
	 * Gets the value of the jvmarg property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the jvmarg property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getJvmarg().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Jvmarg }
	 * 
	 * 
	 */
	public List<Jvmarg> getJvmarg()
	{
		// Lazily created, so a jvm-config without jvmarg elements yields an empty list.
		if (jvmarg == null)
		{
			jvmarg = new ArrayList<Jvmarg>();
		}
		return this.jvmarg;
	}

	/**
	 * Gets the value of the remoteManaged property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isRemoteManaged()
	{
		// Unlike the other flags here, an absent remote-managed defaults to true.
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
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setRemoteManaged(Boolean value)
	{
		this.remoteManaged = value;
	}

	/**
	 * Gets the value of the ipv6 property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isIpv6()
	{
		// An absent ipv6 attribute also defaults to true.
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
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIpv6(Boolean value)
	{
		this.ipv6 = value;
	}

}
