/*
 * Builds message caches for queues: a disk-backed cache in the configured directory when disk
 * space is allowed, and an in-memory cache otherwise or when the disk cache cannot be opened. Each
 * queue name maps to one file in that directory.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.MessagePusher;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

import java.io.File;
import java.io.IOException;

public class DiskQueueFactory<T extends IContentBlock> extends AbstractQueueFactory<T>
{
    private static final LogCategory CAT = LogCategory.getInstance(DiskQueueFactory.class);
    private final GlueConfig.OutgoingQueueConfig mConfig;
    private final File mCacheDir;

    public DiskQueueFactory(File cacheDir, GlueConfig.OutgoingQueueConfig config, GlueConfig.OutgoingQueueConfig verifiedConfig,
                            MessagePusher<T> messagePusher)
    {
        super(config, verifiedConfig, messagePusher);
        mConfig = config;
        mCacheDir = cacheDir;
    }

    /**
     * Attempts to create a disk cache in the queue cache directory.  This method will return a memory cache if
     * it cannot create a disk cache for any reason.
     */
    @Override
    protected MessageCache<T> newMessageCache(String name)
    {
        // With no config, or a disk budget of zero, nothing is written to disk.
        if (mConfig == null || mConfig.getMaxDiskSpace() == 0)
        {
            return new MemoryMessageCache<T>();
        }
        if (!mCacheDir.exists())
        {
            CAT.log("makingCache", new Object[] { mCacheDir });
            // Octal 0755: owner full access, everyone else read and list.
            CommonFileUtil.mkdirsWithWarning(mCacheDir, 0755); // [rwxr-xr-x]
        }
        try
        {
            // The cache constructor recovers from a corrupt file by emptying it, so this mostly
            // fails when the file cannot be opened at all.
            return new DiskMessageCache<T>(new File(mCacheDir, getFileName(name)));
        }
        catch (IOException e)
        {
            CAT.errorUnexpected("Cannot create a disk cache.  An in-memory cache will be used", e);
            return new MemoryMessageCache<T>();
        }
    }

    /**
     * Replaces every character other than letters, digits, '_' and '.' with '_', then appends
     * ".cache". Example: "out/q-1" becomes "out_q_1.cache", so "out-q-1" maps to the same file.
     */
    protected String getFileName(String queueName)
    {
        char[] chars = queueName.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            if (!Character.isLetterOrDigit(chars[i]) && chars[i] != '_' && chars[i] != '.')
            {
                chars[i] = '_';
            }
        }
        return new String(chars) + ".cache";
    }
}
