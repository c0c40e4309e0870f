/*
 * Converts between the text of an XML attribute and a compiled regular expression, in both
 * directions.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.util.regex.Pattern;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
extends XmlAdapter<String, Pattern>
{


    @Override
    public Pattern unmarshal(String value) {
        // Malformed text fails here, as Pattern.compile throws.
        return(java.util.regex.Pattern.compile(value));
    }

    @Override
    public String marshal(Pattern value) {
        if (value == null) {
            return null;
        }
        return (value.toString());
    }

}
