/*
 * Wrapper element for the policy-alias list of a credential. Each item names a policy by its
 * alias.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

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
public class PolicyAliases
    implements Serializable
{

    @XmlElement(name = "policy-alias", namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected List<Alias_v1_0> policyAlias;

    
    // Created lazily and never null; callers edit this live list because there is no setter.
    public List<Alias_v1_0> getPolicyAlias() {
        if (policyAlias == null) {
            policyAlias = new ArrayList<Alias_v1_0>();
        }
        return this.policyAlias;
    }

}
