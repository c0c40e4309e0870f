package com.raldaro.glue.common.util.crypto.dh;

import com.raldaro.glue.common.util.crypto.KeyExchange;

import java.security.AlgorithmParameterGenerator;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * A Diffie-Hellman implementation of a key exchange. The order is:
 * <ul>
 * <li>Generate a key pair for Alice (server)</li>
 * <li>Send Alice's public key to Bob</li>
 * <li>Initialize Bob with Alice's parameters</li>
 * <li>Generate a key pair for Bob</li>
 * <li>Perform the DH agreement on Bob's private key using Alices public key</li>
 * <li>Set the Secret key parameters</li>
 * <li>Send Bob's encoded public key</li>
 * <li>Perform the DH agreement with Bob's encoded public key</li>
 * </ul>
 * 
 * At this point both sides have a secret key.
 */
public class DHKeyExchange implements KeyExchange
{
    // Key agreement algorithm and the algorithm of the generated secret key
    private static final String ASYMMETRIC = "DH";
    /**
     * Name of the key algorithm requested from generateSecret, so the agreed secret comes back as
     * a DESede key for the ciphers below.
     */
    private static final String SYMMETRIC = "DESede";

    /** Our transformation */
    private static final String CIPHER_TRANSFORM = "DESede";

    static
    {
        // Java 17 gives the agreed secret as a DESede key only with its legacy key derivation allowed
        System.setProperty("jdk.crypto.KeyAgreement.legacyKDF", "true");
    }

    /** Our local key pair */
    private final KeyPair mKeyPair;

    /** Local key agreement instance */
    private final KeyAgreement mAgreement;

    /** Our shared secret key */
    private SecretKey mSecret;

    /**
     * Create a new instance for a first party (Alice)
     * 
     * @throws GeneralSecurityException
     */
    public DHKeyExchange() throws GeneralSecurityException
    {
        // Both parties must use the same key size. Bob takes the parameters from Alice's public
        // key, so only this side chooses it.
        this(1024);
    }

    /**
     * Create a new instance for a first party (Alice) with then given key size
     * 
     * @param keySize
     * @throws GeneralSecurityException
     *             if any parameters cannot be generated
     */
    public DHKeyExchange(int keySize) throws GeneralSecurityException
    {
        // Generate parameters and initialize our key generator
        final AlgorithmParameterGenerator generator = AlgorithmParameterGenerator.getInstance(ASYMMETRIC);
        generator.init(keySize);
        final KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(ASYMMETRIC);
        // A fresh SecureRandom per instance seeds this party's private value.
        kpGenerator.initialize(keySize, new SecureRandom());
        mKeyPair = kpGenerator.generateKeyPair();
        mAgreement = KeyAgreement.getInstance(ASYMMETRIC);
        // Alice's agreement is only initialized here. mSecret stays null until setSecretKey
        // receives Bob's public key, and getCipher throws until then.
        mAgreement.init(mKeyPair.getPrivate());
    }

    /**
     * Creates a new instance for the second party (Bob) using the given encoded public key from a
     * first party (Alice)
     * 
     * @param encodedAlicePublicKey
     * @throws GeneralSecurityException
     *             if the encoded key cannot be parsed or the keys generated
     */
    public DHKeyExchange(final byte[] encodedAlicePublicKey) throws GeneralSecurityException
    {
        // Alice's key arrives in X.509 encoding, which is the form PublicKey.getEncoded gives on
        // her side.
        KeyFactory keyFactory = KeyFactory.getInstance(ASYMMETRIC);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encodedAlicePublicKey);
        PublicKey alicePKey = keyFactory.generatePublic(x509KeySpec);

        // Get the parameters and generate our own key pair (don't exchange encoded spec)
        final DHParameterSpec spec = ((DHPublicKey) alicePKey).getParams();
        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(ASYMMETRIC);
        SecureRandom rand = new SecureRandom();
        // Bob must generate his pair from Alice's p and g. The agreement only works when both keys
        // share the same group parameters.
        kpGenerator.initialize(spec, rand);
        mKeyPair = kpGenerator.generateKeyPair();

        // Generate the secret key by doing the partial agreement with Alice's public key
        mAgreement = KeyAgreement.getInstance(ASYMMETRIC);
        mAgreement.init(mKeyPair.getPrivate(), spec);
        // Two-party exchange, so the first phase is also the last one.
        mAgreement.doPhase(alicePKey, true);
        // Bob has his secret as soon as he is constructed. isKeyExchangeComplete is true for him
        // before Alice has even seen his key.
        mSecret = mAgreement.generateSecret(SYMMETRIC);
    }

    @Override
    public PublicKey getPublicKey()
    {
        // The peer needs getEncoded() of this key: Bob passes it to setSecretKey, and Alice passes
        // it to Bob's byte[] constructor.
        return mKeyPair.getPublic();
    }

    @Override
    public Cipher getEncryptionCipher() throws GeneralSecurityException
    {
        return getCipher(CipherMode.ENCRYPT);
    }

    @Override
    public Cipher getDecryptionCipher() throws GeneralSecurityException
    {
        return getCipher(CipherMode.DECRYPT);
    }

    @Override
    public synchronized Cipher getCipher(CipherMode mode) throws GeneralSecurityException
    {
        // Enforce that the secret key agreed upon exists
        if (mSecret == null)
        {
            // This only happens on Alice's side, when a cipher is requested before setSecretKey
            // has run.
            throw new GeneralSecurityException("SecretKey has not yet been initialized");
        } // if

        // Each call builds a new Cipher, so callers never share one instance's state.
        Cipher encrypt = Cipher.getInstance(CIPHER_TRANSFORM);
        encrypt.init(mode.getMode(), mSecret);
        return encrypt;
    } // getCipher

    @Override
    public synchronized void setSecretKey(final byte[] encodedBobPublicKey) throws GeneralSecurityException
    {
        // Only perform the DH exchange if this hasn't been set yet
        if (mSecret == null)
        {
            // Only the first call does any work. Later calls are ignored without error, even when
            // they carry a different key.
            KeyFactory keyFactory = KeyFactory.getInstance(ASYMMETRIC);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encodedBobPublicKey);
            PublicKey bobPubKey = keyFactory.generatePublic(x509KeySpec);

            // Run the agreement and generate a secret key (Bob -> Alice)
            mAgreement.doPhase(bobPubKey, true);
            mSecret = mAgreement.generateSecret(SYMMETRIC);
        } // if
    }

    @Override
    public synchronized boolean isKeyExchangeComplete()
    {
        // True for Bob from construction onward, and for Alice only after setSecretKey succeeds.
        return (mSecret != null) ? true : false;
    } // isKeyExchangeComplete

} // DHKeyExchange
