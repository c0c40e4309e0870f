/*
 * Downstream block that lists client packages to deploy, plus an overwrite flag. Packages are
 * appended via addPackage, not through the wildcard-typed list.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IDeployPackages extends Serializable, IDownstreamContentBlock {

  List<? extends IClientPackage> getPackage();

  boolean isOverwrite();

  void setOverwrite(Boolean value);

  void addPackage(IClientPackage value);

  IClientPackage createPackage();
}
