/*
 * Converts between XML attribute text and java.net.URI for JAXB binding, leaving a null URI as an
 * absent value.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, URI> {
    @Override
    public URI unmarshal (String value) {
        // URI.create throws IllegalArgumentException on malformed text, which fails that
        // unmarshal.
        return URI.create(value);
    }

    @Override
    public String marshal(URI value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
