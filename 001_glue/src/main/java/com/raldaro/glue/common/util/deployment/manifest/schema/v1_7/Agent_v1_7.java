package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract base for every agent entry. XmlSeeAlso registers the four subclasses with the JAXB
 * context; a new agent type must be added here and in Agents_v1_7.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7")
@XmlSeeAlso({
    FglAMAgent_v1_7.class,
    SimulatorAgent_v1_7.class,
    JFogbankAgent_v1_7.class,
    JCollectorAgent_v1_7.class
})
public abstract class Agent_v1_7
    implements Serializable {

    // Required but not checked at runtime, so an agent read from XML may have a null name.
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
