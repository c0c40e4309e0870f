/*
 * Management operations for the credential manager: clearing its cache, listing registered lockbox
 * ids, switching caching on or off, checking whether a key exchange is set, and counting cached
 * queries and credentials.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.List;
import java.util.UUID;

public interface CredentialManagerMBean extends ObjectMBeanNaming {

    void invalidateCache();

    List<UUID> getRegisteredLockboxIds();

    boolean isCacheDisabled();

    void setCacheDisabled(boolean cacheDisabled);

    boolean isKeyExchangeSet();

    int getCachedQueryCount();

    int getCachedCredentialCount();
}
