package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}use-count"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}validity-window"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}cache"/>
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}failure-rate"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded"&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}use-count"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}validity-window"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}cache"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}failure-rate"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "policyTypes"
})
public class Policies
    implements Serializable
{

    // The schema choice here has no minOccurs="0", so a valid policies element needs at least one
    // entry. This class does not enforce that rule.
    @XmlElements({
        // The runtime class of each entry picks the element name that is written. A new policy
        // subclass must be added both here and to the XmlSeeAlso list on the base class.
        @XmlElement(name = "use-count", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = UseCountPolicyType_v2_0 .class),
        @XmlElement(name = "cache", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = CachePolicyType_v2_0 .class),
        @XmlElement(name = "failure-rate", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = FailureRatePolicyType_v2_0 .class),
        @XmlElement(name = "validity-window", namespace = "urn:X-quest.com:glue/credential-repository/2.0", type = ValidityWindowPolicyType_v2_0 .class)
    })
    protected List<AbstractCredentialPolicyType_v2_0> policyTypes;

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
     * {@link UseCountPolicyType_v2_0 }
     * {@link ValidityWindowPolicyType_v2_0 }
     * {@link FailureRatePolicyType_v2_0 }
     * {@link CachePolicyType_v2_0 }
     * 
     * 
     */
    public List<AbstractCredentialPolicyType_v2_0> getPolicyTypes() {
        // The list is created lazily so callers can always add to it. It is returned live, so
        // removing or reordering entries changes what is marshalled.
        if (policyTypes == null) {
            policyTypes = new ArrayList<AbstractCredentialPolicyType_v2_0>();
        }
        return this.policyTypes;
    }

}
