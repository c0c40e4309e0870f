package com.raldaro.glue.core;

import com.raldaro.common.log.LogCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Implementation of StateFileLookup which reads files below a root directory.
 */
public class FilesystemStateFileLookup implements StateFileLookup {
    private static final LogCategory CAT = LogCategory.getInstance(FilesystemStateFileLookup.class);
    private final File mRootDir;

    /**
     * Create.
     * @param rootDir
     *            directory to base reads upon
     */
    public FilesystemStateFileLookup(File rootDir) {
        mRootDir = rootDir;
    }


    @Override
    public InputStream openStateFile(String name) {
        // The name is resolved against the root directory; an absolute name or one with ".." is
        // not confined below it.
        File file = new File(mRootDir, name);
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // A missing file is not an error here; callers get null and decide whether to report
            // it.
            CAT.ignoreException("calling method will complain", e); // not our place to complain
        }
        return null;
    }
}
