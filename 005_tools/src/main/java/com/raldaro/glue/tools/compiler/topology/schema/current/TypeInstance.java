package com.raldaro.glue.tools.compiler.topology.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypeInstance complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TypeInstance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="property-value" type="PropertyValue" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeInstance", propOrder = {
    "propertyValue"
})
public class TypeInstance implements Serializable {

    // The schema needs at least one property-value, but an empty list is still allowed here and
    // will marshal to invalid XML.
    @XmlElement(name = "property-value", required = true)
    protected List<PropertyValue> propertyValue;

    /**
     * Gets the value of the propertyValue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyValue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertyValue }
     * 
     * 
     */
    public List<PropertyValue> getPropertyValue() {
        // Created on first access, so an instance that has never been read stays null and marshals
        // without children.
        if (propertyValue == null) {
            propertyValue = new ArrayList<PropertyValue>();
        }
        // Position in this list is meaningful: the simulator config generator reads index 1 as the
        // enum value, so order must match the source XML.
        return this.propertyValue;
    }

    // Does not visit the property values.
    public void accept(Visitor v) {
        v.visit(this);
    }
    
}
