/*
 * Maps XML strings to MsgPropertyTypes through fromString, and back through getValue, when JAXB
 * binds an annotated field.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.MsgPropertyTypes;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter3 extends XmlAdapter<String, MsgPropertyTypes> {

	@Override
	public MsgPropertyTypes unmarshal(String v) {
		return MsgPropertyTypes.fromString(v);
	}

	@Override
	public String marshal(MsgPropertyTypes v) {
		// A null enum becomes null rather than being dereferenced.
		if (v == null) return null;
		
		return v.getValue();
	}
}
