/*
 * Keeps the agent identifier of a credential connection test in a plain field behind the
 * ICredentialConnectionTest accessors, while other content-block behaviour comes from
 * DownstreamContentBlock_v4.
 */
package com.raldaro.glue.messages.schema.adapters.v4;

import com.raldaro.glue.messages.ICredentialConnectionTest;
import com.raldaro.glue.messages.schema.v4.DownstreamContentBlock_v4;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class CredentialConnectionTest.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class CredentialConnectionTestAdapter_v4 extends DownstreamContentBlock_v4 implements ICredentialConnectionTest {

    /**
     * With XmlAccessType.NONE and no JAXB annotation, this field is neither read nor written by
     * JAXB, and it starts null.
     */
    private UUID mAgentId;

    private static final long serialVersionUID = 2554827212401024445L;

    /**
     * {@inheritDoc}
     */
    @Override
    public UUID getAgentid() {
        return mAgentId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAgentid(UUID value) {
        this.mAgentId = value;
    }
}
