/*
 * Describes one resource mapping: a required alias, optional wrapper lists of RegExType patterns
 * for target hosts, ports and addresses, source hosts and addresses and purposes, and an optional
 * set of properties. ResourceMappings collects these under resource-map elements. Each child
 * element is stored as null when it is absent from the XML.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets the child elements appear in any order in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceMappingType", namespace = "urn:X-quest.com:glue/credential-repository/5.0", propOrder = {

})
@SuppressWarnings("serial")
public class ResourceMappingType
    implements Serializable
{

    // Unlike the list getters of the wrapper classes, these plain getters return null when the
    // element was absent, so callers must check for null before reading the inner list.
    @XmlElement(name = "target-hosts", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected TargetHosts targetHosts;
    @XmlElement(name = "target-ports", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected TargetPorts targetPorts;
    @XmlElement(name = "target-addresses", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected TargetAddresses targetAddresses;
    @XmlElement(name = "source-hosts", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected SourceHosts sourceHosts;
    @XmlElement(name = "source-addresses", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected SourceAddresses sourceAddresses;
    // Purposes and properties take the default element name derived from the field name.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected Purposes purposes;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0")
    protected Properties properties;
    // Required by the schema, but without schema validation a missing attribute leaves this field
    // null.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;

    public TargetHosts getTargetHosts() {
        return targetHosts;
    }

    public void setTargetHosts(TargetHosts value) {
        this.targetHosts = value;
    }

    public TargetPorts getTargetPorts() {
        return targetPorts;
    }

    public void setTargetPorts(TargetPorts value) {
        this.targetPorts = value;
    }

    public TargetAddresses getTargetAddresses() {
        return targetAddresses;
    }

    public void setTargetAddresses(TargetAddresses value) {
        this.targetAddresses = value;
    }

    public SourceHosts getSourceHosts() {
        return sourceHosts;
    }

    public void setSourceHosts(SourceHosts value) {
        this.sourceHosts = value;
    }

    public SourceAddresses getSourceAddresses() {
        return sourceAddresses;
    }

    public void setSourceAddresses(SourceAddresses value) {
        this.sourceAddresses = value;
    }

    public Purposes getPurposes() {
        return purposes;
    }

    public void setPurposes(Purposes value) {
        this.purposes = value;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

}
