// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.collectors;

import com.raldaro.common.support.DataCollector;
import com.raldaro.common.support.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Writes the manifest of an installation: every file below a root folder with its size, time of
 * last change and MD5 digest, one a line, sorted by path. Exclude patterns are matched against the
 * path relative to the root ("/" separated) and {@code *} matches any text, slashes included.
 */
public class ManifestCollector implements DataCollector
{
    /** Files above this size are listed without a digest. */
    private static final long MAX_DIGEST_SIZE = 256L * 1024L * 1024L;

    private final File mRoot;
    private final String mName;
    private final List<Pattern> mExcludes = new ArrayList<Pattern>();

    /**
     * @param root the folder to describe
     * @param name the manifest name; the manifest is {@code manifests/<name>.txt} in the bundle
     */
    public ManifestCollector(File root, String name)
    {
        mRoot = root;
        mName = name;
    }

    public synchronized void addExclude(String pattern)
    {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.replace('\\', '/').toCharArray())
        {
            if (c == '*')
            {
                re.append(".*");
            }
            else if (c == '?')
            {
                re.append('.');
            }
            else
            {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        mExcludes.add(Pattern.compile(re.toString()));
    }

    public String getCollectorName()
    {
        return "Manifest-" + mName;
    }

    public String getSuggestedLocation()
    {
        return "manifests/" + mName + ".txt";
    }

    public boolean enabled()
    {
        return mRoot != null && mRoot.isDirectory();
    }

    private synchronized boolean excluded(String rel)
    {
        for (Pattern p : mExcludes)
        {
            if (p.matcher(rel).matches() || p.matcher("/" + rel).matches())
            {
                return true;
            }
        }
        return false;
    }

    public void collect(OutputStream output, final Logger logger) throws Exception
    {
        final Path root = mRoot.toPath();
        final List<String[]> rows = new ArrayList<String[]>();
        final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final MessageDigest md5;
        try
        {
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IOException("No MD5 digest", e);
        }
        Files.walkFileTree(root, new SimpleFileVisitor<Path>()
        {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
            {
                String rel = root.relativize(file).toString().replace(File.separatorChar, '/');
                if (!attrs.isRegularFile() || excluded(rel))
                {
                    return FileVisitResult.CONTINUE;
                }
                String digest = "-";
                if (attrs.size() <= MAX_DIGEST_SIZE)
                {
                    try
                    {
                        digest = digest(md5, file);
                    }
                    catch (IOException e)
                    {
                        logger.ignoredException("Cannot read " + file, e);
                        digest = "unreadable";
                    }
                }
                rows.add(new String[] {rel, String.valueOf(attrs.size()),
                                       time.format(new Date(attrs.lastModifiedTime().toMillis())), digest});
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFileFailed(Path file, IOException exc)
            {
                logger.ignoredException("Cannot read " + file, exc);
                return FileVisitResult.CONTINUE;
            }
        });
        rows.sort((a, b) -> a[0].compareTo(b[0]));
        PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
        out.println("# Manifest of " + mRoot.getAbsolutePath() + " made " + time.format(new Date()));
        out.println("# path\tsize\tmodified\tmd5");
        for (String[] r : rows)
        {
            out.println(r[0] + "\t" + r[1] + "\t" + r[2] + "\t" + r[3]);
        }
        out.flush();
        logger.info("Manifest " + mName + ": " + rows.size() + " files");
    }

    private static String digest(MessageDigest md, Path file) throws IOException
    {
        md.reset();
        byte[] buf = new byte[65536];
        try (InputStream in = Files.newInputStream(file))
        {
            int n;
            while ((n = in.read(buf)) > 0)
            {
                md.update(buf, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest())
        {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
