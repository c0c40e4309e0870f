// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

import com.raldaro.common.log.LogCategory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A support bundle: a zip file {@code supportbundle-<name>-<time>.zip} holding what its collectors
 * hand in. The collectors fill a work folder beside the zip, which is removed once the zip is
 * written, so the bundle folder finally holds the zip alone. A collector that fails is reported in
 * the bundle log and the bundle is made without the rest of its content.
 */
public class Bundle
{
    private static final LogCategory CAT = LogCategory.getInstance(Bundle.class);

    /** The name of the bundle log inside the zip. */
    public static final String LOG_NAME = "supportbundle.log";

    private final String mName;
    private final boolean mIncludeLog;
    private final List<Collector> mCollectors = new ArrayList<Collector>();
    private volatile File mBundleFile;

    /**
     * @param name the bundle name, part of the file name
     * @param includeLog true to add the bundle log (what the collectors reported) to the zip
     */
    public Bundle(String name, boolean includeLog)
    {
        mName = name;
        mIncludeLog = includeLog;
    }

    public String getName()
    {
        return mName;
    }

    public synchronized void addCollector(Collector collector)
    {
        if (collector != null)
        {
            mCollectors.add(collector);
        }
    }

    public synchronized List<Collector> getCollectors()
    {
        return new ArrayList<Collector>(mCollectors);
    }

    /** @return the zip written by the last createBundle, or null */
    public File getBundleFile()
    {
        return mBundleFile;
    }

    /**
     * Runs the collectors and writes the zip into the folder.
     *
     * @param bundleDir the folder for the zip; created when missing
     * @param listener follows the progress; may be null
     * @throws BundleException when the zip cannot be written
     */
    public void createBundle(File bundleDir, BundleProgressListener listener) throws BundleException
    {
        List<Collector> collectors = getCollectors();
        int stages = collectors.size() + 1;
        boolean ok = false;
        if (listener != null)
        {
            listener.started();
        }
        String base = "supportbundle-" + mName + "-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
        File work = new File(bundleDir, base);
        BundleLog log = new BundleLog();
        try
        {
            if (!work.isDirectory() && !work.mkdirs())
            {
                throw new BundleException("Cannot create " + work);
            }
            log.info("Support bundle " + mName + " started");
            int stage = 0;
            for (Collector c : collectors)
            {
                runCollector(c, work, log);
                stage++;
                if (listener != null)
                {
                    listener.progessUpdate(stage, stages);
                }
            }
            log.info("Support bundle " + mName + " collected");
            if (mIncludeLog)
            {
                Files.write(new File(work, LOG_NAME).toPath(), log.text().getBytes(StandardCharsets.UTF_8));
            }
            File zip = new File(bundleDir, base + ".zip");
            File partial = new File(bundleDir, base + ".zip.part");
            zip(work, partial);
            Files.move(partial.toPath(), zip.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            mBundleFile = zip;
            if (listener != null)
            {
                listener.progessUpdate(stages, stages);
            }
            ok = true;
        }
        catch (IOException e)
        {
            throw new BundleException("Cannot write the support bundle in " + bundleDir + ": " + e.getMessage(), e);
        }
        finally
        {
            try
            {
                deleteTree(work.toPath());
            }
            catch (IOException e)
            {
                CAT.ignoreException("Could not remove the support bundle work folder " + work, e);
            }
            if (listener != null)
            {
                listener.finished(ok);
            }
        }
    }

    private void runCollector(Collector c, File work, Logger log)
    {
        String name;
        try
        {
            if (!c.enabled())
            {
                return;
            }
            name = c.getCollectorName();
        }
        catch (RuntimeException e)
        {
            log.error("Collector " + c.getClass().getName() + " failed", e);
            return;
        }
        long start = System.currentTimeMillis();
        try
        {
            File target = resolve(work, c.getSuggestedLocation(), name);
            if (c instanceof FileCollector)
            {
                if (!target.isDirectory() && !target.mkdirs())
                {
                    throw new IOException("Cannot create " + target);
                }
                ((FileCollector) c).collect(target, log);
            }
            else if (c instanceof DataCollector)
            {
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs())
                {
                    throw new IOException("Cannot create " + parent);
                }
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target, true)))
                {
                    ((DataCollector) c).collect(out, log);
                }
            }
            else
            {
                log.error("Collector " + name + " is neither a file nor a data collector; left out");
                return;
            }
            log.info("Collector " + name + " done in " + (System.currentTimeMillis() - start) + " ms");
        }
        catch (Exception e)
        {
            log.error("Collector " + name + " failed", e);
        }
    }

    /**
     * @return the place of a location inside the work folder; locations that would leave it are
     *         kept inside
     */
    static File resolve(File work, String location, String fallback)
    {
        String loc = (location == null || location.trim().isEmpty()) ? fallback : location;
        StringBuilder clean = new StringBuilder();
        for (String part : loc.replace('\\', '/').split("/"))
        {
            if (part.isEmpty() || part.equals(".") || part.equals(".."))
            {
                continue;
            }
            if (clean.length() > 0)
            {
                clean.append(File.separatorChar);
            }
            clean.append(part.replace(':', '_'));
        }
        return clean.length() == 0 ? new File(work, "collector") : new File(work, clean.toString());
    }

    private static void zip(File work, File zipFile) throws IOException
    {
        final Path root = work.toPath();
        try (ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile))))
        {
            Files.walkFileTree(root, new SimpleFileVisitor<Path>()
            {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException
                {
                    if (!dir.equals(root))
                    {
                        zip.putNextEntry(new ZipEntry(entryName(root, dir) + "/"));
                        zip.closeEntry();
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
                {
                    ZipEntry e = new ZipEntry(entryName(root, file));
                    e.setTime(attrs.lastModifiedTime().toMillis());
                    zip.putNextEntry(e);
                    Files.copy(file, zip);
                    zip.closeEntry();
                    return FileVisitResult.CONTINUE;
                }
            });
        }
    }

    private static String entryName(Path root, Path p)
    {
        return root.relativize(p).toString().replace(File.separatorChar, '/');
    }

    private static void deleteTree(Path root) throws IOException
    {
        if (!Files.exists(root))
        {
            return;
        }
        Files.walkFileTree(root, new SimpleFileVisitor<Path>()
        {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
            {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException
            {
                Files.delete(dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    /** The bundle log: kept for the zip and passed on to the process log. */
    private static final class BundleLog implements Logger
    {
        private final StringWriter mText = new StringWriter();
        private final PrintWriter mOut = new PrintWriter(mText);
        private final SimpleDateFormat mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        private synchronized void line(String level, String text, Throwable t)
        {
            mOut.println(mTime.format(new Date()) + " " + level + " " + text);
            if (t != null)
            {
                t.printStackTrace(mOut);
            }
        }

        synchronized String text()
        {
            mOut.flush();
            return mText.toString();
        }

        public void info(String text)
        {
            line("INFO", text, null);
            CAT.debug(text);
        }

        public void error(String text)
        {
            line("ERROR", text, null);
            CAT.log("collectorError", text);
        }

        public void error(String text, Throwable exception)
        {
            line("ERROR", text, exception);
            CAT.log("collectorError", text, exception);
        }

        public void ignoredException(String text, Throwable exception)
        {
            line("IGNORED", text, exception);
            CAT.ignoreException(text, exception);
        }
    }
}
