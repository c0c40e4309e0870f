package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.net.URI;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 *                References the location of a type definitions file.
 *                Multiple type definitions can be used to define the full
 *                set of types required.  New type definition files can be
 *                incorporated by adding new type definition elements.
 *           
 * 
 * <p>Java class for TopologyTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="filename" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
public class TopologyTypes_v1_3
    implements Serializable
{

    /**
     * The schema type is anyURI, and Adapter1 converts between the attribute text and
     * java.net.URI. Any parse failure or relative-path handling depends on that adapter, not on
     * this class. The attribute is required, but it is null if missing and validation is off.
     */
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected URI filename;

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link URI }
     *     
     */
    public URI getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link URI }
     *     
     */
    public void setFilename(URI value) {
        // Null clears the attribute; the value is not resolved or checked for existence here.
        this.filename = value;
    }

}
