// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Writes messages to a file {@code <directory>/<prefix>.log} that rolls over when it reaches the
 * maximum size: the full file becomes {@code <prefix>.1.log} (gzipped to {@code .log.gz} when
 * compressing), older ones move up to {@code <prefix>.<maxRolloverCount>.log}, the oldest is
 * deleted. Each opening starts a new set: the files of the previous run become the set
 * {@code <prefix>-1...}, older sets move up, and at most {@code maxSetCount} sets (the current one
 * included) are kept.
 */
public class FileLogTarget extends AsynchronousLogTarget
{
    private static final String EXT = ".log";
    private static final String GZ = ".gz";

    private final LogMessageFormatter mDefaultFormatter = new DefaultLogMessageFormatter();

    private volatile String mDirectory = ".";
    private final String mPrefix;
    private volatile long mMaxFileSize;
    private volatile int mMaxRolloverCount = 1;
    private volatile int mMaxSetCount = 1;
    private volatile boolean mCompressOnRollover;

    private OutputStream mOut;
    private long mSize;

    public FileLogTarget(LogLevel threshold, String filenamePrefix)
    {
        this(threshold, filenamePrefix, null);
    }

    public FileLogTarget(LogLevel threshold, String filenamePrefix, WorkerFactory workers)
    {
        super(threshold, workers);
        mPrefix = (filenamePrefix == null || filenamePrefix.isEmpty()) ? "log" : filenamePrefix;
    }

    public String getDirectory()
    {
        return mDirectory;
    }

    /** Takes effect at the next opening. */
    public void setDirectory(String directory)
    {
        mDirectory = (directory == null) ? "." : directory;
    }

    /** @return the size in bytes at which the file rolls over; 0 or less for no limit */
    public long getMaxFileSize()
    {
        return mMaxFileSize;
    }

    public void setMaxFileSize(long maxFileSize)
    {
        mMaxFileSize = maxFileSize;
    }

    /** @return the number of rolled-over files kept per set */
    public int getMaxRolloverCount()
    {
        return mMaxRolloverCount;
    }

    public void setMaxRolloverCount(int maxRolloverCount)
    {
        mMaxRolloverCount = maxRolloverCount;
    }

    /** @return the number of sets (runs) kept, the current one included */
    public int getMaxSetCount()
    {
        return mMaxSetCount;
    }

    public void setMaxSetCount(int maxSetCount)
    {
        mMaxSetCount = maxSetCount;
    }

    public boolean isCompressOnRollover()
    {
        return mCompressOnRollover;
    }

    public void setCompressOnRollover(boolean compressOnRollover)
    {
        mCompressOnRollover = compressOnRollover;
    }

    /** @return the file currently written */
    public File getFile()
    {
        return new File(mDirectory, mPrefix + EXT);
    }

    /**
     * @return the current file and all rolled-over files of all kept sets that exist, current set
     *         first, newest first within a set
     * @throws IOException when the directory cannot be listed
     */
    public File[] listAllFiles() throws IOException
    {
        File dir = new File(mDirectory);
        if (!dir.isDirectory())
        {
            return new File[0];
        }
        String[] names = dir.list();
        if (names == null)
        {
            throw new IOException("Cannot list directory " + dir);
        }
        Pattern p = Pattern.compile(Pattern.quote(mPrefix) + "(?:-(\\d+))?(?:\\.(\\d+))?" + Pattern.quote(EXT)
                                    + "(?:" + Pattern.quote(GZ) + ")?");
        List<long[]> keys = new ArrayList<long[]>();
        List<File> files = new ArrayList<File>();
        for (String name : names)
        {
            Matcher m = p.matcher(name);
            if (m.matches())
            {
                long set = (m.group(1) == null) ? 0 : Long.parseLong(m.group(1));
                long roll = (m.group(2) == null) ? 0 : Long.parseLong(m.group(2));
                keys.add(new long[] {set, roll, files.size()});
                files.add(new File(dir, name));
            }
        }
        keys.sort((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
        File[] result = new File[files.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = files.get((int) keys.get(i)[2]);
        }
        return result;
    }

    /**
     * @return the text written for a message
     */
    protected String formatMessage(LogMessage message)
    {
        return mDefaultFormatter.format(message);
    }

    @Override
    public void openAsync() throws IOException
    {
        File dir = new File(mDirectory);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory())
        {
            throw new IOException("Cannot create log directory " + dir);
        }
        startNewSet(dir);
        mOut = new BufferedOutputStream(new FileOutputStream(getFile(), false));
        mSize = 0;
    }

    @Override
    public void logAsync(LogMessage message) throws IOException
    {
        if (mOut == null)
        {
            return;
        }
        byte[] bytes = formatMessage(message).getBytes(StandardCharsets.UTF_8);
        mOut.write(bytes);
        mSize += bytes.length;
        long max = mMaxFileSize;
        if (max > 0 && mSize >= max)
        {
            rollOver();
        }
    }

    @Override
    public void flushAsync() throws IOException
    {
        if (mOut != null)
        {
            mOut.flush();
        }
    }

    @Override
    public void closeAsync() throws IOException
    {
        if (mOut != null)
        {
            try
            {
                mOut.close();
            }
            finally
            {
                mOut = null;
            }
        }
    }

    private void rollOver() throws IOException
    {
        mOut.close();
        mOut = null;
        File dir = new File(mDirectory);
        int count = mMaxRolloverCount;
        if (count <= 0)
        {
            delete(getFile());
        }
        else
        {
            deleteRolled(dir, mPrefix, count);
            for (int n = count - 1; n >= 1; n--)
            {
                for (String ext : new String[] {EXT, EXT + GZ})
                {
                    File from = new File(dir, mPrefix + "." + n + ext);
                    if (from.exists())
                    {
                        rename(from, new File(dir, mPrefix + "." + (n + 1) + ext));
                    }
                }
            }
            File first = new File(dir, mPrefix + ".1" + EXT);
            rename(getFile(), first);
            if (mCompressOnRollover)
            {
                gzip(first, new File(dir, first.getName() + GZ));
            }
        }
        mOut = new BufferedOutputStream(new FileOutputStream(getFile(), false));
        mSize = 0;
    }

    /**
     * Moves the files of earlier runs one set up and drops the sets beyond the maximum.
     */
    private void startNewSet(File dir) throws IOException
    {
        String[] names = dir.list();
        if (names == null)
        {
            return;
        }
        int keepOld = mMaxSetCount - 1;
        // the highest set that exists
        int highest = 0;
        Pattern setPattern = Pattern.compile(Pattern.quote(mPrefix) + "-(\\d+)(?:\\.\\d+)?" + Pattern.quote(EXT)
                                             + "(?:" + Pattern.quote(GZ) + ")?");
        for (String name : names)
        {
            Matcher m = setPattern.matcher(name);
            if (m.matches())
            {
                highest = Math.max(highest, Integer.parseInt(m.group(1)));
            }
        }
        for (int s = highest; s >= 0; s--)
        {
            String base = (s == 0) ? mPrefix : mPrefix + "-" + s;
            if (s + 1 > keepOld)
            {
                deleteSet(dir, names, base);
            }
            else
            {
                moveSet(dir, names, base, mPrefix + "-" + (s + 1));
            }
        }
    }

    private static Pattern setFilePattern(String base)
    {
        return Pattern.compile(Pattern.quote(base) + "((?:\\.\\d+)?" + Pattern.quote(EXT) + "(?:" + Pattern.quote(GZ)
                               + ")?)");
    }

    private static void deleteSet(File dir, String[] names, String base) throws IOException
    {
        Pattern p = setFilePattern(base);
        for (String name : names)
        {
            if (p.matcher(name).matches())
            {
                delete(new File(dir, name));
            }
        }
    }

    private static void moveSet(File dir, String[] names, String base, String newBase) throws IOException
    {
        Pattern p = setFilePattern(base);
        for (String name : names)
        {
            Matcher m = p.matcher(name);
            if (m.matches())
            {
                File from = new File(dir, name);
                if (from.exists())
                {
                    rename(from, new File(dir, newBase + m.group(1)));
                }
            }
        }
    }

    private static void deleteRolled(File dir, String prefix, int n) throws IOException
    {
        delete(new File(dir, prefix + "." + n + EXT));
        delete(new File(dir, prefix + "." + n + EXT + GZ));
    }

    private static void delete(File f) throws IOException
    {
        if (f.exists() && !f.delete() && f.exists())
        {
            throw new IOException("Cannot delete " + f);
        }
    }

    private static void rename(File from, File to) throws IOException
    {
        delete(to);
        if (!from.renameTo(to))
        {
            throw new IOException("Cannot rename " + from + " to " + to);
        }
    }

    private static void gzip(File from, File to) throws IOException
    {
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(to)))
        {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
        }
        delete(from);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[" + getFile() + "] " + Arrays.asList(getThreshold());
    }
}
