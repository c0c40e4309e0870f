package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * A class for defining data simulator agents.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
public class SimulatorAgent extends Agent implements Serializable {

    /**
     * The simulators's script package name.
     */
    @XmlAttribute(name = "package", required = true)
    protected String _package;

    /**
     * The agent type.
     */
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * The agent assigned to send simulator data to the glue platform.
     */
    @XmlAttribute(name = "dataSubmitter", required = true)
    protected String dataSubmitter;

    /**
     * Gets the value of the package property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPackage() {
        // The field carries a leading underscore because "package" is a Java keyword; the XML
        // attribute name is still "package".
        return _package;
    }

    /**
     * Sets the value of the package property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPackage(String value) {
        // Stored as given with no check; null leaves out the required package attribute when
        // marshalled.
        this._package = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public String getType() {
        // Returns the raw type string; no set of allowed values is enforced here.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(String value) {
        // Any string is accepted, including an empty one; validation belongs to the schema, not
        // this setter.
        this.type = value;
    }

    /**
     * Gets the value of the dataSubmitter property.
     * 
     */
    public String getDataSubmitter() {
        // Holds the name of another agent as plain text; nothing here checks that such an agent
        // exists.
        return dataSubmitter;
    }

    /**
     * Sets the value of the dataSubmitter property.
     * 
     */
    public void setDataSubmitter(String value) {
        // Null is kept as is, which drops the required dataSubmitter attribute on output.
        this.dataSubmitter = value;
    }

}
