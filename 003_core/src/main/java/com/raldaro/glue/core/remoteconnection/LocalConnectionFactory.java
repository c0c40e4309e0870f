package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;

import java.io.Closeable;

/**
 * Lets callers find out whether a local connection is available for the given parameters and
 * credential before calling create.
 */
public interface LocalConnectionFactory<P, T extends Closeable>
  extends ConnectionFactory<P, T> {

 /**
  * @return True if equivalent params and cred would have a local
  * connection available to them.
  */
 public boolean canCreateLocalConnection(P params, Credential cred);
}
