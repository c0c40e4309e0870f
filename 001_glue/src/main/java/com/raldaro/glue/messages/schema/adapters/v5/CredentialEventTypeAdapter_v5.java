package com.raldaro.glue.messages.schema.adapters.v5;

import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.messages.schema.v5.CredentialQueryType_v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class CredentialEventType.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class CredentialEventTypeAdapter_v5 implements ICredentialEventType {

    /**
     * Plain fields that this class only stores; with XmlAccessType.NONE they are not bound by this
     * class.
     */
    private ICredentialQueryType mCredentialQueryType;
    private Long mTimestamp;
    private Long mQueryId;

    /**
     * Null until setQueryType is called.
     */
    @Override
    public ICredentialQueryType getQueryType() {
        return mCredentialQueryType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long getTimestamp() {
        return mTimestamp;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTimestamp(Long value) {
        mTimestamp = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long getQueryId() {
        return mQueryId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setQueryId(Long value) {
        mQueryId = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setQueryType(ICredentialQueryType value) {
        mCredentialQueryType = value;
    }

    /**
     * If the implementation of the adapter doesn't directly extend the JAXB-generated implementation class, this needs to be overridden
     * and return a new instance
     */
    @Override
    public ICredentialQueryType createICredentialQueryType() {
        // A fresh v5 query type on every call, so separate events never share one.
        return new CredentialQueryType_v5();
    }


}
