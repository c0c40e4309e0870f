package com.raldaro.glue.tools.agentharness.agent;

import com.raldaro.glue.messages.ITopologyData;

/**
 * Receives topology data blocks an agent instance sends.
 */
public interface DataSubmissionListener
{
    public void processData(ITopologyData dataBlock);
}
