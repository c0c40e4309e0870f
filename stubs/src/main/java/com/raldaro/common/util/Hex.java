/*
 * Replaces a class of a library that is not part of this source: hexadecimal encoding of
 * byte arrays.
 */
package com.raldaro.common.util;

/**
 * Converts bytes to and from hexadecimal text, two digits per byte.
 */
public final class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Hex() {
    }

    /**
     * @return the bytes as lower-case hexadecimal digits, or null for null
     */
    public static String hexify(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /**
     * @param hex hexadecimal digits of either case, an even number of them
     * @return the bytes, or null for null
     * @throws IllegalArgumentException if the text is not valid hexadecimal
     */
    public static byte[] dehexify(String hex) {
        if (hex == null) {
            return null;
        }
        String s = hex.trim();
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hexadecimal digits: " + s.length());
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hexadecimal digit at " + (2 * i) + " in '" + s + "'");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
