package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One named callback with an ordered list of parameters; propOrder fixes the element order when
 * the object is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallback", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
    "param"
})
public class AgentCallback_v1_6
    implements Serializable
{

    // Each entry is one "param" child element, kept in document order.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<Param> param;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the param property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Param }
     * 
     * 
     */
    public List<Param> getParam() {
        // Created lazily so callers always get a non-null list; adding to it changes this object
        // directly.
        if (param == null) {
            param = new ArrayList<Param>();
        }
        return this.param;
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

}
