/*
 * Holds the repeated target-address entries of a mapping. Each entry is a regular expression
 * element rather than a fixed address.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "targetAddress"
})
public class TargetAddresses implements Serializable {

    @XmlElement(name = "target-address", namespace = "urn:X-quest.com:glue/credential-repository/3.0", required = true)
    protected List<RegExType_v3_0> targetAddress;

    public List<RegExType_v3_0> getTargetAddress() {
        // Created lazily, so an empty wrapper still yields a list. Changes to the returned
        // instance are kept and marshalled.
        if (targetAddress == null) {
            targetAddress = new ArrayList<>();
        }
        return this.targetAddress;
    }

}
