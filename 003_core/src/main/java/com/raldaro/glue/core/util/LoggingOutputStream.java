/*
 * Byte buffer stream whose flush passes the buffered text, decoded with the platform default
 * charset, to the subclass log method, then empties the buffer.
 */
package com.raldaro.glue.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class LoggingOutputStream extends ByteArrayOutputStream {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public void flush() throws IOException {
        super.flush();
        String line = toString();

        // Skip lines that contain only a line separator.
        if (line.length() > 0 && ! line.equals(LINE_SEPARATOR)) {
            log(line);
        }
        super.reset();
    }

    protected abstract void log(String string);
}
