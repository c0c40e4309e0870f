/*
 * Configuration for a simulator agent: a required nested properties element and four required
 * attributes: name, package, type and dataSubmitter. Getters return the stored values as they are,
 * so any item missing from the input reads back as null. The field for the package attribute is
 * named _package because package is a Java keyword.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "properties"
})
public class SimulatorAgentConfig_v1_5
        implements Serializable {

    // The only child element, written first as propOrder lists; it holds an AgentProperties_v1_5
    // tree, the same type the global "properties" element carries.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected AgentProperties_v1_5 properties;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // The attribute name is camelCase here while other element names in this schema use hyphens,
    // so the name must be kept exactly as written for input to bind.
    @XmlAttribute(name = "dataSubmitter", required = true)
    protected String dataSubmitter;

    public SimulatorAgentConfig_v1_5() {
    }

    public AgentProperties_v1_5 getProperties() {
        return properties;
    }

    public void setProperties(AgentProperties_v1_5 value) {
        this.properties = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String value) {
        this._package = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getDataSubmitter() {
        return dataSubmitter;
    }

    public void setDataSubmitter(String value) {
        this.dataSubmitter = value;
    }
}
