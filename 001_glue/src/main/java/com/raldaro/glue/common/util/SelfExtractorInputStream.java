package com.raldaro.glue.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Reads as a self-extracting installer: the extractor program, then each archive in the order
 * given, then a directory that lets the extractor find the archives in its own file.
 * <p>
 * The directory, written with {@link DataOutputStream}, is for each archive its file name (UTF),
 * its offset from the start of the installer (long) and its length (long); then the number of
 * archives (int), the offset of the directory (long) and the 8 ASCII bytes {@link #MAGIC}. The
 * extractor reads the last 20 bytes of its file to find the directory.
 */
public class SelfExtractorInputStream extends InputStream
{
    /** The last bytes of an installer. */
    public static final String MAGIC = "GLUESFX1";

    private final InputStream mIn;

    /**
     * @param extractor the extractor program that starts the installer
     * @param archives  the archives to append, in order
     * @throws IOException if a file cannot be read
     */
    public SelfExtractorInputStream(File extractor, File[] archives) throws IOException
    {
        // A null array throws NullPointerException. An empty array gives the extractor followed by
        // a directory with no entries.
        final File[] files = new File[archives.length + 1];
        files[0] = extractor;
        System.arraycopy(archives, 0, files, 1, archives.length);
        for (File f : files)
        {
            // All files are checked before anything is opened, so a missing file fails here rather
            // than partway through reading.
            if (!f.isFile())
            {
                throw new IOException("Cannot read " + f.getAbsolutePath());
            }
        }

        ByteArrayOutputStream dirBytes = new ByteArrayOutputStream();
        DataOutputStream dir = new DataOutputStream(dirBytes);
        // Offsets count from the start of the installer. For example, an extractor of 1000 bytes
        // with archives of 300 and 200 bytes gives entries at 1000 and 1300 and the directory at
        // 1500.
        long offset = extractor.length();
        for (File archive : archives)
        {
            // writeUTF throws UTFDataFormatException for a name over 65535 encoded bytes.
            dir.writeUTF(archive.getName());
            dir.writeLong(offset);
            dir.writeLong(archive.length());
            // Lengths are taken now. A file that changes size before it is read makes the
            // directory disagree with the bytes.
            offset += archive.length();
        }
        // The trailer is 4 + 8 + 8 = 20 bytes, the size the extractor reads back from the end.
        dir.writeInt(archives.length);
        dir.writeLong(offset);
        dir.write(MAGIC.getBytes(StandardCharsets.US_ASCII));
        dir.flush();
        final byte[] directory = dirBytes.toByteArray();

        // Files are opened one after the other as the stream reaches them.
        Enumeration<InputStream> parts = new Enumeration<InputStream>()
        {
            private int mNext = 0;

            public boolean hasMoreElements()
            {
                // There are files.length + 1 parts: every file, then the directory.
                return mNext <= files.length;
            }

            public InputStream nextElement()
            {
                if (mNext > files.length)
                {
                    throw new NoSuchElementException();
                }
                int i = mNext++;
                if (i == files.length)
                {
                    return new ByteArrayInputStream(directory);
                }
                try
                {
                    return new FileInputStream(files[i]);
                }
                catch (IOException e)
                {
                    // An Enumeration cannot throw IOException, so a file that cannot be opened
                    // surfaces from read() as IllegalStateException.
                    throw new IllegalStateException("Cannot read " + files[i].getAbsolutePath(), e);
                }
            }
        };
        mIn = new SequenceInputStream(parts);
    }

    @Override
    public int read() throws IOException
    {
        return mIn.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return mIn.read(b, off, len);
    }

    @Override
    public void close() throws IOException
    {
        mIn.close();
    }
}
