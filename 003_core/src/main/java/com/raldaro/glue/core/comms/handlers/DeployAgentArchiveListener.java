package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.deployment.DeploymentProgress;
import com.raldaro.glue.common.util.deployment.DeploymentProgressImpl;
import com.raldaro.glue.core.comms.transport.http.FileDownloader;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.messages.IDeployAgentArchive;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * When the DeployAgentArchive message comes in, we download the archive and create a
 * DeploymentProgress object to track the DeploymentManager's work extracting and installing it.
 * 
 * Meanwhile a DeploymentProgressReporter, scheduled on a dedicated Executor, waits on the
 * DeploymentProgress object until it is complete or cancelled. After the deployment we wait
 * for the reporter to finish and then send the result upstream.
 */
public class DeployAgentArchiveListener implements DownstreamMessageListener
{
	private static final LogCategory CAT = LogCategory.getInstance(DeployAgentArchiveListener.class);

	private UpstreamConnectionManager mHttpManager;
	private DeploymentManager mDeploymentManager;
	/**
	 * This pool is shared by all instances and creates threads on demand. Each deployment uses one
	 * thread for its progress reporter.
	 */
	private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("ExtractAgentArchive"));
	
	public DeployAgentArchiveListener(UpstreamConnectionManager httpManager,
									  DeploymentManager deploymentManager)
	{
		mHttpManager = httpManager;
		mDeploymentManager = deploymentManager;
	}
	
	
	public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m) 
	{
		// Other content types return before setHandled, so the message is left for other
		// listeners.
		if (!(m.getMessageContent() instanceof IDeployAgentArchive)) return;
		m.setHandled(true);
		IDeployAgentArchive archive = ((IDeployAgentArchive)m.getMessageContent());
		UUID msgId = archive.getMsgid();

		// The status message of dp is the text of the FAILED reply, whether the download or the
		// deployment failed.
		DeploymentProgress dp = new DeploymentProgressImpl();
		
		// Download file
		boolean downloaded = false;
		File downloadedFile = new File(DeploymentManager.DOWNLOAD_DIR, archive.getFilename());
		try
		{
			// This check runs before any delete or download. A filename that resolves outside
			// DOWNLOAD_DIR, for example through "..", is rejected as an IOException.
			if (!isInDownloadDir(downloadedFile))
			{
				throw new IOException("Archive file name is outside the download directory: " + archive.getFilename());
			}
			if (downloadedFile.exists())
			{
				CAT.log("fileAlreadyDownloaded", new Object[]{downloadedFile.getAbsolutePath()});
				// Delete any previously downloaded copy before downloading again
				CommonFileUtil.deleteWithWarning(downloadedFile);
			}
			FileDownloader downloader = new FileDownloader(mHttpManager, msgId);
			downloader.downloadTo(downloadedFile);
			downloaded = true;
		}
		catch (IOException e)
		{
			CAT.log("couldNotDownload", e);
			// This text becomes the FAILED reply's status message. The exception's own text is
			// appended to it.
			String errMsg = CAT.getMessage("couldNotDownload", null, e).getMessage();
			errMsg += " Cause: " + e;
			dp.setStatusMessage(errMsg);
		}
		
		// Extract it
		if (downloaded)
		{
			try
			{
				// 420 decimal is octal 0644: the owner can read and write, group and others can
				// only read. A failure is logged and the deployment goes on.
				CommonFileUtil.setPermissions(downloadedFile, 420); // everyone can read the downloaded file
			}
			catch (IOException e)
			{
				CAT.errorUnexpected("Failed to set permissions on file " + downloadedFile.getPath(), e);
			}
			
			Runnable reporter = new DeploymentProgressReporter(dp, messageCenter, m);
			// The reporter is started before deployArchive so that it is already waiting on dp
			// while the archive is installed.
			Future<?> progressMonitor = EXECUTOR_SERVICE.submit(reporter);
			mDeploymentManager.deployArchive(dp, downloadedFile);
			
			// Make sure the "progressMonitor" thread dies.  This occurs by the DeploymentProgress object getting complete,
			// by the reporter thread seeing it and then exiting its run() method
			try {
				// This blocks until the reporter's run() returns, which happens only after
				// deployArchive marks dp complete or cancelled.
				progressMonitor.get();
			} catch (InterruptedException e) {
				CAT.ignoreException("Interrupted waiting for the progress monitor thread to die", e);
			} catch (ExecutionException e) {
				CAT.ignoreException("Execution exception waiting for the progress monitor thread to die", e);
			}
		}
		
		// At this point, deployment is complete, or if there was an exception it will be
		// reported by the DeploymentProgress object, in which case we send a final update
		// with 100% complete and exit

		// Send response message (either complete and success, or complete and failed)
		if (downloaded && !dp.isCancelled())
		{
			CAT.log("deploySuccess");
			// When a restart is needed, the installed agent types are not sent from here.
			if (mDeploymentManager.isDeploymentRestartNeeded())
			{
				mDeploymentManager.requestDeploymentRestart(m, "Deployment resource change request. Requesting restart.");
			}
			else
			{
				messageCenter.addUpstreamReplyMessage(m, mDeploymentManager.getInstalledAgentTypesMsg());
			}
		}
		else
		{
			CAT.log("deployFailed");
			IUpstreamInProgress uip = m.getFactory().createIUpstreamInProgress();
			// The FAILED reply reports 100% so the sender sees the operation as finished.
			uip.setPercentComplete(100);
			uip.setStatusMessage(dp.getStatusMessage());
			uip.setState(InProgressState.FAILED);
			messageCenter.addUpstreamReplyMessage(m, uip);
		}
	}

	/**
	 * Returns true if some parent directory of the file's canonical path equals the canonical
	 * DOWNLOAD_DIR. Canonical paths resolve ".." and symbolic links. The download directory itself
	 * is never accepted, because the walk starts at the parent.
	 */
	private static boolean isInDownloadDir(File file) throws IOException
	{
		File base = new File(String.valueOf(DeploymentManager.DOWNLOAD_DIR)).getCanonicalFile();
		for (File p = file.getCanonicalFile().getParentFile(); p != null; p = p.getParentFile())
		{
			if (p.equals(base)) return true;
		}
		return false;
	}

	/**
	 * Waits on the DeploymentProgress until it is complete or cancelled. The loop checks again
	 * after every wake-up.
	 */
	private static class DeploymentProgressReporter implements Runnable
	{
		private final DeploymentProgress mDp;
		private final MessageCenter mMc;
		private final Message<? extends IDownstreamContentBlock> mM;

		public DeploymentProgressReporter(DeploymentProgress dp, MessageCenter mc,
												   Message<? extends IDownstreamContentBlock> m)
		{
			mDp = dp;
			mMc = mc;
			mM = m;
		}
		
		public void run() 
		{
			while (!mDp.isCancelled() && !mDp.isComplete())
			{
				mDp.waitForResult();
			}
		}
	}

}
