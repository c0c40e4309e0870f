/*
 * Named table tied to a parent and a column reference, holding an IMeta field schema and IRows
 * data, each of which can be set and created through the interface.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface ISecondaryASP extends Serializable {

  IMeta getMeta();

  IRows getRows();

  String getName();

  void setName(String value);

  String getParent();

  void setParent(String value);

  String getColumnRef();

  void setColumnRef(String value);
  void setMeta(IMeta value);

  IMeta createIMeta();
  void setRows(IRows value);

  IRows createIRows();
}
