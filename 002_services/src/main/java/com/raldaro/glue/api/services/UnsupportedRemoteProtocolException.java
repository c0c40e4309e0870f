/*
 * A remote connection exception built either from a message alone or from a message with its
 * underlying cause.
 */
package com.raldaro.glue.api.services;

public class UnsupportedRemoteProtocolException extends RemoteConnectionException
{
  public UnsupportedRemoteProtocolException(String message)
  {
      super(message);
  }

    public UnsupportedRemoteProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
