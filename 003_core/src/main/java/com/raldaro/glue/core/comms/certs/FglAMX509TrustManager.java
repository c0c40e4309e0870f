/*
 * Trust manager that accepts a certificate chain if either the JRE's default trust store or a
 * KeyStoreManager-backed store trusts it, trying the JRE first. The store-backed trust manager is
 * built lazily under the instance monitor. It is rebuilt whenever the store reports a change since
 * the last build. When self-signed certificates are allowed, a one-certificate server chain skips
 * both checks and is tested only for date validity. Accepted issuers are the union of both
 * sources.
 */
package com.raldaro.glue.core.comms.certs;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManagerException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class FglAMX509TrustManager implements X509TrustManager
{
    private static final LogCategory CAT = LogCategory.getInstance(FglAMX509TrustManager.class);
    /**
     * The key store containing our trusted certificiate authorities
     */
    private final KeyStoreManager mCertStore;
    /**
     * True if self signed certificates should be accepted, false otherwise
     */
    private final boolean mAllowSelfSigned;
    /**
     * The normal trust manager provided by the JRE that checks against the default JRE CA certs.
     */
    private final X509TrustManager mJRETrustManager;

    /**
     * The trust manager built from the certificate store.
     * This only gets updated when the certificate store has been modified
     */
    private X509TrustManager mFglAMTrustManager;

    /**
     * The last time we checked the certificate store against the in memory mFglAMTrustManager
     */
    private long mLastUpdateCheck = Long.MIN_VALUE;

    public FglAMX509TrustManager(boolean allowSelfSigned, KeyStoreManager certStore)
        throws IOException, GeneralSecurityException
    {
        mAllowSelfSigned = allowSelfSigned;
        mCertStore = certStore;
        // Get the built in JRE TrustManager
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore makes the factory use the JRE's default CA
        // certificates.
        factory.init((KeyStore)null);
        final TrustManager trustmanagers[];
        trustmanagers = factory.getTrustManagers();
        if (trustmanagers.length == 0)
        {
            throw new NoSuchAlgorithmException("no trust manager found");
        }

        // The first trust manager the factory returns becomes the JRE check used by every method
        // below.
        mJRETrustManager = (X509TrustManager)trustmanagers[0];
    }

    /**
     * Returns a trustmanager with injected server certs
     *
     * @return a trust manager with injected server certs
     * @throws GeneralSecurityException when there are issues loading the certificate contents
     */
    X509TrustManager getFglAMTrustManager() throws GeneralSecurityException
    {
        synchronized (this)
        {
            // Rebuilt on first use and whenever the store reports a modification after the last
            // rebuild; otherwise the cached manager is returned.
            if (mFglAMTrustManager == null || mCertStore.isModified(mLastUpdateCheck))
            {
                KeyStore keystore = null;
                try
                {
                    keystore = mCertStore.getKeyStoreCertificates();
                }
                catch (KeyStoreManagerException e)
                {
                    throw new GeneralSecurityException("Could not access key store contianing the certificates", e);
                }

                // The check time is recorded only after the keystore has been read, so a failed
                // read keeps the old timestamp and the next call tries again.
                mLastUpdateCheck = System.currentTimeMillis();
                final TrustManagerFactory tmf;
                tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keystore);
                final TrustManager tms[] = tmf.getTrustManagers();
                // The first X509TrustManager the factory offers is cached. If there is none, the
                // previously cached manager stays in place and an exception is thrown.
                for(int i = 0; i < tms.length; i++)
                {
                    if (tms[i] instanceof X509TrustManager)
                    {
                        mFglAMTrustManager = (X509TrustManager)tms[i];
                        return mFglAMTrustManager;
                    }
                }
                throw new NoSuchAlgorithmException("No X509TrustManager in TrustManagerFactory");
            }
            return mFglAMTrustManager;
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException
    {
        try
        {
            mJRETrustManager.checkClientTrusted(chain, authType);
        }
        catch (CertificateException excep)
        {
            // The JRE failure is only logged, and the store-backed manager's verdict decides the
            // outcome.
            CAT.ignoreException("JRE trust manager failed, trying FglAM trust manager", excep);
            try
            {
                getFglAMTrustManager().checkClientTrusted(chain, authType);
            }
            catch (CertificateException second_e)
            {
                // Throw the FglAM exception so that it makes more sense to the user
                CAT.logOnce("badCert", new Object[]{"client", authType, Arrays.toString(chain)});
                throw second_e;
            }
            catch (GeneralSecurityException second_e)
            {
                // A failure to load the store is reported as a CertificateException, because that
                // is the only checked type this method may throw.
                throw new CertificateException("Could not access certificate store for validation", second_e);
            }
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException
    {
        // Chain logging is skipped unless debug is enabled, which avoids formatting every
        // certificate.
        if (chain != null && CAT.isDebugEnabled())
        {
            CAT.debug2("Server certificate chain:");
            for (int i = 0; i < chain.length; i++)
            {
                CAT.debug2("X509Certificate[" + i + "]=" + chain[i]);
            }
        }
        // With self-signed certificates allowed, any one-certificate chain passes if the current
        // date falls within its validity period. This path makes no issuer or signature check and
        // ignores authType, while longer chains take the normal path.
        if (mAllowSelfSigned && chain != null && chain.length == 1)
        {
            chain[0].checkValidity();
        }
        else
        {
            try
            {
                mJRETrustManager.checkServerTrusted(chain, authType);
            }
            catch (CertificateException jre_failed)
            {
                CAT.ignoreException("JRE trust manager failed, trying FglAM trust manager", jre_failed);
                try
                {
                    getFglAMTrustManager().checkServerTrusted(chain, authType);
                }
                catch (CertificateException second_e)
                {
                    // Throw the FglAM exception so that it makes more sense to the user
                    CAT.logOnce("badCert", new Object[]{"server", authType, Arrays.toString(chain)});
                    throw second_e;
                }
                catch (GeneralSecurityException second_e)
                {
                    throw new CertificateException("Could not access certificate store for validation", second_e);
                }
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        // The JRE issuers are fetched first so they can still be returned alone if the store
        // cannot be loaded.
        X509Certificate[] jre_certs = mJRETrustManager.getAcceptedIssuers();
        try
        {
            X509Certificate[] fglam_certs = getFglAMTrustManager().getAcceptedIssuers();
            // JRE issuers come first, then the store's, and duplicates are not removed; for
            // example, 140 and 2 issuers give a 142-entry array.
            X509Certificate[] merged = new X509Certificate[jre_certs.length + fglam_certs.length];
            System.arraycopy(jre_certs, 0, merged, 0, jre_certs.length);
            System.arraycopy(fglam_certs, 0, merged, jre_certs.length, fglam_certs.length);
            return merged;
        }
        catch (GeneralSecurityException e)
        {
            CAT.errorUnexpected("Could not access certificate store for validation", e);
        }

        return jre_certs;
    }
}
