/*
 * Converts between an attribute's string form and a java.net.URI.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, URI>
{


    /**
     * URI.create throws IllegalArgumentException when the text is not valid URI syntax.
     */
    public URI unmarshal(String value) {
        return URI.create(value);
    }

    public String marshal(URI value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

}
