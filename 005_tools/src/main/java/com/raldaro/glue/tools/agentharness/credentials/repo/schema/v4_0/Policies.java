package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding every policy entry in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "policyTypes"
})
public class Policies
    implements Serializable
{

    // The element name selects the policy class; each name and type pair must stay unique, or JAXB
    // cannot decide which class to create.
    @XmlElements({
        @XmlElement(name = "validity-window", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = ValidityWindowPolicyType_v4_0 .class),
        @XmlElement(name = "failure-rate", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = FailureRatePolicyType_v4_0 .class),
        @XmlElement(name = "use-count", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = UseCountPolicyType_v4_0 .class),
        @XmlElement(name = "cache", namespace = "urn:X-quest.com:glue/credential-repository/4.0", type = CachePolicyType_v4_0 .class)
    })
    protected List<AbstractCredentialPolicyType_v4_0> policyTypes;

    /**
     * Gets the value of the policyTypes property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the policyTypes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPolicyTypes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ValidityWindowPolicyType_v4_0 }
     * {@link FailureRatePolicyType_v4_0 }
     * {@link UseCountPolicyType_v4_0 }
     * {@link CachePolicyType_v4_0 }
     *
     *
     */
    public List<AbstractCredentialPolicyType_v4_0> getPolicyTypes() {
        // The list is created on first access, so this getter never returns null.
        if (policyTypes == null) {
            policyTypes = new ArrayList<AbstractCredentialPolicyType_v4_0>();
        }
        return this.policyTypes;
    }

}
