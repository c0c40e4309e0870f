package com.raldaro.glue.common.util;

import ch.ethz.ssh2.crypto.PEMDecoder;
import ch.ethz.ssh2.signature.DSAPrivateKey;
import ch.ethz.ssh2.signature.RSAPrivateKey;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CredentialUtils {
    private static final LogCategory CAT = LogCategory.getInstance(CredentialUtils.class);
    /**
     * The three settings are read from system properties once, at class load. The mode string is
     * appended to the algorithm, so it must begin with '/'. For example, "AES" + "/OFB8/NoPadding"
     * gives "AES/OFB8/NoPadding".
     */
    private static final String sCredentialEncryptionAlgorithm = System.getProperty("foglight.credentials.enc.algorithm", "AES");
    private static final String sCredentialEncryptionMode = System.getProperty("foglight.credentials.enc.mode", "/OFB8/NoPadding");
    private static final int sCredentialKeySize = Integer.getInteger("foglight.credentials.enc.key.size", 128);

    private static final String SUPERFICIAL_ENCRYPTION_ALGORITHM = "DES";
    private static final byte[] SUPERFICIAL_DES_KEY_BYTES = "CHANGEME".getBytes(StandardCharsets.US_ASCII);
    /**
     * Built once at class load. If the DES factory fails, this is null, and secureCredentials then
     * throws NullPointerException at the outer layer.
     */
    public static final SecretKey SUPERFICIAL_DES_KEY = buildSuperficialSealingKeySpec();

    public static final UUID NULL_KEYBOX_ID = UUID.fromString("00000000-0000-0000-0000-000000000000");

    /**
     * This is the same key instance as SUPERFICIAL_DES_KEY.
     */
    public static final SecretKey NULL_KEYBOX = SUPERFICIAL_DES_KEY;

    /**
     * Initialize the PEM object keys.
     *
     * @param username the username
     * @param pemFileName the name of the PEM key file
     * @param pemPassword the password, if any
     * @return a Map keyed of strings and with a corresponding Object as its value, which must be:
     * <pre> [
     * { "username", char[] },
     * { "algorithm", String },
     * { "formatPrivate", String },
     * { "encodedPrivateKey", byte[] },
     * { "formatPublic", String },
     * { "encodedPublicKey", byte[] }
     * ]</pre>
     *
     * @throws java.io.IOException if the PEM file can't be read or decoded
     * @throws NoSuchAlgorithmException if KeyFactory.getInstance isn't provided with an algorithm it knows
     * @throws InvalidKeySpecException since the KeyFactory may throw this exception if you provide the incorrect PEM classes
     */
    public static HashMap<String, Object> initPEMKeys(String username, String pemFileName, String pemPassword)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {

        ByteArrayOutputStream pemBytes = new ByteArrayOutputStream();
        // A missing file throws FileNotFoundException before the try. Once opened, the file is
        // closed even if copying fails.
        FileInputStream pemFile = new FileInputStream(pemFileName);
        try {
            CommonFileUtil.saveStream(pemFile, pemBytes);
        } finally {
            CommonFileUtil.close(pemFile);
            CommonFileUtil.close(pemBytes);
        }


        // The bytes are decoded with the platform default charset. pemPassword is handed to the
        // decoder for encrypted PEM files.
        Object obj = PEMDecoder.decode(new String(pemBytes.toString()).toCharArray(), pemPassword);

        String algorithm;
        KeySpec privateSpec;
        KeySpec publicSpec;
        KeyFactory kf;

        if (obj instanceof DSAPrivateKey) {
            DSAPrivateKey pk = (DSAPrivateKey) obj;

            BigInteger p = pk.getP();
            BigInteger g = pk.getG();
            BigInteger q = pk.getQ();
            BigInteger y = pk.getY();
            BigInteger x = pk.getX();

            algorithm = "DSA";
            privateSpec = new DSAPrivateKeySpec(x, p, q, g);
            publicSpec = new DSAPublicKeySpec(y, p, q, g);
            kf = KeyFactory.getInstance(algorithm);

        } else if (obj instanceof RSAPrivateKey) {
            RSAPrivateKey pk = (RSAPrivateKey) obj;

            BigInteger e = pk.getE();
            BigInteger n = pk.getN();
            BigInteger d = pk.getD();

            algorithm = "RSA";
            // The private spec keeps only the modulus and private exponent; no CRT values are
            // carried over.
            privateSpec = new RSAPrivateKeySpec(n, d);
            publicSpec = new RSAPublicKeySpec(n, e);

            // the RSA key factory is taken explicitly from the Bouncy Castle provider
            kf = KeyFactory.getInstance(algorithm, new BouncyCastleProvider());

        } else {
            throw new UnsupportedOperationException("Unknown PEM credential type " + obj.getClass());
        }

        PrivateKey privateKey = kf.generatePrivate(privateSpec);
        PublicKey publicKey = kf.generatePublic(publicSpec);

        HashMap<String, Object> values = new HashMap<String, Object>(6);
        // The username is stored as char[], not String; a null username throws
        // NullPointerException here.
        values.put("username", username.toCharArray());
        values.put("algorithm", algorithm);
        values.put("formatPrivate", privateKey.getFormat());
        values.put("formatPublic", publicKey.getFormat());
        values.put("encodedPublicKey", publicKey.getEncoded());
        values.put("encodedPrivateKey", privateKey.getEncoded());

        return values;
    }

    /**
     * Seals a set of credentials with a new symmetric key and wraps that key with the lockbox.
     *
     * @param lockbox the key used to wrap the credential key
     * @param credentials the credentials to seal
     * @return A sealed array holding the credential key algorithm, the wrapped credential key and the sealed credentials.
     * @throws Exception
     */
    public static SealedObject secureCredentials(Key lockbox, HashMap<String, Object> credentials) throws Exception {

        // create the unique key for this credential object
        Key credKey = generateNewCredentialKey();
        // No IV is supplied, so the provider chooses one, and SealedObject keeps the cipher
        // parameters for unsealing.
        Cipher credCipher = Cipher.getInstance(credKey.getAlgorithm() + sCredentialEncryptionMode);
        credCipher.init(Cipher.ENCRYPT_MODE, credKey);
        SealedObject sealedCreds = new SealedObject(credentials, credCipher);

        // now wrap the key with the lockbox
        Object[] encryptionSet = new Object[3];
        encryptionSet[0] = credKey.getAlgorithm();
        
        // The lockbox cipher uses the key's bare algorithm name, so mode and padding are the
        // provider defaults.
        Cipher lockboxCipher = Cipher.getInstance(lockbox.getAlgorithm());
        lockboxCipher.init(Cipher.WRAP_MODE, lockbox);
        encryptionSet[1] = lockboxCipher.wrap(credKey);
        encryptionSet[2] = sealedCreds;

        // superficial encoding
        Cipher cipher = Cipher.getInstance(SUPERFICIAL_DES_KEY.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, SUPERFICIAL_DES_KEY);
        return new SealedObject(encryptionSet, cipher);
    }
    
    /**
     * Cooks up a new key for credential encryption.
     *
     * @return a new key used to encrypt user credentials.
     * @throws GeneralSecurityException
     */
    private static SecretKey generateNewCredentialKey() throws GeneralSecurityException {
        // A key size the algorithm does not accept makes init throw InvalidParameterException.
        KeyGenerator keyGen = KeyGenerator.getInstance(sCredentialEncryptionAlgorithm);
        keyGen.init(sCredentialKeySize);
        return keyGen.generateKey();
    }

    /**
     * Initializes the internal DES key.
     *
     * @return The static DES key. Returns null on error.
     */
    private static SecretKey buildSuperficialSealingKeySpec() {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance(SUPERFICIAL_ENCRYPTION_ALGORITHM);
            DESKeySpec desKeySpec = new DESKeySpec(SUPERFICIAL_DES_KEY_BYTES);
            return f.generateSecret(desKeySpec);

        } catch (GeneralSecurityException e) {
            CAT.errorUnexpected("Failed to generate internal key", e);
        }

        return null;
    }
}
