package com.raldaro.glue.core.upgrade;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the upgrade jar and the upgrade lock to Upgrader. The caller closes the returned stream
 * and releases the lock.
 */
public interface UpgradeContext {

	/**
	 * Returns the upgrade .jar given the identifier.
	 *
	 * @param upgradeId identifier of the .jar
	 * @return opened InputStream to the .jar
	 * @throws IOException if any error occurs while obtaining the .jar
	 */
	InputStream getUpgradeJar(String upgradeId) throws IOException;

	/**
	 * Acquires the lock that is held while the upgrade runs. The caller releases it through
	 * {@link UpgradeLock#release}.
	 * @return an upgrade lock
	 * @throws IOException if any error occurs while acquiring the lock
	 */
	UpgradeLock acquireUpgradeLock() throws IOException;
}
