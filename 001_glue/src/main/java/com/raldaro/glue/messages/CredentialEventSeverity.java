/*
 * Three fixed severity levels, each carrying a string value equal to its constant name.
 */
package com.raldaro.glue.messages;

public enum CredentialEventSeverity {


  INFO("INFO"),
  WARN("WARN"),
  ERROR("ERROR");
  private final String value;

  CredentialEventSeverity(String v) {
      value = v;
  }

  public String getValue() {
      return value;
  }

  /**
   * Matches case-sensitively, so lowercase text or null finds no constant and throws
   * IllegalArgumentException.
   */
  public static CredentialEventSeverity fromString(String v) {
      for (CredentialEventSeverity c: CredentialEventSeverity.values()) {
          if (c.value.equals(v)) {
              return c;
          }
      }
      throw new IllegalArgumentException("Unknown enum value: " + v);
  }

}
