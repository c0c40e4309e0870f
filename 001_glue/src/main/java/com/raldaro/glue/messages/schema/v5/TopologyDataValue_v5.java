package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.ITopologyDataValue;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so each field maps to one XML attribute of a TopologyDataValue
 * element in the version 5 namespace, and the accessors are never used for marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyDataValue", namespace = "urn:X-quest.com:glue/messages/5")
public class TopologyDataValue_v5
    implements
        Serializable,
        ITopologyDataValue
{


    /**
     * Only name is required in the schema; all other attributes are boxed types so an absent
     * attribute stays null instead of taking a default.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Null means the attribute was absent, which is distinct from a value of 0.0.
     */
    @XmlAttribute(name = "value")
    protected Double value;
    @XmlAttribute(name = "unit")
    protected String unit;
    @XmlAttribute(name = "text")
    protected String text;
    /**
     * Null, false and true are three separate states here; callers unboxing this without a null
     * check will throw.
     */
    @XmlAttribute(name = "is-identity")
    protected Boolean isIdentity;
    @XmlAttribute(name = "was-processed")
    protected Boolean wasProcessed;
    @XmlAttribute(name = "replace")
    protected Boolean replace;
    /**
     * Left as a raw Long; no unit or epoch conversion is applied by this class.
     */
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    @XmlAttribute(name = "frequency")
    protected Long frequency;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    @Override
    public Double getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link Double }
     * 
     */
    @Override
    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the identity property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    @Override
    public Boolean isIsIdentity() {
        return isIdentity;
    }

    /**
     * Sets the value of the identity property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    @Override
    public void setIsIdentity(Boolean value) {
        this.isIdentity = value;
    }

    /**
     * Gets the value of the wasProcessed property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    @Override
    public Boolean isWasProcessed() {
        return wasProcessed;
    }

    /**
     * Sets the value of the wasProcessed property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    @Override
    public void setWasProcessed(Boolean value) {
        this.wasProcessed = value;
    }

    /**
     * Gets the value of the replace property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    @Override
    public Boolean isReplace() {
        return replace;
    }

    /**
     * Sets the value of the replace property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    @Override
    public void setReplace(Boolean value) {
        this.replace = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    @Override
    public void setTimestamp(Long value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the frequency property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    @Override
    public Long getFrequency() {
        return frequency;
    }

    /**
     * Sets the value of the frequency property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    @Override
    public void setFrequency(Long value) {
        this.frequency = value;
    }

}
