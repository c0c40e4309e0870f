/*
 * Logging stream that writes each flushed chunk to this class's own category under the "log" key.
 */
package com.raldaro.glue.core.util;

import com.raldaro.common.log.LogCategory;

public final class StdOutOutputStream extends LoggingOutputStream {
    private static final LogCategory CAT = LogCategory.getInstance(StdOutOutputStream.class);

    protected void log(String string) {
        CAT.log("log", new Object[]{string});
    }
}
