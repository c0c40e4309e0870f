package com.raldaro.glue.api.services;

import java.util.UUID;

/**
 * Like the {@link SystemInfoService}, but for remote machines. This
 * is an immutable description of a remote machine. Cached by
 * the backend services, it is provided to clients that request information
 * about remote machines.
 *
 * This is uni-directional information from the remote host only. The initial
 * creation of this will result in delivering this to clients, but this
 * will only change if the host's services need restarting.
 *
 *
 */
public interface RemoteHostInfo {
    /**
     * @return unique and constant host identifier
     */
    public UUID getId();

    /**
     * This is the name that should be shown in the UI to the user.
     * It is localized and not to be used by code.
     * 
     * @return localized display name.
     */
    public String getDisplayName();

    /**
     * @return un-localized name, never to be used in a display
     */
    public String getHostName();

    /**
     * First IP address of host.
     *
     * @return IP address
     */
    public String getIPAddress();

    /**
     * @return The version string from the current build.
     */
    public String getVersion();

    /**
     * @return The build number from the current build.
     */
    public String getBuildNumber();

    /**
     * @return The current platform's name determined by the java system version
     *         constant <code>os.name</code>. This string should not be
     *         presented to the user.
     */
    public String getOsName();

    /**
     * @return The system CPU's architecture as defined in the JVM's system
     *         property. This string should not be presented to the user.
     */
    public String getOsArch();

    /**
     * @return The current version of the platform as defined by the JVM's
     *         <code>os.version</code> property. This string should not be
     *         presented to the user.
     */
    public String getOsVersion();

    /**
     * Is this host info local to the computer that the server is using?
     *
     * @return whether the host info is local
     */
    public boolean isHostInfoLocal();

}
