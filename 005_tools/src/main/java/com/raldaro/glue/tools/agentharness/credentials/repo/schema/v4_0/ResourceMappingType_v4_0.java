/*
 * Binds one resource-map element, made of a required alias attribute and optional child elements.
 * Most children are list wrappers such as TargetHosts or Purposes whose entries are RegExType
 * patterns, while Properties holds PropertyType entries instead. Lombok generates a getter and
 * setter for each field.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

/**
 * The empty propOrder maps the children to an unordered group, so each child element may appear in
 * any order in the XML, at most once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceMappingType", namespace = "urn:X-quest.com:glue/credential-repository/4.0", propOrder = {

})
@Getter
@Setter
public class ResourceMappingType_v4_0 implements Serializable
{

    // None of the child elements is marked required, so any of these fields can be null after
    // unmarshalling and callers must check before using them.
    @XmlElement(name = "target-hosts", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected TargetHosts     targetHosts;

    @XmlElement(name = "target-ports", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected TargetPorts     targetPorts;

    @XmlElement(name = "target-addresses", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected TargetAddresses targetAddresses;

    @XmlElement(name = "source-hosts", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected SourceHosts     sourceHosts;

    @XmlElement(name = "source-addresses", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected SourceAddresses sourceAddresses;

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected Purposes        purposes;

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected Properties      properties;

    @XmlAttribute(name = "alias", required = true)
    protected String          alias;
}
