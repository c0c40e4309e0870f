package com.raldaro.glue.common.comms.filetransfer;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.List;
import java.util.UUID;

/**
 * Management view of the file transfer manager: pending, failed and completed counts and stopping
 * a transfer by id.
 */
public interface FileTransferManagerMBean extends ObjectMBeanNaming {
	/** @return the number of transfers this object is waiting for */
	int getNumPendingTransfers();
	
	/** @return the number of failed transfers */
	int getNumFailedTransfers();

	/** @return the number of completed transfers */
	int getNumCompletedTransfers();
	
	/** @return a list of names for pending transfers */
	List<String> listPendingTransfers();

	/** remove a specific transfer from the manager
	 * 
	 * @param transfer_id
	 */
	void stopTransfer( UUID transfer_id );
}
