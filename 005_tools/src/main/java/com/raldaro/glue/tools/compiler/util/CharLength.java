/*
 * Lists the character-length choices, each holding its display string; fromString finds a choice
 * by exact, case-sensitive match on that string and throws IllegalArgumentException when none
 * matches.
 */
package com.raldaro.glue.tools.compiler.util;

public enum CharLength {
   UNLIMITED("Unlimited"), LEN_16("16"), LEN_32("32"), LEN_64("64"), LEN_128("128"), LEN_256("256");

   private final String value;

   CharLength(String v) {
      value = v;
   }

   public String getValue() {
      return value;
   }

   public static CharLength fromString(String v) {
      for (CharLength c : CharLength.values()) {
         if (c.value.equals(v)) {
            return c;
         }
      }
      throw new IllegalArgumentException("Unknown enum value: " + v);
   }
}
