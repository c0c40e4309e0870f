package com.raldaro.glue.tools.compiler.topology.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypeInstances complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TypeInstances">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="instance" type="TypeInstance" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeInstances", propOrder = {
    "instance"
})
public class TypeInstances implements Serializable {

    // The element name defaults to the field name, instance; at least one is required by the
    // schema.
    @XmlElement(required = true)
    protected List<TypeInstance> instance;

    /**
     * Gets the value of the instance property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instance property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstance().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeInstance }
     * 
     * 
     */
    public List<TypeInstance> getInstance() {
        // Lazy creation; an empty list marshals to an element with no children, which the schema
        // does not allow.
        if (instance == null) {
            instance = new ArrayList<TypeInstance>();
        }
        return this.instance;
    }

    // Does not visit the contained instances.
    public void accept(Visitor v) {
        v.visit(this);
    }
    
}
