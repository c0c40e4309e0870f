package com.raldaro.glue.tools.compiler.topology.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyProperty">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="annotation" type="TopologyAnnotation" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="is-many" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="is-containment" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="is-identity" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit-name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyProperty", propOrder = {
    "annotation"
})
public class TopologyProperty implements Serializable {

    // Null until getAnnotation is first called or the unmarshaller fills it; read it through the
    // getter to get an empty list instead of null.
    protected List<TopologyAnnotation> annotation;
    // Required on unmarshal by schema only; Java setters accept null, and a null name is simply
    // omitted on marshal.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Holds the property's type name as an NCName, for example a primitive wrapper name or another
    // topology type's name.
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // Boxed Boolean so an absent attribute reads as null, distinct from an explicit false; callers
    // must not unbox without a null check.
    @XmlAttribute(name = "is-many")
    protected Boolean isMany;
    // Null when absent, like isMany.
    @XmlAttribute(name = "is-containment")
    protected Boolean isContainment;
    // Null when absent, like isMany.
    @XmlAttribute(name = "is-identity")
    protected Boolean isIdentity;
    // Underscore prefix because default is a Java keyword; maps to the default attribute.
    @XmlAttribute(name = "default")
    protected String _default;
    // Token type, so the unmarshaller collapses surrounding whitespace.
    @XmlAttribute(name = "unit-name")
    protected String unitName;

    /**
     * Gets the value of the annotation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the annotation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnnotation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologyAnnotation }
     * 
     * 
     */
    public List<TopologyAnnotation> getAnnotation() {
        // Lazy creation keeps an absent annotation sequence from being marshalled as an empty list
        // and avoids null for callers.
        if (annotation == null) {
            annotation = new ArrayList<TopologyAnnotation>();
        }
        return this.annotation;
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the isMany property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsMany() {
        // May return null when the attribute was absent; null and FALSE are not the same here.
        return isMany;
    }

    /**
     * Sets the value of the isMany property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsMany(Boolean value) {
        this.isMany = value;
    }

    /**
     * Gets the value of the isContainment property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsContainment() {
        return isContainment;
    }

    /**
     * Sets the value of the isContainment property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsContainment(Boolean value) {
        this.isContainment = value;
    }

    /**
     * Gets the value of the isIdentity property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsIdentity() {
        return isIdentity;
    }

    /**
     * Sets the value of the isIdentity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsIdentity(Boolean value) {
        this.isIdentity = value;
    }

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefault(String value) {
        this._default = value;
    }

    /**
     * Gets the value of the unitName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitName() {
        return unitName;
    }

    /**
     * Sets the value of the unitName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitName(String value) {
        this.unitName = value;
    }

    // Does not visit the annotations; callers walk getAnnotation themselves.
    public void accept(Visitor v) {
        v.visit(this);
    }
    
}
