package com.raldaro.glue.tools.validators;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CommonFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Validates an install directory, checking path characters, a root that exists, free space and
 * write access.
 */
public class DirectoryCheck {
  private static final LogCategory CAT = LogCategory.getInstance(DirectoryCheck.class);
  private static final String INVALID_CHARS = ":!;`$\"+#";

  /**
   * Returns a validated file object.  The path is valid if there is enough disk space on the
   * system to install the product, if all the directory paths are free of invalid characters,
   * and if it's possible to write to the drive.  If any of these conditions are not met, an
   * exception is thrown.
   *
   * @param path
   *          - directory to check
   * @param requiredSpace
   *          - number of bytes required for install
   *
   * @throws PathValidationException
   */
  @FindbugsSuppressWarnings(value="QSFT_FORBIDDEN_REFERENCE",
                            justification="checks the result of mkdirs() so this is allowed")
  public static NativeFile getValidatedFile(String path, long requiredSpace)
    throws PathValidationException {
    // Get the absolute path name of the input
    NativeFile testDir;
    // The check runs on the absolute form, so a relative path is resolved against the working
    // directory.
    testDir = new NativeFile(new File(path).getAbsoluteFile());

    for (char character : path.toCharArray()) {
      // A char is unsigned, so "< 0" never holds; any code unit above 127 is rejected.
      if (character > 127 || character < 0) {
        throw new PathValidationException("Detected a non-ASCII character in the installation " +
                                          "directory path.");
      }
    }

    // Check for invalid characters in the install location
    for (File nameTestDir = testDir; nameTestDir != null;
         nameTestDir = nameTestDir.getParentFile()) {
      // Each path component is checked from the leaf up to the root. getName() of a root is empty,
      // so a drive colon in the root is never flagged.
      String name = nameTestDir.getName();

      for (char character : INVALID_CHARS.toCharArray()) {
        if (name.indexOf(character) != -1) {
          throw new InvalidCharacterException("Installation directories cannot contain the " +
                                              "character '" + character + "'.");
        }
      }
    }

    // For each parent of the specified directory, find a root that exists.
    NativeFile dir = testDir;
    File f;
    // Walks up to the nearest ancestor that exists, because the space and write checks need a real
    // directory.
    while (dir != null && !dir.exists()) {
      f = dir.getParentFile();
      dir = (f == null ? null : new NativeFile(f));
    }

    if (dir == null) {
      throw new PathValidationException("A valid root directory cannot be " +
                                        "found for " + path + ".");
    }

    try {
      // Verify that there is enough space on the system
      if (requiredSpace > 0) {
        try {
          // If the free space can't be read, the check is skipped with a log message, not failed.
          long availableSpace = dir.getAvailableBytes();
          // Example: 500 MiB needed and 200 MiB free gives 300 MiB to free up. The Mb figures
          // divide by 1048576 and truncate.
          long remainingSpace = requiredSpace - availableSpace;
          if (availableSpace < requiredSpace) {
            throw new NotEnoughSpaceException("There is not enough disk space available in " +
                                              dir + ". " +
                                              (requiredSpace / 1048576) + " Mb " +
                                              "required but only " +
                                              (availableSpace / 1048576) + " Mb " +
                                              "available. " +
                                              "Please free up " +
                                              (remainingSpace / 1048576) + " Mb and " +
                                              "try again.");
          }
        } catch (IOException ioe) {
          CAT.log("cantDetectAvailableSpace", new Object[]{dir}, ioe);
        }
      }

      // Verify that we can create new files in the root
      File testFile = new File(dir, "test.file");
      try {
        // createNewFile returns false if "test.file" already exists, so an existing file of that
        // name fails the write check.
        if (!testFile.createNewFile()) {
          throw new IOException("Cannot create " + testFile);
        }
      } catch (IOException ioe) {
        throw new CannotWriteException("Files cannot be created in " + dir + ".  " +
                                       "Please ensure that you have write permission to that " +
                                       "directory and try again.", ioe);
      }
      CommonFileUtil.deleteWithWarning(testFile);

      // Verify that the directory can exist
      if (!testDir.exists() && !testDir.mkdirs()) {
        throw new PathValidationException("The directory " + testDir + " does not exist " +
                                          "and cannot be created.");
      }
    } finally {
      // If we created the test directory, remove it.
      File dirToDelete = testDir;
      // Deletes every directory from testDir up to, but not including, the existing root. This
      // also runs when a check throws, and can delete directories that already existed below the
      // root.
      while (!dirToDelete.equals(dir)) {
        if (dirToDelete.exists()) {
          CommonFileUtil.deleteWithWarning(dirToDelete);
        }

        dirToDelete = dirToDelete.getParentFile();
      }
    }
    return testDir;
  }

  /**
   * Signifies that the specified path cannot be validated.
   */
  public static class PathValidationException extends Exception {
    private static final long serialVersionUID = 284416850698750570L;

    public PathValidationException(String message) {
      super(message);
    }

    public PathValidationException(String message, Throwable cause) {
      super(message, cause);
    }
  }

  /**
   * Signifies that there is not enough space on the specified drive.
   */
  public static class NotEnoughSpaceException extends PathValidationException {
    private static final long serialVersionUID = -6005683610312353319L;

    public NotEnoughSpaceException(String message) {
      super(message);
    }
  }

  /**
   * Signifies that the specified drive is not writable.
   */
  public static class CannotWriteException extends PathValidationException {
    private static final long serialVersionUID = -6098180800663543864L;

    public CannotWriteException(String message, Throwable cause) {
      super(message, cause);
    }
  }

  /**
   * Signifies that the specified directory contains an invalid character.
   */
  public static class InvalidCharacterException extends PathValidationException {
    private static final long serialVersionUID = -3614450590870090792L;

    public InvalidCharacterException(String message) {
      super(message);
    }
  }
}
