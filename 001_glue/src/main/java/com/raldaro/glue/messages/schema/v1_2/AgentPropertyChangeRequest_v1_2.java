/*
 * JAXB-bound upstream agent block carrying an optional primary ASP element, an optional secondary
 * ASP element and an optional disable-change-listener attribute. Callers working through
 * IAgentPropertyChangeRequest get concrete objects from createIPrimaryASP and createISecondaryASP,
 * fill them, and pass them to the interface setters. Those setters downcast to the v1_2 classes,
 * so the create and set methods must be used as pairs.
 */
package com.raldaro.glue.messages.schema.v1_2;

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
 * <p>
 * Java class for AgentPropertyChangeRequest complex type.
 * 
 * @see UpstreamAgentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = {
    "primaryasp", "secondaryasp" })
public class AgentPropertyChangeRequest_v1_2
    extends UpstreamAgentBlock_v1_2
    implements Serializable, IAgentPropertyChangeRequest
{
    // Written in propOrder with the primary element before the secondary one; a null field
    // produces no element.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected PrimaryASP_v1_2 primaryasp;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected SecondaryASP_v1_2 secondaryasp;
    // Kept as a nullable Boolean so a missing attribute stays distinct from an explicit false.
    @XmlAttribute(name = "disable-change-listener")
    protected Boolean disableChangeListener;

    @Override
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    public void setPrimaryasp(PrimaryASP_v1_2 value) {
        this.primaryasp = value;
    }

    @Override
    public ISecondaryASP getSecondaryasp() {
        return secondaryasp;
    }

    public void setSecondaryasp(SecondaryASP_v1_2 value) {
        this.secondaryasp = value;
    }

    /**
     * Gets the value of the disableChangeListener property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isDisableChangeListener() {
        // A missing attribute counts as disabled, so this returns false only when the attribute
        // was explicitly false.
        if (disableChangeListener == null) {
            return true;
        } else {
            return disableChangeListener;
        }
    }

    /**
     * Sets the value of the disableChangeListener property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setDisableChangeListener(Boolean value) {
        // Passing null removes the attribute, and the getter falls back to true.
        this.disableChangeListener = value;
    }

    @Override
    public void setPrimaryasp(IPrimaryASP value) {
        // Any IPrimaryASP that is not a PrimaryASP_v1_2 throws ClassCastException here, while null
        // passes the cast and clears the field.
        setPrimaryasp((PrimaryASP_v1_2) value);
    }

    @Override
    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP_v1_2();
    }

    @Override
    public void setSecondaryasp(ISecondaryASP value) {
        // Same cast rule as the primary setter: only SecondaryASP_v1_2 or null is accepted.
        setSecondaryasp((SecondaryASP_v1_2) value);
    }

    @Override
    public ISecondaryASP createISecondaryASP() {
        return new SecondaryASP_v1_2();
    }

}
