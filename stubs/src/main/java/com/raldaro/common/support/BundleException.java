// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

/**
 * A support bundle could not be made.
 */
public class BundleException extends Exception
{
    private static final long serialVersionUID = 1L;

    public BundleException(String message)
    {
        super(message);
    }

    public BundleException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
