package com.raldaro.glue.common.comms.filetransfer;

import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A tracked stream copy that is also its own timeout task in the scheduler group
 * TRANSFER_GROUP_NAME.
 */
public abstract class Transfer extends AbstractScheduledTask {
	private final UUID mId;
	private final String mDescription;
	
	private FileTransferManager mManager;

	/**
	 * -1 when the size is not known up front, as for upstream transfers or an unreadable stream.
	 */
	private int mSize;						//the total number of bytes to send
	private long mBytesTransferred;			//the number of bytes we've already transferred.
	private boolean shutdown = false;
	private boolean successful = false;
	/**
	 * Stays -1 until the first chunk is written, which makes the timeout check see no activity.
	 */
	private long mLastTransferActivity = -1;
	private final AtomicBoolean mComplete = new AtomicBoolean(false);
	
	Transfer(UUID id, int size, String description) {
		super("Timeout for transfer "+id+" ("+description+")", TRANSFER_GROUP_NAME);
		mId = id;
		mDescription = description;
		mBytesTransferred = 0;
		mSize = size;
	}

	void setManager(FileTransferManager m) {
		this.mManager = m;
	}

	/**
	 * Gets the id of the this file transfer
	 * @return transfer id
	 */
	public UUID getId() {
		return mId;
	}

	/**	
	 * Gets the total number of bytes to send for this transfer
	 * @return total number of bytes
	 */
	public int getNumBytesToSend() { return mSize; }

	/**	
	 * Gets the number of bytes that have already been sent
	 * @return total number of bytes sent
	 */
	public long getNumBytesSent() { return mBytesTransferred; }
	
	
	/**
	 * Was this transfer completed
	 * @return is it complete
	 */
	public boolean isComplete() {
		return mComplete.get();
	}
	
	public boolean isSuccessful() {
		return successful;
	}

	/**
	 * Returns the description of this transfer
	 * @return the description of this transfer
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Gets the last time we transferred some data.
	 * @return time in millis
	 */
	public long getLastTransferActivity() { return mLastTransferActivity; }

	
	/**
	 * Marks the transfer cancelled; a copy in progress stops at its next read, and a not yet
	 * finished transfer is recorded as failed.
	 */
	public void shutdown() {
		shutdown = true;
		
		synchronized (mComplete) {
			if( !mComplete.get() ) {
				mComplete.set(true);
				successful = false;
			}
			
			// Wakes every thread blocked in waitForComplete.
			mComplete.notifyAll();
		}

		// notify manager that the transfer has been completed
		if(mManager!=null)
			mManager.transferFinshed(this, successful);
	}
	
	//AbstractScheduledTask methods

	/** notify the transfer manager that a timer for this transfer has fired */
	public void execute() {
		if( mManager != null )
			mManager.transferTimerFired( this );
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(mDescription);
		result.append(" (id=");
		result.append(mId);
		result.append(", size=");
		result.append(mSize);
		result.append(" bytes)");
		
		return result.toString();
	}

	// Abstract methods to be implemented by specifc classes
	/**
	 * Write the input stream to the provided outputstream
	 * @throws IOException 
	 */
	public abstract void sendToStream(OutputStream os) throws IOException;

	/**
	 * Read bytes for the specified input stream and write them our output stream
	 * @param is
	 * @throws IOException 
	 */
	public abstract void readFromStream(InputStream is) throws IOException;

	/**
	 * Copies in 8192-byte chunks, updating the activity time and byte count per chunk so the
	 * timeout sees progress.
	 */
	protected void transferBytes(InputStream is, OutputStream os) throws IOException {
		byte buffer[] = new byte[8192];
		int size;
		
		successful = false;
		try {
			while ( (size=is.read(buffer)) != -1) {
				
				// The cancel flag is checked after each read, so a blocked read delays
				// cancellation until data or end of stream arrives.
				if( shutdown ) {
					successful = false;
					throw new IOException("Transfer with id "+mId+" was cancelled");
				}
				
				os.write(buffer, 0, size);
				mLastTransferActivity = System.currentTimeMillis();
				mBytesTransferred += size;
			}
			// Reached only on a clean end of stream; any exception leaves the transfer recorded as
			// failed.
			successful = true;
		} finally {
			
			//indicate that this transfer is complete, and wake up anyone waiting for us to be complete
			synchronized (mComplete) {
				mComplete.set(true);
				mComplete.notifyAll();
			}
			
			// notify manager that the transfer has been completed
			if(mManager!=null)
				mManager.transferFinshed(this, successful);
		}
	}

	public static final String TRANSFER_GROUP_NAME = "FglAMFileTransfers";

	/**
	 * Wait for completion of this transfer
	 * @param timeInMillis the length of time to wait before timing out
	 * @throws InterruptedException if the wait was interrupted.
	 */
	public void waitForComplete(long timeInMillis) throws InterruptedException {
		long start = System.currentTimeMillis();
		synchronized (mComplete) {
			while (!mComplete.get()) {
				mComplete.wait(timeInMillis);
				if( timeInMillis != 0 && start + timeInMillis < System.currentTimeMillis() ) {
					break;
				}
			}
		}
	}
}
