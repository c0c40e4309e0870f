/*
 * Declares callbacks an archive extractor can invoke when extraction starts, for each entry, on
 * failure and at the end; each step except handling a failure may throw IOException.
 */
package com.raldaro.glue.common.util;

import java.io.File;
import java.io.IOException;

public interface ArchiveExtractionListener {
    void extractionStarted(File destDir, int total) throws IOException;

    File extractingEntry(File name, File tempTarget) throws IOException;

    void extractedEntry(File tempFile, File target, int count) throws IOException;

    boolean handleExtractionFailure(File file, IOException e);

    void extractionFinished(File file) throws IOException;
}
