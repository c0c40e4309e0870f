/*
 * Binds a 1.1 agent property change request carrying one required primary ASP, an optional
 * secondary ASP and an optional disable-change-listener flag. The interface-typed setters and
 * create methods let code written against the interfaces build and fill the request. The fields
 * stay concrete classes so that JAXB knows which objects to create when reading.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.schema.v1_0.PrimaryASP;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Implementation class for interface IAgentPropertyChangeRequest
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChangeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}primaryasp"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}secondaryasp" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="disable-change-listener" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
    "primaryasp", "secondaryasp"
})
public class AgentPropertyChangeRequest_v1_1
    extends UpstreamAgentBlock_v1_1 implements Serializable, IAgentPropertyChangeRequest
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected PrimaryASP primaryasp;
    // This is a single optional element, unlike the unbounded list in the downstream property
    // change; it stays null when none was sent.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected SecondaryASP_v1_1 secondaryasp;
    @XmlAttribute(name = "disable-change-listener")
    protected Boolean disableChangeListener;


    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    public void setPrimaryasp(PrimaryASP value) {
        this.primaryasp = value;
    }

    public ISecondaryASP getSecondaryasp() {
        return secondaryasp;
    }

    public void setSecondaryasp(SecondaryASP_v1_1 value) {
        this.secondaryasp = value;
    }

    // An absent attribute counts as true: null returns true, false returns false, and true returns
    // true.
    public boolean isDisableChangeListener() {
        if (disableChangeListener == null) {
            return true;
        } else {
            return disableChangeListener;
        }
    }

    public void setDisableChangeListener(Boolean value) {
        this.disableChangeListener = value;
    }

    // Casts to PrimaryASP so the concrete overload is chosen. Any other IPrimaryASP implementation
    // throws ClassCastException, while null passes through.
    public void setPrimaryasp(IPrimaryASP value) {
        setPrimaryasp((PrimaryASP) value);
    }

    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP();
    }

    // Follows the same pattern for the secondary ASP, which must be a SecondaryASP_v1_1 or null.
    public void setSecondaryasp(ISecondaryASP value) {
        setSecondaryasp((SecondaryASP_v1_1) value);
    }

    public ISecondaryASP createISecondaryASP() {
        return new SecondaryASP_v1_1();
    }
}
