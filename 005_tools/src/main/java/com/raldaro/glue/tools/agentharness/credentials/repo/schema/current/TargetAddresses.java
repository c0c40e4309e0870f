/*
 * Wraps the repeated target-address elements of a resource mapping, each holding one RegExType
 * pattern.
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
    "targetAddress"
})
@SuppressWarnings("serial")
public class TargetAddresses
    implements Serializable
{

    @XmlElement(name = "target-address", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<RegExType> targetAddress;

    // Creates the list on the first call and returns the same mutable instance afterwards, so
    // callers add patterns to it rather than replace it.
    public List<RegExType> getTargetAddress() {
        if (targetAddress == null) {
            targetAddress = new ArrayList<RegExType>();
        }
        return this.targetAddress;
    }

}
