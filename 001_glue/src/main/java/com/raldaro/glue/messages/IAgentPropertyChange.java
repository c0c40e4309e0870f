/*
 * Downstream agent block holding one primary ASP and any number of secondary ASPs. Each kind has
 * its own create method, and secondaries are appended with addSecondaryasp.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentPropertyChange extends  Serializable, IDownstreamAgentBlock
{
    IPrimaryASP getPrimaryasp();
    List<? extends ISecondaryASP> getSecondaryasp();
    void setPrimaryasp(IPrimaryASP value);
    IPrimaryASP createIPrimaryASP();
    public void addSecondaryasp(ISecondaryASP item);
    ISecondaryASP createSecondaryasp();


}
