package com.raldaro.glue.core.supportbundle;

import com.raldaro.common.support.FileCollector;
import com.raldaro.common.support.Logger;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.deployment.OutOfProcessLauncher;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * This collector will handle an OutOfProcessLauncher adding its files into a
 * support bundle.
 * 
 */
class OutOfProcessCollector implements FileCollector {

    private final OutOfProcessLauncher mLauncher;

    /**
     * Construct a new OutOfProcessCollector for this OutOfProcessLauncher.
     * 
     * @param launcher The OutOfProcessLauncher to add collectors for.
     */
    public OutOfProcessCollector(OutOfProcessLauncher launcher) {
        mLauncher = launcher;
    }

    /**
     * The state directory's name is used as the folder for this child's files within the bundle.
     */
    public String getSuggestedLocation() {
        // currently we always put OOP bundles in a directory based on the name of the state directory.
        return mLauncher.getStateDir().getName();
    }

    public String getCollectorName() {
        return "OOPCollector";
    }

    public boolean enabled() {
        return true;
    }

    /**
     * Stale bundles are cleared before the request so that waitForChild can only ever see a bundle
     * written for this request.
     */
    public void collect(File directory, Logger logger) throws Exception {
        // remove previous bundles
        File oopBundleDir = new File(mLauncher.getStateDir(), "support");
        logger.info("Removing old OOP support bundle artifacts from " + oopBundleDir);
        removePreviousBundles(oopBundleDir);

        logger.info("Sending support bundle request");
        mLauncher.requestSupportBundle();
        logger.info("Waiting for child to generate support bundle");
        File oopBundle = waitForChild(oopBundleDir);
        if (oopBundle == null) {
            logger.error("Could not find an OOP support bundle");
        } else {
            logger.info("Copying " + oopBundle + " into support bundle");
            CommonFileUtil.copyFile(oopBundle, new File(directory, oopBundle.getName()));
        }
    }

    private void removePreviousBundles(File dir) throws IOException {
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null if the directory vanishes or cannot be read after the checks
            // above, which would throw here.
            for (File old : dir.listFiles()) {
                if (old.isDirectory()) {
                    CommonFileUtil.deleteDirectory(old);
                } else {
                    CommonFileUtil.deleteWithWarning(old);
                }
            }
        }
    }

    /**
     * Waits for a new OOP bundle to be written to disk.
     * 
     * @param dir The directory the child writes its bundle into.
     * @return The oop bundle or null if we didn't find one.
     * @throws Exception if waiting is interrupted
     */
    private File waitForChild(File dir) throws Exception {
        // Polls every 2 seconds up to 150 times, so the child gets roughly 5 minutes before null
        // is returned.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(2000);
            // listFiles gives null while the directory does not exist yet; findSupportBundle
            // treats that as nothing found, so the null array is never indexed.
            File[] contents = dir.listFiles();
            File bundle = findSupportBundle(contents);
            // A bundle counts as ready only when it is the sole entry in the directory; while
            // other files remain, the child is taken to be still writing.
            if (bundle != null && contents.length == 1) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * Searches the given files looking for a a support bundle.
     * 
     * @param files The files to search, may be null.
     * @return The file that is a support bundle or null if we didn't find any.
     */
    private File findSupportBundle(File[] files) {
        if (files != null) {
            // The name must match in full, e.g. "supportbundle-1.zip" matches but
            // "old-supportbundle.zip" does not.
            Pattern p = Pattern.compile("supportbundle.*\\.zip");
            for (File f : files) {
                if (p.matcher(f.getName()).matches()) {
                    return f;
                }
            }
        }
        return null;
    }

}
