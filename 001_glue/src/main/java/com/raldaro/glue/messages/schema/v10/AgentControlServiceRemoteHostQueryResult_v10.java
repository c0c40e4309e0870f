package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQueryResult;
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
 * Response to a request for a list of all of the remote hosts being managed by the ACS.
 * 
 * <p>Java class for AgentControlServiceRemoteHostQueryResult complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteHostQueryResult">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}agent-control-service-remote-host" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteHostQueryResult", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"agentControlServiceRemoteHost"})
public class AgentControlServiceRemoteHostQueryResult_v10 extends DownstreamAgentBlock_v10 implements Serializable, IAgentControlServiceRemoteHostQueryResult {

  // Each host is written as an agent-control-service-remote-host element; zero hosts is allowed,
  // leaving this null until first access.
  @XmlElement(name = "agent-control-service-remote-host", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected List<Host_v6> agentControlServiceRemoteHost;

  /**
   * Gets the value of the agentControlServiceRemoteHost property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the agentControlServiceRemoteHost property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getAgentControlServiceRemoteHost().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Host_v6 }
   * 
   * 
   * @return
   *     The value of the agentControlServiceRemoteHost property.
   */
  @Override
  public List<? extends IHost> getAgentControlServiceRemoteHost() {
    // Lazily creates the list so an empty result reads as an empty list rather than null.
    if (this.agentControlServiceRemoteHost == null) {
      this.agentControlServiceRemoteHost = new ArrayList<Host_v6>();
    }
    // The returned list is live; because of the wildcard type, additions go through
    // addAgentControlServiceRemoteHost.
    return this.agentControlServiceRemoteHost;
  }

  // Only Host_v6 instances are accepted; any other IHost causes a ClassCastException at the cast.
  @Override
  public void addAgentControlServiceRemoteHost(IHost value) {
    ((List) getAgentControlServiceRemoteHost()).add((Host_v6) value);
  }

  // Hosts built here are Host_v6, which is the only type addAgentControlServiceRemoteHost accepts.
  @Override
  public IHost createAgentControlServiceRemoteHost() {
    Host_v6 host = new Host_v6();
    // The schema version is stamped at creation, so hosts built through this factory carry V10
    // without the caller setting it.
    host.setSchemaVersion("V10");
    return host;
  }
}
