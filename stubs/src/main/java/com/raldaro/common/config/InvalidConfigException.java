// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.config;

/**
 * A configuration file that does not follow the configuration syntax.
 */
public class InvalidConfigException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InvalidConfigException(String message)
    {
        super(message);
    }

    public InvalidConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
