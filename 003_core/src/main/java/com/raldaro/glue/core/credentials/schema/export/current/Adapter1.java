package com.raldaro.glue.core.credentials.schema.export.current;

import java.util.UUID;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, UUID> {

	/**
	 * The text must be the standard UUID form; anything else makes UUID.fromString throw and the
	 * unmarshal fail.
	 */
	@Override
	public UUID unmarshal(String value) {
		if (value == null) return null;

		return UUID.fromString(value.trim());
	}

	/**
	 * A null id marshals to null, so JAXB leaves the element out.
	 */
	@Override
	public String marshal(UUID value) {
		if (value == null) return null;

		return value.toString();
	}
}
