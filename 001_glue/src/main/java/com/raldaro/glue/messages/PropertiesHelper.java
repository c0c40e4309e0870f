package com.raldaro.glue.messages;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.EncryptionUtil;

import java.security.GeneralSecurityException;

/**
 * A helper to manage all the possible properties passed in the message factories
 * 
 */
public class PropertiesHelper {
	private static final LogCategory CAT = LogCategory.getInstance(PropertiesHelper.class);
	
	/**
	 * Encryption of a property.
	 * 
	 * @param value
	 *            , required
	 * @return encrypted value or else value (not encrypted)
	 */
	public static String encryptProperty(final String value) {
		// Null passes through unchanged. On failure the plaintext is returned, so callers cannot
		// tell from the result whether it was encrypted.
		if (value != null) {
			try {
				return EncryptionUtil.encrypt(value);
			} catch (final GeneralSecurityException e) {
				CAT.errorUnexpected("Failed to encrypt a string property", e);
			}
		}
		return value;
	}
	
	/**
	 * Decryption of a property
	 * 
	 * @param value
	 *            , required
	 * @return decrypted value or else value (not decrypted due to failure).
	 */
	public static String decryptProperty(final String value) {
		// On failure the input is returned unchanged, so the caller may get back ciphertext.
		if (value != null) {
			try {
				return EncryptionUtil.decrypt(value);
			} catch (final GeneralSecurityException e) {
				CAT.errorUnexpected("Failed to decrypt a string property", e);
			}
		}
		return value;
	}	
}
