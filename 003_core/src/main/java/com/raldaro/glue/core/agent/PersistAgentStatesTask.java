/*
 * Saves the current agent instances to an encrypted cache file on a schedule and loads them back
 * at startup. persistAgentStates puts a create-agent message for each non-simulator instance into
 * a downstream envelope with time sync headers. It writes the envelope through a temp file and a
 * rename, then reports the outcome to the AgentController. restoreAgentStates reads the legacy
 * agents.xml, else the encrypted cache, else the newest backup, and replays the envelope through a
 * multithreaded queue of create-agent listeners. Both methods synchronize on the task. Once a
 * restore is deferred because a deployment restart is pending, later persists keep the config
 * already on disk.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.EnvelopeHandler;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.core.comms.handlers.CreateAgentListener;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.xml.bind.JAXBException;

public class PersistAgentStatesTask extends AbstractScheduledTask {
	private static final LogCategory CAT = LogCategory.getInstance(PersistAgentStatesTask.class);
	/**
	 * Base name of the cache. Temp files start with it, and backups are this name plus ".backup."
	 * plus a millisecond timestamp.
	 */
	private static final String sAGENT_CACHE_NAME = "agentproperties.cache";

	private final File mOldAgentState;
	private final File mAgentState;
	private final AgentController mAgentController;
	private final MessageCenter mMessageCenter;
	private final TimeSyncService mTimeSyncService;
	private final MessageFactory mMessageFactory;
	/**
	 * Set only by restoreAgentStates, and no method here resets it.
	 */
	private boolean mDeferredAgentRestoreOnStartup = false;
	
	public PersistAgentStatesTask(File stateDir, AgentController controller, MessageCenter mc, TimeSyncService timeSync, MessageFactory messageFactory) {
		super("PersistAgentStates", "PersistAgentStates", true);
		mAgentController = controller;
		mMessageCenter = mc;
		mTimeSyncService = timeSync;
		mMessageFactory = messageFactory;
		// Legacy plain XML location. It is only read on restore, and it is deleted once a restore
		// succeeds.
		mOldAgentState = new File(stateDir, "agents" + File.separator + "agents.xml");
		mAgentState = new File(stateDir, "agents" + File.separator + sAGENT_CACHE_NAME);
	}

	@Override
	public void execute() {
		// Only when the AgentController thinks we should should we persist the state
		if(mAgentController.canPersistAgentConfig()){
			persistAgentStates();
		}
	}

	public synchronized void persistAgentStates() {
		// After a deferred restore, every persist is skipped, so the cache still on disk is what
		// gets restored after the restart.
		if (mDeferredAgentRestoreOnStartup) {
			CAT.debug("Agents were not restored on startup. Retaining current config");
			return;
		}
		CAT.log("startPersistence");
		IHost thisHost = mMessageCenter.getThisHost();

		SchemaFactory factory = SchemaFactory.getInstance(thisHost);
		IDownstreamEnvelope downstream = factory.createIDownstreamEnvelope();
		IHeaders header = downstream.createIHeaders();
		downstream.setHeaders(header);

		header.addHost(thisHost);

		ITimeSync sync = header.createITimeSync();
		header.setTimesync(sync);

		// The time sync header is filled as if a round trip happened now: upstream start = now +
		// latency − diff, upstream end equals it, and downstream end = now + 2 × latency. For
		// example, now 1000, latency 50 and diff 200 give an upstream time of 850 and a downstream
		// end of 1100. restoreAgentStates feeds these values back into the TimeSyncService.
		long latency = mTimeSyncService.getEstimatedLatency();
		long diff = mTimeSyncService.getTimeDiffWithUpstream();

		long downstreamStart = System.currentTimeMillis();
		long upstreamStart = downstreamStart + latency + -diff;
		long upstreamEnd = upstreamStart;
		long downstreamEnd = downstreamStart + 2 * latency;

		sync.setDownstreamStart(downstreamStart);
		sync.setUpstreamStart(upstreamStart);
		sync.setUpstreamEnd(upstreamEnd);
		sync.setDownstreamEnd(downstreamEnd);

		IDownstreamMessages messages = downstream.createMessages();
		downstream.addMessages(messages);
		messages.setSource(thisHost.getId());

		// The loop works on a snapshot copy of the controller's instances.
		List<AgentInstance> agents = new ArrayList<AgentInstance>(mAgentController.getAgentInstances());

		for (AgentInstance agent : agents) {
			IAgent msgAgent = agent.getMsgAgent();
			// Simulator agents are left out of the cache, so a restore never recreates them.
			if (msgAgent.isIsSimulator()) {
				continue;
			}
			ICreateAgent createMsg = agent.persistAgentInstance();
			messages.addMessage(createMsg);
			CAT.log("persistAgent", new Object[] { agent.getFullName(), createMsg.getState().getValue() });
		}
		CommonFileUtil.mkdirsWithWarning(mAgentState.getParentFile(), 0755);

		File tempCache = null;
		OutputStream os = null;
		boolean saved = false;
		boolean cacheRewritten = false;
		try {
			// The temp-file path is used only when a cache already exists. A first save writes
			// straight into the cache file.
			if (mAgentState.exists()) {
				// Write to temporary file, then rename to agent cache so that corrupted cache file won't be produced due to
				// an unsuccessful export.
				tempCache = File.createTempFile(sAGENT_CACHE_NAME, ".tmp", mAgentState.getParentFile());
				os = new CipherOutputStream(new FileOutputStream(tempCache), AgentPropertiesKeyInfo.getEncryptionCipher());
				mMessageFactory.toXML(downstream, os);
				CommonFileUtil.close(os);

				// File.renameTo depends on the platform and may refuse to replace an existing
				// file. The fallback copies the old cache to a timestamped backup, deletes the
				// cache, then copies the temp file in.
				if (!tempCache.renameTo(mAgentState)) {
					// This failed. Fall-back to saving old cache file and set it aside
					CAT.log("renameFailedAttemptBackup", new Object[] { tempCache.getPath(), mAgentState.getPath() });
					// The timestamp suffix lets findLatestBackup pick the newest backup by name
					// order.
					File backup = new File(mAgentState.getParentFile(), sAGENT_CACHE_NAME + ".backup." + System.currentTimeMillis());
					CommonFileUtil.copyFile(mAgentState, backup);
					if (mAgentState.delete()) {
						// Marks that the cache file now holds this run's output, so it is removed
						// if the save ends up failing.
						cacheRewritten = true;
						CommonFileUtil.copyFile(tempCache, mAgentState);
						CommonFileUtil.deleteWithWarning(backup);
						CommonFileUtil.deleteWithWarning(tempCache);
					} else {
						CAT.log("failedToRenameAgentCache", new Object[] { tempCache.getPath(), mAgentState.getPath() });
						// The cache could not be deleted, so the backup file is kept to restore the old config from.
					}
				}
			} else {
				CAT.log("noExistingAgentState", new Object[] { mAgentState.getAbsolutePath() });
				// The cache is being written from scratch, so a failure must delete the partial
				// file.
				cacheRewritten = true;
				os = new CipherOutputStream(new FileOutputStream(mAgentState), AgentPropertiesKeyInfo.getEncryptionCipher());
				mMessageFactory.toXML(downstream, os);
			}

			// Also reached when the fallback could not delete the old cache. In that case the old
			// cache stays in place and the backup remains.
			saved = true;
			CAT.log("success", new Object[] { mAgentState.getAbsolutePath() });
		} catch (IOException ioe) {
			CAT.errorUnexpected("Could not write state to " + mAgentState, ioe);
		} catch (GeneralSecurityException e) {
			CAT.errorUnexpected("Could not encrypt " + mAgentState, e);
		} catch (JAXBException e) {
			CAT.log("persistStateFailure", new Object[] { mAgentState }, e);
		} finally {
			CommonFileUtil.close(os);
			// The controller learns the result before cleanup, whether or not a step threw.
			mAgentController.didPersistAgentConfig(saved);

			// On failure, only files this run wrote are removed. An older cache that was never
			// touched is kept.
			if (!saved) {
				// Delete the cache so that it won't be loaded into agents.
				if (cacheRewritten)
					CommonFileUtil.deleteWithWarning(mAgentState);
				if (tempCache != null)
					CommonFileUtil.deleteWithWarning(tempCache);
			}

			// Runs after every save attempt. If no cache is left, for example after a failed save
			// deleted a rewritten one, the newest backup is renamed into place.
			File backup = findLatestBackup();
			if (backup != null && !mAgentState.exists()) {
				// Can happen if the cache is saved successfully but above operation to move tmp file to cache failed.
				CAT.debug("Attempting to restore " + backup.getPath());
				if (backup.renameTo(mAgentState)) {
					// clean up old backup
					CommonFileUtil.deleteWithWarning(backup);
					if (tempCache != null)
						CommonFileUtil.deleteWithWarning(tempCache);
				} else {
					CAT.log("failureToRestoreBackup", new Object[] { backup.getPath(), mAgentState.getPath() });
				}
			}
		}

		// Try to set permissions on the file so that only the owner
		// can read and write it; failures are ignored.
		try {
			// The owner-only mode is applied only when native file support is enabled. Otherwise
			// the file keeps whatever mode it was created with.
			if (mAgentState.exists() && NativeFile.isEnabled()) {
				NativeFile n = new NativeFile(mAgentState);
				n.setPermissions(0600);
			}
		} catch (IOException ioe) {
			CAT.ignoreException("Could not set permissions on the file: " + mAgentState, ioe);
		}
	}

	public synchronized void restoreAgentStates(DeploymentManager deploymentManager) {
		// Deferring here also turns every later persistAgentStates call into a no-op.
		if (deploymentManager.isDeploymentRestartNeeded()) {
			mDeferredAgentRestoreOnStartup = true;
			CAT.log("deferAgentRestoreRestartPending");
			return;
		}

		RestoreAgentEnvelopeHandler agentEnvelopeHandler = new RestoreAgentEnvelopeHandler(mMessageCenter, mAgentController,
				deploymentManager);
		InputStream is = null;
		File cacheBackup = null;
		// Sources are tried in order: legacy plain XML, which is read without decryption, then the
		// encrypted cache, then the newest backup.
		if (mOldAgentState.exists()) { // if the old state file exists, use it
			CAT.log("upgradeAgentState", new Object[] { mOldAgentState.getAbsolutePath() });
			try {
				is = new FileInputStream(mOldAgentState);
			} catch (IOException ioe) {
				CAT.errorUnexpected("Could not read from " + mOldAgentState.getAbsolutePath(), ioe);
			}
		} else if (mAgentState.exists()) {
			try {
				CAT.log("loadingAgentState", new Object[] { mAgentState.getAbsolutePath() });
				is = new CipherInputStream(new FileInputStream(mAgentState), AgentPropertiesKeyInfo.getDecryptionCipher());
			} catch (IOException ioe) {
				CAT.errorUnexpected("Could not read from " + mAgentState.getAbsolutePath(), ioe);
			} catch (GeneralSecurityException e) {
				CAT.errorUnexpected("Could not decrypt " + mAgentState.getAbsolutePath(), e);
			}
		} else {
			// Check to see if a previous save failed to move the saved file (temp file) into place.
			cacheBackup = findLatestBackup();
			if (cacheBackup != null) {
				CAT.log("restoreCacheFromBackup", cacheBackup.getPath());
				try {
					is = new CipherInputStream(new FileInputStream(cacheBackup), AgentPropertiesKeyInfo.getDecryptionCipher());
				} catch (IOException ioe) {
					CAT.errorUnexpected("Could not read from " + cacheBackup, ioe);
				} catch (GeneralSecurityException e) {
					CAT.errorUnexpected("Could not decrypt " + cacheBackup, e);
				}
			}
		}

		// is stays null when no source exists or when opening one failed. Either way the outcome
		// is logged as having no previous state.
		if (is != null) {
			// Files, if there were any, should only be deleted upon success
			boolean worked = false;
			try {
				IDownstreamEnvelope env = mMessageFactory.fromXML(is, IDownstreamEnvelope.class);

				// handleResponse blocks until the restore queue drains, so all create-agent
				// messages are handled before the time sync is restored.
				agentEnvelopeHandler.handleResponse(env);

				IHeaders incomingHeader = env.getHeaders();
				assert incomingHeader != null;
				if (incomingHeader.getTimesync() != null) {
					// set the timeSyncService to be relative to the downstream time, to restore it upon restart as accurately
					// as possible
					ITimeSync timeSyncInfo = incomingHeader.getTimesync();
					CAT.debug("Restoring last know time sync values");
					// Restores the synthesized values that persistAgentStates wrote into the
					// header.
					mTimeSyncService.updateTimeSync(timeSyncInfo);
				}
				worked = true;
			} catch (JAXBException e) {
				// On a parse or handling failure the method returns, and every source file is left
				// in place for the next start.
				CAT.log("badStateMessage", new Object[] { mAgentState.getAbsolutePath() }, e);
				return;
			} catch (CommunicationException e) {
				CAT.errorUnexpected("Got an exception while handling in-process communication", e);
				return;
			} finally {
				CommonFileUtil.close(is);

				if (worked) { // don't delete old files unless we are done
					if (mOldAgentState.exists()) {
						CAT.debug("Removing old agent state file " + mOldAgentState.getAbsolutePath());
						CommonFileUtil.deleteWithWarning(mOldAgentState);
					}
					if (cacheBackup != null) {
						CAT.debug("Removing cache backup file " + cacheBackup.getAbsolutePath());
						CommonFileUtil.deleteWithWarning(cacheBackup);
					}
				}
			}
		} else {
			CAT.log("noPreviousState", new Object[] { mAgentState.getAbsolutePath() });
		}
	}

	/**
	 * Lists backup files beside the cache. Returns null when there are none or when the directory
	 * cannot be listed.
	 */
	private File findLatestBackup() {
		File[] tempFiles = mAgentState.getParentFile().listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.startsWith(sAGENT_CACHE_NAME + ".backup.");
			}
		});

		if (tempFiles == null || tempFiles.length == 0)
			return null;

		// File saved most recently will be at top when reverse sorted.
		Arrays.sort(tempFiles, Collections.reverseOrder());
		// The names differ only in their timestamp, so reverse name order puts the largest first:
		// "….backup.1200" comes before "….backup.1100". This matches the newest only while the
		// timestamps have the same number of digits.
		return tempFiles[0];
	}

	/**
	 * Feeds a restored envelope's messages into a RestoreAgentIncomingQueue. Its only listener is
	 * a CreateAgentListener for ICreateAgent messages.
	 */
	private static class RestoreAgentEnvelopeHandler extends EnvelopeHandler {

		final MessageCenter mMessageCenter;
		final RestoreAgentIncomingQueue mQueue;

		private RestoreAgentEnvelopeHandler(MessageCenter mc, AgentController controller, DeploymentManager deploymentManager) {
			super();
			mMessageCenter = mc;
			mQueue = new RestoreAgentIncomingQueue(mMessageCenter);
			mQueue.addListener(new CreateAgentListener(controller, deploymentManager), ICreateAgent.class);
		}

		public void handleResponse(IDownstreamEnvelope envelope) throws CommunicationException {
			List<Message<IDownstreamContentBlock>> messages = decomposeDownstreamMessages(envelope.getHeaders(),
					envelope.getMessages());
			// An envelope with no messages returns before the queue is sized or waited on.
			if (messages.isEmpty())
				return;

			// The maximum pool size is the message count capped at 100: 3 messages give 3, and 250
			// give 100.
			mQueue.setMaxPoolSize(Math.min(100, messages.size()));

			CAT.log("restoringAgents", new Object[] { messages.size() });
			for (Message<IDownstreamContentBlock> m : messages) {
				mQueue.put(m);
			}
			mQueue.waitForFinish();
		}

	}

	private static class RestoreAgentIncomingQueue extends com.raldaro.glue.common.comms.queues.MultithreadedIncomingQueue {

		private RestoreAgentIncomingQueue(MessageCenter center) {
			super(center, "RestoreAgent");
		}

		/**
		 * Polls every 500 ms until size() reports zero, then shuts the queue down. There is no
		 * timeout, and interrupts are logged while the wait goes on.
		 */
		public void waitForFinish() {
			long start = System.currentTimeMillis();
			while (size() != 0) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					CAT.ignoreException("Waiting for Restore Agent thread queue to drain", e);
				}
			}
			CAT.log("restoringAgentsComplete", new Object[] { System.currentTimeMillis() - start });
			shutdown();
		}

	}
}
