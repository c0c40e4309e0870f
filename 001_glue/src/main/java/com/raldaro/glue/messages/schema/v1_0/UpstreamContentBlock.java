/*
 * Abstract JAXB base type for upstream message bodies. It extends ContentBlockAdapter_v1_0 and
 * declares no fields or methods of its own.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.adapters.v1_0.ContentBlockAdapter_v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // Lists the concrete upstream bodies and UpstreamAgentBlock so that a JAXB context built from
    // this type knows them, letting polymorphic references resolve to the right class.
    // UpstreamAgentBlock lists its own subclasses, so the chain reaches those as well.
    AgentListRequest.class,
    AgentPropertyQueryRequest.class,
    InstalledAgentTypes.class,
    HostShutdown.class,
    AgentCreateRequest.class,
    AgentStartDataCollectionRequest.class,
    UpstreamInProgress.class,
    GetServerConfiguration.class,
    DiscoveryAgentPropertyChangeRequest.class,
    MultiAgentDeleteRequest.class,
    InstalledAgents.class,
    GetInstallPackages.class,
    MultiAgentCreateRequest.class,
    RemoteProcessExit.class,
    AgentDeleteRequest.class,
    AgentUpdateRequest.class,
    AgentStopDataCollectionRequest.class,
    EmptyUpstream.class,
    UpstreamAgentBlock.class
})
public abstract class UpstreamContentBlock
    extends ContentBlockAdapter_v1_0
    implements Serializable, IUpstreamContentBlock
{

}
