package com.raldaro.glue.tools.compiler.topology.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="instances" type="TypeInstances"/>
 *         &lt;element name="annotation" type="TopologyAnnotation"/>
 *         &lt;element name="property" type="TopologyProperty"/>
 *       &lt;/choice>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}QName" />
 *       &lt;attribute name="instance-class" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyType", propOrder = {
    "annotationOrPropertyOrInstances"
})
public class TopologyType implements Serializable {

    // The schema choice is unbounded, so all three element kinds share one list in document order;
    // the element name picks the Java type on unmarshal and the object's class picks the element
    // name on marshal.
    @XmlElements({
        // Only TypeInstances, TopologyAnnotation and TopologyProperty may be added; any other type
        // fails at marshal time.
        @XmlElement(name = "instances", type = TypeInstances.class),
        @XmlElement(name = "annotation", type = TopologyAnnotation.class),
        @XmlElement(name = "property", type = TopologyProperty.class)
    })
    protected List<Object> annotationOrPropertyOrInstances;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Underscore prefix because extends is a Java keyword; the QName is stored as a raw string, so
    // any prefix is not resolved here.
    @XmlAttribute(name = "extends")
    protected String _extends;
    // Null when absent.
    @XmlAttribute(name = "instance-class")
    protected String instanceClass;

    /**
     * Gets the value of the annotationOrPropertyOrInstances property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the annotationOrPropertyOrInstances property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnnotationOrPropertyOrInstances().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstances }
     * {@link TopologyAnnotation }
     * {@link TopologyProperty }
     * 
     * 
     */
    public List<Object> getAnnotationOrPropertyOrInstances() {
        // Lazy creation keeps a missing choice group from being marshalled as an empty list and
        // avoids null for callers.
        if (annotationOrPropertyOrInstances == null) {
            annotationOrPropertyOrInstances = new ArrayList<Object>();
        }
        // Callers filter by class to separate properties, annotations and instances; order is
        // preserved from the source XML.
        return this.annotationOrPropertyOrInstances;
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

    /**
     * Gets the value of the extends property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtends() {
        return _extends;
    }

    /**
     * Sets the value of the extends property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtends(String value) {
        this._extends = value;
    }

    /**
     * Gets the value of the instanceClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanceClass() {
        return instanceClass;
    }

    /**
     * Sets the value of the instanceClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanceClass(String value) {
        this.instanceClass = value;
    }

    // Does not descend into the mixed child list.
    public void accept(Visitor v) {
        v.visit(this);
    }
    
}
