/*
 * Ordered list of IRow entries, appended via addRow.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IRows extends Serializable {

  List<? extends IRow> getRow();

  void addRow(IRow value);

  IRow createRow();
}
