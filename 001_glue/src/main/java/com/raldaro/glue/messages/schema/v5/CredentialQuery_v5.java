package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.ICredentialQuery;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Upstream content block carrying exactly one credential query; the query element is marked
 * required in the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialQuery", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "query" })
public class CredentialQuery_v5 extends UpstreamContentBlock_v5 implements Serializable, ICredentialQuery {

	// Required is only enforced by schema validation; the field can still be null until set.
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

	// Interface setter narrows to the version 5 type; any other implementation throws
	// ClassCastException and the current query is kept.
	@Override
	public void setQuery(ICredentialQueryType value) {
		this.setQuery((CredentialQueryType_v5) value);
	}

	// Creates a detached query; the caller must pass it to setQuery to attach it.
	@Override
	public ICredentialQueryType createICredentialQueryType() {
		return new CredentialQueryType_v5();
	}

}
