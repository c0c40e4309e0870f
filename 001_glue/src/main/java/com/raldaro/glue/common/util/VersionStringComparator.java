package com.raldaro.glue.common.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders version strings such as <code>5.5.4</code> by their numeric parts, left to right, so
 * that <code>5.10</code> comes after <code>5.9</code>. Parts are separated by '.', '_' or '-'; a
 * missing part counts as 0, so <code>5.5</code> equals <code>5.5.0</code>. A part that is not a
 * number makes the comparison throw NumberFormatException.
 */
public class VersionStringComparator implements Comparator<String>, Serializable
{
    private static final long serialVersionUID = 1L;

    private static final String SEPARATORS = "[._-]";

    public int compare(String o1, String o2)
    {
        return compareStrings(o1, o2);
    }

    /**
     * @return a negative number, zero or a positive number as the first version is lower than,
     *         equal to or higher than the second; null is lower than any version
     * @throws NumberFormatException if a part of either version is not a number
     */
    public static int compareStrings(String v1, String v2)
    {
        if (v1 == null || v2 == null)
        {
            // Null sorts before any version; two nulls are equal.
            return (v1 == null) ? ((v2 == null) ? 0 : -1) : 1;
        }
        // For example 5.10 splits into 5 and 10; the 5s are equal and 10 > 9 decides.
        String[] p1 = v1.trim().split(SEPARATORS);
        String[] p2 = v2.trim().split(SEPARATORS);
        int n = Math.max(p1.length, p2.length);
        for (int i = 0; i < n; i++)
        {
            // A missing part counts as 0, so 5.5 equals 5.5.0. An empty string, a part like rc1,
            // or a part beyond the long range throws NumberFormatException.
            long a = (i < p1.length) ? Long.parseLong(p1[i]) : 0L;
            long b = (i < p2.length) ? Long.parseLong(p2[i]) : 0L;
            if (a != b)
            {
                return (a < b) ? -1 : 1;
            }
        }
        return 0;
    }
}
