/*
 * Converts regular-expression text in XML to compiled Pattern objects when unmarshalling, and back
 * to the pattern's source text when marshalling.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.util.regex.Pattern;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, Pattern>
{


    @Override
    public Pattern unmarshal(String value) {
        // A malformed expression throws PatternSyntaxException here.
        return (Pattern.compile(value));
    }

    @Override
    public String marshal(Pattern value) {
        if (value == null) {
            return null;
        }
        return (value.toString());
    }

}
