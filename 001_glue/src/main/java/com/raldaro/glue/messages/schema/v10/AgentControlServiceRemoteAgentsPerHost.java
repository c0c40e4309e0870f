package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentsPerHost;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Group of agents running under a single remote host going through the ACS.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}agent-control-service-remote-agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="remote-host-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-display-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"agentControlServiceRemoteAgent"})
public class AgentControlServiceRemoteAgentsPerHost implements Serializable, IAgentControlServiceRemoteAgentsPerHost {

  // Serialized as repeated agent-control-service-remote-agent child elements in the 10.0
  // namespace; the list may be empty or absent, in which case this field stays null until the
  // getter runs.
  @XmlElement(name = "agent-control-service-remote-agent", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected List<Agent_v1_3> agentControlServiceRemoteAgent;
  // Converted between the UUID and its string attribute form by Adapter1; the attribute is
  // optional, so this may be null after unmarshalling.
  @XmlAttribute(name = "remote-host-id")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID remoteHostId;
  // Marked required for schema output, but the setter accepts null, so callers must set it before
  // marshalling.
  @XmlAttribute(name = "remote-host-display-name", required = true)
  protected String remoteHostDisplayName;

  /**
   * Gets the value of the agentControlServiceRemoteAgent property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the agentControlServiceRemoteAgent property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getAgentControlServiceRemoteAgent().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Agent_v1_3 }
   * 
   * 
   * @return
   *     The value of the agentControlServiceRemoteAgent property.
   */
  @Override
  public List<? extends IAgent> getAgentControlServiceRemoteAgent() {
    // Lazily creates the list so callers never receive null, even when the XML had no agent
    // elements.
    if (this.agentControlServiceRemoteAgent == null) {
      this.agentControlServiceRemoteAgent = new ArrayList<Agent_v1_3>();
    }
    // Returns the live list typed as a read-only wildcard view; use
    // addAgentControlServiceRemoteAgent to insert elements.
    return this.agentControlServiceRemoteAgent;
  }

  /**
   * Gets the value of the remoteHostId property.
   * 
   */
  @Override
  public UUID getRemoteHostId() {
    return this.remoteHostId;
  }

  /**
   * Sets the value of the remoteHostId property.
   * 
   */
  @Override
  public void setRemoteHostId(UUID value) {
    this.remoteHostId = value;
  }

  /**
   * Gets the value of the remoteHostDisplayName property.
   * 
   */
  @Override
  public String getRemoteHostDisplayName() {
    return this.remoteHostDisplayName;
  }

  /**
   * Sets the value of the remoteHostDisplayName property.
   * 
   */
  @Override
  public void setRemoteHostDisplayName(String value) {
    this.remoteHostDisplayName = value;
  }

  // Casts to Agent_v1_3, so any other IAgent implementation throws ClassCastException; the raw
  // List cast bypasses the wildcard type to allow the add.
  @Override
  public void addAgentControlServiceRemoteAgent(IAgent value) {
    ((List) getAgentControlServiceRemoteAgent()).add((Agent_v1_3) value);
  }

  // Returns an Agent_v1_3 so the result can be passed back to addAgentControlServiceRemoteAgent
  // without a cast failure.
  @Override
  public IAgent createAgentControlServiceRemoteAgent() {
    return new Agent_v1_3();
  }
}
