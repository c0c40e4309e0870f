/*
 * Message group whose list holds upstream content blocks, appended one at a time by addMessage.
 */
package com.raldaro.glue.messages;

import java.util.List;

public interface IUpstreamMessages extends IMessages {

	public List<IUpstreamContentBlock> getMessages();

	public void addMessage(IUpstreamContentBlock message);

}
