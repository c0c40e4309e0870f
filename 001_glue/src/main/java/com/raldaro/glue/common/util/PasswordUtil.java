package com.raldaro.glue.common.util;

import com.raldaro.glue.common.util.crypto.EncryptionUtil;

import java.security.GeneralSecurityException;

/**
 * Encrypts the passwords kept in the configuration file. An encrypted password is the marker
 * {@link #ENCRYPTED_PREFIX} followed by the hex text of the cipher; anything else is plain text.
 * Null and empty passwords are left as they are.
 */
public final class PasswordUtil
{
    /** Marks a password as encrypted. */
    public static final String ENCRYPTED_PREFIX = "{encrypted}";

    private PasswordUtil()
    {
    }

    /**
     * @return true if the password is encrypted, or null or empty, so that it needs no encryption
     */
    public static boolean isEncrypted(String password)
    {
        // Empty counts as encrypted so that it stays empty instead of gaining the marker. A plain
        // password that starts with the marker is also taken as encrypted and is kept as it is.
        return (password == null) || (password.length() == 0) || password.startsWith(ENCRYPTED_PREFIX);
    }

    /**
     * @return the encrypted password; a password that is already encrypted, null or empty is
     *         returned unchanged
     */
    public static String encryptPassword(String password)
    {
        if (isEncrypted(password))
        {
            return password;
        }
        try
        {
            return ENCRYPTED_PREFIX + EncryptionUtil.encrypt(password);
        }
        catch (GeneralSecurityException e)
        {
            // The checked exception is wrapped, so a failure to encrypt ends the caller's
            // operation instead of storing plain text.
            throw new IllegalStateException("Cannot encrypt password", e);
        }
    }

    /**
     * @return the plain text of the password; a password that is not encrypted is returned
     *         unchanged
     */
    public static String decryptPassword(String password)
    {
        // Null, empty and unmarked passwords come back unchanged.
        if ((password == null) || !password.startsWith(ENCRYPTED_PREFIX))
        {
            return password;
        }
        try
        {
            // Drops the 11-character marker and decrypts the hex text that remains. Text that
            // cannot be decrypted ends in IllegalStateException.
            return EncryptionUtil.decrypt(password.substring(ENCRYPTED_PREFIX.length()));
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException("Cannot decrypt password", e);
        }
    }
}
