/*
 * Maps a simulator agent configuration: one properties element and name, package, type and
 * dataSubmitter attributes, all marked required. JAXB does not enforce required while
 * unmarshalling without schema validation, so any of these can be null. accept calls only
 * visit(SimulatorAgentConfig) and does not visit the nested AgentProperties.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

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
public class SimulatorAgentConfig implements Serializable
{

    // The only child element, so propOrder lists just this one.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected AgentProperties properties;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Underscored because package is a Java keyword; getPackage and setPackage expose it under the
    // attribute name.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // Kept as the raw attribute string; nothing here checks or resolves it.
    @XmlAttribute(name = "dataSubmitter", required = true)
    protected String dataSubmitter;

    public AgentProperties getProperties()
    {
        return properties;
    }

    public void setProperties(AgentProperties value)
    {
        this.properties = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public String getPackage()
    {
        return _package;
    }

    public void setPackage(String value)
    {
        this._package = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        this.type = value;
    }

    public String getDataSubmitter()
    {
        return dataSubmitter;
    }

    public void setDataSubmitter(String value)
    {
        this.dataSubmitter = value;
    }

    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
