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
 * Minimum host version plus any versions excluded from it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", propOrder = { "exclude" })
public class HostVersion_v1_3 implements Serializable
{

	// Optional repeated element; absent means no exclusions.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.3")
	protected List<Exclude> exclude;
	// Required attribute, held as an unparsed string.
	@XmlAttribute(name = "min", required = true)
	protected String min;

	/**
	 * Gets the value of the exclude property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the exclude property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getExclude().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Exclude }
	 * 
	 * 
	 */
	public List<Exclude> getExclude()
	{
		// Lazily created, so a manifest with no exclude elements still returns an empty list.
		if (exclude == null)
		{
			exclude = new ArrayList<Exclude>();
		}
		return this.exclude;
	}

	/**
	 * Gets the value of the min property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMin()
	{
		return min;
	}

	/**
	 * Sets the value of the min property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMin(String value)
	{
		this.min = value;
	}

}
