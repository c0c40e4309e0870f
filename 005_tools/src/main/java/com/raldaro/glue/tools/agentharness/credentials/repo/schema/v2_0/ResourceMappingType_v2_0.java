/*
 * Models one resource-map entry: a required alias attribute plus optional groups of target host,
 * port and address patterns, source host and address patterns, and properties. Each group is a
 * wrapper object whose getter returns a lazily created list, so callers reach a single pattern
 * through two calls, for example getTargetHosts().getTargetHost(). The empty propOrder lets the
 * child elements appear in any order.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceMappingType", namespace = "urn:X-quest.com:glue/credential-repository/2.0", propOrder = {})
public class ResourceMappingType_v2_0 implements Serializable
{
    // Each group field stays null when its element is absent. Unlike the list getters of the
    // wrapper classes, the getters here create no default object, so callers must check for null
    // before descending.
    @XmlElement(name = "target-hosts", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected TargetHosts targetHosts;
    @XmlElement(name = "target-ports", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected TargetPorts targetPorts;
    @XmlElement(name = "target-addresses", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected TargetAddresses targetAddresses;
    @XmlElement(name = "source-hosts", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected SourceHosts sourceHosts;
    @XmlElement(name = "source-addresses", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected SourceAddresses sourceAddresses;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected Properties properties;
    // Bound as an attribute, not a child element. JAXB does not reject a missing value unless a
    // schema is set for validation, so this can be null.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;

    public TargetHosts getTargetHosts()
    {
        return this.targetHosts;
    }

    public void setTargetHosts(TargetHosts value)
    {
        this.targetHosts = value;
    }

    public TargetPorts getTargetPorts()
    {
        return this.targetPorts;
    }

    public void setTargetPorts(TargetPorts value)
    {
        this.targetPorts = value;
    }

    public TargetAddresses getTargetAddresses()
    {
        return this.targetAddresses;
    }

    public void setTargetAddresses(TargetAddresses value)
    {
        this.targetAddresses = value;
    }

    public SourceHosts getSourceHosts()
    {
        return this.sourceHosts;
    }

    public void setSourceHosts(SourceHosts value)
    {
        this.sourceHosts = value;
    }

    public SourceAddresses getSourceAddresses()
    {
        return this.sourceAddresses;
    }

    public void setSourceAddresses(SourceAddresses value)
    {
        this.sourceAddresses = value;
    }

    public Properties getProperties()
    {
        return this.properties;
    }

    public void setProperties(Properties value)
    {
        this.properties = value;
    }

    public String getAlias()
    {
        return this.alias;
    }

    public void setAlias(String value)
    {
        this.alias = value;
    }

}
