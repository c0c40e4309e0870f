/*
 * JAXB adapter that compiles XML string values into regex Patterns and writes a Pattern back as
 * its source text.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.util.regex.Pattern;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, Pattern> {

	@Override
	public Pattern unmarshal(String value) {
		// An invalid expression throws PatternSyntaxException during unmarshalling.
		return Pattern.compile(value);
	}

	@Override
	public String marshal(Pattern value) {
	    // A null Pattern yields null instead of failing in toString.
	    if (value == null) {
	        return null;
	    }
		return value.toString();
	}

}
