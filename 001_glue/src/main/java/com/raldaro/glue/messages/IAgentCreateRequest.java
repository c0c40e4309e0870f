/*
 * Upstream content block carrying a name hint, an agent type and a host, all as strings.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentCreateRequest extends  Serializable,  IUpstreamContentBlock
{
    String getNameHint();
    void setNameHint(String value);
    String getAgentType();
    void setAgentType(String value);
    String getHost();
    void setHost(String value);

}
