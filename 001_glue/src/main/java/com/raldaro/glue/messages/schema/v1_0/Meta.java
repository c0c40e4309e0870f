package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMeta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}field"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fields" })
public class Meta implements Serializable, IMeta {

	// The anonymous type (name "") means Meta is only used as an element's content. Each list
	// entry is written as a "field" element, in list order.
	@XmlElement(name = "field", namespace = "urn:X-quest.com:glue/messages/1.0")
	protected List<Field> fields;

	/**
	 * Gets the value of the fields property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the fields property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addFields(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Field }
	 * 
	 * 
	 */
	public List<? extends com.raldaro.glue.messages.IField> getFields() {
		// The list is created lazily so callers never get null. A Meta with no field elements
		// gives an empty list.
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		// The live list is returned, so changes made through addFields are marshalled.
		return fields;
	}

	/**
	 * Adds a new value to the fields property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Field }
	 * 
	 * @param value
	 */
	public void addFields(com.raldaro.glue.messages.IField value) {
		((List) getFields()).add((Field) value);
	}

	/**
	 * Creates a new value for the fields property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Field }
	 * 
	 */
	public com.raldaro.glue.messages.IField createFields() {
		// The returned Field is detached. The caller must pass it to addFields.
		return new Field();
	}

}
