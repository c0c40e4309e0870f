/*
 * Gathers the source-address elements, each a RegExType_v2_0 pattern, into a list that the getter
 * creates on first use. ResourceMappingType_v2_0 holds one of these as its optional
 * source-addresses group.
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
@XmlType(name = "", propOrder = {"sourceAddress"})
public class SourceAddresses implements Serializable
{
    @XmlElement(name = "source-address", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<RegExType_v2_0> sourceAddress;

    // Returns the backing list itself and never null, so patterns are added through it.
    public List<RegExType_v2_0> getSourceAddress()
    {
        if (this.sourceAddress == null)
        {
            this.sourceAddress = new ArrayList<RegExType_v2_0>();
        }
        return this.sourceAddress;
    }

}
