/*
 * Converts XML string values to compiled regex Patterns for JAXB binding, and back again.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.util.regex.Pattern;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
        extends XmlAdapter<String, Pattern> {

    @Override
    public Pattern unmarshal(String v) {
        // A malformed expression throws PatternSyntaxException during unmarshalling.
        return Pattern.compile(v);
    }

    @Override
    public String marshal(Pattern v) {
        // A null Pattern is written as null.
        if (v == null) {
            return null;
        }
        return v.toString();
    }

}
