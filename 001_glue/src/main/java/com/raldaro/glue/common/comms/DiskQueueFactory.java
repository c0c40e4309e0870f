/*
 * Supplies AbstractQueueFactory with the message cache for each named queue. Without a config, or
 * with a maximum disk space of zero, the cache lives in memory; otherwise it is a DiskMessageCache
 * file in the cache directory, which is created with mode 0775 if missing, and an IOException
 * while opening the file falls back to memory.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

import java.io.File;
import java.io.IOException;

public class DiskQueueFactory<T extends IContentBlock> extends AbstractQueueFactory<T>
{
    private static final LogCategory CAT = LogCategory.getInstance( DiskQueueFactory.class );

    private final GlueConfig.OutgoingQueueConfig mConfig;
    private final File mCacheDir;

    public DiskQueueFactory( File cacheDir, GlueConfig.OutgoingQueueConfig config, MessagePusher<T> pusher )
    {
        super( config, pusher );
        mConfig = config;
        mCacheDir = cacheDir;
    }

    @Override
    protected MessageCache<T> newMessageCache( String name )
    {
        if( (mConfig == null) || (mConfig.getMaxDiskSpace() == 0) )
        {
            return new MemoryMessageCache<T>();
        }
        if( !mCacheDir.exists() )
        {
            CAT.log( "makingCache", new Object[]{ mCacheDir } );
            CommonFileUtil.mkdirsWithWarning( mCacheDir, 0775 );
        }
        try
        {
            return new DiskMessageCache<T>( new File(mCacheDir, getFileName( name )) );
        }
        catch( IOException e )
        {
            CAT.errorUnexpected( "Cannot create a disk cache.  An in-memory cache will be used", e );
            return new MemoryMessageCache<T>();
        }
    }

    /**
     * Keeps letters, digits, '_' and '.', turns every other character into '_' and appends
     * ".cache", e.g. "out/queue-1" becomes "out_queue_1.cache".
     */
    protected String getFileName( String queueName )
    {
        char[] chars = queueName.toCharArray();
        for( int i=0; i<chars.length; i++ )
        {
            if( !Character.isLetterOrDigit(chars[i]) && (chars[i] != '_') && (chars[i] != '.') )
            {
                chars[i] = '_';
            }
        }
        return new String(chars) + ".cache";
    }
}
