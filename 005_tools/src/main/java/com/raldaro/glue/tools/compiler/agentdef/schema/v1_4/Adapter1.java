/*
 * JAXB adapter turning XML strings into URI objects and back.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, URI>{
	@Override
	public URI unmarshal(String v) {
	    // A malformed string makes URI.create throw IllegalArgumentException.
	    return URI.create(v);
	}
	
	@Override
	public String marshal(URI v){
		if (v == null)
			return null;
		return v.toString();
	}
}
