package com.raldaro.glue.tools.agentharness.agent;

import com.raldaro.glue.core.agent.AgentPackage;

import java.io.File;

import javax.xml.bind.JAXBException;

public class AgentPackageRunnerImpl extends AgentPackage
{
    public AgentPackageRunnerImpl(File manifestFile) throws JAXBException
    {
        super(manifestFile);
    }

    /**
     * Always false, so packages load as non-secure in the harness.
     */
    protected boolean isSecure()
    {
        return false;
    }
}
