package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Message sent to the bridge that results in an agent property change
 * 				
 * 
 * <p>Java class for AgentPropertyChangeRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChangeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="primaryasp" type="{urn:X-quest.com:glue/messages/1.0}PrimaryASP" minOccurs="0"/>
 *         &lt;element name="secondaryasp" type="{urn:X-quest.com:glue/messages/1.0}SecondaryASP" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="disable-change-listener" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "primaryasp",
    "secondaryasp"
})
public class AgentPropertyChangeRequest
    extends UpstreamAgentBlock
    implements Serializable, IAgentPropertyChangeRequest
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected PrimaryASP primaryasp;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected SecondaryASP secondaryasp;
    // This is a nullable Boolean so that an absent attribute can fall back to the default applied
    // in the getter.
    @XmlAttribute(name = "disable-change-listener")
    protected Boolean disableChangeListener;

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
     * @return
     *     possible object is
     *     {@link SecondaryASP }
     *     
     */
    @Override
    public ISecondaryASP getSecondaryasp() {
        return secondaryasp;
    }

    /**
     * Sets the value of the secondaryasp property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecondaryASP }
     *     
     */
    public void setSecondaryasp(SecondaryASP value) {
        this.secondaryasp = value;
    }

    /**
     * Gets the value of the disableChangeListener property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDisableChangeListener() {
        // An absent disable-change-listener reads as true, so the listener is disabled unless
        // false is sent explicitly.
        if (disableChangeListener == null) {
            return true;
        } else {
            return disableChangeListener;
        }
    }

    /**
     * Sets the value of the disableChangeListener property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisableChangeListener(Boolean value) {
        // Setting null restores the default of true from the getter, not false.
        this.disableChangeListener = value;
    }

	// A PrimaryASP instance is required; any other implementation throws ClassCastException.
	@Override
	public void setPrimaryasp(IPrimaryASP value) {
		setPrimaryasp((PrimaryASP)value);
	}

	@Override
	public IPrimaryASP createIPrimaryASP() {
		return new PrimaryASP();
	}

	// A SecondaryASP instance is required; any other implementation throws ClassCastException.
	@Override
	public void setSecondaryasp(ISecondaryASP value) {
		setSecondaryasp((SecondaryASP)value);
	}

	// Use these create methods so that the casts in the interface setters hold.
	@Override
	public ISecondaryASP createISecondaryASP() {
		return new SecondaryASP();
	}

}
