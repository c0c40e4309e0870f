package com.raldaro.glue.common.util;

import com.raldaro.common.util.FilePermissions;

/**
 * File permissions, as defined by {@link com.raldaro.common.util.FilePermissions}.
 *
 * @see com.raldaro.common.util.FilePermissions
 */
public class FglAMFilePermissions extends FilePermissions {
}
