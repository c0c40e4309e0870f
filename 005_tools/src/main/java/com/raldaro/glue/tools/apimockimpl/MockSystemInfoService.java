package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.SystemInfoService;
import com.raldaro.glue.api.services.SystemInfoService2;
import com.raldaro.glue.api.services.SystemInfoService3;
import com.raldaro.glue.api.services.SystemInfoService4;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A fake/mock implementation of SystemInfoService that supports all of its current interfaces.
 * This service is constructed at creation time and the constants data provided are returned.
 *
 */
public class MockSystemInfoService implements SystemInfoService, SystemInfoService2, SystemInfoService3, SystemInfoService4{
	/** creates a service that returns fixed default values
	 */
	public MockSystemInfoService() {
		// The host name set must contain "hostName" so getHostnames() agrees with getHostname();
		// the primary IP address is left null, so the topology info carries no address.
		this(
				"hostName",
				null,
				new HashSet<String>(Arrays.asList(new String[] { "hostName" })),
				"platform-arch",
				true,
				true,
				true,
				true,
				new HashMap<String, String>(),
				"0.0.0",
				true,
				true,
				"the-system-id");
	}
	
	/** should return the values as provided
	 * 
	 * @param	hostName				the value to return from getHostname() and getHostDisplayName()
	 * @param	hostPrimaryIPAddress	the primary ip address used for the common topology info
	 * @param	hostNames				the values to return from getHostnames() (copied)
	 * @param	platformName			the value to return from getPlatformName()
	 * @param	is32Bit					the value to return from is32Bit()
	 * @param	is64Bit					the value to return from is64Bit()
	 * @param	isSystem32Bit			the value to return from isSystem32Bit()
	 * @param	isSystem64Bit			the value to return from isSystem64Bit()
	 * @param	environment				the values to return from getEnvironment() (copied)
	 * @param	hostVersion				the value to return from getHostVersion()
	 * @param 	isUnix					the value to return from isUnix()
	 * @param 	isWindows				the value to return from isWindows()
	 * @param	systemID				the value to return from getSystemID()
	 */
	public MockSystemInfoService(String hostName, String hostPrimaryIPAddress
			, Set<String> hostNames, String platformName
			, boolean is32Bit
			, boolean is64Bit
			, boolean isSystem32Bit
			, boolean isSystem64Bit
			, Map<String, String> environment
			, String hostVersion
			, boolean isUnix
			, boolean isWindows
			, String systemID

		)
	{
	    
	    // The sets and maps are copied into new collections, so later changes by the caller do not
	    // reach this service; a null hostNames or environment throws NullPointerException here.
	    mHostName		= hostName;
	    mHostPrimaryIPAddress = hostPrimaryIPAddress;
	    mHostNames			= new HashSet<String>(hostNames);
	    mPlatformName		= platformName;

	    mIs32Bit			= is32Bit;
	    mIs64Bit			= is64Bit;
	    mIsSystem32Bit		= isSystem32Bit;
	    mIsSystem64Bit		= isSystem64Bit;
	    mEnvironment		= new HashMap<String,String> (environment);
	    mHostVersion		= hostVersion;
	    mIsUnix				= isUnix;
	    mIsWindows			= isWindows;
	    mSystemID			= systemID;

	    // The display name always equals the host name given at construction; there is no separate
	    // parameter for it.
	    mHostDisplayName    = hostName;
	    // A fresh random ID is made per instance, so two mocks built from the same arguments still
	    // report different host IDs.
	    mHostID             = UUID.randomUUID(); // fake one
	}
	
	/** returns the hostName dumbly that was provided at construction  {@inheritDoc} */
	public String	getHostname () { return mHostName; }
	
	/** returns the hostNames dumbly that were provided at construction  {@inheritDoc} */
	public Set<String> getHostnames () { return mHostNames; }
	
	/** returns the platformName dumbly that was provided at construction  {@inheritDoc} */
	public String	getPlatformName () { return mPlatformName; }
	
	/** returns value passed in to construction  {@inheritDoc} */
	public boolean is32Bit () { return mIs32Bit; }
	
	/** returns value passed in to construction  {@inheritDoc} */
	public boolean is64Bit () { return mIs64Bit; }
	
	/** returns value passed in to construction  {@inheritDoc} */
	public boolean	isSystem32Bit () { return mIsSystem32Bit; }
	
	/** returns value passed in to construction  {@inheritDoc} */
	public boolean	isSystem64Bit () { return mIsSystem64Bit; }
	
	/** returns value passed in to construction  {@inheritDoc} */
	public Map<String, String> getEnvironment () { return mEnvironment; }
	
	/** returns value passed in to construction  {@inheritDoc} */
	public String	getHostVersion () { return mHostVersion; }

	/** returns value passed in to construction  {@inheritDoc} */
	public boolean	isUnix() { return mIsUnix; }

	/** returns value passed in to construction  {@inheritDoc} */
	public boolean	isWindows() { return mIsWindows; }

	/** returns value passed in to construction  {@inheritDoc} */
	public String	getSystemID() { return mSystemID; }
	
	/**
	 * The display name is fixed at construction and is the same string as getHostname().
	 */
	public String getHostDisplayName() { return mHostDisplayName; }
	
	/**
	 * The ID is stable for the life of this instance but differs between instances.
	 */
	public UUID getHostID() { return mHostID; }
	
    /**
     * A new topology object is built on every call; architecture, OS name and OS version come from
     * the running JVM's system properties, not from the constructor values, so they can disagree
     * with getPlatformName() or the bitness flags.
     */
    @Override
    public CommonTopologyInfo getCommonTopologyProvider()
    {
        return new MockCommonTopologyInfo(mHostName, mSystemID, mHostPrimaryIPAddress, System.getProperty("os.arch"), System.getProperty("os.name"),
                System.getProperty("os.name"), System.getProperty("os.version"),
                "a-build-number", null, null);
    }
    
	/**
	 * All state is final and set once in the constructor, so every getter returns the same value
	 * or object on each call.
	 */
	private final String mHostName;
	private final String mHostPrimaryIPAddress;
	/**
	 * This set and the environment map are handed out directly by their getters, so callers that
	 * mutate them change what later calls see.
	 */
	private final Set<String> mHostNames;
	private final String mPlatformName;
	private final boolean mIs32Bit;
	private final boolean mIs64Bit;
	private final Map<String, String> mEnvironment;
	private final String mHostVersion;
	private final boolean mIsUnix;
	private final boolean mIsWindows;
	private final boolean mIsSystem32Bit;
	private final boolean mIsSystem64Bit;
	private final String mSystemID;
	private final String mHostDisplayName;
	private final UUID mHostID;
}
