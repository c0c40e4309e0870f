/*
 * Upstream agent block holding a single primary and a single secondary ASP, each settable and each
 * built by its own create method.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentPropertyChangeRequest extends  Serializable, IUpstreamAgentBlock
{
    IPrimaryASP getPrimaryasp();
    ISecondaryASP getSecondaryasp();
    void setPrimaryasp(IPrimaryASP value);
    IPrimaryASP createIPrimaryASP()    ;
    void setSecondaryasp(ISecondaryASP value);
    ISecondaryASP createISecondaryASP();

}
