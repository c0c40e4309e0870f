/*
 * Holds the ordered list of credential policies under one element; each entry is one of four
 * concrete subtypes of AbstractCredentialPolicyType.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "policyTypes"
})
@SuppressWarnings("serial")
public class Policies
    implements Serializable
{

    // When reading, the element name picks the Java class; for example, a cache element becomes a
    // CachePolicyType. When writing, the entry's class picks the element name, and policies of
    // mixed kinds keep their document order in the single list.
    @XmlElements({
        @XmlElement(name = "use-count", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = UseCountPolicyType.class),
        @XmlElement(name = "validity-window", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = ValidityWindowPolicyType.class),
        @XmlElement(name = "failure-rate", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = FailureRatePolicyType.class),
        @XmlElement(name = "cache", namespace = "urn:X-quest.com:glue/credential-repository/5.0", type = CachePolicyType.class)
    })
    protected List<AbstractCredentialPolicyType> policyTypes;

    // Creates the list on the first call and returns the live list, so callers add policies to it
    // directly; there is no setter.
    public List<AbstractCredentialPolicyType> getPolicyTypes() {
        if (policyTypes == null) {
            policyTypes = new ArrayList<AbstractCredentialPolicyType>();
        }
        return this.policyTypes;
    }

}
