/*
 * Binds a 1.1 downstream property change made of one primary ASP and any number of secondary ASPs,
 * written in that order. Secondary entries live in a lazily created list that callers extend
 * through addSecondaryasp. The create methods return new, unattached instances to fill before they
 * are set or added.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.schema.v1_0.PrimaryASP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgentPropertyChange complex type.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChange">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}DownstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}primaryasp"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}secondaryasp" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChange", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
 "primaryasp", "secondaryasp"
})
public class AgentPropertyChange_v1_1
    extends DownstreamAgentBlock_v1_1 implements Serializable, IAgentPropertyChange
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected PrimaryASP primaryasp;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<SecondaryASP_v1_1> secondaryasp;


    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    public void setPrimaryasp(PrimaryASP value) {
        this.primaryasp = value;
    }

    // The wildcard return type stops callers from adding through this list, so additions go
    // through addSecondaryasp; the list itself is live and is created on first access.
    public List<? extends ISecondaryASP> getSecondaryasp() {
        if (secondaryasp == null) {
            secondaryasp = new ArrayList<SecondaryASP_v1_1>();
        }
        return this.secondaryasp;
    }

    public void setPrimaryasp(IPrimaryASP value) {
        setPrimaryasp((PrimaryASP) value);
    }

    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP();
    }

    // Goes through a raw List to add to the wildcard-typed list. The cast makes any ISecondaryASP
    // that is not a SecondaryASP_v1_1 fail with ClassCastException before the list changes.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addSecondaryasp(ISecondaryASP value) {
        ((List) getSecondaryasp()).add((SecondaryASP_v1_1) value);
    }

    public ISecondaryASP createSecondaryasp() {
        return new SecondaryASP_v1_1();
    }
}
