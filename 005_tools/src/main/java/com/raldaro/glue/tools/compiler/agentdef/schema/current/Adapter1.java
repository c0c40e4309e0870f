/*
 * Converts between XML text and URI values for JAXB. URI.create throws IllegalArgumentException on
 * malformed text, and marshal maps null back to null.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, URI>
{


    public URI unmarshal(String value) {
        return URI.create(value);
    }

    public String marshal(URI value) {
        if (value == null) {
            return null;
        } else {
            return value.toString();
        }
    }

}
