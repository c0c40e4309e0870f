/*
 * Converts string attributes to URI objects when XML is read, and back to strings when written,
 * with null passed through on output.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, URI> {
    @Override
    public URI unmarshal(String s) {
        // URI.create throws IllegalArgumentException for malformed text instead of returning null.
        return URI.create(s);
    }

    @Override
    public String marshal(URI s) {
        if (s == null) {
            return null;
        } else {
            return s.toString();
        }
    }
}
