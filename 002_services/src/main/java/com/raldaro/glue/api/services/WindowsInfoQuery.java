package com.raldaro.glue.api.services;

/**
 * Represents the result of a Windows information operation, such as a WQL query (WMI)
 * or the execution of a PowerShell command.
 * Closing this Windows info query closes any open resources associated with it, predominantly the query and its
 * submission.
 */
public interface WindowsInfoQuery extends Iterable<WindowsInfoObject> {
  /**
   * Checks the status of this Windows info query and throws the exception associated with the latest failure
   * if the process is failed or cancelled.
   * @throws Exception 
   */
  public void checkStatus() throws Exception;
  
  /**
   * Closes this Windows info query.
   * @throws IllegalStateException if already closed.
   */
  public void close() throws IllegalStateException;

}
