/*
 * Answers questions about the local host; most methods delegate directly to SysInfo, ProcessInfo,
 * HostUtils, PlatformName or the GlueConfig given at construction. Two values are computed lazily
 * and cached under the object's lock. The product version is read by reflection from a
 * build-number class. The CommonTopologyInfo is built through a local SSH connection on Unix or a
 * local WMI connection on Windows. A null result is not cached, so a later call tries again.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.SystemInfoService;
import com.raldaro.glue.api.services.SystemInfoService2;
import com.raldaro.glue.api.services.SystemInfoService3;
import com.raldaro.glue.api.services.SystemInfoService4;
import com.raldaro.glue.api.services.WMIInfoConnectionParameters;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.remoteconnection.SSHLocalConnectionImpl;
import com.raldaro.glue.core.remoteconnection.SSHSettings;
import com.raldaro.glue.core.remoteconnection.WMIConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WMIConnectionImpl;
import com.raldaro.glue.core.remoteconnection.WMIParameters;
import com.raldaro.glue.core.services.AbstractServiceImpl;
import com.raldaro.glue.core.services.windowsinfo.WMIInfoConnectionParametersImpl;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoConnectionAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

public class SystemInfoServiceImpl extends AbstractServiceImpl 
	                               implements SystemInfoService, SystemInfoService2, 
	                                          SystemInfoService3, SystemInfoService4
{
	private static final LogCategory CAT = LogCategory.getInstance(SystemInfoServiceImpl.class);
	/**
	 * Ten minutes in milliseconds (10 × 60 × 1000 = 600000), used as the WMI query timeout.
	 */
	private final static long TIMEOUT = 10 * 60 * 1000;
	/**
	 * Cached host version; read and written only under getHostVersion's lock.
	 */
	private String mVersion = null;
	/**
	 * Cached topology; stays null until a build returns a non-null result.
	 */
	private CommonTopologyInfo mCommonTopoInfo;
	private final GlueConfig mConfig;
	private final SSHSettings mSSHSettings;
	
	public SystemInfoServiceImpl(AgentInstance agentInstance, GlueConfig config, SSHSettings sshSettings)
	{
		super(agentInstance);
		mConfig = config;
		mSSHSettings = sshSettings;
	}

	public String getHostname()
	{
		return SysInfo.getHostName();
	}

	public Set<String> getHostnames()
	{
		// Each name is converted with toString into a fresh set, so duplicate names collapse into
		// one entry.
		final Set<String> result = new HashSet<String>();
		
		for (Object nameObj : HostUtils.getValidHostNames())
		{
			result.add(nameObj.toString());
		}

		return result;
	}

	public String getPlatformName()
	{
		return PlatformName.getPlatformName();
	}

	public boolean is32Bit()
	{
		return SysInfo.is32Bit();
	}

	public boolean is64Bit()
	{
		return SysInfo.is64Bit();
	}
	
	public boolean isSystem32Bit()
	{
		// Anything not recognized as 64-bit, including an unknown architecture, counts as 32-bit.
		return !isSystem64Bit();
	}

	public boolean isSystem64Bit()
	{
		// Only the suffix is checked: "amd64" ends in 64 and returns true, while "x86" returns
		// false. A null architecture is logged and also returns false.
		final String arch = ProcessInfo.getOsArch();
		if (arch == null)
		{
			CAT.log("osArchNotAvailable");
		}
		else if (arch.endsWith("64"))
		{
			return true;
		}
		return false;
	}

	public Map<String,String> getEnvironment()
	{
		final HashMap<String, String> result = CollectionUtils.newHashMap();
		
		// Keys and values are copied via toString into a new map, so callers can change the result
		// without touching the source map.
		for (Object entryObj : SysInfo.getEnvironmentMap().entrySet())
		{
			final Map.Entry entry = (Map.Entry) entryObj;
			result.put(entry.getKey().toString(), entry.getValue().toString());
		}

		return result;
	}

	/** 
	 * This getter tries to access the build number from a class in the
	 * glue platform, and then the spi platform.
	 * 
	 * If both access methods fail, a message will be logged via "cantGetVersion".
	 * 
	 * @return host version if it can obtain it from one of the build number classes or null if
	 *  an error was reported.
	 */
	synchronized public String getHostVersion()
	{
		// A failed lookup leaves mVersion null, so every call after a failure repeats both lookups
		// and logs cantGetVersion again; once found, the version is reused.
		if (mVersion == null)
		{
			mVersion = getBuildNumber("com.raldaro.glue.common.BuildNumber");
		}
		if (mVersion == null)
		{
			mVersion = getBuildNumber("com.raldaro.spi.common.BuildNumber");
		}
		if (mVersion == null)
		{
			CAT.log("cantGetVersion");
		}
		return mVersion;
	}

	/** 
	 * Attempt to get a host version from a build number class, if the given name exists.
	 * This method logs and returns null if the class or its field cannot be loaded or read.
	 * @param bnClassName name associated with the build class which grabs the host version.
	 * @return host version if available or null if an error was reported
	 */
	private String getBuildNumber(String bnClassName)
	{
		try
		{
			final Class<?> bn = Class.forName(bnClassName);
			// getDeclaredField looks only at the named class itself, not its superclasses, and
			// get(null) works only because the field is static.
			final Field versionField = bn.getDeclaredField("FULL_PRODUCT_VERSION");
			return (String) versionField.get(null);
		}
		catch (ClassNotFoundException cnfe)
		{
			CAT.log("noBuildNumberClass", new Object[] { bnClassName }, cnfe);
		}
		catch (NoSuchFieldException nsfe)
		{
			CAT.log("cannotGetBuildNumberField", new Object[] { bnClassName }, nsfe);
		}
		catch (IllegalAccessException ile)
		{
			CAT.log("cannotReadBuildNumberField", new Object[] { bnClassName }, ile);
		}
		return null;
	}
	
	public boolean isUnix()
	{
		return SysInfo.isUnix();
	}

	public boolean isWindows()
	{
		return SysInfo.isWindows();
	}

	public String getSystemID()
	{
		return ProcessInfo.getSystemID();
	}
	
	public String getHostDisplayName()
	{
		return mConfig.getHostDisplayName();
	}
	
	public UUID getHostID()
	{
		return mConfig.getHostID();
	}

	public synchronized CommonTopologyInfo getCommonTopologyProvider()
	throws IOException, TimeoutException, InterruptedException
	{
		// Exceptions from the build propagate and leave the cache empty, so the next call retries.
		if (mCommonTopoInfo == null)
		{
			mCommonTopoInfo = getCommonTopologyProvider(mSSHSettings, mConfig);
		}
		
		return mCommonTopoInfo;
	}
	
	public static CommonTopologyInfo getCommonTopologyProvider(SSHSettings sshSettings, 
	                                                           GlueConfig config)
	throws IOException, TimeoutException, InterruptedException
	{
		// Stays null on Windows if the factory returns no connection, and the cached variant then
		// keeps nothing.
		CommonTopologyInfo result = null;

		if (SysInfo.isUnix())
		{
			// Closed in finally, so the connection is released whether or not collection throws.
			final SSHLocalConnectionImpl conn = new SSHLocalConnectionImpl(sshSettings);
			try
			{
				result = CommonTopologyInfoFactory.getUnix(conn, config.getHostDisplayName());
			}
			finally
			{
				conn.close();
			}
		}
		else
		{
			final WMIInfoConnectionParameters params = buildWindowsParams();
	
			// A new local-user credential with a random id is made on every call and used only for
			// this connection.
			final LocalUserCredential localUser = 
				new LocalUserCredential(UUID.randomUUID(), "SystemInfoServiceLocal");
			final WMIConnectionFactory factory = new WMIConnectionFactory();
			final WMIConnectionImpl conn = factory.create(new WMIParameters(params), localUser);
	
			try
			{
				// A null connection skips collection, and the method returns null.
				if (conn != null)
				{
					result =CommonTopologyInfoFactory.getWindows(new WindowsInfoConnectionAdapter(params, conn),
				                                                 config.getHostDisplayName());
				}
			}
			finally
			{
				if (conn != null)
					conn.close();
			}
		}
		return result;
	}

	private static WMIInfoConnectionParameters buildWindowsParams()
	{
		final WMIInfoConnectionParameters wmiParams = new WMIInfoConnectionParametersImpl();
		// root/cimv2 is the standard WMI namespace for the Win32 system classes; the local host
		// name makes the query target this machine.
		wmiParams.setNamespace("root/cimv2");
		wmiParams.setTimeout(TIMEOUT);
		wmiParams.setHostname(SysInfo.getHostName());
		return wmiParams;
	}
}
