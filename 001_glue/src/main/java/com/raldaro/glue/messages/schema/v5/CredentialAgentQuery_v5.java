package com.raldaro.glue.messages.schema.v5;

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
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CredentialAgentQuery">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/5}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/5}query"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialAgentQuery", namespace = "urn:X-quest.com:glue/messages/5", propOrder = {
        "query"
})
public class CredentialAgentQuery_v5
        extends UpstreamAgentBlock_v5
        implements Serializable, ICredentialAgentQuery
{

    // Required in the schema, but a null query is not refused here.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/5", required = true)
    protected CredentialQueryType_v5 query;

    /**
     * Gets the value of the query property.
     * 
     * @return possible object is {@link CredentialQueryType_v5 }
     * 
     */
    @Override
    public ICredentialQueryType getQuery() {
        return query;
    }

    /**
     * Sets the value of the query property.
     * 
     * @param value
     *            allowed object is {@link CredentialQueryType_v5 }
     * 
     */
    public void setQuery(CredentialQueryType_v5 value) {
        this.query = value;
    }

    // Interface overload: the cast throws ClassCastException for any query type other than
    // CredentialQueryType_v5.
    @Override
    public void setQuery(ICredentialQueryType value) {
        setQuery((CredentialQueryType_v5) value);
    }

    // Gives callers a query instance that fits the cast in setQuery.
    @Override
    public ICredentialQueryType createICredentialQueryType() {
        return new CredentialQueryType_v5();
    }

}
