package com.raldaro.glue.core.agent;

import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.util.crypto.EncryptionUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ciphers that protect the agent properties caches ({@code agentproperties.cache} and the
 * agent upgrade cache). The key is derived from the password held, itself encrypted, in the key
 * file {@code agents/agentproperties.inf} of a state directory; the key file is created on first
 * use.
 */
public final class AgentPropertiesKeyInfo
{
    /**
     * Name of the key file, in the {@code agents} directory of a state directory.
     */
    public static final String KEY_FILE_NAME = "agentproperties.inf";

    private static final String CIPHER = "AES/CBC/PKCS5Padding";

    private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";

    private static final byte[] SALT = "agentproperties.cache".getBytes(StandardCharsets.UTF_8);

    private static final int ITERATIONS = 10000;

    private AgentPropertiesKeyInfo()
    {
    }

    /**
     * @return The key file of this process's state directory.
     */
    public static File getKeyFile()
    {
        // For example <state dir>/agents/agentproperties.inf.
        return new File(GlueHome.getStateDir(), "agents" + File.separator + KEY_FILE_NAME);
    }

    public static Cipher getEncryptionCipher() throws GeneralSecurityException
    {
        // Both modes derive the same key and IV from one key file, so a cache decrypts only with
        // the key file it was written with.
        return getCipher(Cipher.ENCRYPT_MODE, getKeyFile());
    }

    public static Cipher getDecryptionCipher() throws GeneralSecurityException
    {
        return getCipher(Cipher.DECRYPT_MODE, getKeyFile());
    }

    /**
     * @param keyFile The key file of another state directory, for example that of an out-of-process
     *          instance.
     */
    public static Cipher getDecryptionCipher(File keyFile) throws GeneralSecurityException
    {
        return getCipher(Cipher.DECRYPT_MODE, keyFile);
    }

    private static Cipher getCipher(int mode, File keyFile) throws GeneralSecurityException
    {
        final char[] password;
        try {
            password = EncryptionUtil.loadPasswordKeyFile(keyFile);
        } catch (IOException e) {
            // The read failure is rethrown as the security exception callers already handle,
            // keeping it as the cause.
            throw new GeneralSecurityException("Cannot read the key file " + keyFile.getPath(), e);
        }
        // A key file that yields no password is an error rather than being used as an empty key.
        if (password == null) {
            throw new GeneralSecurityException("No key in " + keyFile.getPath());
        }
        // (32 + 16) * 8 = 384 bits, so the derivation yields 48 bytes: the AES key followed by the
        // IV.
        final PBEKeySpec spec = new PBEKeySpec(password, SALT, ITERATIONS, (32 + 16) * 8);
        final byte[] material;
        try {
            material = SecretKeyFactory.getInstance(KEY_DERIVATION).generateSecret(spec).getEncoded();
        } finally {
            spec.clearPassword();
            Arrays.fill(password, '\0');
        }
        // The first 32 bytes are the AES key, the last 16 the initialisation vector.
        final Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, new SecretKeySpec(material, 0, 32, "AES"),
            new IvParameterSpec(material, 32, 16));
        // SecretKeySpec and IvParameterSpec copy the bytes they are given, so wiping material
        // leaves the initialised cipher usable.
        Arrays.fill(material, (byte) 0);
        return cipher;
    }
}
