package com.raldaro.glue.core.performance;

/**
 * The <code>MemoryUsageInfo</code> class contains the memory usage information for
 * a memory pool such as Eden space.
 * 
 */
public class MemoryUsageInfo
{
	/**
	 * Never null once constructed; the constructor rejects a null name.
	 */
	private final String mPoolName;
	
	private final long mUsed;
	
	private final long mMax;

	/**
	 * Ctor
	 * @param pool_name The memory pool id
	 * @param used The number of used memory units
	 * @param max The max number of memory units
	 */
	public MemoryUsageInfo(String pool_name, long used, long max)
	{
		super();
		
		// Checks run in this order, so a negative max is reported as used exceeding max whenever
		// used is zero or more; any instance always holds 0 <= used <= max and max > 0.
		if (pool_name == null) throw new IllegalArgumentException("pool name cannot be null");
		if (used < 0) throw new IllegalArgumentException("used memory, " + used + ", cannot be negative");
		if (used > max) throw new IllegalArgumentException("used memory, " + used + ", cannot exceed max " + max);
		if (max <= 0) throw new IllegalArgumentException("max memory, " + max + ", cannot be <= 0");
		
		mPoolName = pool_name;
		mUsed = used;
		mMax = max;
	}
	
	/**
	 * Retrieve the pool id
	 * @return The pool id
	 */
	public String getPoolName() { return mPoolName; }
	
	/**
	 * Retrieve the number of used memory units
	 * @return The number of used memory units
	 */
	public long getUsed() { return mUsed; }
	
	/**
	 * Retrieve the max number of memory units
	 * @return The max number of memory units
	 */
	public long getMax() { return mMax; }
}
