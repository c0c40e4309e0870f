/*
 * Answers the server's key-exchange request. It checks the hash of Alice's public key, builds a DH
 * exchange from it and replies with Bob's hex-encoded public key and its digest. The exchange is
 * then stored in the credential manager, where keychain grants later find it. A reply is always
 * sent from the finally block; on failure it carries "UNKNOWN" and "ERROR" values.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.Hex;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.crypto.CryptoUtils;
import com.raldaro.glue.common.util.crypto.KeyExchange;
import com.raldaro.glue.common.util.crypto.dh.DHKeyExchange;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.CryptoKeyType;
import com.raldaro.glue.messages.ICredentialKeyExchangeRequest;
import com.raldaro.glue.messages.ICredentialKeyExchangeResponse;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IKeyExchangeType;
import com.raldaro.glue.messages.SchemaFactory;

import java.security.MessageDigest;

/**
 * Listens for key exchange requests from the server.
 * This is called early in the connection handshake, before the runtime environment is primed and ready for credentials.
 * So pretty please don't call into the integration points methods of the managers in here. It will just fail in
 * hard to debug ways.
 *
 */
public class CredentialKeyExchangeListener implements DownstreamMessageListener
{
	private static final LogCategory CAT = LogCategory.getInstance(CredentialKeyExchangeListener.class);
	
	private final CredentialManager mManager;
	
	public CredentialKeyExchangeListener(CredentialManager manager)
	{
		mManager = manager;
	}
	
	
	public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
	{
		if(!(m.getMessageContent() instanceof ICredentialKeyExchangeRequest))
		{
			return;
		}
		
		m.setHandled(true);
		
		ICredentialKeyExchangeRequest request = (ICredentialKeyExchangeRequest)m.getMessageContent();
		// Uses the default SchemaFactory instance, not one taken from the message or its host.
		ICredentialKeyExchangeResponse response = SchemaFactory.getInstance().createICredentialKeyExchangeResponse();
		
		IKeyExchangeType alice = request.getAlicePublicKey();
		
		IKeyExchangeType type = response.createIKeyExchangeType();
		type.setType(CryptoKeyType.PUBLIC_KEY);
		// Echoes Alice's keychain id so the reply can be matched to the request.
		type.setKeychainId(alice.getKeychainId());

		try
		{
			// Returning here still sends the error reply through finally. setKeyExchange is
			// skipped, so the manager keeps whatever exchange it already had.
			if(!CryptoUtils.validateKeyHash(alice))
			{
				type.setKeyAlgorithm("UNKNOWN");
				type.setKey("ERROR");
				type.setHashValue(Hex.hexify("ERROR".getBytes()));
				CAT.log("failedToInitBobKeyExchange");
				return;
			}

			KeyExchange bob = new DHKeyExchange(Hex.dehexify(alice.getKey()));
			
			type.setKeyAlgorithm(bob.getPublicKey().getAlgorithm());

			byte[] bobPK = bob.getPublicKey().getEncoded();

			type.setKey(Hex.hexify(bobPK));
			
			// The digest algorithm is read back from the type object, which this method never
			// sets.
			MessageDigest digest = MessageDigest.getInstance(type.getHashAlgorithm());
			type.setHashValue(Hex.hexify(digest.digest(bobPK)));
			
			// The exchange is stored only after every reply field has been filled without error.
			mManager.setKeyExchange(bob);
			CAT.log("keyExchangeComplete");
		}
		catch (Exception e)
		{
			// Overwrites any fields already set before the failure, so a partial Bob key is never
			// sent.
			type.setKeyAlgorithm("UNKNOWN");
			type.setKey("ERROR");
			type.setHashValue(Hex.hexify("ERROR".getBytes()));
			CAT.log("failedToInitBobKeyExchange", e);
		}
		finally
		{
			response.setBobPublicKey(type);
			center.addUpstreamReplyMessage(m, response);
		}
	}
}
