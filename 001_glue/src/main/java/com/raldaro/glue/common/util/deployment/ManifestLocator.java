package com.raldaro.glue.common.util.deployment;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

/**
 * Static helpers for finding, reading and writing agent manifest files. The class holds no
 * instance state and cannot be instantiated.
 */
public final class ManifestLocator {

	private static final LogCategory CAT = LogCategory.getInstance(ManifestLocator.class);

	private ManifestLocator() {
	}

	//
	// Support for locating manifests in the deployment directory.
	//
	/**
	 * Find the set of manifest files deployed for this manager.
	 *
	 * @param deployDir
	 *            Root deployment directory.
	 * @param isOutOfProcess
	 *            Whether this is an out-of-process manager.
	 * @return <code>List</code> of <code>File</code> objects, or
	 *         <code>null</code> if a directory listing failed.
	 */
	public static List<File> findManifests(final File deployDir, final boolean isOutOfProcess) {
		// An empty list, not null, is returned when the deployment directory is missing or is not
		// a directory, so callers must treat null and empty differently.
		final List<File> manifests = CollectionUtils.newArrayList();

		if (deployDir.exists() && deployDir.isDirectory()) {

			if (CAT.isDebugEnabled())
				CAT.debug("Scanning deployment dir: " + deployDir.getPath());

			// If this is an out-of-process manager, the deployment directory
			// itself holds the agent package. Otherwise, search all
			// multi-versioned installation directories for the version of each
			// agent deployed.
			if (isOutOfProcess) {

				// Add the manifest, if present, for this agent package.
				addManifest(manifests, deployDir);
			} else {

				// Get the set of agent package directories for this in-process
				// manager.
				final File[] pkgDirs = deployDir.listFiles();
				// listFiles returns null on an I/O error. The whole scan is abandoned with null
				// rather than returning a partial list.
				if (pkgDirs == null) {
					// This is bad. directory listing failed.
					CAT.log("failedToListDeployedAgentPkgDirs", new Object[] { deployDir.getPath() });
					return null;
				}

				// Search each agent package directory for the agent
				// manifest.
				for (File pkgDir : pkgDirs) {
					// Plain files at the package level are skipped. Only directories can hold
					// version subdirectories.
					if (pkgDir.isDirectory()) {

						// Get the set of multiple agent version directories for
						// this agent package.
						final File[] verDirs = pkgDir.listFiles();
						if (verDirs == null) {
							// This is bad. directory listing failed
							CAT.log("failedToListDeployedAgentPkgDirs", new Object[] { pkgDir.getPath() });
							// A single unreadable package directory fails the whole scan, even if
							// manifests were already collected.
							return null;
						}

						// Locate the manifest for each installed version.
						for (File verDir : verDirs) {
							// Each version directory adds its own manifest, so one package can
							// contribute several entries, one per installed version.
							if (verDir.isDirectory())
								addManifest(manifests, verDir);
						}
					}
				}
			}
		}

		// The order follows listFiles, which guarantees no particular order.
		return manifests;
	}

	/**
	 * Get the path to the manifest file for the agent located within the
	 * contents directory and add it to the list only if it has physically been
	 * installed there.
	 *
	 * @param manifests
	 *            Collected set of manifests
	 * @param contentsDir
	 *            Directory containing the agent package.
	 */
	private static void addManifest(final List<File> manifests, final File contentsDir) {
		// Get the path to the agent directory that contains the manifest
		final File configDir = new File(contentsDir, "config");
		// A manifest is added only when both config and config/agent.manifest exist. A missing
		// file is skipped silently, with no log.
		if (configDir.exists()) {

			// Get the fully qualified file path to the agent manifest.
			final File manifest = new File(configDir, "agent.manifest");

			// Add the manifest to the set.
			if (manifest.exists()) {
				manifests.add(manifest);

				if (CAT.isDebugEnabled())
					CAT.debug2("  Found: " + manifest.getPath());
			}
		}
	}

	/**
	 * Synchronized on the class, so loads and saves never overlap. It throws JAXBException on
	 * parse or binding failure.
	 */
	public synchronized static AgentManifest loadManifest(final File manifestFile) throws JAXBException {

		if (CAT.isDebugEnabled())
			CAT.debug("Attempting to load the agent manifest file " + manifestFile.getAbsolutePath());

		// load manifest file
		final ManifestFactory factory = new ManifestFactory();
		// The result is a fresh object for each call, so the override below changes only this
		// caller's copy.
		AgentManifest manifest = factory.unmarshal(manifestFile, false);

		// Debug key to run out of process agents in process.
		if ((System.getProperty("quest.debug.allinprocess") != null) && manifest.isOutOfProcess()) {
			CAT.log("inprocess", manifest.getName());
			manifest.setOutOfProcess(false);
		}
		return manifest;
	}

	/**
	 * Parent directories are created with mode 0755 before marshalling. JAXB and stream errors are
	 * wrapped as IOException with the original cause kept.
	 */
	public static synchronized void saveManifest(final File file, final AgentManifest manifest) throws IOException {
		try {
			CommonFileUtil.mkdirsWithWarning(file.getParentFile(), 0755);

			final ManifestFactory factory = new ManifestFactory();
			factory.marshal(manifest, file);
		} catch (final JAXBException e) {
			CAT.log("cannotWriteManifest", new Object[] { file }, e);
			final IOException ex = new IOException("Cannot write manifest file " + file);
			ex.initCause(e);
			throw ex;
		} catch (final XMLStreamException e) {
			CAT.errorUnexpected("Could not create XML output stream to write manifest", e);
			final IOException ex = new IOException("Cannot write manifest file " + file);
			ex.initCause(e);
			throw ex;
		}

		// Permissions are set to 0644 only if the file was written and native file support is on.
		// Failure to set them is logged and ignored, so the save still succeeds.
		if (file.exists() && NativeFile.isEnabled()) {
			try {
				final NativeFile nativeFile = new NativeFile(file);
				nativeFile.setPermissions(0644);
			} catch (final IOException ioe) {
				CAT.ignoreException("Could not set permissions on " + file, ioe);
			}
		}
	}
}
