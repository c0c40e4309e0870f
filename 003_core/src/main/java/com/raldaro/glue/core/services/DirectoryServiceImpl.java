/*
 * Resolves the directories an agent instance uses and copies deployment files into its writable
 * state area. The agent home is the agent package's home directory. The shared state home is
 * stateDir/agents/<package name>/<package version>, and a per-instance directory sits below it
 * under the agent type name and the instance name. The constructor creates the shared state home
 * and adds it to the agent class loader. getScratchFile copies a file from the agent home into one
 * of the two state directories. One static lock, shared by every instance of this class,
 * serializes directory creation and copying.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.DirectoryService2;
import com.raldaro.glue.core.agent.AgentInstance;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

public class DirectoryServiceImpl extends AbstractServiceImpl implements DirectoryService, DirectoryService2
{
	private static final LogCategory CAT = LogCategory.getInstance(DirectoryServiceImpl.class);

	// Lock for synchronizing state directory creation and file writes.
	private static final Object STATE_HOME_CREATION_LOCK = new Object();

	private final File mAgentStateHome;
	private final File mAgentInstanceStateHome;

	public DirectoryServiceImpl(AgentInstance agentInstance, File stateDir)
	{
		super(agentInstance);

		// Example: stateDir "/s", package name "p" and version "2" give "/s/agents/p/2".
		mAgentStateHome =
				new File(stateDir, ("agents" + File.separator + agentInstance.getAgentPackageName() + File.separator +
									 agentInstance.getAgentPackage().getVersion()));
		createAgentStateDir(mAgentStateHome);
		// The per-instance directory is not created here; getScratchFile creates it the first time
		// an instance-unique file is asked for.
		mAgentInstanceStateHome =
				new File(mAgentStateHome, agentInstance.getAgentTypeName() + File.separator + agentInstance.getName());
		try
		{
			// A MalformedURLException is only logged, so construction still succeeds without the
			// state directory on the class loader.
			agentInstance.getAgentPackage().getAgentClassLoader().addStateDirectory(mAgentStateHome);
		}
		catch (MalformedURLException e)
		{
			CAT.log("noClassloader", new Object[] { agentInstance.getAgentPackage().getFullName() }, e);
		}

	}

	/*
	 * (non-Javadoc)
	 * @see com.raldaro.glue.api.services.DirectoryService#getAgentHome()
	 */
	public File getAgentHome()
	{
		return getAgentInstance().getAgentPackage().getHomeDir();
	}

	/*
	 * (non-Javadoc)
	 * @see com.raldaro.glue.api.services.DirectoryService#getStateHome()
	 */
	public File getStateHome()
	{
		// Checking again on each call re-creates the directory if it was deleted after
		// construction.
		createAgentStateDir(mAgentStateHome);
		return mAgentStateHome;
	}

	public File getScratchFile(String name, boolean overwrite, boolean makeAgentInstanceUnique) throws IOException
	{
		final NativeFile template = new NativeFile(getAgentHome(), name);
		// The source must be an existing regular file under the agent home, otherwise nothing is
		// copied and an IOException is thrown.
		if (!template.isFile())
		{
			throw new IOException("Deployment file: " + template.getCanonicalPath() + " does not exist.");
		}

		final NativeFile scratch;
		if (makeAgentInstanceUnique)
		{
			createAgentStateDir(mAgentInstanceStateHome);
			scratch = new NativeFile(mAgentInstanceStateHome, name);
		}
		else
		{
			scratch = new NativeFile(getStateHome(), name);
		}

		// Holding the lock makes the existence check and the copy one step for all callers in this
		// JVM that go through this class.
		synchronized (STATE_HOME_CREATION_LOCK)
		{
			// Without overwrite, an existing scratch file is returned untouched, so local edits
			// survive and the template is copied only once.
			if (!overwrite)
			{
				if (scratch.isFile())
				{
					return scratch;
				}
			}
			CommonFileUtil.copyFile(template, scratch);
			scratch.setPermissions(0644);
			return scratch;
		}
	}

	/**
	 * A path that exists as a plain file counts as existing, so no directory is made in that case.
	 */
	private void createAgentStateDir(File stateDir)
	{
		synchronized (STATE_HOME_CREATION_LOCK)
		{
			if (!stateDir.exists())
			{
				CAT.debug("Creating state home " + stateDir.getPath(), getAgentInstance().getLogSource());
				CommonFileUtil.mkdirsWithWarning(stateDir, 0755);
			}
		}
	}
}
