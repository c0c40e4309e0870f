/*
 * Audit sink contract: initialize before recording actions, shut down afterwards; setup and
 * teardown may throw IOException.
 */
package com.raldaro.glue.common.util.auditor;

import java.io.IOException;

public interface AuditListener
{
  public void recordAction(String pAction, String pProperties);

  public void initialize() throws IOException;

  public void shutdown() throws IOException;
}
