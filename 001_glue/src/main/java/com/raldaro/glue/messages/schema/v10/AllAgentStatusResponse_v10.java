package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAllAgentStatusResponse;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a list of all agents this service has.
 * 
 * <p>Java class for AllAgentStatusResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AllAgentStatusResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}agent-status" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllAgentStatusResponse", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"agentStatus"})
public class AllAgentStatusResponse_v10 extends UpstreamContentBlock_v10 implements Serializable, IAllAgentStatusResponse {

  // Repeated agent-status elements, each unmarshalled as Agent_v1_3; zero elements leaves this
  // null until first access.
  @XmlElement(name = "agent-status", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected List<Agent_v1_3> agentStatus;

  /**
   * Gets the value of the agentStatus property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the agentStatus property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getAgentStatus().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Agent_v1_3 }
   * 
   * 
   * @return
   *     The value of the agentStatus property.
   */
  @Override
  public List<? extends IAgent> getAgentStatus() {
    // Lazily creates the list so an empty response reads as an empty list rather than null.
    if (this.agentStatus == null) {
      this.agentStatus = new ArrayList<Agent_v1_3>();
    }
    return this.agentStatus;
  }

  // Only Agent_v1_3 is accepted; any other IAgent throws ClassCastException.
  @Override
  public void addAgentStatus(IAgent value) {
    ((List) getAgentStatus()).add((Agent_v1_3) value);
  }

  // Returns the concrete type that addAgentStatus accepts.
  @Override
  public IAgent createAgentStatus() {
    return new Agent_v1_3();
  }
}
