/*
 * Verifies a server's host key during the SSH handshake against the keys held by an SSHSettings,
 * storing new or changed keys when that settings' policy allows it.
 */
package com.raldaro.glue.core.remoteconnection;

import ch.ethz.ssh2.ServerHostKeyVerifier;
import ch.ethz.ssh2.crypto.Base64;

/**
 * Adapter that stores or validates host keys for an <code>SSHConnection</code>.
 */
public class SSHHostKeyRepository implements ServerHostKeyVerifier
{
	private final SSHSettings mSettings;
	private final long mTimeoutMillis;

	public SSHHostKeyRepository(SSHSettings settings, long timeoutMillis)
	{
		mSettings = settings;
		mTimeoutMillis = timeoutMillis;
	}

	/**
	 * Keys are compared as Base64 text. Example: with no stored key and acceptNewKey true, the
	 * presented key is added and accepted. A stored "A" against a presented "B" with
	 * acceptChangedKey false returns false, as does no stored key with acceptNewKey false.
	 */
	public boolean verifyServerHostKey(String host, int port, String type, byte[] bytes) throws Exception
	{
		char[] chars = Base64.encode(bytes);
		String encoded = new String(chars);

		String key = mSettings.getHostKey(host, type, mTimeoutMillis);

		if (key == null && mSettings.acceptNewKey(host, type))
		{
			mSettings.addHostKey(host, type, encoded);
			key = encoded;
		}

		if (key != null && !key.equals(encoded) && mSettings.acceptChangedKey(host, type))
		{
			mSettings.removeHostKey(host, type);
			mSettings.addHostKey(host, type, encoded);
			key = encoded;
		}

		return (key != null && key.equals(encoded));
	}
}
