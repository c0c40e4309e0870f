/*
 * Converts XML attribute text to java.net.URI and back for JAXB binding.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.net.URI;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, URI>
{

	@Override
	public URI unmarshal(String value)
	{
		// URI.create throws IllegalArgumentException when the text is not a valid URI.
		return (URI.create(value));
	}

	@Override
	public String marshal(URI value)
	{
		// A null URI maps to null instead of failing in toString.
		if (value == null)
		{
			return null;
		}
		return value.toString();
	}
}
