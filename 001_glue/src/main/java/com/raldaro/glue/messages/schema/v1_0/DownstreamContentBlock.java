package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.adapters.v1_0.ContentBlockAdapter_v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains information that only flows downstream (driver --> agent/oop-host)
 * 
 * <p>Java class for DownstreamContentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamContentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}ContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // Any new downstream message type must be added here, or JAXB will not know it when this
    // abstract type is used.
    InitAgentUpdate.class,
    DeployPackages.class,
    StartOutOfProcessHost.class,
    GetAgentTypes.class,
    GetAgentInstances.class,
    Restart.class,
    ServerConfiguration.class,
    AgentPropertyQueryResponse.class,
    CreateAgent.class,
    RemoteProcessDestroy.class,
    RemoteProcessExec.class,
    FileTransfer.class,
    MessageToClient.class,
    EmptyDownstream.class,
    DownstreamInProgress.class,
    DownstreamAgentBlock.class,
    AgentListResponse.class,
    InstallPackages.class
})
public abstract class DownstreamContentBlock
    extends ContentBlockAdapter_v1_0
    implements Serializable, IDownstreamContentBlock
{

}
