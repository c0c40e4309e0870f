package com.raldaro.glue.tools.validators;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks names against the Java rules for identifiers and package names, and turns free text
 * into a usable identifier.
 */
public final class JavaIdentifier {

  /**
   * Keywords and literals that have the form of an identifier but may not be used as one.
   */
  private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
      "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class",
      "const", "continue", "default", "do", "double", "else", "enum", "extends", "final",
      "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
      "interface", "long", "native", "new", "package", "private", "protected", "public",
      "return", "short", "static", "strictfp", "super", "switch", "synchronized", "this",
      "throw", "throws", "transient", "try", "void", "volatile", "while",
      "true", "false", "null"));

  private JavaIdentifier() {
  }

  /**
   * @param name the name to check
   * @return true when the name is a legal Java identifier: not empty, made of identifier
   *         characters, not starting with a digit and not a keyword or literal
   */
  public static boolean isValidIdentifier(String name) {
    // Null and empty are rejected first, so charAt(0) below always has a character to read.
    if (name == null || name.length() == 0) {
      return false;
    }
    // Digits may continue an identifier but not start one, so "2a" fails here while "a2" goes on.
    if (!Character.isJavaIdentifierStart(name.charAt(0))) {
      return false;
    }
    for (int i = 1; i < name.length(); i++) {
      if (!Character.isJavaIdentifierPart(name.charAt(i))) {
        return false;
      }
    }
    // Checked last: reserved words are made of plain letters and pass the character tests. The
    // lookup is case-sensitive, so "True" is accepted.
    return !RESERVED.contains(name);
  }

  /**
   * @param name the package name to check, for example "com.acme.agent"
   * @return true when every dot-separated part is a legal identifier
   */
  public static boolean isValidPackage(String name) {
    if (name == null || name.length() == 0) {
      return false;
    }
    // The -1 limit keeps empty trailing parts, so "a.b." is rejected.
    for (String part : name.split("\\.", -1)) {
      if (!isValidIdentifier(part)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Turns a name into a legal identifier: every character that may not appear in an identifier
   * becomes an underscore, a name that cannot start an identifier gets a leading underscore and
   * a reserved word gets a trailing one. For example "2.6.0" gives "_2_6_0" and "CPU Load" gives
   * "CPU_Load".
   *
   * @param name the name to convert
   * @return a legal identifier; a name that is already legal is returned unchanged
   */
  public static String convertNameToIdentifier(String name) {
    if (name == null || name.length() == 0) {
      // The result is never empty; isValidIdentifier accepts "_".
      return "_";
    }
    // One extra character is enough. A result that starts with the added '_' can never be
    // reserved, so at most one underscore is ever added.
    StringBuilder result = new StringBuilder(name.length() + 1);
    // A leading digit is kept, not replaced; the loop below still copies it after the underscore.
    if (!Character.isJavaIdentifierStart(name.charAt(0))) {
      result.append('_');
    }
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      result.append(Character.isJavaIdentifierPart(c) ? c : '_');
    }
    // Checked on the converted text, so "class" gives "class_".
    if (RESERVED.contains(result.toString())) {
      result.append('_');
    }
    return result.toString();
  }
}
