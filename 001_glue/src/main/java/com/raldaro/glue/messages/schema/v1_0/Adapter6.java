/*
 * Maps XML strings to InProgressState through fromString, and back through getValue, when JAXB
 * binds an annotated field.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.InProgressState;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter6 extends XmlAdapter<String, InProgressState> {

	@Override
	public InProgressState unmarshal(String v) {
		return InProgressState.fromString(v);
	}

	@Override
	public String marshal(InProgressState v) {
		// A null enum becomes null rather than being dereferenced.
		if (v == null) return null;
		
		return v.getValue();
	}
}
