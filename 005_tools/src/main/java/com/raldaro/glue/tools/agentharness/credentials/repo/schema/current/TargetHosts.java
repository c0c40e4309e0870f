/*
 * Wraps the repeated target-host elements of a resource mapping, each a RegExType pattern.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "targetHost"
})
@SuppressWarnings("serial")
public class TargetHosts
    implements Serializable
{

    @XmlElement(name = "target-host", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<RegExType> targetHost;

    // Lazily creates and returns the live list; an element with no target-host children still
    // yields an empty list, not null.
    public List<RegExType> getTargetHost() {
        if (targetHost == null) {
            targetHost = new ArrayList<RegExType>();
        }
        return this.targetHost;
    }

}
