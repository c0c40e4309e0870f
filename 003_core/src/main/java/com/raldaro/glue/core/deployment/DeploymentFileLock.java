package com.raldaro.glue.core.deployment;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.ExclusiveFileLock;
import com.raldaro.glue.common.util.FileLock;
import com.raldaro.glue.common.util.SharedFileLock;

import java.io.File;

/**
 * Implementation of a file-based lock used for shared/exclusive access to the
 * deployment directory.
 * 
 */
class DeploymentFileLock
{

	private static final LogCategory CAT = LogCategory.getInstance(DeploymentFileLock.class);
	private static final File DEPLOY_LOCK_FILE = new File(DeploymentManager.DEPLOY_DIR,
														  ".DEPLOY.LOCK");
	private final FileLock mImpl;

	/**
	 * Creates and initializes a file lock implementation
	 * 
	 * @param isShared
	 *            if <code>true</code> a shared lock is used, if
	 *            <code>false</code> an exclusive lock is used
	 */
	public DeploymentFileLock(boolean isShared) throws Exception
	{
		// A file that cannot be created is only logged; building the lock then goes ahead and may
		// fail in the lock implementation.
		if (!DEPLOY_LOCK_FILE.exists() && !DEPLOY_LOCK_FILE.createNewFile())
		{
			CAT.log("cannotCreateFile", new Object[] { DEPLOY_LOCK_FILE });
		}
		// A random delay of 0 to 999 ms spreads out retries so that competing processes do not
		// poll in step. Five attempts are made.
		long attemptDelay = (long)(Math.random() * 1000);
		mImpl = isShared ? new SharedFileLock(DEPLOY_LOCK_FILE, 5, attemptDelay)
						 : new ExclusiveFileLock(DEPLOY_LOCK_FILE, 5, attemptDelay);
	}

	/**
	 * Gives up the lock on the deployment directory
	 */
	public void release()
	{
		mImpl.release();
	}
}
