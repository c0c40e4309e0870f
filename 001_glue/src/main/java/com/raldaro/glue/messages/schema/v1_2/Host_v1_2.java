package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Host complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Host">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}Host">
 *       &lt;sequence>
 *         &lt;element name="concentrators" type="{http://www.w3.org/2001/XMLSchema}anyURI" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="jre-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "concentrators" })
@XmlSeeAlso(Host_v1_3.class)
public class Host_v1_2
	extends Host_v1_1
	implements Serializable, IHost {

	// Each entry is carried as an anyURI string but is not parsed or checked here.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
	@XmlSchemaType(name = "anyURI")
	protected List<String> concentrators;
	// Optional attribute; stays null when absent and is left out of the output when null.
	@XmlAttribute(name = "jre-version")
	protected String jreVersion;

	/**
	 * Gets the value of the concentrators property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the concentrators property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConcentrators().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	@Override
	public List<String> getConcentrators() {
		// Lazily created so a host without concentrators yields an empty live list, never null.
		if (concentrators == null) {
			concentrators = new ArrayList<String>();
		}
		return this.concentrators;
	}

	/**
	 * Gets the value of the jreVersion property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getJreVersion() {
		return this.jreVersion;
	}

	/**
	 * Sets the value of the jreVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setJreVersion(String value) {
		this.jreVersion = value;
	}
}
