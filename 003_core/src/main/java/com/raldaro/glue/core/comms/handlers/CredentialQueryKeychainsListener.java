/*
 * Answers a downstream keychain query with the ids of the lockboxes registered with the credential
 * manager. A matching message is marked handled. A fresh result is built from the schema factory
 * singleton and filled with those ids. It is then sent upstream as a reply to the same message.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.ICredentialQueryKeychains;
import com.raldaro.glue.messages.ICredentialQueryKeychainsResult;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.SchemaFactory;

public class CredentialQueryKeychainsListener implements DownstreamMessageListener 
{
	private final CredentialManager mManager;
	
	public CredentialQueryKeychainsListener(CredentialManager manager)
	{
		mManager = manager;
	}

	public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m) 
	{
		if (!(m.getMessageContent() instanceof ICredentialQueryKeychains)) return;
		m.setHandled(true);
		ICredentialQueryKeychainsResult response = SchemaFactory.getInstance().createICredentialQueryKeychainsResult();
		// If the manager returns an empty collection, the reply still goes out, carrying an empty
		// id list.
		response.getKeychainIds().addAll(mManager.getRegisteredLockboxIds());
		messageCenter.addUpstreamReplyMessage(m, response);
	}
}
