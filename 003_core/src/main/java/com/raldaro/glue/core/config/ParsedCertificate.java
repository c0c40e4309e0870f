package com.raldaro.glue.core.config;

import javax.annotation.concurrent.Immutable;

/**
 * An immutable object for holding certificate details.  
 */
@Immutable
public class ParsedCertificate {
	private final String mAlias;
	private final String mFilename;
	
	/**
	 * Create a new certificate object by parsing the input string representation.
	 * @param spec The unparsed string representation of the certificate, in the form alias=filename.
	 * @throws IllegalArgumentException if the input is invalid.
	 */
	public ParsedCertificate(String spec) throws IllegalArgumentException {
		// Requires exactly one '=' with text on both sides, as in "root=ca.pem".
		if (spec.indexOf('=') == -1) {
			throw new IllegalArgumentException("The required format for adding certificates is alias=filename");
		}
		// A trailing '=' is dropped by split, so "a=" yields one element and "a=b=c" yields three,
		// and both are rejected here.
		String[] elements = spec.split("=");
		if (elements.length != 2) {
			throw new IllegalArgumentException("The required format for adding certificates is alias=filename");
		}
		
		// Stored untrimmed, so surrounding spaces are kept in the alias and filename; the checks
		// below only reject values that are blank.
		mAlias = elements[0];
		mFilename = elements[1];
		if (mAlias.trim().length() == 0) {
			throw new IllegalArgumentException("The certificate alias cannot be empty");
		}
		if (mFilename.trim().length() == 0) {
			throw new IllegalArgumentException("The certificate filename cannot be empty");
		}
	}

	/**
	 * Get the alias to save this certificate under.
	 * @return The certificate alias.
	 */
	public String getAlias() {
		return mAlias;
	}

	/**
	 * Get the filename for this certificate.
	 * @return The local filename.
	 */
	public String getFilename() {
		return mFilename;
	}
}
