package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *         This is a container for a list of samples.
 * 
 * 
 *         <p>
 *         Java class for TopologyTypes complex type.
 * 
 *         <p>
 *         The following schema fragment specifies the expected content
 *         contained within this class.
 * 
 * 
 *         <pre>
 * &lt;complexType name="TopologyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="include" type="{urn:X-quest.com:glue/agent/definition/1.5}TopologyTypeName" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="exclude" type="{urn:X-quest.com:glue/agent/definition/1.5}TopologyTypeName" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/choice>
 *       &lt;attribute name="filename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = { "include", "exclude" })
public class TopologyTypes_v1_5 implements Serializable {

	// Include and exclude entries may interleave in the document under an unbounded choice, but
	// they are split into two lists, so their relative order is not kept across the two.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
	protected List<TopologyTypeName_v1_5> include;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
	protected List<TopologyTypeName_v1_5> exclude;
	// The filename attribute is required by the schema, yet the field is null until unmarshalling
	// or setFilename assigns it. Adapter1 turns the text into a URI.
	@XmlAttribute(name = "filename", required = true)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected URI filename;

	/**
	 * Gets the value of the include property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the include property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInclude().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TopologyTypeName_v1_5 }
	 * 
	 * 
	 */
	public List<TopologyTypeName_v1_5> getInclude() {
		// The list is created lazily, so this getter never returns null, even when the document
		// had no include elements.
		if (include == null) {
			include = new ArrayList<TopologyTypeName_v1_5>();
		}
		// This returns the live list, so additions made by callers are marshalled with this
		// object.
		return this.include;
	}

	/**
	 * Gets the value of the exclude property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the exclude property.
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
	 * Objects of the following type(s) are allowed in the list
	 * {@link TopologyTypeName_v1_5 }
	 * 
	 * 
	 */
	public List<TopologyTypeName_v1_5> getExclude() {
		// Same lazy creation as getInclude: an absent exclude section yields an empty list rather
		// than null.
		if (exclude == null) {
			exclude = new ArrayList<TopologyTypeName_v1_5>();
		}
		return this.exclude;
	}

	/**
	 * Gets the value of the filename property.
	 * 
	 * @return possible object is {@link URI }
	 * 
	 */
	public URI getFilename() {
		return filename;
	}

	/**
	 * Sets the value of the filename property.
	 * 
	 * @param value
	 *            allowed object is {@link URI }
	 * 
	 */
	public void setFilename(URI value) {
		this.filename = value;
	}

}
