/*
 * Finds the SPID home and the agent's home directory for one agent. The SPID home comes straight
 * from GlueHome. The agent home is the DirectoryService's state home, or the agent package's home
 * directory when that service cannot be obtained.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDirectoryService;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.core.agent.AgentInstance;

import java.io.File;

public class SpidDirectoryServiceImpl extends AbstractServiceImpl implements SpidDirectoryService {
    private static final LogCategory CAT = LogCategory.getInstance(SpidDirectoryServiceImpl.class);
    
    /**
     * Constructs a new instance of this <tt>SpidDirectoryServiceImpl</tt> class.
     * 
     * @param agentInstance The core AgentInstance that is remotely managing the
     *        agent with this service
     */
    public SpidDirectoryServiceImpl(AgentInstance agentInstance) {
        super(agentInstance);
    }

    public File getSPIDHome() {
        return GlueHome.getGlueHome();
    }

    public File getAgentHome() {
        AgentInstance instance = getAgentInstance();
        try {
            DirectoryService dirs = instance.getServiceFactory().getService(DirectoryService.class);
            return dirs.getStateHome();
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            // When the DirectoryService lookup throws ServiceNotAvailableException, the exception
            // is logged against the agent's log source and swallowed, so callers get the package
            // home directory instead of an exception.
            CAT.ignoreException("Directory service is not available, falling back on legacy SPID directories.", 
                                e, 
                                instance.getLogSource());
            return instance.getAgentPackage().getHomeDir();
        }
    }
}
