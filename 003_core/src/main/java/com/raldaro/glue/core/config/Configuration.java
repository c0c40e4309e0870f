package com.raldaro.glue.core.config;

import java.io.File;
import java.util.Collection;
import java.util.UUID;

/**
 * Collects all configuration information required for the configure program to
 * run.
 * <br/><br/>
 * The configure program will take a newly extracted image and create all the
 * configuration information and services based on this information. All fields
 * of the configuration must be populated in order for the configure program to
 * function.
 */
public interface Configuration {
    void setHttpUpstreams(Collection<ParsedHttpUpstream> httpUpstreams);
    Collection<ParsedHttpUpstream> getHttpUpstreams();
    void setSecureLauncher(String secureLauncher);
    String getSecureLauncher();
    void setInstallDirectory(File installDirectory);
    File getInstallDirectory();
    /**
     * There is no getter for the host id in this interface, so callers can only set it.
     */
    void setHostId(UUID hostId);
    void setHostDisplayName(String hostDisplayName);
    String getHostDisplayName();
    /**
     * Controls whether the display-name step warns when the chosen name differs from the one it
     * calculated.
     */
    void setWarnOnDifference(boolean warnOnDifference);
    boolean isWarnOnDifference();
}
