/*
 * Logging stream that writes each flushed chunk to this class's category under the "log" message
 * key.
 */
package com.raldaro.glue.core.util;

import com.raldaro.common.log.LogCategory;

public final class StdErrOutputStream extends LoggingOutputStream {
    private static final LogCategory CAT = LogCategory.getInstance(StdErrOutputStream.class);

    protected void log(String string) {
        CAT.log("log", new Object[]{string});
    }
}
