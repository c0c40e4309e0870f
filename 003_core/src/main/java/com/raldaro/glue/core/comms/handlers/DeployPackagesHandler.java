/*
 * Downloads each client package named in a downstream deploy message and extracts tarballs over
 * the Glue root directory, reporting progress upstream. The method is synchronized, so two deploy
 * messages on this instance run one after the other. A GlueUpgradeLock is held around the whole
 * loop and released in finally, on success or failure. Each package gets an INPROGRESS reply
 * before its work, and a COMPLETE reply follows the loop. An IOException anywhere in the try block
 * ends the loop and sends a FAILED reply instead.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.ArchiveExtractionListener;
import com.raldaro.glue.common.util.FileUtils;
import com.raldaro.glue.core.GlueUpgradeLock;
import com.raldaro.glue.core.comms.transport.http.FileDownloader;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.messages.ArchiveType;
import com.raldaro.glue.messages.IClientPackage;
import com.raldaro.glue.messages.IDeployPackages;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class DeployPackagesHandler implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(DeployPackagesHandler.class);
    private final UpstreamConnectionManager mUpstreams;

    public DeployPackagesHandler(UpstreamConnectionManager m)
    {
	    mUpstreams = m;
    }

    public synchronized void newDownstreamMessage(MessageCenter mc, Message<? extends IDownstreamContentBlock> m)
    {
	    if (!(m.getMessageContent() instanceof IDeployPackages)) return;
	    m.setHandled(true);

	    IDeployPackages deployPackages = (IDeployPackages)m.getMessageContent();
	    File dir = GlueHome.getGlueRoot();

	    GlueUpgradeLock upgradeLock = null;
	    try
	    {
		    upgradeLock = new GlueUpgradeLock();

		    int numDeployed = 0;
		    int numToDeploy = deployPackages.getPackage().size();
		    for (IClientPackage pkg : deployPackages.getPackage())
		    {
			    IUpstreamInProgress progress = m.getFactory().createIUpstreamInProgress();
			    progress.setState(InProgressState.INPROGRESS);
			    // The percentage is taken before the package is deployed. With 4 packages the
			    // replies read 0, 25, 50 and 75, and the COMPLETE reply supplies 100. The double
			    // arithmetic avoids integer truncation to 0. An empty package list never enters
			    // the loop, so the zero divisor is not reached.
			    progress.setPercentComplete((int)(100.0 * numDeployed / numToDeploy));
			    progress.setStatusMessage("Deploying " + pkg.getXferId());
			    mc.addUpstreamReplyMessage(m, progress);

			    UUID xferId = pkg.getXferId();
			    ArchiveType type = pkg.getType();
			    // Only TARBALL packages are downloaded and extracted. Any other type is logged and
			    // skipped, yet still counted in numDeployed, so progress keeps advancing.
			    if (type == ArchiveType.TARBALL)
			    {
				    CAT.log("deployingPackage", new Object[]{xferId, type, dir});
				    InputStream is = null;
				    try
				    {
					    FileDownloader downloader = new FileDownloader(mUpstreams, xferId);
					    is = downloader.getInputStream();
					    FileUtils.extractTarball(is, dir, new ExtractListener());
				    }
				    finally
				    {
					    // The stream is closed whether extraction succeeds or throws; is is still
					    // null if getInputStream failed.
					    CommonFileUtil.close(is);
				    }
			    }
			    else
			    {
				    CAT.log("badPackageType", new Object[]{type, xferId});
			    }

			    numDeployed++;
		    }

		    IUpstreamInProgress complete = m.getFactory().createIUpstreamInProgress();
		    complete.setState(InProgressState.COMPLETE);
		    complete.setPercentComplete(100);
		    mc.addUpstreamReplyMessage(m, complete);
	    }
	    catch (final IOException ex)
	    {
		    CAT.log("deploymentFailed", new Object[0], ex);
		    IUpstreamInProgress failed = m.getFactory().createIUpstreamInProgress();
		    failed.setState(InProgressState.FAILED);
		    mc.addUpstreamReplyMessage(m, failed);
	    }
		finally
	    {
			if (upgradeLock != null)
			{
				upgradeLock.release();
			}
	    }
    }

	/**
	 * Callbacks for tarball extraction; only the entry remapping and the failure handling do any
	 * work.
	 */
	private static final class ExtractListener implements ArchiveExtractionListener
	{
	    public ExtractListener()
	    {
	    }

	    public void extractionStarted(File destDir, int expectedFileCount)
	    {
	    }

		public File extractingEntry(File entry, File destDir)
		{
			// An existing regular file whose name starts with "fglam" is redirected to a sibling
			// path with ".new" appended, so fglam.jar maps to fglam.jar.new. New files and
			// directories keep their own path.
			if (!entry.isDirectory() && entry.exists() && entry.getName().startsWith("fglam")) {
				return new File(entry.getParentFile(), entry.getName() + ".new");
			}

			return entry;
		}

	    public void extractedEntry(File entry, File destDir, int expectedFilesLeft)
	    {
	    }

	    public boolean handleExtractionFailure(File file, IOException exception)
	    {
	        // A failure on a file whose name starts with "setuid_launcher" is logged as a loader
	        // that cannot be overwritten and answered with true. Every other failure is answered
	        // with false.
	        if (file.getName().startsWith("setuid_launcher")) {
                CAT.log("cannotOverwriteLoader", new Object[]{file}, exception);
                return true;
            }
            return false;
	    }

	    public void extractionFinished(File destDir)
	    {
	    }
	}
}
