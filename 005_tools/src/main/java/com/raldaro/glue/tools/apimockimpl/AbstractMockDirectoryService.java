/*
 * Keeps a read-only and a read-write home directory fixed at construction. It also offers a static
 * helper that creates a new, uniquely named directory under the JVM's temporary directory and
 * schedules it for deletion when the JVM exits.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.common.util.CommonFileUtil;

import java.io.File;

abstract class AbstractMockDirectoryService
{
    private final File mReadOnlyHome;
    private final File mReadWriteHome;

    protected AbstractMockDirectoryService(File readOnlyHome, File readWriteHome)
    {
        mReadOnlyHome = readOnlyHome;
        mReadWriteHome = readWriteHome;
    }

    protected File getReadOnlyHome()
    {
        return mReadOnlyHome;
    }

    protected File getReadWriteHome()
    {
        return mReadWriteHome;
    }

    protected static File getRandomDir()
    {
        File temp = new File(System.getProperty("java.io.tmpdir"));
        // The temp directory itself exists, so the loop always runs at least once. Each new
        // candidate is made inside the previous one, with the counter appended, for example
        // tmpdir/fglam_<millis>_0. The loop stops at the first name that does not exist.
        for (int i = 0; temp.exists(); ++i)
        {
            temp = new File(temp, "fglam_" + System.currentTimeMillis() + '_' + i);
        }
        CommonFileUtil.mkdirsWithWarning(temp);
        // The directory is deleted at JVM exit only if it is empty by then.
        temp.deleteOnExit();
        return temp;
    }
}
