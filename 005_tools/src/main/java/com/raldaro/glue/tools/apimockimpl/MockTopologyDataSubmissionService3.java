/*
 * Mock of the third topology submission service, which reports the server as never overloaded.
 * Each getTopologySubmitter() call builds a new submitter with no host details, records it via
 * setLastAllocatedSubmitter and returns getLastAllocatedSubmitter(). Submitters keep the top-level
 * nodes they create for inspection, while submission, metadata, priority and historical settings
 * are accepted and dropped; verified submissions always report an accepted, finished result.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SubmittingTooFrequentlyUnsupportedException;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.TopologyException;
import com.raldaro.glue.api.services.TopologyNode;
import com.raldaro.glue.api.services.TopologySubmissionPriority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This is a pure Mock implementation of the TopologyDataSubmissionService3
 *
 */
public class MockTopologyDataSubmissionService3 extends
        AbstractMockDataSubmissionService<MockTopologyDataSubmissionService3.MockTopologySubmitter> implements
        TopologyDataSubmissionService3
{
    @Override
    public TopologySubmitter3 getTopologySubmitter()
            throws ServiceFactory.ServiceNotAvailableException
    {
        // Replaces any earlier recorded submitter, so tests see only the latest one.
        setLastAllocatedSubmitter(new MockTopologySubmitter());
        return getLastAllocatedSubmitter();
    }

    @Override
    public boolean isServerOverloaded() 
    {
        return false;
    }

    public static final class MockTopologySubmitter extends AbstractMockDataSubmitter implements TopologySubmitter3
    {

        private final List<TopologyNode> mTopLevelNodes = new ArrayList<TopologyNode>();

        @Override
        public TopologyNode createTopLevelNode(String name, long defaultSampleFrequency)
        {
            // Only negative frequencies throw; zero passes, and the frequency is not carried into
            // the node.
            if(defaultSampleFrequency < 0){
                throw new IllegalArgumentException("The default sample frequency for the toplevel node is required and must be >= 0");
            }
            TopologyNode n = new MockTopologyNode(name);
            mTopLevelNodes.add(n);
            return n;
        }


        @Override
        public List<? extends TopologyNode> getTopLevelNodes()
        {
            // Read-only live view: callers cannot add nodes through it, but nodes created
            // afterwards appear in it.
            return Collections.unmodifiableList(mTopLevelNodes);
        }

        @Override
        public void flushPendingMessages() throws SubmittingTooFrequentlyUnsupportedException
        {

        }

        @Override
        public void submit(long timestamp) throws TopologyException {

        }

        @Override
        public void submit() throws TopologyException {
            // Delegates with the current wall-clock time in milliseconds, so both overloads share
            // one path.
            submit(System.currentTimeMillis());
        }


        @Override
        public VerifiedSubmission3 submitVerified() throws TopologyException {
            return submitVerified(System.currentTimeMillis());
        }

        @Override
        public VerifiedSubmission3 submitVerified(long timestamp) throws TopologyException {
            // Runs the plain submit first so any TopologyException it throws surfaces before a
            // result exists; on success a new accepted result is returned.
            submit(timestamp);

            return new MockVerifiedSubmission3();
        }

        @Override
        public void setTopologyFormat(String format) {

        }
        @Override
        public void setMetaData(String key, String value) {

        }

        @Override
        public String getMetaData(String key) {
            // Always null, since setMetaData keeps nothing.
            return null;
        }

        @Override
        public void setPriority(TopologySubmissionPriority priority) {

        }

        @Override
        public TopologySubmissionPriority getPriority() {
            // Always NORMAL, whatever setPriority received.
            return TopologySubmissionPriority.NORMAL;
        }

        @Override
        public void setHistoricalData(boolean is_historical) {

        }

        @Override
        public boolean isHistorical() {
            // Always false, regardless of setHistoricalData.
            return false;
        }
    }

    /**
     * Fixed outcome of a verified submission: accepted, not dropped and not in progress, with no
     * status text.
     */
    public static class MockVerifiedSubmission3 implements VerifiedSubmission3 {
        @Override
        public boolean wasAccepted() {
            return true;
        }

        @Override
        public boolean wasDropped() {
            return false;
        }

        @Override
        public boolean isInProgress() {
            return false;
        }

        @Override
        public String getStatusText() {
            return null;
        }

        @Override
        public void requestStatusUpdate() {

        }

        @Override
        public void resubmitData() throws TopologyException {

        }

        @Override
        public boolean awaitStatusChange(long time, TimeUnit timeUnit) throws InterruptedException {
            // Returns false at once without waiting for the given time, since the status never
            // changes.
            return false;
        }

        @Override
        public void close() {

        }
    }

}
