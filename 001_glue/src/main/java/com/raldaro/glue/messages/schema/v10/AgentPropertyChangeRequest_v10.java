package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.schema.v1_2.PrimaryASP_v1_2;
import com.raldaro.glue.messages.schema.v1_2.SecondaryASP_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request carrying primary and secondary ASP property changes for an agent.
 * 
 * <p>Java class for AgentPropertyChangeRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChangeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}primaryasp"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}secondaryasp"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"primaryasp", "secondaryasp"})
public class AgentPropertyChangeRequest_v10 extends UpstreamAgentBlock_v10 implements Serializable, IAgentPropertyChangeRequest {

  // The schema lists primaryasp without minOccurs, but the annotation is not marked required, so
  // this field can be null.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
  protected PrimaryASP_v1_2 primaryasp;
  // Single secondary ASP here, unlike AgentPropertyChange_v10, which carries a list.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
  protected SecondaryASP_v1_2 secondaryasp;

  /**
   * Gets the value of the primaryasp property.
   * 
   * @return
   *     possible object is
   *     {@link PrimaryASP_v1_2 }
   *     
   */
  @Override
  public IPrimaryASP getPrimaryasp() {
    return this.primaryasp;
  }

  /**
   * Sets the value of the primaryasp property.
   * 
   * @param value
   *     allowed object is
   *     {@link PrimaryASP_v1_2 }
   *     
   */
  public void setPrimaryasp(PrimaryASP_v1_2 value) {
    this.primaryasp = value;
  }

  /**
   * Gets the value of the secondaryasp property.
   * 
   * @return
   *     possible object is
   *     {@link SecondaryASP_v1_2 }
   *     
   */
  @Override
  public ISecondaryASP getSecondaryasp() {
    return this.secondaryasp;
  }

  /**
   * Sets the value of the secondaryasp property.
   * 
   * @param value
   *     allowed object is
   *     {@link SecondaryASP_v1_2 }
   *     
   */
  public void setSecondaryasp(SecondaryASP_v1_2 value) {
    this.secondaryasp = value;
  }

  // Interface overload that narrows to PrimaryASP_v1_2; any other implementation throws
  // ClassCastException.
  @Override
  public void setPrimaryasp(IPrimaryASP value) {
    setPrimaryasp((PrimaryASP_v1_2) value);
  }

  // Returns the concrete type that setPrimaryasp(IPrimaryASP) can accept.
  @Override
  public IPrimaryASP createIPrimaryASP() {
    return new PrimaryASP_v1_2();
  }

  // Interface overload that narrows to SecondaryASP_v1_2; any other implementation throws
  // ClassCastException.
  @Override
  public void setSecondaryasp(ISecondaryASP value) {
    setSecondaryasp((SecondaryASP_v1_2) value);
  }

  // Returns the concrete type that setSecondaryasp(ISecondaryASP) can accept.
  @Override
  public ISecondaryASP createISecondaryASP() {
    return new SecondaryASP_v1_2();
  }
}
