/*
 * Container for at most one PrimaryASP and any number of SecondaryASP entries, with the primary
 * marshalled first. The primary is a plain nullable field set through either setPrimaryasp
 * overload. The secondary list is created lazily and filled through createSecondaryasp and then
 * addSecondaryasp.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.ISpiProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpiProperties", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "primaryasp",
    "secondaryasp"
})
public class SpiProperties
    implements Serializable, ISpiProperties
{

    // Not created lazily. getPrimaryasp returns null until the field is set or unmarshalled, and a
    // null value leaves the element out.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected PrimaryASP primaryasp;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<SecondaryASP> secondaryasp;

    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    public void setPrimaryasp(PrimaryASP value) {
        this.primaryasp = value;
    }

    // Returns the live list and creates it on first call, so an empty result still marshals as
    // zero secondaryasp elements.
    public List<? extends ISecondaryASP> getSecondaryasp() {
        if (secondaryasp == null) {
            secondaryasp = new ArrayList<SecondaryASP>();
        }
        return this.secondaryasp;
    }

    // This interface overload casts to PrimaryASP, so only this package's instances, such as those
    // from createIPrimaryASP, are accepted. Others throw ClassCastException.
    public void setPrimaryasp(IPrimaryASP value) {
        this.setPrimaryasp((PrimaryASP) value);
    }

    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP();
    }

    // The raw List cast gets past the wildcard type of getSecondaryasp. A non-SecondaryASP
    // argument throws ClassCastException.
    public void addSecondaryasp(ISecondaryASP value) {
        ((List) this.getSecondaryasp()).add((SecondaryASP) value);
    }

    public ISecondaryASP createSecondaryasp() {
        return new SecondaryASP();
    }

}
