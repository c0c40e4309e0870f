// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.collectors;

import com.raldaro.common.support.FileCollector;
import com.raldaro.common.support.Logger;
import com.raldaro.common.support.utils.DirectoryWalker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the files its directory walkers find into its folder of the bundle, keeping their paths
 * relative to the walkers' roots.
 */
public class FileSystemCollector implements FileCollector
{
    private final String mName;
    private final String mLocation;
    private final List<DirectoryWalker> mWalkers = new ArrayList<DirectoryWalker>();
    private volatile boolean mEnabled = true;

    /**
     * @param name the collector name
     * @param location the folder of the bundle the files go to
     */
    public FileSystemCollector(String name, String location)
    {
        mName = name;
        mLocation = location;
    }

    public synchronized void addDirectoryWalker(DirectoryWalker walker)
    {
        mWalkers.add(walker);
    }

    public String getCollectorName()
    {
        return mName;
    }

    public String getSuggestedLocation()
    {
        return mLocation;
    }

    public boolean enabled()
    {
        return mEnabled;
    }

    public void setEnabled(boolean enabled)
    {
        mEnabled = enabled;
    }

    public void collect(File directory, Logger logger) throws Exception
    {
        List<DirectoryWalker> walkers;
        synchronized (this)
        {
            walkers = new ArrayList<DirectoryWalker>(mWalkers);
        }
        for (DirectoryWalker walker : walkers)
        {
            List<File> files;
            try
            {
                files = walker.walk();
            }
            catch (IOException e)
            {
                logger.error("Cannot search " + walker.getRoot(), e);
                continue;
            }
            for (File f : files)
            {
                File dest = new File(directory, walker.relativePath(f).replace('/', File.separatorChar));
                try
                {
                    File parent = dest.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs())
                    {
                        throw new IOException("Cannot create " + parent);
                    }
                    Files.copy(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING,
                               StandardCopyOption.COPY_ATTRIBUTES);
                }
                catch (IOException e)
                {
                    logger.error("Failed to include " + f, e);
                }
            }
            logger.info(mName + ": " + files.size() + " files from " + walker.getRoot());
        }
    }
}
