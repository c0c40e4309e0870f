/*
 * Collector that counts the agent instances by their actual state and reports three counts under
 * an AgentController node. The counts are collecting, active and total, and they are computed
 * again on each call. Starting and stopping collection have no effect.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.performance.Collector;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.AgentState;

import java.util.Collection;

public class AgentInfoCollector implements Collector {

    private final AgentController mAgentController;

    private static final String COUNT = Unit.COUNT.getNameToken();

    public AgentInfoCollector(AgentController agentController) {
        mAgentController = agentController;
    }

    public void startDataCollection() {
        // Nothing.
    }

    public void stopDataCollection() {
        // Nothing.
    }

    public void addTransformedData(DataTransform xform, long elapsed, long timestamp) {
        long numCollectingData = 0;
        long numActive = 0;
        long total = 0;
        
        Collection<AgentInstance> instances = mAgentController.getAgentInstances();
        total = instances.size();

        for (AgentInstance instance : instances) {
            AgentState state = instance.getActualAgentState();

            // COLLECTING_DATA falls through, so it counts as both collecting and active. Other
            // states count only toward total. For example, the states COLLECTING_DATA,
            // DATA_COLLECTION_FAILED and one other give 1, 2 and 3.
            switch (state) {
            case COLLECTING_DATA:
                ++numCollectingData;
                // fall through
            case NOT_COLLECTING_DATA:
            case DATA_COLLECTION_FAILED:
                ++numActive;
            }
        }

        // Every pushNode must be matched by popNode so that later collectors write at the parent
        // level.
        xform.pushNode("AgentController");
        xform.processValue("collectingData", COUNT, elapsed, timestamp, numCollectingData);
        xform.processValue("numActive", COUNT, elapsed, timestamp, numActive);
        xform.processValue("total", COUNT, elapsed, timestamp, total);
        xform.popNode();
    }
}
