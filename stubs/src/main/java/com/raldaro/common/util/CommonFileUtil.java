/*
 * Replaces a class of a library that is not part of this source: file and stream helpers
 * (closing quietly, creating and deleting with a logged warning, copying, saving streams).
 */
package com.raldaro.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;

/**
 * Static helpers for files and streams.
 */
public final class CommonFileUtil {

    private static final LogCategory CAT = LogCategory.getInstance(CommonFileUtil.class);

    private static final int BUFFER_SIZE = 8192;

    private CommonFileUtil() {
    }

    /**
     * Closes a stream, reader, socket or any other closeable, ignoring null and any failure.
     */
    public static void close(AutoCloseable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            CAT.ignoreException("Failed to close " + c, e);
        }
    }

    /**
     * Creates a directory and its missing parents, logging a warning if it cannot be created.
     *
     * @return true if the directory exists afterwards
     */
    public static boolean mkdirsWithWarning(File dir) {
        return mkdirsWithWarning(dir, -1);
    }

    /**
     * Creates a directory and its missing parents, giving each directory this call creates the
     * permission bits {@code mode} (for example 0755), and logs a warning if it cannot be created.
     *
     * @param dir the directory
     * @param mode octal permission bits, or -1 to leave the defaults
     * @return true if the directory exists afterwards
     */
    public static boolean mkdirsWithWarning(File dir, int mode) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            return true;
        }
        // Note the directories that do not exist yet, outermost last.
        List<File> created = new ArrayList<File>();
        for (File f = dir.getAbsoluteFile(); f != null && !f.exists(); f = f.getParentFile()) {
            created.add(f);
        }
        if (!dir.mkdirs() && !dir.isDirectory()) {
            CAT.log("cannotCreateDirectory", new Object[] { dir.getAbsolutePath() });
            return false;
        }
        if (mode >= 0 && NativeFile.isEnabled()) {
            for (int i = created.size() - 1; i >= 0; i--) {
                File f = created.get(i);
                try {
                    new NativeFile(f).setPermissions(mode);
                } catch (IOException e) {
                    CAT.log("cannotSetPermissions", new Object[] { f.getAbsolutePath(), Integer.toOctalString(mode) }, e);
                }
            }
        }
        return true;
    }

    /**
     * Deletes a file or an empty directory, logging a warning if it exists and cannot be deleted.
     *
     * @return true if the file no longer exists
     */
    public static boolean deleteWithWarning(File file) {
        if (file == null) {
            return true;
        }
        if (file.delete() || !Files.exists(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            return true;
        }
        CAT.log("cannotDeleteFile", new Object[] { file.getAbsolutePath() });
        return false;
    }

    /**
     * Deletes a file.
     *
     * @throws IOException if the file exists and cannot be deleted
     */
    public static void deleteFile(File file) throws IOException {
        if (!file.delete() && Files.exists(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            throw new IOException("Cannot delete " + file.getAbsolutePath());
        }
    }

    /**
     * Deletes a directory with everything in it, or a single file. Symbolic links are removed,
     * never followed. Deleting goes on past files that cannot be deleted.
     *
     * @throws IOException if something could not be deleted
     */
    public static void deleteDirectory(File dir) throws IOException {
        if (dir == null) {
            return;
        }
        List<String> failed = new ArrayList<String>();
        deleteTree(dir, failed);
        if (!failed.isEmpty()) {
            throw new IOException("Could not delete " + failed);
        }
    }

    private static void deleteTree(File f, List<String> failed) {
        if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteTree(child, failed);
                }
            }
        }
        if (!f.delete() && Files.exists(f.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            failed.add(f.getAbsolutePath());
        }
    }

    /**
     * Copies all bytes of a stream to another. Neither stream is closed.
     *
     * @return the number of bytes copied
     */
    public static long saveStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[BUFFER_SIZE];
        long count = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            count += n;
        }
        out.flush();
        return count;
    }

    /**
     * Writes all bytes of a stream into a file, replacing its content. The input stream is not
     * closed.
     *
     * @return the number of bytes written
     */
    public static long saveStream(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            return saveStream(in, out);
        } finally {
            out.close();
        }
    }

    /**
     * Copies a file, replacing the destination.
     */
    public static void copyFile(File source, File dest) throws IOException {
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory()) {
            mkdirsWithWarning(parent);
        }
        Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Copies a directory with everything in it into {@code dest}, which is created if needed.
     * Symbolic links are copied as links where the file system has them.
     */
    public static void copyDirectory(File source, File dest) throws IOException {
        if (!source.isDirectory()) {
            throw new IOException("Not a directory: " + source.getAbsolutePath());
        }
        if (!mkdirsWithWarning(dest)) {
            throw new IOException("Cannot create directory " + dest.getAbsolutePath());
        }
        File[] children = source.listFiles();
        if (children == null) {
            throw new IOException("Cannot list " + source.getAbsolutePath());
        }
        for (File child : children) {
            File target = new File(dest, child.getName());
            if (Files.isSymbolicLink(child.toPath())) {
                Files.copy(child.toPath(), target.toPath(), LinkOption.NOFOLLOW_LINKS,
                        StandardCopyOption.REPLACE_EXISTING);
            } else if (child.isDirectory()) {
                copyDirectory(child, target);
            } else {
                Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /**
     * Sets the permission bits of a file (for example 0644).
     *
     * @throws IOException if they cannot be set
     */
    public static void setPermissions(File file, int mode) throws IOException {
        new NativeFile(file).setPermissions(mode);
    }
}
