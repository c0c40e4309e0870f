/*
 * Forwards a downstream credential policy update to the credential manager. It ignores any other
 * content, marks a matching message handled and passes only the update's keychain id to
 * policyChangeEvent; no reply goes upstream.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.ICredentialPolicyUpdate;
import com.raldaro.glue.messages.IDownstreamContentBlock;

public class CredentialPolicyUpdateListener implements DownstreamMessageListener 
{
	@SuppressWarnings("unused")
    private static final LogCategory CAT = LogCategory.getInstance(CredentialPolicyUpdateListener.class);
	private final CredentialManager mManager;
	
	public CredentialPolicyUpdateListener(CredentialManager manager)
	{
		mManager = manager;
	}

	public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m) 
	{
		// Other content types return before setHandled, so this listener leaves them unhandled.
		if (!(m.getMessageContent() instanceof ICredentialPolicyUpdate)) return;
		m.setHandled(true);
		ICredentialPolicyUpdate request = (ICredentialPolicyUpdate)m.getMessageContent();
		mManager.policyChangeEvent(request.getKeychainId());
	}
}
