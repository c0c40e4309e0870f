/*
 * Holds the build identifier, product version and product name as string constants; the full
 * version simply reuses the product version.
 */
package com.raldaro.glue.common;

public final class BuildNumber
{
    public static final String BUILD_NUMBER = "554-20091202-0330";
    public static final String PRODUCT_VERSION = "5.5.4";
    public static final String FULL_PRODUCT_VERSION = PRODUCT_VERSION;
    public static final String PRODUCT_NAME = "Foglight Agent Manager";
}
