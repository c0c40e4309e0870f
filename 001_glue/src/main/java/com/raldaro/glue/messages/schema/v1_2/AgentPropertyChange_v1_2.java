package com.raldaro.glue.messages.schema.v1_2;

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
 * <p>
 * Java class for AgentPropertyChange complex type.
 * 
 * @see DownstreamAgentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChange", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "primaryasp",
        "secondaryasp" })
public class AgentPropertyChange_v1_2
    extends DownstreamAgentBlock_v1_2
    implements Serializable, IAgentPropertyChange
{
    // Optional, so getPrimaryasp may return null. Unlike the change request, this block holds a
    // list of secondary ASPs.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected PrimaryASP_v1_2 primaryasp;
    // Repeated element, one entry per secondary ASP, left null until first read.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<SecondaryASP_v1_2> secondaryasp;

    /**
     * Gets the value of the primaryasp property.
     * 
     * @return possible object is {@link PrimaryASP_v1_2 }
     * 
     */
    @Override
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     * 
     * @param value allowed object is {@link PrimaryASP_v1_2 }
     * 
     */
    public void setPrimaryasp(PrimaryASP_v1_2 value) {
        this.primaryasp = value;
    }

    /**
     * Gets the value of the secondaryasp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the secondaryasp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * addSecondaryasp(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecondaryASP_v1_2 }
     * 
     * 
     */
    @Override
    public List<? extends ISecondaryASP> getSecondaryasp() {
        // Creates the list lazily, so callers always get a non-null list that shares the object's
        // storage.
        if (secondaryasp == null) {
            secondaryasp = new ArrayList<SecondaryASP_v1_2>();
        }
        return this.secondaryasp;
    }

    // Throws ClassCastException unless the value is a PrimaryASP_v1_2.
    @Override
    public void setPrimaryasp(IPrimaryASP value) {
        setPrimaryasp((PrimaryASP_v1_2) value);
    }

    @Override
    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP_v1_2();
    }

    // Casts both the list and the item to the 1.2 types, so an ISecondaryASP from another schema
    // version throws ClassCastException.
    @Override
    @SuppressWarnings("unchecked")
    public void addSecondaryasp(ISecondaryASP value) {
        ((List<SecondaryASP_v1_2>) getSecondaryasp()).add((SecondaryASP_v1_2) value);
    }

    // Returns an instance that addSecondaryasp will accept.
    @Override
    public ISecondaryASP createSecondaryasp() {
        return new SecondaryASP_v1_2();
    }

}
