/*
 * Carries one regular expression read from the required pattern attribute, held as a compiled
 * java.util.regex.Pattern rather than as a string.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegExType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@SuppressWarnings("serial")
public class RegExType
    implements Serializable
{

    /**
     * Adapter1 converts between the attribute text and the Pattern object during both
     * unmarshalling and marshalling.
     */
    @XmlAttribute(name = "pattern", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Pattern pattern;

    public Pattern getPattern() {
        return pattern;
    }

    public void setPattern(Pattern value) {
        this.pattern = value;
    }

}
