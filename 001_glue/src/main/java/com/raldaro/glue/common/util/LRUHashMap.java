package com.raldaro.glue.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * a <code>HashMap</code> that uses a last-used ordering algorithm.
 *
 * @param <K> The key type.
 * @param <V> The value type.
 *
 */
public class LRUHashMap<K, V> extends LinkedHashMap<K, V> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Capacity hint for the no-arg constructor only; the map still grows up to the max size of
	 * 100.
	 */
	private static final int DEFAULT_INITIAL_SIZE = 2;
	private static final int DEFAULT_MAX_SIZE = 100;
	private static final float DEFAULT_LOADING_FACTOR = 0.75f;
	
	/**
	 * Entry limit checked after each insertion; once size exceeds it, the eldest entry is evicted,
	 * so size never stays above this value.
	 */
	private final int mMaxSize;
	
	/**
	 * creates a new <code>LRUHashMap</code> with a default max size of 100 entries.
	 */
	public LRUHashMap() {
		this(DEFAULT_INITIAL_SIZE);
	}
	
	/**
	 * creates a new <code>LRUHashMap</code> with a specified initial size and a default loading factor of 0.75.
	 *
	 * @param initialCapacity the initial size of the map
	 */
	public LRUHashMap(final int initialCapacity) {
		this(initialCapacity, DEFAULT_LOADING_FACTOR);
	}
	
	/**
	 * creates a new <code>LRUHashMap</code> with a specified initial size and a default loading factor of 0.75.
	 *
	 * @param initialCapacity the initial size of the map
	 * @param maxCapacity the max size the map can grow to
	 */
	public LRUHashMap(final int initialCapacity, final int maxCapacity) {
		// Always access-ordered, so reads via get move an entry to the end and the least recently
		// used entry is evicted first.
		this(initialCapacity, maxCapacity, DEFAULT_LOADING_FACTOR, true);
	}
	/**
	 * creates a new <code>LRUHashMap</code> with a specified parameters.
	 * 
	 * @param initialCapacity the initial size of the map 
	 * @param loadingFactor the loading factor
	 */
	public LRUHashMap(final int initialCapacity, final float loadingFactor) {
		this(initialCapacity, loadingFactor, true);
	}
	
	/**
	 * creates a new <code>LRUHashMap</code> with a specified parameters.
	 *
	 * @param initialCapacity the initial size of the map
	 * @param loadingFactor the loading factor
	 * @param accessOrder true for LRU, false for FIFO
	 */
	public LRUHashMap(final int initialCapacity, final float loadingFactor, final boolean accessOrder) {
		// Every constructor except the two-int one caps the map at 100 entries.
		this(initialCapacity, DEFAULT_MAX_SIZE, loadingFactor, accessOrder);
	}

	/**
	 * private constructor that sets the max capacity
	 *
	 * @param initialCapacity the size of the map
	 * @param maxCapacity the max size that the map can grow to
	 * @param loadingFactor the loading factor
	 * @param accessOrder true for LRU, false for FIFO
	 */
	private LRUHashMap(final int initialCapacity, final int maxCapacity, final float loadingFactor, final boolean accessOrder) {
		super(initialCapacity, loadingFactor, accessOrder);
		mMaxSize = maxCapacity;
	}

	/**
	 * special method called by the <code>super.put(K, V)</code> method.
	 * returns true if the eldest entry should be removed (the max size has been reached).
	 */
	@Override 
	protected boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
		// Runs after each insertion, so with a max of 100 the 101st put evicts exactly one eldest
		// entry and size returns to 100.
		return size() > mMaxSize;
	}
}
