/*
 * Named property value with a MsgPropertyTypes type and the same encryption, required, read-only,
 * zero-comparison, max-length and default attributes as IField, but without its multi-level flag.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IProperty extends Serializable {

  String getName();

  void setName(String value);

  String getValue();

  void setValue(String value);

  MsgPropertyTypes getType();

  void setType(MsgPropertyTypes value);

  boolean isEncrypted();

  void setEncrypted(Boolean value);

  boolean isRequired();

  void setRequired(Boolean value);

  boolean isReadOnly();

  void setReadOnly(Boolean value);

  boolean isEqualToZero();

  void setEqualToZero(Boolean value);

  boolean isNotEqualToZero();

  void setNotEqualToZero(Boolean value);

  boolean isGreaterThanZero();

  void setGreaterThanZero(Boolean value);

  boolean isLessThanZero();

  void setLessThanZero(Boolean value);

  /**
   * Set through a boxed Integer but read as a primitive int, so a reader never gets null.
   */
  int getMaxLength();

  void setMaxLength(Integer value);

  String getDefault();

  void setDefault(String value);
}
