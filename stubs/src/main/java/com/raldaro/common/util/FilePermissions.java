/*
 * Replaces a class of a library that is not part of this source: the base type for a
 * program's definitions of file permissions. Nothing in this source uses a member of it; the
 * program only extends it (FglAMFilePermissions).
 */
package com.raldaro.common.util;

/**
 * Base class for file permission definitions.
 */
public class FilePermissions {

    protected FilePermissions() {
    }
}
