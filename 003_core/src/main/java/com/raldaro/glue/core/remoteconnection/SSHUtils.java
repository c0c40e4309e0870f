/*
 * Builds host key lookup ids of the form host:port.
 */
package com.raldaro.glue.core.remoteconnection;

public class SSHUtils
{

    public static String makeHostKeyId( String host, String port )
    {
        return host + ":" + port;
    }
}
