/*
 * A single string cell of an IRow.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IData extends Serializable {

  String getValue();

  void setValue(String value);
}
