/*
 * Converts one HttpDownstream configuration entry into a DownstreamConnection. The constructor
 * resolves the optional listen address and, only when the entry is the HttpsDownstream subtype,
 * fills in the SSL settings: it decrypts the three passwords, resolves the keystore and truststore
 * paths against an optional state directory, and collects the excluded cipher names. For plain
 * HTTP entries every SSL field is null or false and the excluded cipher list is empty. The getters
 * return the stored values, except the cipher getter, which returns a copy.
 */
package com.raldaro.glue.core.config;

import com.raldaro.glue.common.config.schema.current.HttpDownstream;
import com.raldaro.glue.common.config.schema.current.HttpSSLCipher;
import com.raldaro.glue.common.config.schema.current.HttpsDownstream;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.PasswordUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class ParsedHttpDownstream implements GlueConfig.DownstreamConnection
{
	private final int mPort;
	private final InetAddress mAddress;
	private final boolean mIsSsl;
	private final String mAlgorithm;
	private final String mKeyPassword;
	private final String mKeystore;
	private final boolean mNeedClientAuth;
	private final String mPassword;
	private final String mProtocol;
	private final String mProvider;
	private final String mSecureRandomAlgorithm;
	private final String mSslKeyManagerFactoryAlgorithm;
	private final String mSslTrustManagerFactoryAlgorithm;
	private final String mTrustPassword;
	private final String mTruststore;
	private final String mTruststoreType;
	private final boolean mWantClientAuth;
	private final String[] mExcludedCipherSuites;

	/**
	 * Construct a Parsed HTTP downstream without a root for resolving
	 * relative file locations.
	 * @param downstream the downstream configuration
	 * @throws UnknownHostException if the configured address cannot be resolved
	 */
	public ParsedHttpDownstream( HttpDownstream downstream ) throws UnknownHostException
	{
		this( downstream, null );
	}

	/**
	 * Construct a Parsed HTTP downstream
	 * @param downstream the downstream configuration
	 * @param stateDir the root for resolving relative file locations, may be null
	 * @throws UnknownHostException if the configured address cannot be resolved
	 */
	public ParsedHttpDownstream( HttpDownstream downstream, File stateDir ) throws UnknownHostException
	{
		mPort = downstream.getPort();
		// A null address is kept as null. Otherwise the name is resolved now, and an
		// UnknownHostException propagates to the caller, which in ParsedGlueConfig drops this
		// entry.
		mAddress = downstream.getAddress() == null ? null :
			InetAddress.getByName( downstream.getAddress() );
		// The cast to Object lets the subtype check compile regardless of the static type. Only
		// HttpsDownstream entries get SSL settings.
		if( (Object) downstream instanceof HttpsDownstream )
		{
			HttpsDownstream https = (HttpsDownstream) (Object) downstream;
			mIsSsl = true;

			mAlgorithm = https.getAlgorithm();
			// Stored passwords are passed through PasswordUtil.decryptPassword, so the getters
			// return the decrypted key, keystore and truststore passwords.
			mKeyPassword = PasswordUtil.decryptPassword( https.getKeyPassword() );
			mKeystore = resolvePath( stateDir, https.getKeystore() );
			// The client-auth flags are nullable Booleans; null is treated as false.
			mNeedClientAuth = https.isNeedClientAuth() != null && https.isNeedClientAuth();
			mPassword = PasswordUtil.decryptPassword( https.getKeystorePassword() );
			mProtocol = https.getProtocol();
			mProvider = https.getProvider();
			mSecureRandomAlgorithm = https.getSecureRandomAlgorithm();
			mSslKeyManagerFactoryAlgorithm = https.getSslKeyManagerFactoryAlgorithm();
			mSslTrustManagerFactoryAlgorithm = https.getSslTrustManagerFactoryAlgorithm();
			mTrustPassword = PasswordUtil.decryptPassword( https.getTruststorePassword() );
			mTruststore = resolvePath( stateDir, https.getTruststore() );
			mTruststoreType = https.getTruststoreType();
			mWantClientAuth = https.isWantClientAuth() != null && https.isWantClientAuth();

			// The cipher names are copied in configuration order into an array sized to the list.
			mExcludedCipherSuites = new String[https.getExcludedSslCipher().size()];
			int i = 0;
			for( HttpSSLCipher cipher : https.getExcludedSslCipher() )
			{
				mExcludedCipherSuites[i++] = cipher.getName();
			}
		}
		else
		{
			mIsSsl = false;

			mAlgorithm = null;
			mKeyPassword = null;
			mKeystore = null;
			mNeedClientAuth = false;
			mPassword = null;
			mProtocol = null;
			mProvider = null;
			mSecureRandomAlgorithm = null;
			mSslKeyManagerFactoryAlgorithm = null;
			mSslTrustManagerFactoryAlgorithm = null;
			mTrustPassword = null;
			mTruststore = null;
			mTruststoreType = null;
			mWantClientAuth = false;
			// An empty array rather than null, so getExcludeCipherSuites can always copy it.
			mExcludedCipherSuites = new String[0];
		}
	}

	@Override
	public int getPort()
	{
		return mPort;
	}

	@Override
	public InetAddress getAddress()
	{
		return mAddress;
	}

	@Override
	public boolean isSsl()
	{
		return mIsSsl;
	}

	public String getAlgorithm()
	{
		return mAlgorithm;
	}

	public String getKeyPassword()
	{
		return mKeyPassword;
	}

	public String getKeystore()
	{
		return mKeystore;
	}

	public boolean getNeedClientAuth()
	{
		return mNeedClientAuth;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public String getProtocol()
	{
		return mProtocol;
	}

	public String getProvider()
	{
		return mProvider;
	}

	public String getSecureRandomAlgorithm()
	{
		return mSecureRandomAlgorithm;
	}

	public String getSslKeyManagerFactoryAlgorithm()
	{
		return mSslKeyManagerFactoryAlgorithm;
	}

	public String getSslTrustManagerFactoryAlgorithm()
	{
		return mSslTrustManagerFactoryAlgorithm;
	}

	public String getTrustPassword()
	{
		return mTrustPassword;
	}

	public String getTruststore()
	{
		return mTruststore;
	}

	public String getTruststoreType()
	{
		return mTruststoreType;
	}

	public boolean getWantClientAuth()
	{
		return mWantClientAuth;
	}

	@Override
	public String[] getExcludeCipherSuites()
	{
		// Returns a fresh copy each time, so callers cannot change the stored cipher names.
		return Arrays.copyOf( mExcludedCipherSuites, mExcludedCipherSuites.length );
	}

	private static String resolvePath( File from, String path )
	{
		// The path is left unchanged when either argument is null or the path is absolute. For
		// example, root /var/state with "keys/ks.jks" gives "/var/state/keys/ks.jks".
		if( path != null && from != null )
		{
			File f = new File( path );
			if ( !f.isAbsolute() )
			{
				f = new File( from, path );
			}
			path = f.getPath();
		}
		return path;
	}

}
