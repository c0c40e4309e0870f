/*
 * JAXB binding for one agent element of an agent definition. It has optional data-collection and
 * properties children, repeated samplename, topology-sample and callback children, required name
 * and package attributes, and an optional class-name. Fields are bound directly, so child order on
 * output follows propOrder. The accept method hands only this node to the visitor's Agent
 * overload.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "dataCollection",
    "properties",
    "samplename",
    "topologySample",
    "callback"
})
public class Agent implements Serializable
{

    @XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected DataCollection dataCollection;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected AgentProperties properties;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<SampleName> samplename;
    @XmlElement(name = "topology-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<TopologySample> topologySample;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<AgentCallback> callback;
    // The required flag describes the schema; the getter returns the field as read, so name is
    // null if the attribute was absent and nothing validated it.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Stored as _package because package is a Java keyword; the accessors still use getPackage
    // and setPackage.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "class-name")
    protected String className;

    public DataCollection getDataCollection() {
        return dataCollection;
    }

    public void setDataCollection(DataCollection value) {
        this.dataCollection = value;
    }

    public AgentProperties getProperties() {
        return properties;
    }

    public void setProperties(AgentProperties value) {
        this.properties = value;
    }

    // The list getters create an empty list on first call and then return that live list. There
    // are no setters for repeated elements, so callers add entries through the returned list.
    public List<SampleName> getSamplename() {
        if (samplename == null) {
            samplename = new ArrayList<SampleName>();
        }
        return this.samplename;
    }

    public List<TopologySample> getTopologySample() {
        if (topologySample == null) {
            topologySample = new ArrayList<TopologySample>();
        }
        return this.topologySample;
    }

    public List<AgentCallback> getCallback() {
        if (callback == null) {
            callback = new ArrayList<AgentCallback>();
        }
        return this.callback;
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    // Does not descend into data collection, properties, samples or callbacks; a visitor that
    // needs them must call accept on those children itself.
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
