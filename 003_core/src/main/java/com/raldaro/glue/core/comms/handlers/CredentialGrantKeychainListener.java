/*
 * Installs a lockbox key sent by the server. Once the credential manager holds a key exchange, the
 * grant's hash is checked, the hex key is unwrapped with the exchange's unwrap cipher, and the
 * result is registered under the keychain id. Without an exchange, the message is requeued a
 * limited number of times and then dropped. No reply is sent, and failures are only logged.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.Hex;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.crypto.CryptoUtils;
import com.raldaro.glue.common.util.crypto.KeyExchange;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.ICredentialGrantKeychain;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IKeyExchangeType;

import java.security.Key;

import javax.crypto.Cipher;

public class CredentialGrantKeychainListener implements DownstreamMessageListener
{
	private static final LogCategory CAT = LogCategory.getInstance(CredentialGrantKeychainListener.class);
	
	private final CredentialManager mManager;
	/**
	 * Passed to requeueIncomingMessage as the delay before each retry.
	 */
	private static final long REQUEUE_DELAY = 10000;
	private static final int REQUEUE_MAX_COUNT = 3;
	
	public CredentialGrantKeychainListener(CredentialManager manager)
	{
		mManager = manager;
	}

	
	public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
	{
		if(!(m.getMessageContent() instanceof ICredentialGrantKeychain))
		{
			return;
		}
		
		m.setHandled(true);
		ICredentialGrantKeychain message = (ICredentialGrantKeychain)m.getMessageContent();
		
		IKeyExchangeType grant = message.getSecureKey();
		
		try
		{
			KeyExchange exchange = mManager.getKeyExchange();
			
			// its possible that it may take some time for the key exchange to reach a point where the server will
			// receive the new credential. If this is the case requeue the message and try again
			// we will only requeue a message 3 times
			if (exchange == null)
			{
				// With a limit of 3, requeue counts 0, 1 and 2 retry, while a count of 3 or more
				// logs and drops the grant.
				if (m.getRequeueCount() < REQUEUE_MAX_COUNT)
				{
					CAT.log("keyExchangeNotComplete", new Object[]{grant.getKeychainId()});
					center.requeueIncomingMessage(m, REQUEUE_DELAY);
					return;
				}
				else
				{
					CAT.log("noKeyExchangeAvailable", new Object[]{grant.getKeychainId()});
					return;
				}
			}
			
			// A failed hash check leaves the lockbox unregistered and is only logged.
			if (CryptoUtils.validateKeyHash(grant))
			{
				Cipher decrypt = exchange.getCipher(KeyExchange.CipherMode.UNWRAP_KEY);
				// The grant's hex key text is turned into bytes and unwrapped using the algorithm
				// and cipher mode the grant names.
				Key key = decrypt.unwrap(Hex.dehexify(grant.getKey()), grant.getKeyAlgorithm(), grant.getType().getCipherMode());
				mManager.registerLockbox(grant.getKeychainId(), key);
				CAT.log("lockboxGranted", new Object[]{grant.getKeychainId()});
			}
			else
			{
				CAT.log("lockboxValidationFailed", new Object[]{grant.getKeychainId()});
			}
		}
		catch(Exception e)
		{
			// The message is already marked handled, so a failure here is logged and not retried.
			CAT.log("failedToHandleLockboxGrant", e);
		}
	}
}
