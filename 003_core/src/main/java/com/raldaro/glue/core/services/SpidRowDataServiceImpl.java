package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.SpidRowDataService;
import com.raldaro.glue.core.agent.AgentInstance;

import java.util.concurrent.TimeUnit;

/**
 * A legacy adapter that delegates everything to a local data submitter, so it shares that
 * submitter's timestamp and frequency rules.
 */
@Deprecated
public class SpidRowDataServiceImpl extends AbstractServiceImpl implements SpidRowDataService {
    private final SpidLocalDataSubmitterImpl mSubmitter;

    /**
     * Constructs a new instance of this <tt>SpidRowDataServiceImpl</tt> class.
     * 
     * @param agentInstance The core AgentInstance that is remotely managing the
     *        agent with this service
     * @throws com.raldaro.glue.api.services.ServiceFactory.ServiceNotAvailableException if there is an error building a local {@code SpidDataSubmissionService}
     */
    public SpidRowDataServiceImpl(AgentInstance agentInstance) throws ServiceFactory.ServiceNotAvailableException {
        super(agentInstance);
        SpidDataSubmissionService serv = new SpiDataSubmissionServiceImpl(agentInstance);
        // The cast holds because getDataSubmitter() without arguments always returns a
        // SpidLocalDataSubmitterImpl.
        mSubmitter = (SpidLocalDataSubmitterImpl) serv.getDataSubmitter();
    }

    public SpidRowDataService.Row createRow() {
        return mSubmitter.createRow();
    }

    public SpidRowDataService.Row[] createRows(int count) {
        return mSubmitter.createRows(count);
    }

    public void submitRows(String tableName, long timestamp, SpidRowDataService.Row... rows) {
        mSubmitter.submitRows(tableName, timestamp, rows);
    }

    public void submitRows(String tableName, SpidRowDataService.Row... rows) {
        // The current local time is used; it is corrected to server time later, during conversion.
        submitRows(tableName, System.currentTimeMillis(), rows);
    }

    public void setFrequency(String tableName, long sampleFrequency) {
        // Frequencies in this API are milliseconds.
        mSubmitter.setFrequency(tableName, sampleFrequency, TimeUnit.MILLISECONDS);
    }
}
