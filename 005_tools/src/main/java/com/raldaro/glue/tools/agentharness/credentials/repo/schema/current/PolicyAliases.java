/*
 * Wraps a list of policy-alias elements, each an Alias, so that a group of policy aliases is
 * carried as one XML element.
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
    "policyAlias"
})
@SuppressWarnings("serial")
public class PolicyAliases
    implements Serializable
{

    @XmlElement(name = "policy-alias", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<Alias> policyAlias;

    // Lazily creates and returns the live list. Changes to the list change this object, and an
    // absent list reads as empty rather than null.
    public List<Alias> getPolicyAlias() {
        if (policyAlias == null) {
            policyAlias = new ArrayList<Alias>();
        }
        return this.policyAlias;
    }

}
