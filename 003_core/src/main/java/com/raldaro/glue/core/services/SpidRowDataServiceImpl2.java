package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.SpidRowDataService2;
import com.raldaro.glue.core.agent.AgentInstance;

import java.util.concurrent.TimeUnit;

/**
 * A legacy adapter for the second row API, delegating to a local data submitter.
 */
@Deprecated
public class SpidRowDataServiceImpl2 extends AbstractServiceImpl implements SpidRowDataService2 {
    private final SpidLocalDataSubmitterImpl mSubmitter;

    /**
     * Constructs a new instance of this <tt>SpidRowDataServiceImpl2</tt> class.
     * 
     * @param agentInstance The core AgentInstance that is remotely managing the
     *        agent with this service
     * @throws com.raldaro.glue.api.services.ServiceFactory.ServiceNotAvailableException if there is an error building a local {@code SpidDataSubmissionService}
     */
    public SpidRowDataServiceImpl2(AgentInstance agentInstance) throws ServiceFactory.ServiceNotAvailableException {
        super(agentInstance);
        SpidDataSubmissionService serv = new SpiDataSubmissionServiceImpl(agentInstance);
        // The cast holds because getDataSubmitter() without arguments always returns a
        // SpidLocalDataSubmitterImpl.
        mSubmitter = (SpidLocalDataSubmitterImpl) serv.getDataSubmitter();
    }

    public SpidRowDataService2.Row createRow() {
        return mSubmitter.createRow();
    }

    public SpidRowDataService2.Row[] createRows(int count) {
        return mSubmitter.createRows(count);
    }

    public void submitRows(String tableName, long timestamp, SpidRowDataService2.Row... rows) {
        mSubmitter.submitRows(tableName, timestamp, rows);
    }

    public void submitRows(String tableName, SpidRowDataService2.Row... rows) {
        // The current local time is used; it is corrected to server time later, during conversion.
        submitRows(tableName, System.currentTimeMillis(), rows);
    }

    public void setFrequency(String tableName, long sampleFrequency, TimeUnit units) {
        mSubmitter.setFrequency(tableName, sampleFrequency, units);
    }
}
