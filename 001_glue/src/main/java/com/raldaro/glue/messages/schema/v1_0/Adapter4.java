/*
 * Maps XML strings to EndpointProtocol through fromString, and back through getValue, when JAXB
 * binds an annotated field.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.EndpointProtocol;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter4 extends XmlAdapter<String, EndpointProtocol> {

	@Override
	public EndpointProtocol unmarshal(String v) {
		return EndpointProtocol.fromString(v);
	}

	@Override
	public String marshal(EndpointProtocol v) {
		// A null enum becomes null rather than being dereferenced.
		if (v == null) return null;
		
		return v.getValue();
	}
}
