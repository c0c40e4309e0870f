/*
 * Replaces a class of a library that is not part of this source: reading system properties
 * where a security manager may forbid it.
 */
package com.raldaro.common.util;

/**
 * System property access that yields the default instead of failing when reading is not
 * allowed.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    /**
     * @return the property's value, or null if it is not set or may not be read
     */
    public static String get(String name) {
        return get(name, null);
    }

    /**
     * @return the property's value, or {@code def} if it is not set or may not be read
     */
    public static String get(String name, String def) {
        try {
            return System.getProperty(name, def);
        } catch (SecurityException e) {
            return def;
        }
    }
}
