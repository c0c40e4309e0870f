/*
 * Holds the repeated policy-alias entries of an anonymous wrapper element. JAXB binds through
 * field access, so the unmarshaller fills the list directly without a setter.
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
  "policyAlias"
})
public class PolicyAliases implements Serializable {

    @XmlElement(name = "policy-alias", namespace = "urn:X-quest.com:glue/credential-repository/3.0", required = true)
    protected List<Alias_v3_0> policyAlias;

    public List<Alias_v3_0> getPolicyAlias() {
        // Created on first access, so callers never see null. Entries are added by changing the
        // returned live list, since there is no setter.
        if (policyAlias == null) {
            policyAlias = new ArrayList<Alias_v3_0>();
        }
        return this.policyAlias;
    }

}
