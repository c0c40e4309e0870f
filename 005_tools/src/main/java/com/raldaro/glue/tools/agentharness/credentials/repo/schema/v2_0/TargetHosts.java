/*
 * Keeps the target-host patterns of a resource mapping as RegExType_v2_0 entries. The list is made
 * on first access.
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
@XmlType(name = "", propOrder = {"targetHost"})
public class TargetHosts implements Serializable
{
    @XmlElement(name = "target-host", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<RegExType_v2_0> targetHost;

    // Returns the same live list on each call and never null.
    public List<RegExType_v2_0> getTargetHost()
    {
        if (this.targetHost == null)
        {
            this.targetHost = new ArrayList<RegExType_v2_0>();
        }
        return this.targetHost;
    }

}
