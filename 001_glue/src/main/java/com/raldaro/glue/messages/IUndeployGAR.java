/*
 * Serializable downstream content block that identifies an agent package by three strings: package
 * name, version and build id, each with a getter and setter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IUndeployGAR
  extends Serializable, IDownstreamContentBlock
{
  public abstract String getAgentPackage();
  
  public abstract void setAgentPackage(String agentPackage);
  
  public abstract String getVersion();
  
  public abstract void setVersion(String version);
  
  public abstract String getBuildId();
  
  public abstract void setBuildId(String buildId);
}
