package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.SSHConnection;
import com.raldaro.glue.api.services.SSHConnection2;

/**
 * internal interface of the implementation instance of an SSH Connection that mixes together both
 * of the SSH Connection interface versions.
 */
public interface SSHConnectionImpl extends SSHConnection, SSHConnection2, Connection {
}
