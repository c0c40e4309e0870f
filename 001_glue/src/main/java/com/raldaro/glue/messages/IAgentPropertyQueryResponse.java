/*
 * Downstream content block returning one IBridgeAgent together with a primary ASP, each set
 * directly or built by its own create method.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentPropertyQueryResponse extends  Serializable,  IDownstreamContentBlock
{
    IBridgeAgent getAgent();
    IPrimaryASP getPrimaryasp();
    void setAgent(IBridgeAgent value);
    IBridgeAgent createIBridgeAgent();
    void setPrimaryasp(IPrimaryASP value);
    IPrimaryASP createIPrimaryASP();

}
