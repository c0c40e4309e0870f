/*
 * Declaration order ranks schema versions for compareTo, and LATEST ranks above every named
 * version.
 */
package com.raldaro.glue.messages;

public enum SchemaVersion {
  V1_0,
  V1_1,
  V1_2,
  V1_3,
  V4,
  V5,
  V6,
  V7,
  V8,
  V8_1,
  V9,
  V10,
  V10_1,
  LATEST;

  /**
   * Parses other by exact constant name, so an unknown name throws IllegalArgumentException.
   */
  public int compareToString(String other) {
    return compareTo(valueOf(other));
  }
}
