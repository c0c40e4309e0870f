package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQueryResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentsPerHost;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.v6.Host_v6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An agent-control-service generates an agent-control-service-remote-agent-query-result in response to a agent-control-service-remote-agent-query message.
 *
 * The agent-control-service creates a agent-control-service-remote-agents-per-host for each known remote-host and adds the agent-control-service-remote-hosts to
 * the agent-control-service-remote-agent-query-result message.
 *
 * <p>Java class for AgentControlServiceRemoteAgentQueryResult complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteAgentQueryResult"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamAgentBlock"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="agent-control-service-remote-agents-per-host" type="{urn:X-quest.com:glue/messages/10.0}AgentControlServiceRemoteAgentsPerHost" maxOccurs="unbounded"
 *           minOccurs="0" /&gt;
 *         &lt;element name="agent-control-service-remote-hosts" type="{urn:X-quest.com:glue/messages/8.0}Host" maxOccurs="unbounded" minOccurs="0" /&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteAgentQueryResult", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = { "agentControlServiceRemoteAgentsPerHost", "agentControlServiceRemoteHosts" })
public class AgentControlServiceRemoteAgentQueryResult_v10 extends DownstreamAgentBlock_v10 implements Serializable,
    IAgentControlServiceRemoteAgentQueryResult {

  @XmlElement(name = "agent-control-service-remote-agents-per-host", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected List<AgentControlServiceRemoteAgentsPerHost> agentControlServiceRemoteAgentsPerHost;
  @XmlElement(name = "agent-control-service-remote-hosts", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected List<Host_v6>                                agentControlServiceRemoteHosts;

  /**
   * Gets the value of the agentControlServiceRemoteAgentsPerHost property.
   *
   */
  @Override
  public List<? extends IAgentControlServiceRemoteAgentsPerHost> getAgentControlServiceRemoteAgentsPerHost() {
    // The list is created lazily, so this method never returns null and callers can mutate the
    // result.
    if (agentControlServiceRemoteAgentsPerHost == null) {
      agentControlServiceRemoteAgentsPerHost = new ArrayList<AgentControlServiceRemoteAgentsPerHost>();
    }
    return agentControlServiceRemoteAgentsPerHost;
  }

  /**
   * Gets the value of the agentControlServiceRemoteHosts property.
   *
   */
  @Override
  public List<? extends IHost> getAgentControlServiceRemoteHosts() {
    // The list is created lazily here too, and it is the live list rather than a copy.
    if (agentControlServiceRemoteHosts == null) {
      agentControlServiceRemoteHosts = new ArrayList<Host_v6>();
    }
    return this.agentControlServiceRemoteHosts;
  }

  // The add goes through the getter so that the list exists first; the unchecked cast holds
  // because the field's declared type is known.
  @SuppressWarnings("unchecked")
  @Override
  public void addAgentControlServiceRemoteAgentsPerHost(IAgentControlServiceRemoteAgentsPerHost value) {
    ((List<AgentControlServiceRemoteAgentsPerHost>) this.getAgentControlServiceRemoteAgentsPerHost()).add((AgentControlServiceRemoteAgentsPerHost) value);
  }

  @Override
  public IAgentControlServiceRemoteAgentsPerHost createAgentControlServiceRemoteAgentsPerHost() {
    return new AgentControlServiceRemoteAgentsPerHost();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addAgentControlServiceRemoteHosts(IHost value) {
    ((List<Host_v6>) this.getAgentControlServiceRemoteHosts()).add((Host_v6) value);

  }

  @Override
  public IHost createAgentControlServiceRemoteHosts() {
    Host_v6 host = new Host_v6();
    // The host is stamped V10 to match this message version, the same as the create-result
    // factory.
    host.setSchemaVersion("V10");
    return host;
  }

}
