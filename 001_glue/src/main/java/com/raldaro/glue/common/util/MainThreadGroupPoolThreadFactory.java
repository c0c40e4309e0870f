/*
 * Builds thread factories whose threads go in the main thread group, looked up once when the class
 * loads; the shorter constructors pass normal priority and daemon true.
 */
package com.raldaro.glue.common.util;

import com.raldaro.common.util.ThreadUtil;

public class MainThreadGroupPoolThreadFactory extends PoolThreadFactory {
	
	private static final ThreadGroup MAIN_THREAD_GROUP = ThreadUtil.findMainThreadGroup();

	public MainThreadGroupPoolThreadFactory(String poolName) {
		this(poolName, Thread.NORM_PRIORITY);
	}

	public MainThreadGroupPoolThreadFactory(String poolName, int priority) {
		this(poolName, priority, true);
	}

	public MainThreadGroupPoolThreadFactory(String poolName, int priority, boolean daemon) {
		super(MAIN_THREAD_GROUP, poolName, priority, daemon);
	}
}
