package com.raldaro.glue.core.remoteconnection;

/**
 * This is a {@link ConnectionFactory} that creates {@link SSHConnectionImpl} instances.
 */
interface SSHConnectionFactory extends ConnectionFactory<SSHParameters, SSHConnectionImpl> {
}
