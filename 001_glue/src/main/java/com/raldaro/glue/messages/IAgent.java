/*
 * Serializable record of one agent: a UUID id and OopHostId, a hostname, an AgentState, and string
 * name, cartridge, version, type, build id and config namespace, each with a getter and setter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IAgent extends  Serializable
{
    public UUID getId();
    public void setId(UUID value);
    public String getHostname();
    public void setHostname(String value);
    public AgentState getState();
    public void setState(AgentState value);
    /**
     * isIsSimulator returns a primitive while setIsSimulator takes a Boolean, so what a null does
     * is left to the implementation.
     */
    public boolean isIsSimulator();
    public void setIsSimulator(Boolean value);
    public String getName();
    public void setName(String value);
    public String getCartridge();
    public void setCartridge(String value);
    public String getVersion();
    public void setVersion(String value);
    public String getType();
    public void setType(String value);
    public UUID getOopHostId();
    public void setOopHostId(UUID value);
    public String getBuildId();
    public void setBuildId(String value);
    public String getConfigNamespace();
    public void setConfigNamespace(String value);

}
