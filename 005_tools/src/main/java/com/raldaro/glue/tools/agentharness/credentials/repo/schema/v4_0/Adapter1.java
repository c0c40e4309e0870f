/*
 * JAXB adapter that compiles an XML string into a regex Pattern, and writes a Pattern back as its
 * source text.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.util.regex.Pattern;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, Pattern>
{


    public Pattern unmarshal(String value) {
        return (java.util.regex.Pattern.compile(value));
    }

    public String marshal(Pattern value) {
    	// A null pattern maps to null instead of failing in toString.
    	if(value == null)
    		return null;
    	else
    		return(value.toString());
    }

}
