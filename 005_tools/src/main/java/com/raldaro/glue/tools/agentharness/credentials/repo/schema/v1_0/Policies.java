/*
 * Holds the policy entries as one mixed list. The element name of each entry selects its concrete
 * policy class, and the credentials refer to these entries by alias.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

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
public class Policies
    implements Serializable
{

    // Element name selects the class, for example cache becomes CachePolicyType_v1_0. When
    // marshalling, each item's class picks the element name, so a new policy type must be added
    // here to bind.
    @XmlElements({
        @XmlElement(name = "use-count", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = UseCountPolicyType_v1_0 .class),
        @XmlElement(name = "failure-rate", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = FailureRatePolicyType_v1_0 .class),
        @XmlElement(name = "validity-window", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = ValidityWindowPolicyType_v1_0 .class),
        @XmlElement(name = "cache", namespace = "urn:X-quest.com:glue/credential-repository/1.0", type = CachePolicyType_v1_0 .class)
    })
    protected List<AbstractCredentialPolicyType_v1_0> policyTypes;

    
    // Never returns null; callers add policies straight into this live list.
    public List<AbstractCredentialPolicyType_v1_0> getPolicyTypes() {
        if (policyTypes == null) {
            policyTypes = new ArrayList<AbstractCredentialPolicyType_v1_0>();
        }
        return this.policyTypes;
    }

}
