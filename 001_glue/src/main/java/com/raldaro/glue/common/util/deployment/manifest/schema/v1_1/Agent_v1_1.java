/*
 * Abstract base for every agent entry in a manifest, holding only the required name attribute that
 * each subclass inherits.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
@XmlSeeAlso({
        SimulatorAgent_v1_1.class,
        FglAMAgent_v1_1.class,
        JFogbankAgent_v1_1.class,
        JCollectorAgent_v1_1.class
})
public abstract class Agent_v1_1
        implements Serializable {

    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
