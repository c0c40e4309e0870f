/*
 * Collects a Windows host's identity through WMI queries over a WindowsInfoConnection and hands it
 * out through the TopologyCollector getters. All querying happens once, in the constructor:
 * operating system details, processor address width, host name, a byte-swapped BIOS UUID (skipped
 * when isHyperV returns true), and a primary IP address chosen by lowest gateway cost. After
 * construction the getters only return stored fields. A nested wrapper gives each adapter row a
 * sortable name and typed access to its cost metrics and addresses.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.WindowsInfoConnection;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoQuery;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import javax.annotation.concurrent.Immutable;

/**
 * An instance of this class is needed for each instance of a host that the agent supports and
 * is configured to monitor.
 */
@Immutable
class WindowsTopologyCollector extends TopologyCollector
{
	private static final LogCategory         CAT               = LogCategory
			.getInstance(WindowsTopologyCollector.class);

	/**
	 * Only the first row returned is read, because the constructor's loop breaks after it.
	 */
	private static final String OS_INFO_QUERY             = "SELECT Caption, Version, BuildNumber, ServicePackMajorVersion, ServicePackMinorVersion FROM Win32_OperatingSystem";
	/**
	 * Every processor row is read, so with several rows the last one whose width contains 32 or 64
	 * decides the architecture.
	 */
	private static final String OS_ARCH_QUERY             = "SELECT AddressWidth from Win32_Processor";
	private static final String BIOS_UUID_QUERY           = "SELECT UUID from Win32_ComputerSystemProduct";

	/**
	 * 10 * 60 * 1000 = 600000 ms. Only the network adapter query uses it; the other queries use
	 * the inherited TIMEOUT.
	 */
	private static final long DEFAULT_TIMEOUT           = 10 * 60 * 1000L; // 10 minutes

	/************************************************************
	 * Operating system attributes collected via WMI from the target machine
	 ************************************************************/
	private final String                     mHostName;
	private final String                     mType               = "windows";
	private final String                     mName;
	private final String                     mServicePackMajor;
	private final String                     mServicePackMinor;
	private final String                     mBuildNumber;
	private final String                     mVersion;
	private final String                     mArch;
	private final String                     mSystemId;
	/**
	 * Null when neither the adapter configurations nor getUserSpecifiedIPAddress give a non-empty
	 * address.
	 */
	private final String                     mPrimaryIPAddress;

	/**
	 * Runs every remote query up front in a fixed order, and checked exceptions raised while
	 * collecting propagate, so no collector is built. Fields left null mean WMI returned no row or
	 * no usable value.
	 */
	public WindowsTopologyCollector(WindowsInfoConnection connection) throws IllegalStateException, IOException, TimeoutException, InterruptedException
	{
		String name = null;
		String servicePackMajor = null;
		String servicePackMinor = null;
		String buildNumber = null;
		String version = null;
		WindowsInfoQuery query = connection.buildQuery(OS_INFO_QUERY, TIMEOUT);
		try {
			// A query with no rows leaves all five values null.
			for (final WindowsInfoObject result : query) {
				name = result.getString("Caption");
				version = result.getString("Version");
				servicePackMajor = result.getString("ServicePackMajorVersion");
				servicePackMinor = result.getString("ServicePackMinorVersion");
				buildNumber = result.getString("BuildNumber");
				break;
			}
		}
		finally {
			// Closed in finally so the query is released even when reading a row throws.
			query.close();
		}
		mName = name;
		mServicePackMajor = servicePackMajor;
		mServicePackMinor = servicePackMinor;
		mVersion = version;
		mBuildNumber = buildNumber;

		String arch = null;
		query = connection.buildQuery(OS_ARCH_QUERY, TIMEOUT);
		try {
			for (final WindowsInfoObject result : query) {
				final String archType = result.getString("AddressWidth");
				// The 32 test comes first, so a width string containing both numbers maps to ia32.
				// A width matching neither leaves arch unchanged, so arch stays null if no row
				// matches.
				if ((archType != null) && (archType.indexOf("32") != -1)) {
					arch = "ia32";
				}
				else if ((archType != null) && (archType.indexOf("64") != -1)) {
					arch = "x86_64";
				}
			}
		}
		finally {
			query.close();
		}
		mArch = arch;
		
		mHostName = connection.getHostName(TIMEOUT);

		// Host alternate key
		String biosUUID = null;
		// When this check is true the BIOS UUID query is skipped and mSystemId stays null.
		if (!isHyperV(connection)) {

			query = connection.buildQuery(BIOS_UUID_QUERY, TIMEOUT);
			try {
				for (final WindowsInfoObject result: query) {
					biosUUID = result.getString("UUID");
					break;
				}
			} finally {
				query.close();
			}

			// Swap the byte order of the reported UUID.
			try {
				// If parsing throws, this assignment never happens. biosUUID then keeps the
				// unswapped value from WMI, which is stored as mSystemId after the failure is
				// logged.
				biosUUID = byteSwapUUID(biosUUID);
				if (biosUUID == null) {
					CAT.log("couldNotDetermineUUID", ServiceInterfaceProxyHandler.getCurrentLogSource());
				}
			} catch (Exception e) {
				CAT.log("couldNotParseUUID", new Object[]{biosUUID}, e, ServiceInterfaceProxyHandler.getCurrentLogSource());
			}
		}
		mSystemId = biosUUID;
		// Runs last because its failure log calls getHostName, getOSName and getOSVersion, which
		// read the fields set above.
		mPrimaryIPAddress = collectHostPrimaryIPAddress(connection);
	}

	@Override
	protected String getHostName()
	{
		return mHostName;
	}

	@Override
	protected String getOSBuild()
	{
		return mBuildNumber;
	}

	@Override
	protected String getOSVersion()
	{
		return mVersion;
	}

	@Override
	protected String getOSType()
	{
		return mType;
	}

	@Override
	protected String getOSName()
	{
		return mName;
	}

	@Override
	protected String getArchName()
	{
		return mArch;
	}

	@Override
	protected String getSystemID()
	{
		return mSystemId;
	}

	@Override
	protected String getSPackMajor()
	{
		return mServicePackMajor;
	}
	
	@Override
	protected String getSPackMinor()
	{
		return mServicePackMinor;
	}
	
	@Override
	protected String getHostPrimaryIPAddress() {
		return mPrimaryIPAddress;
	}
	
	/**
	 * @return true if the system is running on Hyper-V virtual. 
	 */
	private boolean isHyperV(WindowsInfoConnection connection) {
				
		boolean isHyperV = false;

		WindowsInfoQuery query = connection.buildQuery("SELECT Manufacturer, Product FROM Win32_BaseBoard", TIMEOUT);
		try {
			Iterator<WindowsInfoObject> resultSet = query.iterator();

			if (resultSet.hasNext()) {
				WindowsInfoObject result = resultSet.next(); // should only be one element
				// Both the Manufacturer and the Product string must contain their substrings for
				// the host to count as virtual here.
				isHyperV = result.getString("Manufacturer").contains("Microsoft") && result.getString("Product").contains("Virtual");
			}
			else {
				// With no board row the result stays false, so the UUID query still runs.
				CAT.logOnce("cannotDetectHyperV", ServiceInterfaceProxyHandler.getCurrentLogSource());
			}
		} finally {
			query.close();
		}

		return isHyperV;
	}

	/**
	 * Reverses the byte order of the first three fields of the UUID.
	 */
	public static String byteSwapUUID(String biosUUID)
	{
		if (biosUUID == null) {
			return null;
		}
		
		// Lowercasing keeps the last two fields, copied unchanged, in the same case as the hex the
		// format prints. The limit of 5 leaves any extra dashes inside the final field, and fewer
		// than five fields make an index below throw.
		String fields[] = biosUUID.toLowerCase(Locale.ENGLISH).split("-", 5);
		// Parsed as a long and then narrowed, because eight hex digits above 7fffffff overflow
		// Integer.parseInt. The cast keeps the same 32 bits.
		int time_low = (int)Long.parseLong(fields[0], 16);
		short time_mid = (short)Integer.parseInt(fields[1], 16);
		short time_hi_and_version = (short)Integer.parseInt(fields[2], 16);

		// Example: 00112233-4455-6677-8899-aabbccddeeff becomes
		// 33221100-5544-7766-8899-aabbccddeeff.
		time_low = Integer.reverseBytes(time_low);
		time_mid = Short.reverseBytes(time_mid);
		time_hi_and_version = Short.reverseBytes(time_hi_and_version);

		// Masking with 0xffff maps a negative short back into 0 to 65535, so %04x prints exactly
		// four digits.
		return String.format("%1$08x-%2$04x-%3$04x-%4$s-%5$s", 
				time_low, 
				time_mid & 0xffff, 
				time_hi_and_version & 0xffff, 
				fields[3], 
				fields[4]);
	}

	/**
	 * Collects the primary ip address from the network adapter configurations.
	 * 
	 * @return the primary ip address, or null if it could not be determined
	 * @throws TimeoutException
	 * @throws InterruptedException
	 */
	protected String collectHostPrimaryIPAddress(WindowsInfoConnection connection) throws IOException, TimeoutException,
			InterruptedException {
		WindowsInfoQuery adapterConfigList = connection.buildQuery("SELECT * FROM Win32_NetworkAdapterConfiguration WHERE IPEnabled=TRUE", DEFAULT_TIMEOUT);

		List<NetworkAdapterConfiguration> networkAdapterConfigurationList = new ArrayList<NetworkAdapterConfiguration>();
		// Each IP-enabled row is wrapped so the rows can be sorted by name before their costs are
		// compared.
		for (WindowsInfoObject adapterConfig : adapterConfigList) {
			NetworkAdapterConfiguration adapterConfigWrapper = new NetworkAdapterConfiguration(adapterConfig);
			networkAdapterConfigurationList.add(adapterConfigWrapper);
		}
		adapterConfigList.close();

		// Deterministically sort the adapters by their names
		Collections.sort(networkAdapterConfigurationList, new Comparator<NetworkAdapterConfiguration>() {
			@Override
			public int compare(NetworkAdapterConfiguration arg0, NetworkAdapterConfiguration arg1) {
				// Sorting makes the choice independent of the order WMI returns rows in, since a
				// tie in cost keeps the adapter that sorts first.
				return arg0.getAdapterName().compareTo(arg1.getAdapterName());
			}
		});

		// Find the adapter with the lowest cost and choose an IPv4 address (fall back to an IPv6
		// address)
		List<String> ipAddressListOfPrimaryAdapter = null;
		Long overallMinCost = null;
		for (NetworkAdapterConfiguration adapterConfig : networkAdapterConfigurationList) {
			List<Long> gatewayCostMetricList = adapterConfig.getGatewayCostMetricList();
			if (gatewayCostMetricList != null) {
				// An adapter's cost is the smallest entry of its GatewayCostMetric list. Adapters
				// without that list are skipped.
				long minCost = gatewayCostMetricList.get(0);
				for (int i=1; i < gatewayCostMetricList.size(); ++i) {
					long cost = gatewayCostMetricList.get(i);
					if (minCost > cost) {
						minCost = cost;
					}
				}
				// The strict comparison keeps the earlier adapter on a tie. With A costing [20,
				// 10] and B costing [10], A's minimum is 10 and B's 10 is not smaller, so A's
				// addresses are used. overallMinCost is unboxed only once a list has been chosen.
				if (ipAddressListOfPrimaryAdapter == null || overallMinCost > minCost) { // first non-null cost list or new min
					ipAddressListOfPrimaryAdapter = adapterConfig.getIPAddressList();
					overallMinCost = minCost;
				}
			}
		}
		String primaryIPAddress = null;
		if (ipAddressListOfPrimaryAdapter != null) {
			String inetIPAddress = null;
			String inet6IPAddress = null;
			for (String ipAddress : ipAddressListOfPrimaryAdapter) {
				// A dot marks IPv4 and a colon IPv6. Later entries overwrite earlier ones, so the
				// last address of each kind wins.
				if (ipAddress.contains(".")) {
					inetIPAddress = ipAddress;
				} else if (ipAddress.contains(":")) {
					inet6IPAddress = ipAddress;
				}
			}
			// IPv4 is preferred; IPv6 is used only when the chosen adapter lists no IPv4 address.
			primaryIPAddress = inetIPAddress != null ? inetIPAddress : inet6IPAddress;
		}
		
		// Cleared first so the failure log below carries only what was added during this call's
		// fallback.
		mPrimaryIPAddressFailedCmdBuilder.setLength(0);
		if (StringUtil.isEmpty(primaryIPAddress)) {
			primaryIPAddress = getUserSpecifiedIPAddress(connection);
		}
		if (StringUtil.isEmpty(primaryIPAddress)) {
			CAT.logOnce("couldNotDeterminePrimaryIP", new Object[] {getHostName(), getOSName(), getOSVersion(), mPrimaryIPAddressFailedCmdBuilder});
		}
		return primaryIPAddress;
	}

	/**
	 * Holds one adapter configuration row and the name used to sort it.
	 */
	private static class NetworkAdapterConfiguration {
		String mAdapterName;
		WindowsInfoObject mAdapterConfig;

		public NetworkAdapterConfiguration(WindowsInfoObject adapterConfig) {
			mAdapterConfig = adapterConfig;
			// Description is the sort key; when it is null, the Index value is used as text
			// instead.
			mAdapterName = mAdapterConfig.getString("Description");
			if (mAdapterName == null) {
				mAdapterName = String.valueOf(mAdapterConfig.getLong("Index"));
			}
		}

		public String getAdapterName() {
			return mAdapterName;
		}

		public List<Long> getGatewayCostMetricList() {
			return mAdapterConfig.getLongArray("GatewayCostMetric");
		}

		public List<String> getIPAddressList() {
			return mAdapterConfig.getStringArray("IPAddress");
		}
	}
}
