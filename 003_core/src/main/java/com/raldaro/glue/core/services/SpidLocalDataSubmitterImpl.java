package com.raldaro.glue.core.services;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidRowDataService;
import com.raldaro.glue.api.services.SpidRowDataService2;
import com.raldaro.glue.core.agent.AgentInstance;

/**
 * Data submitter for the local host that additionally accepts rows from the
 * {@link SpidRowDataService} and {@link SpidRowDataService2} APIs. The
 * functionality is the same as the functionality provided by the SPID Data
 * Submission Framework Java API; however, this class must check the types of
 * the rows supplied as input.
 * 
 * @see com.raldaro.glue.api.services.SpidDataSubmissionService
 */
public class SpidLocalDataSubmitterImpl extends SpidDataSubmitter {
    /**
     * <p>To create a new SpidLocalDataSubmitterImpl, invoke
     * {@link com.raldaro.glue.api.services.SpidDataSubmissionService#getDataSubmitter()}.</p>
     * 
     * @param agent the core AgentInstance that is managing the Agent invoking this class
     * @throws ServiceFactory.ServiceNotAvailableException if a required service is not available
     */
    public SpidLocalDataSubmitterImpl(AgentInstance agent) throws ServiceFactory.ServiceNotAvailableException {
        // Describes the local host through the parent's MessageCenter-based constructor.
        super(agent);
    }

    /**
     * Checks that the {@code rows} passed in implement the {@link SpidRowImpl}
     * class and then invokes {@link #submitRows(String, long, SpidRowImpl...)}.
     * 
     * @param tableName the name of the table for which the submitted data comprises a single row
     * @param timestamp the closing timestamp in milliseconds for the row set logically represented
     * @param rows the rows being submitted
     */
    public void submitRows(String tableName, long timestamp, SpidRowDataService.Row... rows) {
        // The rows must actually be SpidRowImpl instances, as created by createRow or createRows;
        // the cast is what enforces this before submission.
        submitRows(tableName, timestamp, CollectionUtils.castArray(SpidRowImpl.class, rows));
    }

    /**
     * Checks that the {@code rows} passed in implement the {@link SpidRowImpl}
     * class and then invokes {@link #submitRows(String, long, SpidRowImpl...)}.
     * 
     * @param tableName the name of the table for which the submitted data comprises a single row
     * @param timestamp the closing timestamp in milliseconds for the row set logically represented
     * @param rows the rows being submitted
     */
    public void submitRows(String tableName, long timestamp, SpidRowDataService2.Row... rows) {
        // Same check for the second row API; both row interfaces are implemented by SpidRowImpl.
        submitRows(tableName, timestamp, CollectionUtils.castArray(SpidRowImpl.class, rows));
    }
    
}
