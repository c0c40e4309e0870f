package com.raldaro.glue.common.util.deployment.manifest.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Agent definitions used in the agent manifest schema.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0")
public class Agent_v1_0 implements Serializable {

    /**
     * The agent's name.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * The agent's implementing class.
     */
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the clazz property.
     * 
     */
    public String getClazz() {
        // Holds the "class" attribute as a class name string; the name clazz avoids the Java
        // keyword. Nothing here loads or checks the class.
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     * 
     */
    public void setClazz(String value) {
        // The value is not checked for being a valid class name.
        this.clazz = value;
    }

}
