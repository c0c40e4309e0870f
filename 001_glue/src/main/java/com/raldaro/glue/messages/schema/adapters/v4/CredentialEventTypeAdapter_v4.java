/*
 * Backs a credential event with three in-memory fields (query type, timestamp, query id) that
 * plain accessors set and read, and gives it a property list that stays empty.
 * createICredentialQueryType builds a fresh CredentialQueryType_v4 on each call. Property handling
 * does nothing: getProperties returns an empty list on every call, addProperties discards its
 * argument, and createProperties hands out one shared placeholder whose name and value read as
 * empty strings and whose setters ignore input.
 */
package com.raldaro.glue.messages.schema.adapters.v4;

import com.raldaro.glue.messages.ICredentialEventPropertyType;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.messages.schema.v4.CredentialQueryType_v4;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class CredentialEventType.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class CredentialEventTypeAdapter_v4 implements ICredentialEventType {

    /**
     * With XmlAccessType.NONE and no annotations, JAXB does not bind these three fields; they
     * start null and hold whatever the setters last stored.
     */
    private ICredentialQueryType mCredentialQueryType;
    private Long mTimestamp;
    private Long mQueryId;

    @XmlAccessorType(XmlAccessType.NONE)
    private static class CredentialEventPropertyType_v4 implements ICredentialEventPropertyType {

        private static final long serialVersionUID = 6081622936238201372L;

        @Override
        public String getName() {
            return "";
        }

        @Override
        public void setName(String value) {
        }

        @Override
        public String getValue() {
            return "";
        }

        @Override
        public void setValue(String value) {
        }
    }

    /**
     * One instance serves every createProperties call, since it holds no state and its setters
     * change nothing.
     */
    private static final ICredentialEventPropertyType PROPERTY_TYPE_V4_IMPL = new CredentialEventPropertyType_v4();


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
        // The new instance is not stored here; only setQueryType changes what getQueryType
        // returns.
        return new CredentialQueryType_v4();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<? extends ICredentialEventPropertyType> getProperties() {
        return Collections.emptyList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addProperties(ICredentialEventPropertyType value) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICredentialEventPropertyType createProperties() {
        return PROPERTY_TYPE_V4_IMPL;
    }
}
