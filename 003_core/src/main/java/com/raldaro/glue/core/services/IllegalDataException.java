package com.raldaro.glue.core.services;

/**
 * Exception for bad data.
 */
public final class IllegalDataException extends Exception
{
	/**
	 * Fixed serial id keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = 4929416527683719416L;
}
