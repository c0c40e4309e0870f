/*
 * Binds the one required pattern attribute of a RegExType element to a compiled
 * java.util.regex.Pattern. Adapter1 is the JAXB adapter that converts between the attribute's XML
 * value and the Pattern.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegExType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class RegExType_v2_0 implements Serializable {

	/**
	 * A missing attribute leaves this field null after unmarshalling, because JAXB only enforces
	 * required when a schema is set for validation.
	 */
	@XmlAttribute(name = "pattern", required = true)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected Pattern pattern;

	public Pattern getPattern()
    {
        return this.pattern;
    }

	public void setPattern(Pattern value)
    {
        this.pattern = value;
    }

}
