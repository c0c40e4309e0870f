/*
 * Gives a credential query type a property list that stays empty: getProperties returns an empty
 * list on every call, addProperties discards its argument, and createProperties returns one shared
 * placeholder whose name and value read as empty strings and whose setters ignore input.
 */
package com.raldaro.glue.messages.schema.adapters.v4;

import com.raldaro.glue.messages.ICredentialQueryPropertyType;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class CredentialQueryType.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class CredentialQueryTypeAdapter_v4 implements ICredentialQueryType {

    @XmlAccessorType(XmlAccessType.NONE)
    private static class CredentialQueryPropertyType_v4 implements ICredentialQueryPropertyType {

        private static final long serialVersionUID = 304794391501576923L;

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
     * Created once when the class loads and shared by every caller; it keeps no state, so sharing
     * it has no visible effect.
     */
    private static final ICredentialQueryPropertyType PROPERTY_TYPE_V4_IMPL = new CredentialQueryPropertyType_v4();

    /**
     * {@inheritDoc}
     */
    @Override
    public List<? extends ICredentialQueryPropertyType> getProperties() {
        // Collections.emptyList() is immutable, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addProperties(ICredentialQueryPropertyType value) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICredentialQueryPropertyType createProperties() {
        return PROPERTY_TYPE_V4_IMPL;
    }
}
