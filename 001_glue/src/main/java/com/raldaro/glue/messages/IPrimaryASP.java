/*
 * Ordered list of IProperty entries, grown through addProperties and createProperties.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IPrimaryASP extends Serializable {

  List<? extends IProperty> getProperties();

  void addProperties(IProperty value);

  IProperty createProperties();
}
