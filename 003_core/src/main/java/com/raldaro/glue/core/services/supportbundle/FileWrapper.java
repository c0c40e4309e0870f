/*
 * Copies the files an agent listener reports into the support bundle directory. collect first gets
 * the file list from the wrapped listener through SafeCall, so the call runs on a support bundle
 * executor thread and is bounded by the timeout. Each file is then mapped to a destination. Files
 * under the directory service's state home go under "state-files" with their relative path kept,
 * and any other file keeps its full canonical path with a drive colon replaced. Each entry is
 * copied on its own, so a failed copy is logged and the rest still go in.
 */
package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.common.support.FileCollector;
import com.raldaro.common.support.Logger;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.DirectoryService2;
import com.raldaro.glue.api.services.SupportBundleListener2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class FileWrapper extends Wrapper implements FileCollector {

	
	private final DirectoryService2 mDirService;
	
	/**
	 * Create a new file collection wrapper around the given file provider
	 * 
	 * @param provider the file provider to wrap
	 * @param collectionTimeout the number of milliseconds to allow for collection
	 */
	FileWrapper(SupportBundleListener2 provider, String ns, DirectoryService2 dirSvc, long collectionTimeout) {
		super(provider, ns, collectionTimeout);
		mDirService = dirSvc;
	}

	/* (non-Javadoc)
	 * @see com.raldaro.common.support.FileCollector#collect(java.io.File, com.raldaro.common.support.Logger)
	 */
    @FindbugsSuppressWarnings(
        value = "QSFT_ENL", 
        justification = "Exception is handled by the passed in Logger reference"
    )
	public void collect(final File directory, final Logger logger) throws Exception {
		// A timeout or a failure inside the listener surfaces here as an exception and leaves
		// collect before anything is copied.
		List<File> files = SafeCall.collectFiles(getListener(), getTimeout(), TimeUnit.MILLISECONDS, directory, logger);

		
		if (files.isEmpty()) {
			return;
		}
			
			
		// Both this root and each file path are canonical, so the prefix test below compares
		// resolved forms rather than relative or linked spellings.
		String stateRootDir = mDirService.getStateHome().getCanonicalPath();
		File collectorDir = directory;
		
		for(File file : files) {
            String collectorFile = file.getCanonicalPath();

            File destFile;
            if (collectorFile.startsWith(stateRootDir)) {
                // With state root "/opt/state" and file "/opt/state/logs/a.log", offset is 10 and
                // the destination is directory/state-files/logs/a.log.
                int offset = stateRootDir.length();
                String collectorStructure = collectorFile.substring(offset);

                destFile = new File(collectorDir, "state-files" + File.separator + collectorStructure);
            } else {
                // A path outside the state home is placed under the collector directory as a
                // child, so "C:\data\x.log" becomes "C_\data\x.log" there.
                destFile = new File(collectorDir, fixPath(collectorFile));                    
            }

            // Only IOException is caught per entry. Other exceptions end the loop and propagate to
            // the caller.
            try {
                if (file.isDirectory()) {
                	CommonFileUtil.copyDirectory(file, destFile);
                    logger.info("Added files in directory: " + collectorFile);
                } else {
                	CommonFileUtil.copyFile(file, destFile);
                    logger.info("Added file: " + collectorFile);
                }
            } catch (IOException ex) {
                logger.error("Failed to include: " + collectorFile, ex);   
            }
        }
    }
    
    /**
     * Replaces only the character at index 1, so "C:\logs" becomes "C_\logs" and the colon does
     * not end up inside a path element under the bundle directory.
     */
    private final String fixPath(String path) {
        StringBuilder sb = new StringBuilder(path);
        
        // If this path starts with a drive letter, replace the ":" with "_"
        if ((path.charAt(1) == ':')) sb.setCharAt(1,'_');
        return sb.toString();
    }

}
