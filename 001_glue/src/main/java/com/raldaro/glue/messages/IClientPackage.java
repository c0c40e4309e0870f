/*
 * Package entry that pairs a transfer UUID with an ArchiveType, listed by IDeployPackages and
 * IInstallPackages.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IClientPackage extends Serializable {

  UUID getXferId();

  void setXferId(UUID value);

  ArchiveType getType();

  void setType(ArchiveType value);
}
