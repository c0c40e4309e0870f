/*
 * Downstream agent block listing IAgent entries, made by createSimulatorAgent and appended with
 * addSimulatorAgent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentSimulatorCreateResponse extends  Serializable, IDownstreamAgentBlock
{
    List<? extends IAgent> getSimulatorAgent();
    public void addSimulatorAgent(IAgent item);
    IAgent createSimulatorAgent();

}
