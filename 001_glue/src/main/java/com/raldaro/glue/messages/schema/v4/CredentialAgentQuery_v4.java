package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialAgentQuery;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CredentialAgentQuery complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 *
 * <pre>
 * &lt;complexType name="CredentialAgentQuery">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/4}query"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialAgentQuery", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "query"
})
public class CredentialAgentQuery_v4
    extends UpstreamAgentBlock_v4
    implements Serializable, ICredentialAgentQuery
{

    // This element is required, but the setter does not enforce non-null.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected CredentialQueryType_v4 query;

    /**
     * Gets the value of the query property.
     *
     * @return
     *     possible object is
     *     {@link CredentialQueryType_v4 }
     *
     */
    public ICredentialQueryType getQuery() {
        // The concrete v4 query is exposed through the interface type.
        return query;
    }

    /**
     * Sets the value of the query property.
     *
     * @param value
     *     allowed object is
     *     {@link CredentialQueryType_v4 }
     *
     */
    public void setQuery(CredentialQueryType_v4 value) {
        this.query = value;
    }

    /** {@inheritDoc} */
    public void setQuery(ICredentialQueryType value) {
        // The cast fails at runtime for query implementations from other schema versions.
        this.setQuery(((CredentialQueryType_v4) value));
    }

    /** {@inheritDoc} */
    public ICredentialQueryType createICredentialQueryType() {
        // Use this to get a query object that the v4 setter will accept.
        return new CredentialQueryType_v4();
    }

}
