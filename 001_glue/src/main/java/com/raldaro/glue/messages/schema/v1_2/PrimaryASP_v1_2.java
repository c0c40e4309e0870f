package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.IProperty;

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
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrimaryASP", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "properties" })
public class PrimaryASP_v1_2
	implements Serializable, IPrimaryASP {

	// Each entry is written as a property element in list order.
	@XmlElement(name = "property", namespace = "urn:X-quest.com:glue/messages/1.2")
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
	 * Objects of the following type(s) are allowed in the list {@link Property }
	 * 
	 * 
	 */
	@Override
	public List<? extends IProperty> getProperties() {
		// Created on first read, so an absent list returns empty and live.
		if (properties == null) {
			properties = new ArrayList<Property>();
		}
		return this.properties;
	}

	// Only Property instances are accepted; other IProperty implementations throw
	// ClassCastException.
	@Override
	public void addProperties(IProperty value) {
		((List<Property>) getProperties()).add((Property) value);
	}

	// Returns the concrete Property type that addProperties' cast accepts.
	@Override
	public IProperty createProperties() {
		return new Property();
	}
}
