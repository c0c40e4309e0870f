/*
 * Downstream content block setting an Integer log level together with a list of per-package
 * overrides.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public abstract interface IGlobalLogLevel
  extends Serializable, IDownstreamContentBlock
{
  /**
   * Wildcard-typed, so overrides can't be added through this list; build each one with
   * createPackageOverride and add it with addPackageOverride.
   */
  public abstract List<? extends IPackageLogOverride> getPackageOverride();
  
  public abstract Integer getLevel();
  
  public abstract void setLevel(Integer level);
  
  public abstract void addPackageOverride(IPackageLogOverride packageOverride);
  
  public abstract IPackageLogOverride createPackageOverride();
}
