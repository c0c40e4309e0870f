/*
 * Replaces a class of a library that is not part of this source: small string helpers.
 */
package com.raldaro.common.util;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true if {@code s} is null or has no characters
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * @return {@code s} trimmed, or null if {@code s} is null
     */
    public static String safeTrim(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * Makes a string usable as one element of a file path: every character that is not allowed
     * in a file name on some platform (path separators, {@code : * ? " < > |} and control
     * characters) is replaced by '_', and a name made only of dots becomes underscores.
     *
     * @return the sanitized name, or null if {@code s} is null
     */
    public static String sanitizePathElement(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        boolean onlyDots = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == 0x7f || "/\\:*?\"<>|".indexOf(c) >= 0) {
                sb.append('_');
            } else {
                sb.append(c);
            }
            if (c != '.') {
                onlyDots = false;
            }
        }
        if (onlyDots) {
            return sb.toString().replace('.', '_');
        }
        return sb.toString();
    }

    /**
     * Joins the string forms of the elements of an array ("null" for null elements).
     *
     * @return the joined string, or "null" if the array itself is null
     */
    public static String coerceAndJoinArray(Object[] array, String separator) {
        if (array == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.valueOf(array[i]));
        }
        return sb.toString();
    }
}
