/*
 * Root element simulator-data of 1.1 documents, holding the sim-agent list and four required
 * header attributes: package, version, config-namespace and build-id. Because the root's namespace
 * differs from the 1.0 class, the namespace of a document's root picks which class it binds to.
 * From here data flows through SimAgent_v1_1 and SimTable_v1_1 down to the observations.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "simAgent"
})
@XmlRootElement(name = "simulator-data", namespace = "urn:X-quest.com:glue/simulator/1.1")
public class SimulatorData_v1_1
        implements Serializable {

    @XmlElement(name = "sim-agent", namespace = "urn:X-quest.com:glue/simulator/1.1")
    protected List<SimAgent_v1_1> simAgent;
    // The underscore is needed because package is a Java keyword; the XML attribute is still named
    // package.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;
    @XmlAttribute(name = "build-id", required = true)
    protected String buildId;

    // Returns the live list, created on first call, so a document without agents gives an empty
    // list rather than null.
    public List<SimAgent_v1_1> getSimAgent() {
        if (simAgent == null) {
            simAgent = new ArrayList<SimAgent_v1_1>();
        }
        return this.simAgent;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String value) {
        this._package = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getConfigNamespace() {
        return configNamespace;
    }

    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String value) {
        this.buildId = value;
    }

}
