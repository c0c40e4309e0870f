/*
 * Holds an exclusive lock on the upgrade.lock file in the glue root from construction until
 * release is called.
 */
package com.raldaro.glue.core;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.util.ExclusiveFileLock;
import com.raldaro.glue.common.util.FileLock;
import com.raldaro.glue.core.upgrade.UpgradeLock;

import java.io.File;
import java.io.IOException;

public class GlueUpgradeLock implements UpgradeLock {
    private static final LogCategory CAT = LogCategory.getInstance(GlueUpgradeLock.class);
    private final File mFile = new File(GlueHome.getGlueRoot(), "upgrade.lock");
    private final FileLock mLockImpl;

    public GlueUpgradeLock() throws IOException {
        CAT.log("creatingUpgradeLock", new Object[]{mFile});
        // An IOException from taking the lock leaves the constructor, so no instance exists
        // without the lock having been taken.
        mLockImpl = new ExclusiveFileLock(mFile);
    }

    @Override
    public void release() {
        CAT.log("releasingUpgradeLock", new Object[]{mFile});
        mLockImpl.release();
        // The file is deleted only after the lock on it has been released.
        CommonFileUtil.deleteWithWarning(mFile);
    }
}
