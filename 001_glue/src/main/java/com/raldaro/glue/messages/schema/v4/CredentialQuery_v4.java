/*
 * Wraps one required CredentialQueryType_v4 as an upstream version 4 block. Callers get an empty
 * query from createICredentialQueryType, fill it, and store it with setQuery.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialQuery;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "CredentialQuery", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "query"
})
public class CredentialQuery_v4 extends UpstreamContentBlock_v4 implements Serializable, ICredentialQuery {

  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4", required = true)
  protected CredentialQueryType_v4 query;

  public ICredentialQueryType getQuery() {
    return this.query;
  }

  public void setQuery(CredentialQueryType_v4 value) {
    this.query = value;
  }

  // Narrows the interface value to CredentialQueryType_v4 and delegates to the concrete setter.
  // Another implementation throws ClassCastException, while null passes the cast and clears the
  // query.
  @Override
  public void setQuery(ICredentialQueryType value) {
    setQuery((CredentialQueryType_v4)value);
  }

  @Override
  public ICredentialQueryType createICredentialQueryType() {
    return new CredentialQueryType_v4();
  }
}
