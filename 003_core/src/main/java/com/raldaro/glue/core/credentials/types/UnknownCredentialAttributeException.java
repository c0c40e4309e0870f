/*
 * Checked exception for credential attributes that cannot be applied; RSAKeyCredential also throws
 * it, with the cause attached, when its keys cannot be restored.
 */
package com.raldaro.glue.core.credentials.types;

public class UnknownCredentialAttributeException extends Exception
{

	private static final long serialVersionUID = -5567580333284918766L;

	public UnknownCredentialAttributeException(String message)
	{
		super(message);
	}

	public UnknownCredentialAttributeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public UnknownCredentialAttributeException(Throwable cause)
	{
		super(cause);
	}
}
