/*
 * Envelope holding a list of upstream message groups; createMessages builds one that addMessages
 * then appends.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IUpstreamEnvelope extends Serializable, IEnvelope {

	public List<? extends IUpstreamMessages> getMessages();

	public void addMessages(IUpstreamMessages value);

	public IUpstreamMessages createMessages();

}
