package com.raldaro.glue.core.upgrade;

/**
 * Held only while Upgrade.upgrade() runs. Upgrader releases it in a finally block.
 */
public interface UpgradeLock {
	/**
	 * Releases the upgrade lock
	 */
	void release();
}
