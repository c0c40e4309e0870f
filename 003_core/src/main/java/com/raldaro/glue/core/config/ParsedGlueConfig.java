/*
 * Converts a schema-bound GlueConfiguration into a GlueConfig snapshot whose getters only return
 * values fixed during construction. The constructor checks for a host id, derives a display name,
 * parses the downstream and upstream HTTP connection lists, and builds the polling, JFogbank,
 * time-sync and three outgoing queue settings. It then detects out-of-process mode from two system
 * properties. Each helper converts one configuration section and supplies defaults when that
 * section is absent. A bad connection entry is logged and dropped, but a missing host id or a
 * proxy user that clashes with an NTLM domain throws IllegalArgumentException and aborts
 * construction.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HostName;
import com.raldaro.glue.common.config.schema.current.HttpDownstream;
import com.raldaro.glue.common.config.schema.current.HttpDownstreams;
import com.raldaro.glue.common.config.schema.current.HttpSSLCipher;
import com.raldaro.glue.common.config.schema.current.HttpUpstream;
import com.raldaro.glue.common.config.schema.current.HttpUpstreams;
import com.raldaro.glue.common.config.schema.current.JFogbank;
import com.raldaro.glue.common.config.schema.current.Queue;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.PollingConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class ParsedGlueConfig implements GlueConfig
{
	private static final LogCategory CAT = LogCategory.getInstance( ParsedGlueConfig.class );

	/**
	 * Names of configuration elements. In this class only HTTPUPSTREAMS and HTTPDOWNSTREAMS are
	 * used, as the section argument of the badAddress log message.
	 */
	public static final String HOSTID = "HostId";
	public static final String HOSTNAME = "Hostname";
	public static final String HTTPDOWNSTREAMS = "HTTPDownstreams";
	public static final String URL = "URL";
	public static final String ADDRESS = "Address";
	public static final String PROXY = "Proxy";
	public static final String PROXYUSER = "ProxyUser";
	public static final String PROXYPASS = "ProxyPass";
	public static final String NTLMDOMAIN = "NTLMDomain";
	public static final String SSLALLOWSELFSIGNED = "SSLAllowSelfSigned";
	public static final String SSLCERTCOMMONNAME = "SSLCertCommonName";
	public static final String HTTPUPSTREAMS = "HTTPUpstreams";
	public static final String PORT = "Port";
	public static final String SECURE_LAUNCHER = "SecureAgentLauncher";
	public static final String POLLING = "Polling";
	public static final String INITIAL = "Initial";
	public static final String GROWTH = "Growth";
	public static final String DELAY_FACTOR = "MaxDelayFactor";
	public static final String MAX_QUEUE_SIZE = "MaxQueueSize";
	public static final String MAX_DISK_SPACE = "MaxDiskSpace";
	public static final String MEMORY_THRESHOLD = "MemoryThreshold";
	public static final String MAX_BATCH_SIZE = "MaxBatchSize";

	private final UUID mHostId;
	private final List<UpstreamConnection> mUpstreamConnections;
	private final List<DownstreamConnection> mDownstreamConnections;
	private final String mSecureLauncher;
	/**
	 * The three queue configs are always built by makeQueueConfig, so they are never null even
	 * when the QueueSizes section is missing.
	 */
	private final OutgoingQueueConfig mUpstreamQueueConfig;
	private final OutgoingQueueConfig mUpstreamVerifiedQueueConfig;
	private final OutgoingQueueConfig mDownstreamQueueConfig;
	private final Polling mPollingConfig;
	private final JFogbankConfig mJFogbankConfig;
	private final boolean mIsOutOfProcess;
	/**
	 * Set only when both out-of-process system properties are present; otherwise null, like
	 * mOOPPackageName.
	 */
	private final UUID mMasterOOPHostId;
	private final String mOOPPackageName;
	private final String mDisplayName;
	/**
	 * Root for resolving relative keystore and truststore paths of HTTPS downstreams; may be null,
	 * in which case those paths are kept as written.
	 */
	private final File mStateDir;
	/**
	 * Holds the TimeSync MaxAllowedVariation, or 300000 when the configuration has no TimeSync
	 * element.
	 */
	private long mMaxTimeSyncVariation;

	/**
	 * Construct a parsed glue configuration without a state directory for
	 * resolving relative paths.
	 * @param cfg the configuration
	 * @throws IllegalArgumentException if the host id is missing or the upstreams are invalid
	 */
	public ParsedGlueConfig(GlueConfiguration cfg) throws IllegalArgumentException
	{
		this(cfg, null);
	}

	/**
	 * Construct a parsed glue configuration
	 * @param cfg the configuration
	 * @param stateDir the state/root directory to resolve relative paths, may be null
	 * @throws IllegalArgumentException if the host id is missing or the upstreams are invalid
	 */
	public ParsedGlueConfig(GlueConfiguration cfg, File stateDir)
			throws IllegalArgumentException
	{
		// Must be assigned before makeHttpDownstreamConfig runs, because that method passes
		// mStateDir to each ParsedHttpDownstream to resolve relative file paths.
		mStateDir = stateDir;
		// A HostId element without an id is treated the same as a missing element, and both cases
		// fail construction.
		mHostId = (cfg.getHostId() == null) ? null : cfg.getHostId().getId();
		if ( mHostId == null )
		{
			throw new IllegalArgumentException(
				"There is no HostID setting.  This is a required setting and "
					+ "needs to be configured before FglAM can run." );
		}

		mDisplayName = makeDisplayName( cfg );

		// When running under the launcher, the current title (an empty string if it is null) gets
		// " on <display name>" appended, so mDisplayName has to be computed first.
		if ( ProcessInfo.isRunningInLauncher() )
		{
			String title = ProcessInfo.getProcessTitle();
			if (title == null) { title = ""; }
			ProcessInfo.setProcessTitle( title + " on " + mDisplayName );
		}

		mDownstreamConnections = makeHttpDownstreamConfig( cfg );
		mUpstreamConnections = getUpsteamConnections( cfg );
		// Having neither upstreams nor downstreams is only logged, not rejected. With no upstreams
		// the instance reports itself as a root instance through isRootInstance.
		if ( mUpstreamConnections.isEmpty() && mDownstreamConnections.isEmpty() )
		{
			CAT.log( "noStreamSettings" );
		}

		mPollingConfig = makePollingConfig( cfg );
		mJFogbankConfig = makeJFogbankConfig( cfg );

		mSecureLauncher = cfg.getSecureLauncher() == null ? null :
			cfg.getSecureLauncher().getPath();

		if ( cfg.getTimeSync() != null )
		{
			// The configured value is narrowed through intValue before being stored in the long
			// field.
			mMaxTimeSyncVariation = cfg.getTimeSync().getMaxAllowedVariation().intValue();
		}
		else
		{
			mMaxTimeSyncVariation = 300000L;
		}

		// Each of the three queue sections may be missing independently. A null Queue makes
		// makeQueueConfig fall back to its defaults.
		Queue upstream = (cfg.getQueueSizes() == null ) ? null :
				cfg.getQueueSizes().getUpstream();
		mUpstreamQueueConfig = makeQueueConfig( upstream );

		upstream = (cfg.getQueueSizes() == null ) ? null :
				cfg.getQueueSizes().getUpstreamVerified();
		mUpstreamVerifiedQueueConfig = makeQueueConfig( upstream );

		upstream = (cfg.getQueueSizes() == null ) ? null :
				cfg.getQueueSizes().getDownstream();
		mDownstreamQueueConfig = makeQueueConfig( upstream );

		String masterHostId =
			System.getProperty( "quest.glue.process.master" );
		String packageName =
			System.getProperty( "quest.glue.process.package" );
		// Out-of-process mode needs both properties. If only one is set, the instance runs
		// in-process. A master id that is not a valid UUID makes UUID.fromString throw
		// IllegalArgumentException, which aborts construction.
		if ( masterHostId != null && packageName != null )
		{
			mIsOutOfProcess = true;
			mMasterOOPHostId = UUID.fromString( masterHostId );
			mOOPPackageName = packageName;
			// Appends the agent package name to whatever title is current, including any " on
			// <display name>" suffix added earlier in this constructor.
			ProcessInfo.setProcessTitle( ProcessInfo.getProcessTitle() +
				" [OOP: " + packageName + "]" );
		}
		else
		{
			mIsOutOfProcess = false;
			mMasterOOPHostId = null;
			mOOPPackageName = null;
		}
	}


	@Override
	public String getHostDisplayName()
	{
		return mDisplayName;
	}

	@Override
	public UUID getHostID()
	{
		return mHostId;
	}

	/**
	 * A method to determine if the current instance is the root
	 * instance in a configuration, i.e.: it has no upstream
	 * connections.
	 *
	 * @return if the current instance has no upstream connections
	 */
	public boolean isRootInstance()
	{
		// Entries dropped during parsing do not count, so a configuration whose upstream URLs are
		// all invalid also yields true here.
		return mUpstreamConnections.isEmpty();
	}

	@Override
	public boolean isOutOfProcess()
	{
		return mIsOutOfProcess;
	}

	public UUID getOOPMasterHostId()
	{
		return mMasterOOPHostId;
	}

	@Override
	public String getOOPAgentPackageName()
	{
		return mOOPPackageName;
	}

	@Override
	@Nonnull
	public List<UpstreamConnection> getHttpUpstreams()
	{
		// Returns a read-only view of the parsed list, so callers cannot add or remove
		// connections.
		return Collections.unmodifiableList( mUpstreamConnections );
	}


	@Override
	public List<DownstreamConnection> getHttpDownstreams()
	{
		return Collections.unmodifiableList( mDownstreamConnections );
	}

	@Override
	public Polling getPollingConfig()
	{
		return mPollingConfig;
	}

	@Override
	public JFogbankConfig getJFogbankConfig()
	{
		return mJFogbankConfig;
	}

	@Override
	public long getMaxTimeSyncVariation()
	{
		return mMaxTimeSyncVariation;
	}

	@Override
	@CheckForNull
	public String getSecureLauncher()
	{
		return mSecureLauncher;
	}

	@Override
	@Nonnull
	public OutgoingQueueConfig getOutgoingUpstreamQueueConfig()
	{
		return mUpstreamQueueConfig;
	}

	@Override
	@Nonnull
	public OutgoingQueueConfig getOutgoingUpstreamVerifiedQueueConfig()
	{
		return mUpstreamVerifiedQueueConfig;
	}

	@Override
	@Nonnull
	public OutgoingQueueConfig getOutgoingDownstreamQueueConfig()
	{
		return mDownstreamQueueConfig;
	}

	private Polling makePollingConfig( GlueConfiguration config )
	{
		com.raldaro.glue.common.config.schema.current.Polling polling =
			config.getPolling();
		// When the Polling section is absent, the no-argument PollingConfig supplies all polling
		// values. Otherwise all five settings are taken from the section.
		PollingConfig pollingConfig =
		(	polling != null ) ?
			new PollingConfig( polling.getMinPollingInterval(), polling.getMaxPollsPerMinute(),
					polling.getMaxDelayFactor(), polling.getUpstreamOffset(),
					polling.getMinPollingTimeout() )
		:	new PollingConfig();
		return (Polling) pollingConfig;
	}

	private JFogbankConfig makeJFogbankConfig( GlueConfiguration config )
	{
		// Without a Jfogbank section the result keeps the JFogbankConfigImpl defaults: port 0 and
		// 30000 for both timeouts.
		JFogbankConfigImpl jfogbankConfig = new JFogbankConfigImpl();
		JFogbank jfogbank = config.getJfogbank();
		if ( jfogbank != null )
		{
			jfogbankConfig.setPort( jfogbank.getPort() );
			jfogbankConfig.setLoginTimeout( jfogbank.getLoginTimeout() );
			jfogbankConfig.setBridgeTimeout( jfogbank.getBridgeTimeout() );
		}
		return jfogbankConfig;
	}

	private String makeDisplayName( GlueConfiguration cfg )
	{
		HostName hostNameConfig = cfg.getHostDisplayName();
		String hostDisplayName;
		// A null or empty configured name falls back to the calculated name built from the host
		// name and state directory.
		if( hostNameConfig == null || hostNameConfig.getName() == null
			|| hostNameConfig.getName().length() == 0 )
		{
			hostDisplayName = calculateHostDisplayName();
		}
		else
		{
			hostDisplayName = hostNameConfig.getName();
		}

		// WarnOnDifference is a nullable Boolean, so it is null-checked before unboxing. When it
		// is true, the calculated name is recomputed and any mismatch with the name in use is
		// logged, but the configured name is still returned.
		if ( hostNameConfig != null && hostNameConfig.isWarnOnDifference() != null
				&& hostNameConfig.isWarnOnDifference() )
		{
			String calculatedDisplayName = calculateHostDisplayName();
			if( !hostDisplayName.equals( calculatedDisplayName ) )
			{
				CAT.log( "displayNamesNotEqual", new Object[] { hostDisplayName,
					calculatedDisplayName } );
			}
		}

		CAT.debug( "Host display name set to '" + hostDisplayName + "'" );
		return hostDisplayName;
	}

	/**
	 * A method for generating a name for this host. The generated name
	 * is based on the host name and the path of this state directory.
	 */
	public static String calculateHostDisplayName()
	{
		// The display name is one of three forms, all starting with the best host name: the host
		// name alone for the default state dir, host plus the path relative to the state root, or
		// host plus the absolute state path.
		String hostname = HostUtils.getBestHostName();
		CAT.debug( "Calculating host display name" );
		CAT.log( "guessedHostName", new Object[]
		{
			hostname
		} );

		File stateRoot = GlueHome.getStateRootDir();
		File defaultDir = GlueHome.getDefaultStateDir();
		File thisDir = GlueHome.getStateDir();
		String stateRootPath;
		String thisPath;
		String hostDisplayName;

		// Both paths are lower-cased and given a trailing separator. This makes the prefix test
		// case-insensitive and stops a sibling such as /x/state2 from matching the root /x/state.
		stateRootPath = stateRoot.getAbsolutePath().toLowerCase( Locale.getDefault() ) + File.separator;
		thisPath = thisDir.getAbsolutePath().toLowerCase( Locale.getDefault() ) + File.separator;

		// The default-dir test runs before the prefix test, so the default instance gets the bare
		// host name even though it may also live under the state root.
		if( defaultDir.equals( thisDir ) )
		{
			CAT.debug( "Default FglAM instance, using hostname as HostDisplayName" );
			hostDisplayName = hostname;
		}
		else if( thisPath.startsWith( stateRootPath ) )
		{
			// Calculate the relative path
			CAT.debug( "Using relative path for FglAM instance" );
			String path = null;
			// Walks up from the instance dir to the root, prepending each name. For example, root
			// /x/state with dir /x/state/inst/a gives path "inst/a" and the name "host (inst/a)".
			// The loop stops at null if the root is never matched exactly.
			while( thisDir != null && !stateRoot.equals( thisDir ) )
			{
				if( path == null )
				{
					path = thisDir.getName();
				}
				else
				{
					path = thisDir.getName() + File.separator + path;
				}
				thisDir = thisDir.getParentFile();
			}
			hostDisplayName = hostname + " (" + path + ")";
		}
		else
		{
			CAT.debug( "Using full state path for FglAM host display name" );
			hostDisplayName = hostname + " (" + thisDir.getAbsolutePath() + ")";
		}
		return hostDisplayName;
	}

	/**
	 * A method to parse the upstream connection configurations
	 *
	 * @param config the glue configuration
	 * @return a list containing the parsed upstream connections of this instance
	 * @throws IllegalArgumentException if there is an unrecoverable error
	 * found when parsing the upstream connections
	 */
	@Nonnull
	private List<UpstreamConnection> getUpsteamConnections( GlueConfiguration config )
	throws IllegalArgumentException
	{
		// Each entry that fails URL, address or proxy parsing is logged and skipped with continue,
		// so the result keeps only valid entries in configuration order.
		List<UpstreamConnection> converted = new ArrayList<>( 2 );
		HttpUpstreams upstreams = config.getHttpUpstreams();
		if ( upstreams != null )
		{
			List<HttpUpstream> upstreamList = upstreams.getHttpUpstream();
			for ( int i = 0; i < upstreamList.size(); i++ )
			{
				HttpUpstream upstream = upstreamList.get( i );
				String urlString = upstream.getUrl();
				String addrString = upstream.getAddress();
				String proxyString = upstream.getProxy();
				String proxyUser = upstream.getProxyUser();
				String proxyPass = upstream.getProxyPass();
				String proxyDomain = upstream.getProxyNtlmDomain();
				String certCommonName = upstream.getSslCertCommonName();
				boolean allowSelfSigned = upstream.isSslAllowSelfSigned();
				boolean compressed = upstream.isCompressed();
				boolean chunked = upstream.isChunked();
				int soTimeout = upstream.getSoTimeout();
				int connectionTimeout = upstream.getConnectionTimeout();
				List<HttpSSLCipher> excludedCiphers = upstream.getExcludedSslCipher();

				// The Java literal "\\\\" is two backslash characters. A proxy user containing
				// that pair together with a proxy NTLM domain throws, which fails the whole
				// configuration rather than skipping the entry.
				if( proxyUser != null && proxyDomain != null
					&& proxyUser.indexOf( "\\\\" ) != -1 )
				{
					throw new IllegalArgumentException(
						"If you provide an NTLM domain for proxy authentication, the user name cannot also contain the domain. User="
							+ proxyUser + ", Domain=" + proxyDomain );

				}

				URL url;
				try
				{
					// makeRequiredURL signals a missing URL with IllegalArgumentException and a
					// malformed one with MalformedURLException. The two catch blocks below log
					// these cases under different messages.
					url = makeRequiredURL( urlString );
				}
				catch ( MalformedURLException e )
				{
					CAT.log( "badUpstreamUrl", new Object[] { i, urlString }, e );
					continue;
				}
				catch( IllegalArgumentException e )
				{
					CAT.log( "missingUpstreamsUrl", new Object[] { i }, e );
					continue;
				}

				InetAddress localAddr;
				try
				{
					// A null address means no local bind address. A non-null one is resolved here,
					// which can involve a name lookup.
					localAddr = makeOptionalAddress( addrString );
				}
				catch ( UnknownHostException e )
				{
					CAT.log( "badAddress", new Object[] { HTTPUPSTREAMS, i, addrString }, e );
					continue;
				}

				URL proxyUrl;
				// The proxy is optional, but when given it is parsed with the same rules and log
				// messages as the upstream URL.
				if ( proxyString != null )
				{
					try
					{
						proxyUrl = makeRequiredURL( proxyString );
					}
					catch ( MalformedURLException e )
					{
						CAT.log( "badUpstreamUrl", new Object[] { i, proxyString }, e );
						continue;
					}
					catch( IllegalArgumentException e )
					{
						CAT.log( "missingUpstreamsUrl", new Object[] { i }, e );
						continue;
					}
				}
				else
				{
					proxyUrl = null;
				}


				converted.add( new ParsedHttpUpstream(
					url, localAddr, proxyUrl, proxyUser, proxyPass, proxyDomain, allowSelfSigned,
					certCommonName, compressed, chunked, soTimeout, connectionTimeout,
					excludedCiphers ) );
			}
		}

		return converted;
	}

	/**
	 * A method to parse the HTTPDownstream configuration
	 *
	 * @return A list containing the parsed downstream connections
	 * or an empty list if none exist
	 */
	private List<DownstreamConnection> makeHttpDownstreamConfig( GlueConfiguration config )
	{
		// Unlike upstreams, a downstream entry is dropped only when its address cannot be
		// resolved; other failures from ParsedHttpDownstream are not caught here.
		List<DownstreamConnection> converted = new ArrayList<>();

		HttpDownstreams downstreams = config.getHttpDownstreams();
		if ( downstreams != null )
		{
			List<HttpDownstream> downstreamList = downstreams.getHttpDownstream();
			for ( int i = 0; i < downstreamList.size(); i++ )
			{
				HttpDownstream ds = downstreamList.get( i );
				String addr = ds.getAddress();

				try
				{
					// Passing mStateDir lets HTTPS downstreams resolve relative keystore and
					// truststore paths against the state directory.
					converted.add( new ParsedHttpDownstream( ds, mStateDir ) );
				}
				catch ( UnknownHostException e )
				{
					CAT.log( "badAddress", new Object[] { HTTPDOWNSTREAMS, i, addr }, e );
				}
			}
		}
		return converted;
	}

	/**
	 * A method to convert a String address into an InetAddress object
	 *
	 * @param stringAddress the String version of the address
	 * @return an InetAddress version of the address or null if the address
	 * was null
	 * @throws UnknownHostException if a valid InetAddress representation could not be produced
	 * from the address passed as an argument
	 */
	private static InetAddress makeOptionalAddress( Object stringAddress )
	throws UnknownHostException, ClassCastException
	{
		if ( stringAddress != null )
		{
			// The parameter is declared as Object and cast to String, so a non-String argument
			// would raise the ClassCastException named in the throws clause.
			String host = (String) stringAddress;
			return InetAddress.getByName( host );
		}
		else
		{
			return null;
		}
	}

	/**
	 * Make a URL required for the connection. The IllegalArgumentException
	 * signals that no URL is set and the MalformedURLException signals
	 * an invalid URL.
	 *
	 * @param urlString the URL for the connection
	 * @return the parsed url object
	 * @throws MalformedURLException if there is a problem with the URL
	 * @throws IllegalArgumentException if the URL isn't specified
	 */
	private static URL makeRequiredURL(String urlString)
		throws MalformedURLException, IllegalArgumentException
	{
		// A null string is reported as IllegalArgumentException so callers can tell "not
		// configured" apart from a malformed URL.
		if(urlString != null)
		{
			return new URL(urlString);
		}
		else
		{
			throw new IllegalArgumentException(
				"The upstream URL setting is required and is not present");
		}
	}

	private OutgoingQueueConfig makeQueueConfig( Queue cfg)
	{
		// Defaults used when the queue section is absent: queue size and batch size -1, disk space
		// 0, and runtime change allowed.
		int queueSize = -1;
		long diskSpace = 0;
		int batchSize = -1;
		boolean allowChange = true;

		if( cfg != null )
		{
			queueSize = cfg.getMaxQueueSize();
			diskSpace = cfg.getMaxDiskSpace();
			if( diskSpace > 0 )
			{
				// Only positive values are scaled, so 0 or negative values pass through unchanged.
				// For example, 2048 KB becomes 2097152 bytes.
				diskSpace *= 1024;		// We configure in KB
			}
			batchSize = cfg.getMaxBatchSize();
			allowChange = cfg.isAllowRuntimeChange();
		}

		OutgoingQueueConfigImpl queueConfig = new OutgoingQueueConfigImpl();
		queueConfig.mMaxQueueSize = queueSize;
		queueConfig.mMaxDiskSpace = diskSpace;
		queueConfig.mMaxBatchSize = batchSize;
		queueConfig.mAllowRuntimeChange = allowChange;

		return queueConfig;
	}

	/**
	 * A plain holder whose fields makeQueueConfig assigns directly. isBuffered returns true for
	 * every instance.
	 */
	private static final class OutgoingQueueConfigImpl implements OutgoingQueueConfig
	{
		private int mMaxQueueSize;
		private long mMaxDiskSpace;
		private int mMaxBatchSize;
		private boolean mAllowRuntimeChange;

		@Override
		public int getMaxQueueSize()
		{
			return mMaxQueueSize;
		}

		@Override
		public long getMaxDiskSpace()
		{
			return mMaxDiskSpace;
		}

		public int getMaxBatchSize()
		{
			return mMaxBatchSize;
		}

		public boolean isBuffered()
		{
			return true;
		}

		public boolean isRuntimeChangeAllowed()
		{
			return mAllowRuntimeChange;
		}
	}

	/**
	 * Starts with port 0 and 30000 ms for the login and bridge timeouts. makeJFogbankConfig
	 * overwrites all three only when the Jfogbank section exists.
	 */
	private static final class JFogbankConfigImpl implements JFogbankConfig
	{
		private int mPort = 0;
		private int mLoginTimeout = 30000;		// default is 30 seconds
		private int mBridgeTimeout = 30000;		// default is 30 seconds

		@Override
		public int getPort()
		{
			return mPort;
		}

		public void setPort( int port )
		{
			mPort = port;
		}

		@Override
		public int getLoginTimeout()
		{
			return mLoginTimeout;
		}

		public void setLoginTimeout( int loginTimeout )
		{
			mLoginTimeout = loginTimeout;
		}

		@Override
		public int getBridgeTimeout()
		{
			return mBridgeTimeout;
		}

		public void setBridgeTimeout( int bridgeTimeout )
		{
			mBridgeTimeout = bridgeTimeout;
		}

	}
}
