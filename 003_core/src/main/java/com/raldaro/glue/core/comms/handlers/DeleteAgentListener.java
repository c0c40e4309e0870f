/*
 * Deletes an agent instance in response to a downstream request, with the base class deciding when
 * each hook runs. notifyPendingWriteLockAction dispatches a pending NOT_RUNNING state, for delete
 * messages only. processUnderAgentLock logs the agent's identity and removes the instance from the
 * controller. isExclusiveLock asks the base class for an exclusive lock.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IDeleteAgent;
import com.raldaro.glue.messages.IDownstreamAgentBlock;

public class DeleteAgentListener extends AbstractAgentLockMessageHandler 
{
    private static final LogCategory CAT = LogCategory.getInstance(DeleteAgentListener.class);	
    	
    public DeleteAgentListener(AgentController controller)
	{
		super(controller);
	}

    @Override
    void notifyPendingWriteLockAction(AgentInstance agent, Message<? extends IDownstreamAgentBlock> m)
    {
        // Content that is not a delete request gets no pending state change.
        if (!(m.getMessageContent() instanceof IDeleteAgent)) return;         
        dispatchPendingStateChange(agent, AgentState.NOT_RUNNING);
    }
    
    @Override
    void processUnderAgentLock(AgentInstance agent, MessageCenter messageCenter, Message<? extends IDownstreamAgentBlock> m) 
    {        
        // The log entry is built from the message's agent fields rather than from the
        // AgentInstance being removed.
        CAT.log(
        	"deleteAgent",
        	new Object[]{m.getAgent().getCartridge(), m.getAgent().getType(), m.getAgent().getName(),
			m.getAgent().getVersion(), m.getAgent().getBuildId(), m.getAgent().getId()}
        );        
        getAgentController().removeAgentInstance(agent);
    }

    @Override boolean isExclusiveLock() { return true; }
}
