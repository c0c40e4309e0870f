package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.ISpiRowset;
import com.raldaro.glue.messages.schema.adapters.v1_0.ProcessSpiSampleRequestAdapter_v1_0;
import com.raldaro.glue.messages.schema.v1_1.ProcessSpiSampleRequest_v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ProcessSpiSampleRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ProcessSpiSampleRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/schema/adapters/1.0}ProcessSpiSampleRequestAdapter">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}rows"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessSpiSampleRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "rows" })
@XmlSeeAlso({ ProcessSpiSampleRequest_v1_1.class })
public class ProcessSpiSampleRequest extends ProcessSpiSampleRequestAdapter_v1_0 implements Serializable,
		IProcessSpiSampleRequest {

	// The rows element is required. A null value omits it and produces output that does not match
	// the schema.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
	protected SpiRowset rows;
	// The name attribute is required and is null until it is set.
	@XmlAttribute(name = "name", required = true)
	protected String name;

	/**
	 * Gets the value of the rows property.
	 * 
	 * @return possible object is {@link SpiRowset }
	 * 
	 */
	public com.raldaro.glue.messages.ISpiRowset getRows() {
		// This returns the interface type so callers are not tied to SpiRowset. The value may be
		// null.
		return rows;
	}

	/**
	 * Sets the value of the rows property.
	 * 
	 * @param value
	 *            allowed object is {@link SpiRowset }
	 * 
	 */
	public void setRows(SpiRowset value) {
		this.rows = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.raldaro.glue.messages.IProcessSpiSampleRequest#setRows(com.raldaro.glue.messages.ISpiRowset)
	 */
	public void setRows(ISpiRowset value) {
		// This overload satisfies the interface by narrowing to SpiRowset. It throws
		// ClassCastException for other ISpiRowset implementations, and null passes through
		// unchanged.
		setRows((SpiRowset) value);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.raldaro.glue.messages.IProcessSpiSampleRequest#createISpiRowset()
	 */
	public ISpiRowset createISpiRowset() {
		// The new SpiRowset is not stored here. Call setRows to attach it.
		return new SpiRowset();
	}

}
