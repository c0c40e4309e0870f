/*
 * Holds the source-host patterns of a resource mapping as RegExType_v2_0 entries in a list created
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
@XmlType(name = "", propOrder = {"sourceHost"})
public class SourceHosts implements Serializable
{
    @XmlElement(name = "source-host", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<RegExType_v2_0> sourceHost;

    // An absent group gives an empty list rather than null. The same list object is returned on
    // every call, and there is no setter.
    public List<RegExType_v2_0> getSourceHost()
    {
        if (this.sourceHost == null)
        {
            this.sourceHost = new ArrayList<RegExType_v2_0>();
        }
        return this.sourceHost;
    }

}
