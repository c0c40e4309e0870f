package com.raldaro.glue.core.upgrade;

/**
 * Loaded from the upgrade jar and created through its public no-argument constructor.
 */
public interface Upgrade {
	/**
	 * Triggers the custom upgrade action.
	 */
	void upgrade() throws UpgradeException;
}
