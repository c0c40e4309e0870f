/*
 * Envelope whose body is a list of IDownstreamMessages groups, appended via addMessages alongside
 * the inherited headers.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IDownstreamEnvelope extends Serializable, IEnvelope {

  List<? extends IDownstreamMessages> getMessages();

  void addMessages(IDownstreamMessages value);

  IDownstreamMessages createMessages();
}
