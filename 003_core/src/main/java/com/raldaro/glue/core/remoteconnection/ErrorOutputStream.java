/*
 * Sends every write call to the log as one "error" entry tagged with the log source given at
 * construction. Entries therefore follow the size of the caller's writes, not line breaks.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream for writing to a error log entry.
 * 
 */
public final class ErrorOutputStream extends OutputStream {
  private static final LogCategory CAT =
          LogCategory.getInstance(ErrorOutputStream.class);
  
  private final String mLogSource;

  public ErrorOutputStream(String logSource) {
    mLogSource = logSource;
  }
  
  @Override
  public void write(int b) throws IOException {
    // This logs the int's decimal value rather than the character, so writing the byte for 'A'
    // logs "65".
    CAT.log("error", new Object[]{String.valueOf(b)}, mLogSource); //$NON-NLS-1$
  }

  @Override
  public void write(byte[] b) throws IOException {
    CAT.log("error", new Object[]{new String(b)}, mLogSource); //$NON-NLS-1$
  }
  
  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    CAT.log("error", new Object[]{new String(b, off, len)}, mLogSource); //$NON-NLS-1$
  }
}
