/*
 * Gathers topology facts for a Solaris host by running shell commands over a
 * CommandLineConnection2, once, in the constructor, and serves the stored results through the
 * getters that TopologyCollector.build reads. The uname line supplies the host, OS and
 * architecture fields, and the first line of /etc/release feeds the build string. A zone name is
 * appended to the system id when one is found. The system id comes from hostid on SPARC, and
 * elsewhere from the SMBIOS UUID, falling back to hostid.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.CommandLineConnection2;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.annotation.concurrent.Immutable;

@Immutable
class SolarisTopologyCollector extends UnixTopologyCollector
{
	private static final LogCategory CAT = LogCategory.getInstance(SolarisTopologyCollector.class);
	
	/**
	 * The test guard makes this query exit non-zero when zonename is not executable; the
	 * constructor catches that case and treats the zone as unknown. LC_ALL=C keeps the output
	 * unlocalized.
	 */
	private static final String ZONENAME_QUERY = "/usr/bin/test -x /usr/bin/zonename && " 
		                                       + " /usr/bin/env LC_ALL=C /usr/bin/zonename";
	private static final String UNAME_ARGS = "-s -n -r -m -v";
	private static final String RELEASE_QUERY = " /usr/bin/env LC_ALL=C /usr/bin/cat /etc/release";
	private static final String SMBIOS_QUERY = "/usr/bin/test -x /usr/sbin/smbios && " 
		                                     + " /usr/bin/env LC_ALL=C /usr/sbin/smbios";
	private static final String HOSTID_QUERY = " /usr/bin/env LC_ALL=C /usr/bin/hostid";

	/**
	 * Whitespace-split uname output: index 0 serves as OS name and type, 1 as host name, 2 as OS
	 * version, 3 as the build suffix and 4 as the architecture.
	 */
	private final String[] mUnameSplit;
	private final String mRelease;
	private final String mSystemId;
	private final String mZoneName;
	private final String mPrimaryIPAddress;
	
	/**
	 * Shared scratch buffer handed to exec for the optional queries; its text only goes into log
	 * messages, and it is reset before each use so a message shows just that query's output.
	 */
	private final ByteArrayOutputStream IGNORED = new ByteArrayOutputStream();
	
	SolarisTopologyCollector(CommandLineConnection2 connection) 
		throws IOException, TimeoutException, InterruptedException
	{
		String cmd = getUnameCommand(UNAME_ARGS);
		List<String> lines = exec(connection, cmd, null);
		if (lines.size() == 0)
		{
			throw new IOException("No output from uname command: " + cmd);
		}
		
		// For a line such as "SunOS node1 rel ver i86pc" this yields five tokens, and getArchName
		// returns "i86pc".
		mUnameSplit = lines.get(0).split("\\s+");
		
		lines = exec(connection, RELEASE_QUERY, null);
		if (lines.size() == 0)
		{
			throw new IOException("No output from release query: " + RELEASE_QUERY);
		}
		
		mRelease = lines.get(0);

		IGNORED.reset();
		String zone = null;
		try
		{
			lines = exec(connection, ZONENAME_QUERY, false, IGNORED);
			if (lines.size() > 0)
			{
				zone = lines.get(0).trim();
			}
		}
		catch (NonZeroExitCodeException e)
		{
			CAT.ignoreException("Zonename could not be determined: " + IGNORED.toString(), e);
		}
		
		// Stays null when the query prints nothing or exits non-zero, and then the system id gets
		// no zone suffix.
		mZoneName = zone;
		
		String systemid = null;
		// Must run after mZoneName and mUnameSplit are set, because both id collectors append the
		// zone and getArchName reads the uname tokens.
		if (PlatformName.getArchName(getArchName(), false).equalsIgnoreCase("sparc"))
		{
			systemid = collectSystemIdFromHostID(connection);
		}
		else
		{
			systemid = collectSystemIdFromSMBIOS(connection);
		}
		
		mSystemId = systemid;

		// Assigned last, after every other field that the getters read.
		mPrimaryIPAddress = collectHostPrimaryIPAddress(connection);
	}
	
	@Override
	protected String getHostName()
	{
		return mUnameSplit[1];
	}

	@Override
	protected String getOSBuild()
	{
		// Joins the release line with the fourth uname token, giving "<release line> (ver)" for
		// the example above.
		return mRelease + " (" + mUnameSplit[3] + ")";
	}

	@Override
	protected String getOSVersion()
	{
		return mUnameSplit[2];
	}

	@Override
	protected String getOSType()
	{
		return mUnameSplit[0];
	}

	@Override
	protected String getOSName()
	{
		return mUnameSplit[0];
	}

	@Override
	protected String getArchName()
	{
		return mUnameSplit[4];
	}

	@Override
	protected String getSystemID()
	{
		return mSystemId;
	}	
	
	@Override
	protected String getHostPrimaryIPAddress()
	{
		return mPrimaryIPAddress;
	}
	
	private String collectSystemIdFromSMBIOS(CommandLineConnection2 connection) 
		throws IOException, TimeoutException, InterruptedException
	{	
		String uuid = null;
		try
		{
			IGNORED.reset();
			List<String> lines = exec(connection, SMBIOS_QUERY, IGNORED);
			for (String line : lines) 
			{
				// Uses the first line mentioning UUID and keeps everything after its first colon:
				// "UUID: 1a2b-3c" gives " 1a2b-3c", which is trimmed below.
				if (line.indexOf("UUID") == -1) 
				{
					continue;
				}

				final String[] parts = line.trim().split(":", 2);
				uuid = parts[1];
				break;
			}
		}
		catch (NonZeroExitCodeException e)
		{
			CAT.ignoreException("Could not obtain SMBIOS UUID: " + IGNORED.toString(), e);
		}
		
		// A failed, missing or blank SMBIOS answer falls back to hostid, so non-SPARC hosts can
		// still get an id.
		if (uuid == null || uuid.trim().length() == 0) 
		{
			CAT.debug("SMBIOS did not return a valid UUID, falling back to host ID",
			          ServiceInterfaceProxyHandler.getCurrentLogSource());
			return collectSystemIdFromHostID(connection);
		}

		// With zone "z1" the id becomes "1a2b-3c@z1"; with no zone it is the bare trimmed UUID.
		return mZoneName != null ? (uuid.trim() + '@' + mZoneName) : uuid.trim();
	}
	
	private String collectSystemIdFromHostID(CommandLineConnection2 connection) 
		throws IOException, TimeoutException, InterruptedException
	{
		IGNORED.reset();
		// Only the first output line is used as the host id.
		String hostid = exec(connection, HOSTID_QUERY, IGNORED).get(0);
		
		return hostid != null ? (mZoneName != null ? (hostid.trim() + '@' + mZoneName) : hostid.trim()) 
				              : null;
	}
	
	@Override
	protected int getNetstatInterfaceNameIndexForIPv4()
	{
		// Column index of the interface name in netstat output; Solaris uses the same positions
		// for IPv4 and IPv6.
		return 5;
	}

	@Override
	protected int getNetstatInterfaceNameIndexForIPv6()
	{
		return 5;
	}	
	
	@Override
	protected int getIPAddressIndexForIPv4()
	{
		// Column index of the address in netstat output, likewise the same for both address
		// families.
		return 3;
	}

	@Override
	protected int getIPAddressIndexForIPv6() 
	{
		return 3;
	}	
}
