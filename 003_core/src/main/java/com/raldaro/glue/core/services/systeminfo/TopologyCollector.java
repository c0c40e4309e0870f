/*
 * Base for collectors that gather host topology. Subclasses supply the host, OS, architecture,
 * system id and primary address through the abstract getters, and build copies them into a
 * CommonTopologyInfo. The service pack fields default to null. getUserSpecifiedIPAddress resolves
 * the host name to an address; it asks the connection for a name when the subclass has none, and
 * records resolution failures as text in a shared buffer.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.SSHConnection2;
import com.raldaro.glue.api.services.WindowsInfoConnection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

@Immutable
abstract class TopologyCollector
{
	protected static final String INET_GROUP_SEPARATOR = ".";
	protected static final String INET6_GROUP_SEPARATOR = ":";
	/**
	 * 60 seconds in milliseconds (60000), passed to the connection host-name lookups.
	 */
	public static final long TIMEOUT = TimeUnit.SECONDS.toMillis(60);
	private static final LogCategory CAT = LogCategory.getInstance(TopologyCollector.class);
	
	/**
	 * Collects readable reasons why the primary address could not be found; it is only appended to
	 * here, so messages from several attempts accumulate.
	 */
	protected final StringBuilder mPrimaryIPAddressFailedCmdBuilder = new StringBuilder();
	
	@Nonnull
	CommonTopologyInfo build(@Nullable String hostNameOverride)
	{
		final CommonTopologyInfoImpl.Builder builder = new CommonTopologyInfoImpl.Builder();
		builder.setHostName(getHostName())
	       .setSystemId(getSystemID())
	       .setHostPrimaryIPAddress(getHostPrimaryIPAddress())
	       .setOsArch(getArchName())
	       .setOsName(getOSName())
	       .setOsType(getOSType())
	       .setOsVersion(getOSVersion())
	       .setOsBuild(getOSBuild())
	       .setServicePackMajor(getSPackMajor())
	       .setServicePackMinor((getSPackMinor()));
		
		// The override is applied after all getters run, so getHostName is still called even when
		// its value is replaced.
		if (hostNameOverride != null)
		{
			builder.setHostName(hostNameOverride);
		}
		
		return builder.build();
	}
	
	protected abstract String getHostName();
	
	protected abstract String getOSBuild();
	
	protected abstract String getOSVersion();

	protected abstract String getOSType();

	protected abstract String getOSName();

	protected abstract String getArchName();
	
	protected abstract String getSystemID();

	protected abstract String getHostPrimaryIPAddress();
	
	protected String getSPackMajor()
	{
		return null;
	}
	
	protected String getSPackMinor()
	{
		return null;
	}
	
	protected String getUserSpecifiedIPAddress(Object connection) 
		throws IOException, TimeoutException, InterruptedException
	{
		String ipAddress = null;
		String hostname = getHostName();
		
		// The connection is asked only when the subclass has no host name; any other connection
		// type leaves the name empty.
		if (StringUtil.isEmpty(hostname))
		{
			if (connection instanceof SSHConnection2)
			{
				hostname = ((SSHConnection2)connection).getHostName(TopologyCollector.TIMEOUT);
			}
			else if (connection instanceof WindowsInfoConnection)
			{
				hostname = 	((WindowsInfoConnection)connection).getHostName(TopologyCollector.TIMEOUT);
			}
		}
		
		if (!StringUtil.isEmpty(hostname))
		{
			try
			{
				final InetAddress addr = InetAddress.getByName(hostname);
				ipAddress = addr.getHostAddress();
			}
			catch (UnknownHostException e)
			{
				CAT.log("unableToResolveHostname", new Object[]{hostname}, e);
				// A resolution failure returns null but leaves a line in the failure buffer.
				mPrimaryIPAddressFailedCmdBuilder.append("Unable to resolve hostname \"" + hostname 
						+ "\" while determining its corresponding IP address.\n");
			}
		}
		else
		{
			// With no name from either source, the method returns null without a lookup.
			CAT.log("noHostnameToResolve");
		}
		
		return ipAddress;
	}
}
