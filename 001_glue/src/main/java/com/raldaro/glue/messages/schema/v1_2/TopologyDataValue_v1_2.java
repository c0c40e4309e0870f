package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.ITopologyDataValue;
import com.raldaro.glue.messages.schema.adapters.v1_2.TopologyDataValueAdapter_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyDataValue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyDataValue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="unit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="text" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="timestamp" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="frequency" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyDataValue", namespace = "urn:X-quest.com:glue/messages/1.2")
public class TopologyDataValue_v1_2
    extends TopologyDataValueAdapter_v1_2
    implements Serializable, ITopologyDataValue
{

    /**
     * Name is the only required attribute; the others stay null when absent. The identity and
     * processed flags are not part of 1.2 and live only in the adapter, so they are never written.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * The field is boxed so that an absent attribute stays null. A primitive double would read as
     * 0.0 and would be written back as value="0.0".
     */
    @XmlAttribute(name = "value")
    protected Double value;
    /**
     * Nothing in this class ties value, unit and text together, so any mix is kept, including all
     * three being null.
     */
    @XmlAttribute(name = "unit")
    protected String unit;
    @XmlAttribute(name = "text")
    protected String text;
    /**
     * The field is a Long so that an absent timestamp stays null and is not confused with 0.
     */
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    /**
     * This is boxed for the same reason as timestamp: absence stays null rather than 0.
     */
    @XmlAttribute(name = "frequency")
    protected Long frequency;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // Not checked here, although the attribute is required. A null name is left out when
        // marshalled.
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getValue() {
        // This may return null. Unboxing it to a double without a check throws
        // NullPointerException.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setValue(Double value) {
        // No range check is made, so NaN and the infinities are kept, and xs:double has lexical
        // forms for them.
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTimestamp() {
        // This returns null when the attribute was absent, so callers must check before unboxing.
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTimestamp(Long value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the frequency property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getFrequency() {
        // This returns null when the attribute was absent, so callers must check before unboxing.
        return frequency;
    }

    /**
     * Sets the value of the frequency property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setFrequency(Long value) {
        this.frequency = value;
    }

}
