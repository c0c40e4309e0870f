/*
 * Another WMIException subtype, so IOException handlers also catch it; the constructors forward
 * message, cause or both unchanged to the parent.
 */
package com.raldaro.glue.api.services;

public class WMINoCredentialsException extends WMIException
{
	public WMINoCredentialsException(String message)
	{
		super(message);
	}

	public WMINoCredentialsException(Throwable cause)
	{
		super(cause);
	}

	public WMINoCredentialsException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
