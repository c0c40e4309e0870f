/*
 * Upstream agent block of IAgentCallback entries plus an error string. New entries come from
 * createCallback and enter through addCallback.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentCallbackList extends  Serializable, IUpstreamAgentBlock
{
    List<? extends IAgentCallback> getCallback();
    public void addCallback(IAgentCallback item);
    IAgentCallback createCallback();

    String getError();
    void setError(String value);

}
