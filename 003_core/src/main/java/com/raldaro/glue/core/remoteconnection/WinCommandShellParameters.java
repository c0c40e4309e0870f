package com.raldaro.glue.core.remoteconnection;

/**
 * All Windows command shell connection parameters must derive from this class.
 * In addition to specifying a specific host to connect to, extending classes must also
 * override the equality methods, {@code equals} and {@code hashCode}, such that two
 * parameters instances representing different connection parameters, be it hostname or port, compare unequal.
 * 
 */
public abstract class WinCommandShellParameters extends ConnectionParameters
{
    /**
     * Host handling and host equality come from ConnectionParameters.
     */
    public WinCommandShellParameters(String host)
    {
        super(host);
    }
}
