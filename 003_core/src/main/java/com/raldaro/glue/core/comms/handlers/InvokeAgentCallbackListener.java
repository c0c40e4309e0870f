package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.CallbackHelper;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.AgentCallbackType;
import com.raldaro.glue.messages.IAgentCallbackException;
import com.raldaro.glue.messages.IAgentCallbackPrimitive;
import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.IInvokeAgentCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Processes {@link IInvokeAgentCallback} messages.
 * The named callback is called on the agent with the message's parameters, each converted from
 * its string value to the Java type of its callback type. A failure is reported upstream as an
 * {@link IAgentCallbackException} in reply to the request.
 */
public class InvokeAgentCallbackListener extends AbstractAgentLockMessageHandler
{
    private static final LogCategory CAT = LogCategory.getInstance(InvokeAgentCallbackListener.class);

    public InvokeAgentCallbackListener(AgentController controller) {
        super(controller);
    }

    @Override
    void processUnderAgentLock(AgentInstance agent, MessageCenter center, Message<? extends IDownstreamAgentBlock> m) {
        if (!(m.getMessageContent() instanceof IInvokeAgentCallback)) return;
        IInvokeAgentCallback request = (IInvokeAgentCallback) m.getMessageContent();

        try {
            List<? extends IAgentCallbackPrimitive> parameters = request.getParameter();
            // Sized to the parameter list; an empty list calls the callback with no arguments.
            Object[] params = new Object[parameters.size()];
            for (int i = 0; i < params.length; i++) {
                // Converted in order; a value that fails to parse throws here, so the callback is
                // never called and the error is reported like a callback failure.
                params[i] = toValue(parameters.get(i));
            }

            CAT.log("invokeCallback", new Object[] { request.getName(), agent.getFullName() });
            agent.invokeCallback(request.getName(), params);
        } catch (Exception e) {
            // The agent's own exception is reported, not the reflection wrapper around it.
            Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
            CAT.log("invokeCallbackFailed", new Object[] { request.getName(), agent.getFullName() }, cause);

            IAgentCallbackException reply = m.getFactory().createIAgentCallbackException();
            // The reply carries the agent id and goes out through the agent's message agent, so it
            // is tied to this agent.
            reply.setAgentid(agent.getId());
            // toString gives the exception class name and its message, not only the message.
            reply.setMessage(cause.toString());
            center.addUpstreamReplyMessage(m, reply, agent.getMsgAgent());
        }
    }

    /**
     * Converts a callback parameter from its string form to the class of its callback type.
     */
    private static Object toValue(IAgentCallbackPrimitive parameter) {
        AgentCallbackType type = parameter.getType();
        // A null value with a numeric or boolean type fails at trim, which the caller reports as a
        // callback failure.
        String value = parameter.getValue();
        switch (type) {
            case INT:
                // Trimmed because Integer, Long and Double parsing reject surrounding spaces; " 42
                // " becomes 42.
                return Integer.valueOf(value.trim());
            case LONG:
                return Long.valueOf(value.trim());
            case DOUBLE:
                return Double.valueOf(value.trim());
            case BOOLEAN:
                // Any text other than "true", in any case, gives false rather than an error; "yes"
                // becomes false.
                return Boolean.valueOf(value.trim());
            default:
                // the class of the remaining types is String
                return CallbackHelper.callbackTypeToClass(type).cast(value);
        }
    }
}
