package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract base for every agent kind in the manifest. XmlSeeAlso pulls the four subclasses into
 * the JAXB context so their types are known when it is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5")
@XmlSeeAlso({
    FglAMAgent_v1_5.class,
    SimulatorAgent_v1_5.class,
    JFogbankAgent_v1_5 .class,
    JCollectorAgent_v1_5.class
})
public abstract class Agent_v1_5
    implements Serializable
{

    // Shared name attribute, inherited by every agent subclass.
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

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
