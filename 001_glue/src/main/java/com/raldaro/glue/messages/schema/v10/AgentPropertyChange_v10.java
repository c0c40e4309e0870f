package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.schema.v1_2.PrimaryASP_v1_2;
import com.raldaro.glue.messages.schema.v1_2.SecondaryASP_v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Message sent from a BridgeServer to an Application Listener containing information about a target system instance to populate Model element attributes
 * 
 * <p>Java class for AgentPropertyChange complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChange">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}primaryasp"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}secondaryasp" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChange", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"primaryasp", "secondaryasp"})
public class AgentPropertyChange_v10 extends DownstreamAgentBlock_v10 implements Serializable, IAgentPropertyChange {

  // Element order is fixed by propOrder, so primaryasp is written before all secondaryasp
  // elements.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
  protected PrimaryASP_v1_2 primaryasp;
  // The schema allows unbounded secondaryasp elements, so they are held in a list that stays null
  // until first accessed.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
  protected List<SecondaryASP_v1_2> secondaryasp;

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
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the secondaryasp property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getSecondaryasp().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link SecondaryASP_v1_2 }
   * 
   * 
   * @return
   *     The value of the secondaryasp property.
   */
  @Override
  public List<? extends ISecondaryASP> getSecondaryasp() {
    // Lazily creates the list so callers never see null.
    if (this.secondaryasp == null) {
      this.secondaryasp = new ArrayList<SecondaryASP_v1_2>();
    }
    // Returns the live list; because of the wildcard type, additions go through addSecondaryasp.
    return this.secondaryasp;
  }

  // Narrows to PrimaryASP_v1_2; any other implementation throws ClassCastException.
  @Override
  public void setPrimaryasp(IPrimaryASP value) {
    setPrimaryasp((PrimaryASP_v1_2) value);
  }

  @Override
  public IPrimaryASP createIPrimaryASP() {
    return new PrimaryASP_v1_2();
  }

  // Only SecondaryASP_v1_2 elements are accepted; the raw List cast works around the wildcard type
  // to allow the add.
  @Override
  public void addSecondaryasp(ISecondaryASP value) {
    ((List) getSecondaryasp()).add((SecondaryASP_v1_2) value);
  }

  // Returns the concrete type that addSecondaryasp accepts.
  @Override
  public ISecondaryASP createSecondaryasp() {
    return new SecondaryASP_v1_2();
  }
}
