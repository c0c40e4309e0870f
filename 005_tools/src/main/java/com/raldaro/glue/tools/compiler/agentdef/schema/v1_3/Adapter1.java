/*
 * Converts between XML text and java.net.URI for JAXB binding, passing a null URI through as null
 * when marshalling.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, URI>
{

    @Override
    public URI unmarshal(String value) {
        // URI.create throws IllegalArgumentException when the text is not valid URI syntax, so
        // malformed input fails unmarshalling here.
        return (URI.create(value));
    }

    @Override
    public String marshal(URI value) {
        if (value == null) {
            return null;
        } else {
            return value.toString();
        }
    }

}
