package com.raldaro.glue.tools.compiler.topology.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyAnnotation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyAnnotation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="value" type="AnnotationValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyAnnotation", propOrder = {
    "value"
})
public class TopologyAnnotation implements Serializable {

    // Null until unmarshalling fills it or getValue creates it, so code reading the field directly
    // must handle null.
    @XmlElement(name = "value")
    protected List<AnnotationValue> value;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the value property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnnotationValue }
     * 
     * 
     */
    public List<AnnotationValue> getValue() {
        // Created on first read, so getValue never returns null. An annotation with no values gets
        // an empty list, not null.
        if (value == null) {
            value = new ArrayList<AnnotationValue>();
        }
        // The live list is returned; adding to it changes this annotation, which is why no setter
        // exists.
        return this.value;
    }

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
        this.name = value;
    }

    // Double dispatch: the visitor's overload for TopologyAnnotation is called.
    public void accept(Visitor v) {
        v.visit(this);
    }

}
