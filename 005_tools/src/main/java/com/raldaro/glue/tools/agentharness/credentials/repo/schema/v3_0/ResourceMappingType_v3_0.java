/*
 * Binds one resource-map element: a required alias attribute plus optional wrappers for target
 * hosts, ports and addresses, source hosts and addresses, and properties. Each wrapper's list
 * getter creates its list lazily, but the wrappers themselves are plain fields here. So an omitted
 * child element leaves its getter returning null. Callers must check each wrapper for null before
 * reaching its list, and must set a new wrapper through the setter before adding entries under it.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceMappingType", namespace = "urn:X-quest.com:glue/credential-repository/3.0", propOrder = {

})
public class ResourceMappingType_v3_0 implements Serializable {

    @XmlElement(name = "target-hosts", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected TargetHosts targetHosts;
    @XmlElement(name = "target-ports", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected TargetPorts targetPorts;
    @XmlElement(name = "target-addresses", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected TargetAddresses targetAddresses;
    @XmlElement(name = "source-hosts", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected SourceHosts sourceHosts;
    @XmlElement(name = "source-addresses", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected SourceAddresses sourceAddresses;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected Properties properties;
    // This is the only attribute of the mapping and it names it; all the other data arrives as
    // child elements.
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
