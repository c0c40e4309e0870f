package com.raldaro.glue.common;

/**
 * Keystore password and certificate alias used together when opening the agent keystore.
 */
public final class PublicKeyInfo
{
    /**
     * The password for the keystore.
     */
    public static final String KEYSTORE_PASSWORD = "fglam.keys";

    /**
     * The alias of the certificate in the keystore.
     */
    public static final String CERTIFICATE_ALIAS = "fglam";
}
