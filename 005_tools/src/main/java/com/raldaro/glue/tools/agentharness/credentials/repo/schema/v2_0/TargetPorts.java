/*
 * Keeps target-port entries as RegExType_v2_0 values, so each port entry is held as a regular
 * expression pattern rather than as a number.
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
@XmlType(name = "", propOrder = {"targetPort"})
public class TargetPorts implements Serializable
{
    @XmlElement(name = "target-port", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<RegExType_v2_0> targetPort;

    // Lazily creates an empty list, so the result is never null. Callers add patterns to it
    // directly.
    public List<RegExType_v2_0> getTargetPort()
    {
        if (this.targetPort == null)
        {
            this.targetPort = new ArrayList<RegExType_v2_0>();
        }
        return this.targetPort;
    }

}
