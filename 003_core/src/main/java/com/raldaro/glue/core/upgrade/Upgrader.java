package com.raldaro.glue.core.upgrade;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Upgrades the core package by the following steps:<br>
 * 1. write the contents of the upgrade jar into a temp file<br>
 * 2. create a classloader over the upgrade jar<br>
 * 3. extract the Main-Class of the upgrade jar file from the Manifest, or use the default upgrade class<br>
 * 4. instantiate the upgrade class<br>
 * 5. acquire the upgrade lock and invoke Upgrade.upgrade()<br>
 * 6. release the upgrade lock<br>
 */
public class Upgrader {
	private static final LogCategory CAT = LogCategory.getInstance(Upgrader.class);
	private static final String DEFAULT_UPGRADE_CLASS_NAME = "com.raldaro.glue.upgrade.UpgradeImpl";
	private final UpgradeContext mContext;

	public Upgrader(UpgradeContext context) {
		mContext = context;
	}

	/**
	 * Executes the upgrade logic.
	 */
	public void executeUpgrade(String upgradeId) throws IOException, UpgradeException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		File upgradeJar = saveUpgradeJar(upgradeId);
		ClassLoader classLoader = createClassLoader(upgradeJar);
		// A jar with no manifest, or with no Main-Class, falls back to DEFAULT_UPGRADE_CLASS_NAME.
		String className = findUpgradeClass(upgradeJar);
		
		CAT.log("creatingInstance", new Object[]{className});
		
		Class<?> upgradeClass = classLoader.loadClass(className);
		// newInstance needs an accessible no-argument constructor. The cast throws
		// ClassCastException if the class does not implement Upgrade.
		Upgrade upgradeInstance = (Upgrade)upgradeClass.newInstance();
		// The lock is taken only after loading and instantiation succeed, so a bad jar fails
		// without ever holding it.
		UpgradeLock lock = mContext.acquireUpgradeLock();
		try {
			CAT.log("startingUpgrade", new Object[]{upgradeId});
			upgradeInstance.upgrade();
			CAT.log("upgradeComplete", new Object[]{upgradeId});
		} 
		finally {
			// Released even when upgrade() throws, so a failed upgrade never leaves the lock held.
			lock.release();
		}
	}

	/**
	 * Create a classloader that includes the upgrade jar in its classpath
	 */
	private ClassLoader createClassLoader(File upgradeJar) throws IOException {
		URL[] urls = {upgradeJar.toURI().toURL()};

		// The parent is this class's loader, so the jar resolves Upgrade through it and the cast
		// matches.
		ClassLoader parent = this.getClass().getClassLoader();

		return new URLClassLoader(urls, parent);
	}

	/**
	 * Create a temp file for the jar file and fill it with the upgradeJar contents
	 */
	private File saveUpgradeJar(String upgradeId) throws IOException {
		File temp = File.createTempFile("upgrade", ".jar");
		// The temp file is removed only when the JVM exits, not after the upgrade finishes.
		temp.deleteOnExit();
		
		CAT.log("savingJar", new Object[]{temp});
		
		OutputStream os = null;
		InputStream is = null;
		try {
			os = new FileOutputStream(temp);
			is = mContext.getUpgradeJar(upgradeId);
			CommonFileUtil.saveStream(is, os);
		} finally {
			// Both streams are closed even if fetching or copying fails. Either stream may still
			// be null here.
			CommonFileUtil.close(os);
			CommonFileUtil.close(is);
		}

		return temp;
	}

	/**
	 * Find the upgrade class in the jar
	 * 
	 * @throws IOException
	 *             if the jar cannot be read
	 * @return the Main-Class of the jar, or DEFAULT_UPGRADE_CLASS_NAME if none is set
	 */
	private String findUpgradeClass(File upgradeJar) throws IOException {
		JarFile jarFile = new JarFile(upgradeJar);
		Manifest manifest = jarFile.getManifest();
		Attributes attributes = manifest == null ? null : manifest.getMainAttributes();
		String className = attributes == null ? null : attributes.getValue(Attributes.Name.MAIN_CLASS);

		if (className == null) {
            CAT.log("defaultUpgradeClass", new Object[]{DEFAULT_UPGRADE_CLASS_NAME});
            className = DEFAULT_UPGRADE_CLASS_NAME;
		}
		return className;
	}
}
