/*
 * Abstract base for every agent entry in a 1.2 manifest, carrying the required name attribute that
 * all four subclasses inherit.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso registers the four subclasses with any JAXB context built from this type, so they can
 * be bound wherever an Agent_v1_2 is declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
@XmlSeeAlso({
    FglAMAgent_v1_2 .class,
    SimulatorAgent_v1_2 .class,
    JFogbankAgent_v1_2 .class,
    JCollectorAgent_v1_2 .class
})
public abstract class Agent_v1_2
    implements Serializable
{

    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
