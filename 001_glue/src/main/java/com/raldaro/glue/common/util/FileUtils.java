package com.raldaro.glue.common.util;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

/**
 * File and archive utilities for Glue server modules.
 *
 */
public class FileUtils {
  private static final LogCategory CAT = LogCategory.getInstance(FileUtils.class);

  /**
   * Creates a scratch directory using the temporary directory name and a suffix
   *
   * @param dirSuffix suffix for the directory name
   * @return the new scratch directory
   */
  public static File createScratchDir(final String dirSuffix) {

    // The current time makes the directory name unique per call
    File scratchDir = new File(System.getProperty("java.io.tmpdir"), "glue_" + dirSuffix + '_' + System.currentTimeMillis());
    // 0775 is an octal permission mode.
    CommonFileUtil.mkdirsWithWarning(scratchDir, 0775);

    return scratchDir;
  }

  /**
   * Copy an entire directory and its contents preserving permissions
   * 
   * @param src source directory
   * @param dest destination directory
   */
  public static void copyDir(File src, File dest, final FileCopyListener listener)
      throws IOException {
    // The listener may redirect the directory. A null result skips src and everything below it.
    dest = listener.copyStarted(src, dest);
    if (dest == null) return;

    if (!dest.exists()) {
      CommonFileUtil.mkdirsWithWarning(dest);
    }

    copyPermissions(src, dest);

    // Reports the length of the destination directory entry, not of src.
    listener.bytesCopied(dest.length());

    // src must be a listable directory. listFiles returns null otherwise, and this loop would then
    // throw NullPointerException.
    for (File readOnly : src.listFiles()) {
      File readWrite = new File(dest, readOnly.getName());
      // Symlinks are checked first, so a link to a directory is recreated as a link instead of
      // being followed and copied.
      if (!copySymlink(readOnly, readWrite, listener)) {
        if (readOnly.isDirectory()) {
          copyDir(readOnly, readWrite, listener);
        } else {
          copyFile(readOnly, readWrite, listener);
        }
      }
    }
  }


  private static boolean copySymlink(final File source, File dest, final FileCopyListener listener)
      throws IOException {
    // Without native support symlinks cannot be detected. The caller then copies whatever the link
    // points to.
    if (!NativeFile.isEnabled()) {
      return false;
    }
    NativeFile nativeSource = new NativeFile(source);
    if (!nativeSource.isSymlink()) {
      return false;
    }
    // The listener is asked only once the source is known to be a link. A skipped link still
    // returns true, so the caller does not copy its target.
    dest = listener.copyStarted(source, dest);
    if (dest != null) {
      NativeFile nativeDest = new NativeFile(dest);
      String symlink = nativeSource.getSymlink();
      CAT.debug("Creating symlink " + nativeDest + " -> " + symlink);
      nativeDest.setSymlink(symlink);
      if (!nativeDest.createNewFile()) {
        CAT.log("cannotCreateSymlink", nativeDest, symlink);
      }
    }
    // File.length follows the link, so the reported size is that of the link target.
    listener.bytesCopied(source.length());
    return true;
  }

  /**
   * Copy a file. Preserves file permissions if NativeFile support is enabled.
   */
  private static void copyFile(final File source, File dest, final FileCopyListener listener) throws IOException {
    dest = listener.copyStarted(source, dest);
    if (dest == null) {
      CAT.debug("Skipping copy of " + source);
      return;
    }
    FileInputStream fis = null;
    FileOutputStream fos = null;
    try {
      CAT.debug("Copying " + source + " to " + dest);
      fis = new FileInputStream(source);
      fos = new FileOutputStream(dest);

      byte[] buffer = new byte[8192];
      int size;
      while((size = fis.read(buffer)) != -1) {
        fos.write(buffer, 0, size);
        listener.bytesCopied(size);
      }
    } finally {
      CommonFileUtil.close(fis);
      CommonFileUtil.close(fos);
    }

    // Runs after both streams are closed, so a read-only source mode cannot block writing the
    // content.
    copyPermissions(source, dest);
  }

  private static void copyPermissions(final File source, final File dest) {
    if (NativeFile.isEnabled()) {
      // Pass on the source permissions
      NativeFile nativeSource = new NativeFile(source);
      NativeFile nativeDest = new NativeFile(dest);
      try {
        nativeDest.setPermissions(nativeSource.getPermissions());
      } catch (IOException ioe) {
        CAT.log("cannotCopyPermissions",
                new Object[]{source.getAbsolutePath(), dest.getAbsolutePath()},
                ioe);
      }
    } else {
      // No native file support to set permissions
      CAT.log("cannotCopyPermissions", source.getAbsolutePath(), dest.getAbsolutePath());
    }
  }

  /**
   * Extract a tar GZIPped file.
   *
   * @param tarball tar file to expand
   * @param destDir destination directory
   */
  public static void extractTarball(final InputStream tarball, final File destDir) throws IOException {
    extractTar(new GZIPInputStream(tarball), destDir, new NullExtractionListener());
  }

  /**
   * Extract a tar GZipped file. The listener may rename or skip entries
   * before extraction.
   */
  public static void extractTarball(final InputStream tarball, final File destDir, final ArchiveExtractionListener listener) throws IOException {
    extractTar(new GZIPInputStream(tarball), destDir, listener);
  }

  /**
   * Extract a tar file.
   */
  public static void extractTar(final InputStream tar, final File destDir) throws IOException {
    extractTar(tar, destDir, new NullExtractionListener());
  }

  /**
   * Extract a tar file. The listener may rename or skip entries before
   * extraction.
   */
  public static void extractTar(final InputStream tar, final File destDir, final ArchiveExtractionListener listener) throws IOException {
    TarInputStream tarInput = new TarInputStream(tar);
    // available() is only an estimate of the bytes left. Listeners get it as a progress hint, not
    // an exact total.
    listener.extractionStarted(destDir, tarInput.available());
    try {
      TarEntry entry;
      while ( (entry = tarInput.getNextEntry()) != null) {
        String name = entry.getName();
        String linkName = entry.getLinkName();
        // entryFile runs outside the inner try. An entry path outside destDir therefore aborts the
        // whole extraction without reaching handleExtractionFailure or the listener.
        File destFile = listener.extractingEntry(entryFile(destDir, name), destDir);
        if (destFile == null) {
          CAT.debug2("Skipping " + name);
          continue;
        }
        try {
          if (entry.isDirectory()) {
            CAT.debug2("Creating directory " + destFile.getAbsolutePath());
            CommonFileUtil.mkdirsWithWarning(destFile, entry.getMode());
          } else if (linkName != null && linkName.trim().length() > 0) {
            CAT.debug2("Creating symlink from " + destFile + " to " + linkName);

            NativeFile link = new NativeFile(destFile);

            // Whatever already exists at the link location is removed. If removal fails it is
            // logged, and creating the link is still attempted.
            if (link.exists()) {
              // Replace whatever already exists at the link location
              if (!link.delete()) {
                CAT.log("cannotRemoveExistingSymlink", destFile.getAbsolutePath(), linkName);
              }
            }

            link.setSymlink(linkName);
            if (!link.createNewFile()) {
              CAT.log("cannotCreateSymlink", destFile.getAbsolutePath(), linkName);
            }
          } else {
            CAT.debug2("Creating file " + destFile.getAbsolutePath());
            // An earlier entry may have placed a symlink at or above destFile. The canonical-path
            // check catches writes redirected outside destDir before any bytes are written.
            checkWriteTarget(destDir, destFile);
            extractEntry(destFile, tarInput, entry.getModTime(), entry.getMode());
          }
          listener.extractedEntry(destFile, destDir, tarInput.available()); }
        catch (IOException e) {
          // The handler receives destDir/name, not the file the listener may have renamed the
          // entry to.
          if (listener.handleExtractionFailure(new File(destDir, name), e)) {
            // Handled this exception
            CAT.ignoreException("Extraction failure was handled", e);
          } else {
            // unwind
            throw e;
          }
        }
      }
    } finally {
      CommonFileUtil.close(tarInput);
    }

    // Not reached when an exception propagates, so listeners see no finish call after a failed
    // extraction.
    listener.extractionFinished(destDir);
  }

  /**
   * Resolves an archive entry name against the destination directory,
   * requiring the entry to be located within that directory.
   */
  private static File entryFile(final File destDir, final String name) throws IOException {
    File file = new File(destDir, name);
    File parent = file.getParentFile();
    String base = destDir.getCanonicalPath();
    // Only the parent is canonicalised, so a final component that is a symlink is not resolved
    // here. Writes through such a link are checked by checkWriteTarget.
    String parentPath = parent == null ? base : parent.getCanonicalPath();
    // The trailing separator stops a sibling such as /tmp/xy from matching base /tmp/x.
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    // For a name ending in "..", for example "a/..", the parent /tmp/x/a passes the prefix test.
    // The name check rejects it instead.
    if ("..".equals(file.getName()) || !(parentPath.equals(base) || parentPath.startsWith(prefix))) {
      throw new IOException("Archive entry " + name + " is outside of " + destDir.getAbsolutePath());
    }
    return file;
  }

  /**
   * Requires a file about to be written, resolved through any symlink
   * already in its place, to be located within the destination directory.
   */
  private static void checkWriteTarget(final File destDir, final File file) throws IOException {
    String base = destDir.getCanonicalPath();
    String path = file.getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    // The path must lie strictly below destDir; destDir itself is rejected.
    if (!path.startsWith(prefix)) {
      throw new IOException("Archive entry " + file + " is written outside of " + destDir.getAbsolutePath());
    }
  }

  /**
   * Default listener: every entry is extracted at its own path and no failure is handled, so the
   * first IOException aborts extraction.
   */
  private static final class NullExtractionListener implements ArchiveExtractionListener {
    public void extractionStarted(File destDir, int bytesToExtract) {}
    public File extractingEntry(File entry, File destDir) { return entry; }
    public void extractedEntry(File entry, File destDir, int bytesRemaining) {}
    public boolean handleExtractionFailure(File entry, IOException exception) { return false; }
    public void extractionFinished(File destDir) {}
  }

  private static final class NullCopyListener implements FileCopyListener {
    public File copyStarted(File source, File dest) { return dest; }
    public void bytesCopied(long bytes) {}
  }

  /**
   * Extract a TAR entry to the file system
   * 
   * @param dest destination file / directory
   * @param tar source TAR input stream
   * @throws IOException
   */
  private static void extractEntry(final File dest, final TarInputStream tar, final Date modTime, final int mode) throws IOException {
    // make sure parent dirs exist
    CommonFileUtil.mkdirsWithWarning(dest.getParentFile(), 0775);

    // send the data to the destination file
    FileOutputStream output = new FileOutputStream(dest);
    try {
      byte[] buf = new byte[4 * 1024];
      int length;
      // Stops at end of entry. TarInputStream returns -1 once the current entry's data is used up.
      while ((length = tar.read(buf, 0, buf.length)) > 0) {
        output.write(buf, 0, length);
      }
    } finally {
      CommonFileUtil.close(output);
    }

    // Set last modified time
    if (modTime != null) {
      // Set after the stream is closed, so the final write does not overwrite the timestamp.
      if (!dest.setLastModified(modTime.getTime())) {
        CAT.log("cannotSetLastModified", dest, modTime);
      }
    }

    if (NativeFile.isEnabled()) {
      // The mode comes from the tar header and is applied after the content is written.
      new NativeFile(dest).setPermissions(mode);
    } else {
      CAT.log("cannotSetPermissions", dest.getAbsolutePath(), mode);
    }
  }
}
