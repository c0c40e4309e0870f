/*
 * Holds one named value for JAXB binding, carrying text, a double or a nested rowset, plus an
 * optional unit name. The schema allows only one of the three payload elements. Each setter writes
 * only its own field and leaves the others unchanged, so every non-null payload field is
 * marshalled, in the order nonScalarValue, scalarValue, nestedRows.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.ISpiRowset;
import com.raldaro.glue.messages.IValue;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Value complex type.
 * 
 * <pre>
 * &lt;complexType name="">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="nonScalarValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="scalarValue" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="nestedRows" type="{urn:X-quest.com:glue/messages/1.0}SpiRowset"/>
 *       &lt;/choice>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
 "nonScalarValue", "scalarValue", "nestedRows"
})
public class Value
    implements Serializable, IValue
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected String nonScalarValue;
    // This is a boxed Double so that an unset scalarValue stays null and is left out of the XML
    // instead of being written as 0.0.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected Double scalarValue;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected SpiRowset nestedRows;
    // The name attribute is required by the schema, while unit-name below is optional and stays
    // null when absent.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "unit-name")
    protected String unitName;


    /**
     * @return nonScalarValue
     */
    public String getNonScalarValue() {
        return nonScalarValue;
    }

    /**
     * @param value
     */
    public void setNonScalarValue(String value) {
        this.nonScalarValue = value;
    }

    /**
     * @return scalarValue
     */
    public Double getScalarValue() {
        return scalarValue;
    }

    /**
     * @param value
     */
    public void setScalarValue(Double value) {
        this.scalarValue = value;
    }

    /**
     * @return nestedRows
     */
    public ISpiRowset getNestedRows() {
        return nestedRows;
    }

    /**
     * @param value
     */
    public void setNestedRows(SpiRowset value) {
        this.nestedRows = value;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param value
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * @return unitName
     */
    public String getUnitName() {
        return unitName;
    }

    /**
     * @param value
     */
    public void setUnitName(String value) {
        this.unitName = value;
    }

    // Accepts the interface type and casts it to SpiRowset; the cast makes the call pick the
    // SpiRowset overload instead of recursing into this one. A null passes through the cast
    // unchanged, while any other ISpiRowset implementation throws ClassCastException.
    public void setNestedRows(ISpiRowset value) {
        setNestedRows((SpiRowset) value);
    }

    // Returns a new, empty SpiRowset that is not attached to this value; callers fill it and then
    // hand it to setNestedRows.
    public ISpiRowset createISpiRowset() {
        return new SpiRowset();
    }
}
