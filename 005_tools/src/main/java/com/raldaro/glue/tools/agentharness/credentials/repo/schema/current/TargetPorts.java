/*
 * Wraps the repeated target-port elements. Ports are held as RegExType patterns, so each entry is
 * a regular expression rather than a number.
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
    "targetPort"
})
@SuppressWarnings("serial")
public class TargetPorts
    implements Serializable
{

    @XmlElement(name = "target-port", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<RegExType> targetPort;

    // Returns the live list and creates it empty the first time; there is no setter, so entries
    // are added through this list.
    public List<RegExType> getTargetPort() {
        if (targetPort == null) {
            targetPort = new ArrayList<RegExType>();
        }
        return this.targetPort;
    }

}
