/*
 * Schema description of one field: a name, a MsgPropertyTypes type, multi-level, encryption,
 * required and read-only flags, four zero-comparison flags, a maximum length and a default string.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IField extends Serializable {

  String getName();

  void setName(String value);

  MsgPropertyTypes getType();

  void setType(MsgPropertyTypes value);

  boolean isMultiLevel();

  void setMultiLevel(Boolean value);

  boolean isEncrypted();

  void setEncrypted(Boolean value);

  boolean isRequired();

  void setRequired(Boolean value);

  boolean isReadOnly();

  void setReadOnly(Boolean value);

  /**
   * Each zero-comparison flag is a separate boolean, so combining them is left to whoever reads
   * the field.
   */
  boolean isEqualToZero();

  void setEqualToZero(Boolean value);

  boolean isNotEqualToZero();

  void setNotEqualToZero(Boolean value);

  boolean isGreaterThanZero();

  void setGreaterThanZero(Boolean value);

  boolean isLessThanZero();

  void setLessThanZero(Boolean value);

  /**
   * The maximum length is set through a boxed Integer but read as a primitive int.
   */
  int getMaxLength();

  void setMaxLength(Integer value);

  String getDefault();

  void setDefault(String value);
}
