/*
 * Apache HttpClient's AbstractVerifier calls verify with the connected host and the names taken
 * from the certificate. This override substitutes the name given to the constructor and reuses the
 * library's own matching against the certificate's CNs and subject alternative names.
 */
package com.raldaro.glue.core.comms.certs;

import com.raldaro.common.log.LogCategory;

import java.util.Arrays;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

/**
 * Verifies server certificates against a configured name instead of the connected host name.
 */
public class FglAMHostnameVerifier extends AbstractVerifier
{
    private static final LogCategory CAT = LogCategory.getInstance(FglAMHostnameVerifier.class);

    private final String mName;

    public FglAMHostnameVerifier(String name)
    {
        mName = name;
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException
    {
        CAT.debug2("Checking provided name '" + mName + "' against the SSL certificate from '" + host + "'. " +
            "Certificate CNs: " + Arrays.toString(cns) + ", " +
            "Certificate subject alts: " + Arrays.toString(subjectAlts));
        try
        {
            // Passing false selects the library's non-strict wildcard matching. On failure, the
            // exception is rethrown with the host, the configured name and the certificate names
            // in its message, keeping the original as its cause.
            verify(mName, cns, subjectAlts, false);
            return;
        }
        catch (SSLException e)
        {
            throw new SSLException("Certificate for host " + host + " could not be verified against the provided name of " + mName +
                ". The name(s) from the certificate: " + Arrays.toString(cns) + ". Subject alt(s) from the certificate: " + Arrays.toString(subjectAlts), e);
        }
    }

    @Override
    public String toString()
    {
        return "FglAMHostnameVerifier [configured name=" + mName + "]";
    }
}
