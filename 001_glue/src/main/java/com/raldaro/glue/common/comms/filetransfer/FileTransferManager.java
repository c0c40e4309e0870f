package com.raldaro.glue.common.comms.filetransfer;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;

public class FileTransferManager implements FileTransferManagerMBean {
	
	private static final LogCategory CAT = LogCategory.getInstance(FileTransferManager.class);

	/**
	 * 5 minutes of inactivity, 5 * 60 * 1000 = 300000 ms, before a transfer is shut down.
	 */
	private static final long TRANSFER_TIMEOUT = 5 /*min*/*60 /*sec*/ * 1000;

	/** map of all the pending transfers */
	private final Map<UUID, Transfer> mTransfers = new ConcurrentHashMap<UUID, Transfer>();

	/** the number of failed transfers */
	private int mFailedTransfers = 0;
	
	/** the number of completed transfers */
	private int mCompletedTransfers = 0;

	private final Scheduler mScheduler;
	
	public FileTransferManager(Scheduler scheduler) {
		mScheduler = scheduler;
		// Checked only when assertions are enabled; a null scheduler otherwise fails on the next
		// line.
		assert mScheduler != null;
		
		// A failed startup is only logged, so timeouts may never fire and stalled transfers stay
		// pending.
		if( !mScheduler.isStarted() ) {
			try {
				mScheduler.startup();
			} catch (SchedulerException e) {
				CAT.errorUnexpected("Could not start scheduler to track file transfers.", e);
			} 
		}
	}

	/** {@inheritDoc} */
	public int getNumCompletedTransfers() {
		return mCompletedTransfers;
	}
	
	/** {@inheritDoc} */
	public int getNumFailedTransfers() {
		return mFailedTransfers;
	}
	
	/** {@inheritDoc} */
	public int getNumPendingTransfers() {
		synchronized (mTransfers) {
			return mTransfers.size();
		}
	}

	/** {@inheritDoc} */
	public String getMBeanName() {
		return "name=" + FileTransferManager.class.getSimpleName();
	}

	/**
	 * Add a new pending transfer
	 * @param t
	 */
	public void addTransfer(Transfer t) {
		// The manager must be set before the timer starts so a firing timer can call back into
		// this manager.
		t.setManager(this);
		
		synchronized (mTransfers) {
			CAT.log("addedTransfer", new Object[] {t});
			
			mTransfers.put(t.getId(), t);
			startTimer(t, System.currentTimeMillis()+TRANSFER_TIMEOUT);
		}
	}

	private void startTimer(Transfer t, long whenToTimeout) {
		Calendar delay = Calendar.getInstance();
		delay.setTimeInMillis(whenToTimeout);
		
		try {
			mScheduler.schedule(t, delay);
		} catch (SchedulerException e) {
			CAT.log("couldNotStartTimer", new Object[] {t.getDescription()}, e);
		}
	}

	private void cancelTimer(Transfer t) {
		try {
			mScheduler.unschedule(t);
		} catch (SchedulerException e) {
			CAT.ignoreException("Not being able to unschedule a timer is not a problem", e);
		}
	}

	/**
	 * Stop a transfer
	 * @param transfer_id
	 */
	public void stopTransfer(UUID transfer_id) {
		synchronized (mTransfers) {
			Transfer t = getTransfer(transfer_id);
			if (t != null) {
				cancelTimer(t);
				t.shutdown();
			}
		}
	}
	
	/**
	 * Get a transfer by id
	 * @param id	the id of the transfer
	 * @return	the corresponding transfer
	 */
	@CheckForNull
	public Transfer getTransfer(UUID id) {
		synchronized (mTransfers) {
			return mTransfers.get(id);
		}
	}

	/**
	 * Shutdown the file transfer manager
	 */
	public void shutdown() {
		clear();
		try {
			mScheduler.unschedule(Transfer.TRANSFER_GROUP_NAME);
		} catch (SchedulerException e) {
			CAT.ignoreException("Not being able to remove all transfer timers is not a problem", e);
		}
	}

	/** 
	 * Cancels all tranfers and clears transfer list. Can use this
	 * if things are really screwed up unto implemented 'transfer resume'
	 *
	 */
	public void clear()
	{
		Collection<Transfer> transfers;
		synchronized (mTransfers) {
			// values() is a live view of the map, so clearing it below removes the entries from
			// the map too.
			transfers = mTransfers.values();
		}
		for (Transfer t : transfers) {
			cancelTimer(t);
			// shutdown calls back into transferFinshed, which may already remove the transfer from
			// the map.
			t.shutdown();
		}
		transfers.clear();
	}

	public List<String> listPendingTransfers() {
		synchronized (mTransfers) {
			List<String> desc = new ArrayList<String>(mTransfers.size());
			for (Transfer t : mTransfers.values()) {
				desc.add(t.getDescription());
			}
			return desc;
		}
	}

	/**
	 * Counters change only for a transfer still in the map, so a second completion of the same
	 * transfer is not counted twice.
	 */
	void transferFinshed(Transfer t, boolean succeeded) {
		boolean stillTracked = false;
		synchronized (mTransfers) {
			Transfer tracked = mTransfers.remove(t.getId());
			if (tracked != null) {
				CAT.log("removedTransfer", new Object[] {t});
				cancelTimer(tracked);
				stillTracked = true;
			}
		}
		
		// if there was an active transfer tracked, update the statistics
		if( stillTracked ) {
			if( succeeded ) {
				mCompletedTransfers++;
			} else {
				mFailedTransfers++;
			}
		}
	}

	void transferTimerFired( Transfer transfer ) {
		long lastActivity = transfer.getLastTransferActivity();
		
		synchronized (mTransfers) {
			Transfer tracked = mTransfers.get(transfer.getId());
			if (tracked != null) {
				// Activity within the last timeout window reschedules for lastActivity + 300000 ms
				// rather than a full interval from now.
				if( lastActivity > System.currentTimeMillis()-TRANSFER_TIMEOUT ) {
					startTimer(tracked, lastActivity+TRANSFER_TIMEOUT);
				} else { // no activity for the timeout interval. transfer timed out...
					CAT.log( "transferTimedOut", new Object[] {tracked.toString(), TRANSFER_TIMEOUT});
					
					//shutdown the transfer
					transfer.shutdown();
				}
			}
		}
	}
}
