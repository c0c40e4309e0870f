/*
 * Passes operating system and architecture names to PlatformName and returns its canonical form,
 * always with the same fixed false argument, so callers cannot change that option.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.CanonicalNameService;
import com.raldaro.glue.core.agent.AgentInstance;

public class CanonicalNameServiceImpl extends AbstractServiceImpl implements CanonicalNameService {

    public CanonicalNameServiceImpl(AgentInstance agent) {
        super(agent);
    }

    public String getOperatingSystemType(String name) {
        return PlatformName.getOSName(name, false);
    }

    public String getArchitecture(String arch) {
        return PlatformName.getArchName(arch, false);
    }
}
