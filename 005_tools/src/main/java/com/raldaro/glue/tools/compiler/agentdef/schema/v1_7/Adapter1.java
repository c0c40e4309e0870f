/*
 * JAXB adapter that turns attribute strings into java.net.URI when reading, and back into strings
 * when writing.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, URI> {

	@Override
	public URI unmarshal(String v) {
		return URI.create(v);
	}

	@Override
	public String marshal(URI v) {
		// A null URI gives null instead of throwing on toString().
		if (v == null) {
			return null;
		}
		return v.toString();
	}
}
