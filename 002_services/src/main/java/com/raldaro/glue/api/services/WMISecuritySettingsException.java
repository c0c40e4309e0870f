/*
 * A query-failure exception for WMI security settings problems, built from a message with or
 * without a cause.
 */
package com.raldaro.glue.api.services;

public class WMISecuritySettingsException extends QueryFailedException
{

    public WMISecuritySettingsException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public WMISecuritySettingsException(String message)
    {
        super(message);
    }

}
