/*
 * Management view of a credential config that exposes its lockbox id, obsolete state, agent
 * authorization and purpose.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.UUID;

public interface CredentialConfigImplMBean extends ObjectMBeanNaming {

    UUID getLockboxId();

    boolean isObsolete();

    void markObsolete();

    boolean isAgentAuthorized();

    String getPurpose();
}
