package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IField;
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
 *       &lt;sequence>
 *         &lt;element name="field" type="{urn:X-quest.com:glue/messages/1.2}Field" maxOccurs="unbounded" minOccurs="0"/>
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
public class Meta
	implements Serializable, IMeta {

	// Each list entry is written as a field element in list order.
	@XmlElement(name = "field", namespace = "urn:X-quest.com:glue/messages/1.2")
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
	@Override
	public List<? extends IField> getFields() {
		// Created on first read; an absent field list reads as empty, not null.
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return this.fields;
	}

	// Only Field instances are accepted; other IField implementations throw ClassCastException.
	@Override
	public void addFields(IField value) {
		((List<Field>) getFields()).add((Field) value);
	}

	// Returns the concrete Field type expected by addFields.
	@Override
	public IField createFields() {
		return new Field();
	}
}
