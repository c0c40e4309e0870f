/*
 * Converts string attribute values to URI objects on unmarshal and back to strings on marshal, for
 * fields bound with this adapter.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, URI> {

	@Override
	public URI unmarshal(String value) {
		// URI.create throws IllegalArgumentException on malformed text, so a bad attribute value
		// stops unmarshalling.
		return URI.create(value);
	}

	@Override
	public String marshal(URI value) {
		// A null URI maps to null rather than failing on toString.
		if (value == null) {
			return null;
		}
		return value.toString();
	}
}
