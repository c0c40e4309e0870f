package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FglAMAgent complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FglAMAgent">
 *   &lt;complexContent>
 *     &lt;extension base="Agent">
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FglAMAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
public class FglAMAgent_v1_1
    extends Agent_v1_1
    implements Serializable
{

    // Maps to the XML attribute "class". It is named clazz because class is a Java keyword.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the clazz property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClazz() {
        // Returns the attribute text exactly as read; no class is loaded or checked here.
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClazz(String value) {
        // Null is accepted. JAXB leaves a null attribute out on marshalling, so the output would
        // then lack the required "class" attribute.
        this.clazz = value;
    }

}
