/*
 * Replaces a class of a library that is not part of this source: a File that also reads and
 * writes POSIX permissions and symbolic links, here done through java.nio.
 */
package com.raldaro.common.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

/**
 * A file whose Unix permission bits and symbolic link target can be read and set.
 * <p>
 * A symbolic link is made by calling {@link #setSymlink(String)} with the target and then
 * {@link #createNewFile()}, which creates the link instead of an empty file.
 */
public class NativeFile extends File {

    private static final long serialVersionUID = 1L;

    private static final boolean ENABLED =
            FileSystems.getDefault().supportedFileAttributeViews().contains("posix");

    /** The permission bits in the order of the octal mode, from 0400 (owner read) down to 0001. */
    private static final PosixFilePermission[] BITS = {
        PosixFilePermission.OWNER_READ, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_EXECUTE,
        PosixFilePermission.GROUP_READ, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_EXECUTE,
        PosixFilePermission.OTHERS_READ, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_EXECUTE
    };

    private String mSymlink;

    public NativeFile(String path) {
        super(path);
    }

    public NativeFile(File file) {
        super(file.getPath());
    }

    public NativeFile(File parent, String child) {
        super(parent, child);
    }

    /**
     * @return true if this file system supports Unix permissions and links, so that the
     *         native operations of this class have an effect.
     */
    public static boolean isEnabled() {
        return ENABLED;
    }

    /**
     * Converts an octal mode (for example 0644) to the set of POSIX permissions.
     */
    private static Set<PosixFilePermission> toPermissions(int mode) {
        Set<PosixFilePermission> perms = EnumSet.noneOf(PosixFilePermission.class);
        for (int i = 0; i < BITS.length; i++) {
            if ((mode & (0400 >> i)) != 0) {
                perms.add(BITS[i]);
            }
        }
        return perms;
    }

    /**
     * Converts a set of POSIX permissions to the octal mode.
     */
    private static int toMode(Set<PosixFilePermission> perms) {
        int mode = 0;
        for (int i = 0; i < BITS.length; i++) {
            if (perms.contains(BITS[i])) {
                mode |= (0400 >> i);
            }
        }
        return mode;
    }

    /**
     * @return the permission bits of this file (for example 0644)
     * @throws IOException if they cannot be read
     */
    public int getPermissions() throws IOException {
        if (!ENABLED) {
            // Without POSIX attributes, derive what java.io.File can tell.
            int mode = 0;
            if (canRead()) mode |= 0444;
            if (canWrite()) mode |= 0200;
            if (canExecute()) mode |= 0111;
            return mode;
        }
        return toMode(Files.getPosixFilePermissions(toPath(), LinkOption.NOFOLLOW_LINKS));
    }

    /**
     * Sets the permission bits of this file.
     *
     * @param mode the octal mode, for example 0755
     * @throws IOException if they cannot be set
     */
    public void setPermissions(int mode) throws IOException {
        if (!ENABLED) {
            if (!exists()) {
                throw new IOException("No such file: " + getPath());
            }
            setReadable((mode & 0044) != 0, false);
            setReadable((mode & 0400) != 0, (mode & 0044) == 0);
            setWritable((mode & 0022) != 0, false);
            setWritable((mode & 0200) != 0, (mode & 0022) == 0);
            setExecutable((mode & 0011) != 0, false);
            setExecutable((mode & 0100) != 0, (mode & 0011) == 0);
            return;
        }
        Files.setPosixFilePermissions(toPath(), toPermissions(mode));
    }

    /**
     * @return true if this file is a symbolic link
     */
    public boolean isSymlink() {
        return Files.isSymbolicLink(toPath());
    }

    /**
     * @return the target of this symbolic link as stored in the link, or the target set with
     *         {@link #setSymlink(String)} if this file is not a link yet; null if neither
     * @throws IOException if the link cannot be read
     */
    public String getSymlink() throws IOException {
        Path p = toPath();
        if (Files.isSymbolicLink(p)) {
            return Files.readSymbolicLink(p).toString();
        }
        return mSymlink;
    }

    /**
     * Sets the target of the link that {@link #createNewFile()} will create.
     *
     * @param target the link target, relative or absolute, as it is to be stored in the link
     */
    public void setSymlink(String target) {
        mSymlink = target;
    }

    /**
     * Creates this file: a symbolic link to the target given with {@link #setSymlink(String)}
     * if one was given, else an empty file.
     *
     * @return true if the file or link was created, false if something already stood there
     */
    @Override
    public boolean createNewFile() throws IOException {
        if (mSymlink == null) {
            return super.createNewFile();
        }
        Path p = toPath();
        if (Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {
            return false;
        }
        try {
            Files.createSymbolicLink(p, Paths.get(mSymlink));
        } catch (UnsupportedOperationException e) {
            throw new IOException("Symbolic links are not supported here: " + getPath(), e);
        }
        return true;
    }

    /**
     * @return the number of bytes available to this program on the file system that holds this
     *         file (or its nearest existing parent)
     * @throws IOException if the file system cannot be found or queried
     */
    public long getAvailableBytes() throws IOException {
        File f = getAbsoluteFile();
        while (f != null && !f.exists()) {
            f = f.getParentFile();
        }
        if (f == null) {
            throw new IOException("No existing directory on the path " + getAbsolutePath());
        }
        return Files.getFileStore(f.toPath()).getUsableSpace();
    }
}
