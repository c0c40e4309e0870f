package com.raldaro.glue.common.util;

import java.io.File;

/**
 * Interface for monitoring a file copy operation.
 */
public interface FileCopyListener {

  /**
   * File copy is about to copy a file/dir/link.
   *
   * @param src src file/dir/link.
   * @param dst dst file/dir.
   * @return the value indicates whether to copy or not.
   * <ul>
   * <li>Return null to skip copying.
   * <li>If the return value is the same as the second parameter, then a
   * default copy operation is being made.
   * <li>Otherwise, it will copy to the return value.
   * </ul>
   */
  File copyStarted(File src, File dst);

  /**
   * Reports a number of bytes that have been copied.
   *
   * @param bytes number of bytes copied.
   */
  void bytesCopied(long bytes);

}
