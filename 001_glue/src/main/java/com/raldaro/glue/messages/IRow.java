/*
 * Ordered list of IData cells, appended via addData.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IRow extends Serializable {

  List<? extends IData> getData();

  void addData(IData value);

  IData createData();
}
