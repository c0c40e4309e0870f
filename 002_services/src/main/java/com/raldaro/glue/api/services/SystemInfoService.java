package com.raldaro.glue.api.services;

import java.util.Map;
import java.util.Set;

/**
 * This interface is used to define a contract which allows for consumers to
 * access static information about the local JVM and the local machine this JVM is hosted on.
 *
 */
public interface SystemInfoService extends Service {

    /**
     * Provides the FQDN of this machine.
     * The value returned will be used in communications channels, therefore it must
     * be ensured that this name is true for the host. If this machine is not accessible
     * by its host name then an IP address should be used of greater precedence.
     *
     * This method will be called once at startup, so it is acceptable to return a
     * different value on successive calls if name resolution would be different at
     * different times.  This method should then always return the name with which
     * the host should be contacted.
     *
     * Should only be used in the local JVM it is executing in, or the results will
     * be unpredictable.
     *
     * @return method should not be null.
     */
    public String getHostname();
    
    /**
     * Every name the host may be reached by; SystemInfoService4 states the set may hold more than
     * one.
     */
    public Set<String> getHostnames();

    /**
     * The "platform name" is a classification chosen by the implementor of
     * this agent. On UNIXes, for example, this may be defined as the same name
     * provided by the <code>os.name</code> system property. This name is
     * not localized for display, and is intended only for programmatic
     * purposes. In basic terms, this method should always return the same
     * name when on all computers on the same platform. For example; a Sun Solaris
     * OS would always return the same canonical name: "Solaris". Note that this
     * name doesn't take into account the machine's CPU architecture. See
     * the related {@link #is64Bit()} and {@link #is32Bit()} methods for hints as
     * CPU information.
     *
     * @return The current platform's name determined by the java system version
     * constant <code>os.name</code>.
     */
    public String getPlatformName();

    /**
     * Returns whether the current machine's CPU is 32-bit.
     */
    public boolean is32Bit();

    /**
     * Returns whether the current machine's CPU is 64-bit.
     */
    public boolean is64Bit();

    /**
     * Retrieve an unmodifiable map based on the environment for
     * this JVM. If the results are operated upon they may be wrong.
     *
     * @return an unmodifiable view into the environment. It is incorrect
     * to assume the values in this will remain constant, so if you need to
     * store the values please dup the view.
     */
    public Map<String, String> getEnvironment();

    /**
     * @return The version of the local JVM.
     */
    public String getHostVersion();
}
