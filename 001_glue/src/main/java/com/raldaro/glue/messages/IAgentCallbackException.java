/*
 * Upstream agent block that carries a single message string.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentCallbackException extends  Serializable, IUpstreamAgentBlock
{
    String getMessage();
    void setMessage(String value);

}
