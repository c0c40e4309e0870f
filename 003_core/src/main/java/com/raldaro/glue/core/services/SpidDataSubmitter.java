package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.SchemaFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builds IProcessSpiSampleRequest messages for one host and sends them through the AgentInstance.
 * It keeps per-table frequency and last-timestamp maps, which are plain hash maps with no
 * synchronization.
 */
public class SpidDataSubmitter implements SpidDataSubmissionService.DataSubmitter {
    private static final LogCategory CAT = LogCategory.getInstance(SpidDataSubmitter.class);
    
    private final AgentInstance mAgentInstance;
    private final Map<String,Long> mFrequencies = CollectionUtils.newHashMap();
    private final Map<String,Long> mTimestamps = CollectionUtils.newHashMap();
    private final TimestampService mTimeStampService;
    private final DataSubmitterHostInfo mHostData;
    private final SchemaFactory mFactory;
    
    /**
     * Creates a DataSubmitter for the local host represented by the
     * AgentInstance.
     * 
     * @param agentInstance the AgentInstance on which to submit data
     * @throws ServiceFactory.ServiceNotAvailableException if a required service
     *         is not available
     * @throws NullPointerException if {@code agentInstance} is {@code null}
     */
    public SpidDataSubmitter(AgentInstance agentInstance) throws ServiceFactory.ServiceNotAvailableException {
        // The local host info comes from the MessageCenter, which is dereferenced here before the
        // private constructor's null check can run.
        this(agentInstance, new DataSubmitterHostInfo(agentInstance.getMessageCenter().getThisHost()));
    }
    
    /**
     * Constructs a new instance of this <tt>SpidDataSubmitter</tt> that is only
     * given a host name; the address, OS and architecture are left unset.
     * 
     * @param agentInstance The core AgentInstance that is remotely managing the
     *        agent with this service
     * @param host the non-null, non-blank name or FQDN of the host or of the
     *        local computer
     * @throws ServiceFactory.ServiceNotAvailableException
     */
    public SpidDataSubmitter(AgentInstance agentInstance, String host) 
                                                               throws ServiceFactory.ServiceNotAvailableException {
        this(agentInstance, host, null, null, null, null);
    }
    
    /**
     * Constructs a new instance of this <tt>SpidDataSubmitter</tt> class.
     * 
     * @param agentInstance The core AgentInstance that is remotely managing the
     *        agent with this service
     * @param host the non-null, non-blank name or FQDN of the host or of the
     *        local computer
     * @param address the IPv4, dotted decimal address or IPv6 address
     *        representing the physical computer
     * @param os the canonical OS name representing the OS on the physical
     *        computer
     * @param osversion the OS version of the physical computer
     * @param arch the canonical architecture name of the physical computer
     * @throws ServiceFactory.ServiceNotAvailableException
     */
    public SpidDataSubmitter(AgentInstance agentInstance,
                             String host,
                             String address,
                             String os,
                             String osversion,
                             String arch) throws ServiceFactory.ServiceNotAvailableException {
        this(agentInstance,
             new DataSubmitterHostInfo(host, address, os, osversion, arch));
    }
    
    /**
     * The TimestampService is looked up first, so an unavailable service fails before the
     * MessageCenter check.
     */
    private SpidDataSubmitter(AgentInstance agentInstance, DataSubmitterHostInfo data) throws ServiceFactory.ServiceNotAvailableException {
        mAgentInstance = agentInstance;
        mTimeStampService = agentInstance.getServiceFactory().getService(TimestampService.class);
        mHostData = data;
        MessageCenter mc = mAgentInstance.getMessageCenter();
        if (mc == null) throw new ServiceFactory.ServiceNotAvailableException("SpidDataSubmissionService", "The AgentInstance associated with this service " + "must have a MessageCenter associated with it.");
        mFactory = mc.getSchemaFactory();
    }
    
    public String getHost() {
        return mHostData.getHostName();
    }

    public InetAddress getHostAddress() {
        try {
            // With a null address string, getByName resolves the loopback address rather than
            // failing. A name that cannot be resolved is logged and yields null.
            return InetAddress.getByName(mHostData.getIPAddress());
        } catch (UnknownHostException e) {
            CAT.errorUnexpected("Should have been able to convert " + mHostData.getIPAddress() + " to an InetAddress.",
                                e);
            return null;
        }
    }

    public String getHostArchitecture() {
        return mHostData.getArchitecture();
    }

    public String getHostOsName() {
        return mHostData.getOSName();
    }

    public String getHostOsVersion() {
        return mHostData.getOSVersion();
    }
    
    /**
     * Rows are converted before the host fields are set, because conversion reads and updates the
     * per-table duration state.
     */
    protected void submitRows(String tableName, long currentTimeMillis, SpidRowImpl... rows) {
        IProcessSpiSampleRequest request = mFactory.createIProcessSpiSampleRequest();
        request.setName(tableName);
        request.setRows(SpidRowImpl.convertRows(this, tableName, currentTimeMillis, rows, request));
        
        request.setHost(mHostData.getHostName());
        request.setIpAddress(mHostData.getIPAddress());
        request.setOsName(mHostData.getOSName());
        request.setOsVersion(mHostData.getOSVersion());
        request.setArch(mHostData.getArchitecture());
        
        mAgentInstance.sendRequest(request);
    }

    public void submitRows(String tableName, long timestamp, SpidDataSubmissionService.Row... rows) {
        // castArray is relied on to reject any Row that is not a SpidRowImpl; rows from other
        // implementations cannot be converted.
        submitRows(tableName, timestamp, CollectionUtils.castArray(SpidRowImpl.class, rows));
    }

    @Override
    public void submitRows(String tableName, SpidDataSubmissionService.Row... rows) {
        submitRows(tableName, System.currentTimeMillis(), rows);
    }

    public void setFrequency(String tableName, long sampleFrequency) {
        mFrequencies.put(tableName, convertFrequency(sampleFrequency));
    }
    
    /**
     * This is the identity: frequencies stay in milliseconds.
     */
    public long convertFrequency(long millisecondFrequency) {
        return millisecondFrequency;
    }
    
    public long convertTimestamp(long millisecondTimestamp) {
        // Maps the local clock onto the server's clock; the debug text logs the offset, e.g. local
        // 1000 and server 900 gives "a difference of 100 ms".
        GregorianCalendar corrected = mTimeStampService.getCorrectedTimestamp(millisecondTimestamp);
        if (CAT.getDebugLevel() > 1) {
            CAT.debug2("Converted local timestamp " + millisecondTimestamp + " (" 
                    + new Date(millisecondTimestamp) 
                    + ") " + "to server timestamp " + corrected.getTimeInMillis() + " (" 
                    + new Date(corrected.getTimeInMillis()) 
                    + ") " + "a difference of " + (millisecondTimestamp - corrected.getTimeInMillis()) + " ms");
        }
        return corrected.getTimeInMillis();
    }
    
    /**
     * A frequency set explicitly wins. Otherwise the duration is the gap since the previous submit
     * of this table, and the first submit yields 0; for example, submits at 5000 and then 65000
     * give 0 and then 60000.
     */
    public Long calculateDuration(String tableName, long timestamp) {
        Long d = mFrequencies.get(tableName);
        if (d == null) {
            Long lastTimestamp = mTimestamps.get(tableName);
            if (lastTimestamp == null) {
                lastTimestamp = Long.valueOf(timestamp);
            }
            d = convertFrequency(timestamp - lastTimestamp.longValue());
            // The timestamp is recorded only when no frequency is set, so setting a frequency
            // freezes the last-timestamp value for that table.
            mTimestamps.put(tableName, timestamp);
        }
        return d;
    }

    @Override
    public SpidRowImpl createRow() {
        return new SpidRowImpl(this);
    }

    @Override
    public SpidRowImpl[] createRows(int count) {
        // A negative count throws NegativeArraySizeException; 0 returns an empty array.
        SpidRowImpl[] rows = new SpidRowImpl[count];
        for (int i = 0; i < count; i++) {
            rows[i] = createRow();
        }
        return rows;
    }
    
    @Override
    public void setFrequency(String tableName, long sampleFrequency, TimeUnit units) {
        // Everything is normalized to milliseconds before it is stored.
        setFrequency(tableName, units.toMillis(sampleFrequency));
    }
    
    protected AgentInstance getAgentInstance() {
        return mAgentInstance;
    }

    protected String getLogSource() {
        return mAgentInstance.getLogSource();
    }
    
    protected String getAgentName() {
        return mAgentInstance.getFullName();
    }
}
