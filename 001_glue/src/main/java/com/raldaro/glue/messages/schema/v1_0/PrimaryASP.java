package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IPrimaryASP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PrimaryASP complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PrimaryASP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}property"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrimaryASP", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "properties" })
public class PrimaryASP implements Serializable, IPrimaryASP {

	// The Java property is named "properties", but each entry is written as a "property" element,
	// in list order.
	@XmlElement(name = "property", namespace = "urn:X-quest.com:glue/messages/1.0")
	protected List<Property> properties;

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the properties property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addProperties(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Property }
	 * 
	 * 
	 */
	public List<? extends com.raldaro.glue.messages.IProperty> getProperties() {
		// The list is created lazily so callers never see null. An empty PrimaryASP gives an empty
		// list.
		if (properties == null) {
			properties = new ArrayList<Property>();
		}
		// The live list is returned. Use addProperties to add, since the wildcard type blocks
		// direct adds.
		return properties;
	}

	/**
	 * Adds a new value to the properties property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Property }
	 * 
	 * @param value
	 */
	public void addProperties(com.raldaro.glue.messages.IProperty value) {
		((List) getProperties()).add((Property) value);
	}

	/**
	 * Creates a new value for the properties property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Property }
	 * 
	 */
	public com.raldaro.glue.messages.IProperty createProperties() {
		// The returned Property is detached. Pass it to addProperties to include it.
		return new Property();
	}

}
