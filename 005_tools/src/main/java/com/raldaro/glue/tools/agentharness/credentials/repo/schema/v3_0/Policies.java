package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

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
public class Policies implements Serializable {

    // The element name selects the policy class. A policy object whose exact class is not listed
    // here cannot be marshalled.
    @XmlElements({
            // The base type is abstract, so every list entry must be one of these four concrete
            // types.
            @XmlElement(name = "cache", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = CachePolicyType_v3_0.class),
            @XmlElement(name = "use-count", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = UseCountPolicyType_v3_0.class),
            @XmlElement(name = "failure-rate", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = FailureRatePolicyType_v3_0.class),
            @XmlElement(name = "validity-window", namespace = "urn:X-quest.com:glue/credential-repository/3.0", type = ValidityWindowPolicyType_v3_0.class)
    })
    protected List<AbstractCredentialPolicyType_v3_0> policyTypes;

    /**
     * Gets the value of the policyTypes property.
     *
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
     * {@link CachePolicyType_v3_0 }
     * {@link UseCountPolicyType_v3_0 }
     * {@link FailureRatePolicyType_v3_0 }
     * {@link ValidityWindowPolicyType_v3_0 }
     */
    public List<AbstractCredentialPolicyType_v3_0> getPolicyTypes() {
        // The list is created on first access, so the getter never returns null; there is no
        // setter, and callers change the returned list directly.
        if (policyTypes == null) {
            policyTypes = new ArrayList<AbstractCredentialPolicyType_v3_0>();
        }
        return this.policyTypes;
    }

}
