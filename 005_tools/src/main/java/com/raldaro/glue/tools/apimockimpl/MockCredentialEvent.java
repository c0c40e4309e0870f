/*
 * Implements CredentialEvent with every setter discarding its value. The class has no state and no
 * getters, so any two instances behave the same; the mock credential services rely on this when
 * they create a new one for each createEvent call.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;

import java.util.UUID;

/**
 * Because nothing is stored, a caller that sets fields on this event and passes it to notifyEvent
 * gains nothing.
 */
public class MockCredentialEvent implements CredentialEvent
{
    /**
     * @see com.raldaro.glue.api.services.CredentialEvent#setErrorCode(java.lang.String)
     */
    public void setErrorCode(String errorCode)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialEvent#setPolicyId(java.util.UUID)
     */
    public void setPolicyId(UUID policyId)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialEvent#setMessage(java.lang.String)
     */
    public void setMessage(String description)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialEvent#setSeverity(com.raldaro.glue.api.services.Credential.EventSeverity)
     */
    public void setSeverity(Credential.EventSeverity severity)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialEvent#setProperty(java.lang.String, java.lang.String)
     */
    public void setProperty(String name, String value)
    {
    }
}
