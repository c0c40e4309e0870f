/*
 * Unlike the other lists here, getMessages is not wildcard-typed, so blocks can be added to it
 * directly as well as through addMessage.
 */
package com.raldaro.glue.messages;

import java.util.List;

public interface IDownstreamMessages extends IMessages {

  List<IDownstreamContentBlock> getMessages();

  void addMessage(IDownstreamContentBlock value);
}
