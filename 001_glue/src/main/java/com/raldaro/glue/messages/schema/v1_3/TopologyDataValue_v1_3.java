/*
 * Holds one named item attached to a topology node. It has an optional number with a unit, a text
 * form, and the same identity, processed and timing attributes that nodes carry. Only name is
 * required in the XML. Every other field is a nullable wrapper, so null means the attribute was
 * absent, and JAXB leaves it out when it writes the value.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.ITopologyDataValue;
import com.raldaro.glue.messages.schema.adapters.v1_3.TopologyDataValueAdapter_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyDataValue", namespace = "urn:X-quest.com:glue/messages/1.3")
public class TopologyDataValue_v1_3
    extends TopologyDataValueAdapter_v1_3
    implements Serializable, ITopologyDataValue
{

    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Using Double rather than double lets an item carry no number at all; for example, an item
     * with text set and value null writes no value attribute.
     */
    @XmlAttribute(name = "value")
    protected Double value;
    @XmlAttribute(name = "unit")
    protected String unit;
    @XmlAttribute(name = "text")
    protected String text;
    @XmlAttribute(name = "is-identity")
    protected Boolean isIdentity;
    @XmlAttribute(name = "was-processed")
    protected Boolean wasProcessed;
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    @XmlAttribute(name = "frequency")
    protected Long frequency;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        unit = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    /**
     * Returns the Boolean wrapper, so a missing is-identity attribute reads as null, not false;
     * callers must check for null before unboxing.
     */
    public Boolean isIsIdentity() {
        return isIdentity;
    }

    public void setIsIdentity(Boolean value) {
        isIdentity = value;
    }

    public Boolean isWasProcessed() {
        return wasProcessed;
    }

    public void setWasProcessed(Boolean value) {
        wasProcessed = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long value) {
        timestamp = value;
    }

    public Long getFrequency() {
        return frequency;
    }

    public void setFrequency(Long value) {
        frequency = value;
    }

}
