/*
 * JAXB binding for one agent in a 1.5 definition. It holds optional data-collection and properties
 * children, then lists of sample names, topology samples and callbacks, with name and package
 * attributes required and class-name optional. The single children and class-name read as null
 * when absent. The lists are created on first access and are changed in place through their
 * getters.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder sets the child order, with every samplename element before any topology-sample
 * element and callbacks last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "dataCollection",
    "properties",
    "samplename",
    "topologySample",
    "callback"
})
public class Agent_v1_5
    implements Serializable
{

    // Both single children are optional, and their getters return null when they are missing.
    @XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected DataCollection_v1_5 dataCollection;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected AgentProperties_v1_5 properties;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<SampleName_v1_5> samplename;
    @XmlElement(name = "topology-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<TopologySample_v1_5> topologySample;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<AgentCallback_v1_5> callback;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The underscore is there because package is a reserved word in Java. The XML attribute is
    // still named "package", and the accessors are getPackage and setPackage.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // This is optional, and getClassName returns null when the attribute is absent.
    @XmlAttribute(name = "class-name")
    protected String className;

    public DataCollection_v1_5 getDataCollection() {
        return dataCollection;
    }

    public void setDataCollection(DataCollection_v1_5 value) {
        this.dataCollection = value;
    }

    public AgentProperties_v1_5 getProperties() {
        return properties;
    }

    public void setProperties(AgentProperties_v1_5 value) {
        this.properties = value;
    }

    // The three list getters each create their list on first call and return that same live
    // instance from then on.
    public List<SampleName_v1_5> getSamplename() {
        if (samplename == null) {
            samplename = new ArrayList<SampleName_v1_5>();
        }
        return samplename;
    }

    public List<TopologySample_v1_5> getTopologySample() {
        if (topologySample == null) {
            topologySample = new ArrayList<TopologySample_v1_5>();
        }
        return topologySample;
    }

    public List<AgentCallback_v1_5> getCallback() {
        if (callback == null) {
            callback = new ArrayList<AgentCallback_v1_5>();
        }
        return callback;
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
}
