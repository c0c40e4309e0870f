package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.CallbackHelper;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.AgentCallbackType;
import com.raldaro.glue.messages.IAgentCallback;
import com.raldaro.glue.messages.IAgentCallbackList;
import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.IListAgentCallbacks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes {@link IListAgentCallbacks} messages.
 * The callbacks of the agent's callback interfaces are listed upstream with their parameter
 * types; collector methods are marked as collector aware. Methods that cannot be called through a
 * message (a parameter type without a callback type, or a return value) are left out.
 */
public class ListAgentCallbacksListener extends AbstractAgentLockMessageHandler
{
    private static final LogCategory CAT = LogCategory.getInstance(ListAgentCallbacksListener.class);

    public ListAgentCallbacksListener(AgentController controller) {
        super(controller);
    }

    @Override
    void processUnderAgentLock(AgentInstance agent, MessageCenter center, Message<? extends IDownstreamAgentBlock> m) {
        if (!(m.getMessageContent() instanceof IListAgentCallbacks)) return;

        IAgentCallbackList list = m.getFactory().createIAgentCallbackList();
        list.setAgentid(agent.getId());
        try {
            List<Method> collectors = agent.listCollectors();
            for (Method method : agent.listCallbacks()) {
                if (method.getReturnType() != void.class) {
                    continue;
                }
                List<AgentCallbackType> types = new ArrayList<AgentCallbackType>();
                try {
                    for (Class<?> paramType : method.getParameterTypes()) {
                        types.add(CallbackHelper.classToCallbackType(paramType));
                    }
                } catch (IllegalArgumentException e) {
                    CAT.ignoreException("Callback " + method + " has a parameter type without a callback type", e);
                    continue;
                }

                IAgentCallback callback = list.createCallback();
                callback.setName(method.getName());
                callback.setCollectorAware(Boolean.valueOf(collectors.contains(method)));
                callback.getParameterType().addAll(types);
                list.addCallback(callback);
            }
        } catch (Exception e) {
            // The listing failed; the reply carries the reason instead of the callbacks.
            CAT.log("listCallbacksFailed", new Object[] { agent.getFullName() }, e);
            list.setError(String.valueOf(e.getMessage()));
        }

        center.addUpstreamReplyMessage(m, list, agent.getMsgAgent());
    }
}
