package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyTypeName complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="TopologyTypeName">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypeName", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
public class TopologyTypeName_v1_6
    implements Serializable
{

    /**
     * Only name is required. The optional extends attribute is held in _extends. The schema types
     * both as NCNames, but neither setter checks that, and JAXB bypasses the setters anyway
     * because of field access.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * The leading underscore avoids the Java keyword "extends"; null means no parent type name.
     */
    @XmlAttribute(name = "extends")
    protected String _extends;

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
        // Passing null drops the extends attribute from the next marshalled document, while name
        // is still written.
        this._extends = value;
    }

}
