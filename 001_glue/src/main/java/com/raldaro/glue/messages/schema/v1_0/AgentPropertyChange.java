package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Sent to confirm a property change on an agent.
 * 
 * <p>Java class for AgentPropertyChange complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChange">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="primaryasp" type="{urn:X-quest.com:glue/messages/1.0}PrimaryASP" minOccurs="0"/>
 *         &lt;element name="secondaryasp" type="{urn:X-quest.com:glue/messages/1.0}SecondaryASP" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChange", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "primaryasp",
    "secondaryasp"
})
public class AgentPropertyChange
    extends DownstreamAgentBlock
    implements Serializable, IAgentPropertyChange
{

    // The primaryasp element is optional, so this field may be null after unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected PrimaryASP primaryasp;
    // The secondaryasp element repeats here, unlike AgentPropertyChangeRequest, which holds a
    // single SecondaryASP.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<SecondaryASP> secondaryasp;

    /**
     * Gets the value of the primaryasp property.
     * 
     * @return
     *     possible object is
     *     {@link PrimaryASP }
     *     
     */
    @Override
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrimaryASP }
     *     
     */
    public void setPrimaryasp(PrimaryASP value) {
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
     * {@link SecondaryASP }
     * 
     * 
     */
    @Override
    public List<? extends ISecondaryASP> getSecondaryasp() {
        // The list is created lazily, so getSecondaryasp never returns null.
        if (secondaryasp == null) {
            secondaryasp = new ArrayList<SecondaryASP>();
        }
        return this.secondaryasp;
    }

	// Any IPrimaryASP implementation other than PrimaryASP fails this cast with
	// ClassCastException.
	@Override
	public void setPrimaryasp(IPrimaryASP value) {
		setPrimaryasp((PrimaryASP)value);
	}

	@Override
	public IPrimaryASP createIPrimaryASP() {
		return new PrimaryASP();
	}

	// The getter returns a wildcard list, so it is cast back to List<SecondaryASP> to add; a
	// non-SecondaryASP argument throws ClassCastException.
	@Override
	public void addSecondaryasp(ISecondaryASP value) {
		((List<SecondaryASP>) getSecondaryasp()).add((SecondaryASP)value);
	}

	// Use this factory for elements passed to addSecondaryasp so that its cast holds.
	@Override
	public ISecondaryASP createSecondaryasp() {
		return new SecondaryASP();
	}

}
