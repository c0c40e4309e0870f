/*
 * Maps XML strings to ArchiveType through fromString, and back through getValue, when JAXB binds
 * an annotated field.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.ArchiveType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2 extends XmlAdapter<String, ArchiveType> {

	@Override
	public ArchiveType unmarshal(String v) {
		return ArchiveType.fromString(v);
	}

	@Override
	public String marshal(ArchiveType v) {
		// A null enum becomes null rather than being dereferenced.
		if (v == null) return null;
		
		return v.getValue();
	}
}
