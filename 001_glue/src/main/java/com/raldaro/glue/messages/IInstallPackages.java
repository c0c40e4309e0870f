/*
 * Downstream block that lists client packages, like IDeployPackages but without an overwrite flag.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IInstallPackages extends Serializable, IDownstreamContentBlock {

  List<? extends IClientPackage> getPackage();

  void addPackage(IClientPackage value);

  IClientPackage createPackage();
}
