/*
 * Host, primitive int port and EndpointProtocol of one server endpoint.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IServerEndpoint extends Serializable {

  String getHost();

  void setHost(String value);

  int getPort();

  void setPort(int value);

  EndpointProtocol getProtocol();

  void setProtocol(EndpointProtocol value);
}
