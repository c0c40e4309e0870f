/*
 * Binds a simulator-agent entry, adding required package and type attributes to the inherited
 * name.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
public class SimulatorAgent_v1_2
    extends Agent_v1_2
    implements Serializable
{

    /**
     * The leading underscore is needed because package is a Java keyword. The XML attribute is
     * still named package, and getPackage and setPackage expose it.
     */
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "type", required = true)
    protected String type;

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

}
