/*
 * Removes the lockbox named in a delete-lockbox message from the credential manager; other content
 * types are ignored.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.ICredentialDeleteLockbox;
import com.raldaro.glue.messages.IDownstreamContentBlock;

public class CredentialDeleteLockboxListener implements DownstreamMessageListener
{
	private final CredentialManager mManager;
	
	public CredentialDeleteLockboxListener(CredentialManager manager)
	{
		mManager = manager;
	}

	
	public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
	{
		if(!(m.getMessageContent() instanceof ICredentialDeleteLockbox))
		{
			return;
		}
		
		// Marked handled before unregistering, so the message counts as handled even if
		// unregisterLockbox throws.
		m.setHandled(true);
		ICredentialDeleteLockbox message = (ICredentialDeleteLockbox)m.getMessageContent();
		
		mManager.unregisterLockbox(message.getLockboxId());
	}
}
