package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IUndeployGAR;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Downstream block bound to the undeploy-gar element. It identifies a package by name, with
 * version and build id optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UndeployGAR", namespace = "urn:X-quest.com:glue/messages/8.1")
public class UndeployGAR_v8_1
    extends DownstreamContentBlock_v8_1
    implements Serializable, IUndeployGAR
{

    /**
     * Required in the schema, but not enforced here, so it stays null until set.
     */
    @XmlAttribute(name = "agent-package", required = true)
    protected String agentPackage;
    /**
     * Optional, and null when absent from the XML.
     */
    @XmlAttribute(name = "version")
    protected String version;
    /**
     * Optional, and null when absent from the XML.
     */
    @XmlAttribute(name = "build-id")
    protected String buildId;

    /**
     * Gets the value of the agentPackage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getAgentPackage() {
        return agentPackage;
    }

    /**
     * Sets the value of the agentPackage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setAgentPackage(String value) {
        this.agentPackage = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the buildId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setBuildId(String value) {
        this.buildId = value;
    }

}
