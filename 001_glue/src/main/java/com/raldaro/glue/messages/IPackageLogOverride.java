/*
 * Serializable per-package log override made of an action string, a package name and an int level,
 * listed inside IGlobalLogLevel.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IPackageLogOverride
  extends Serializable
{
  public abstract String getAction();
  
  public abstract void setAction(String action);
  
  public abstract String getPackage();
  
  /**
   * The parameter is named packageName because package is a reserved word in Java.
   */
  public abstract void setPackage(String packageName);
  
  /**
   * A primitive int, so unlike the Integer level in IGlobalLogLevel it can never be null.
   */
  public abstract int getLevel();
  
  public abstract void setLevel(int level);
}
