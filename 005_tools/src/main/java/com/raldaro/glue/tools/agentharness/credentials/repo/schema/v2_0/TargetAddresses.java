/*
 * Groups the target-address elements of a resource mapping as RegExType_v2_0 patterns in a lazily
 * created list. It is one of the five pattern groups that ResourceMappingType_v2_0 can hold.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"targetAddress"})
public class TargetAddresses implements Serializable
{
    @XmlElement(name = "target-address", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<RegExType_v2_0> targetAddress;

    // Never null. Edits to the returned list change what is marshalled for this group.
    public List<RegExType_v2_0> getTargetAddress()
    {
        if (this.targetAddress == null)
        {
            this.targetAddress = new ArrayList<RegExType_v2_0>();
        }
        return this.targetAddress;
    }

}
