package com.raldaro.glue.messages.schema.v1_0;

import java.util.UUID;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, UUID> {

	/**
	 * The text must be the standard UUID form; anything else makes UUID.fromString throw and the
	 * unmarshal fail.
	 */
	@Override
	public UUID unmarshal(String v) {
		// A missing value stays null instead of making UUID.fromString throw.
		if (v == null) return null;

		return UUID.fromString(v);
	}

	/**
	 * A null id marshals to null, so JAXB leaves the attribute or element out.
	 */
	@Override
	public String marshal(UUID v) {
		if (v == null) return null;
		
		// Gives the 36 character hyphenated form, e.g. 123e4567-e89b-12d3-a456-426614174000, in
		// lower case.
		return v.toString();
	}
}
