/*
 * Maps an element that carries one required pattern attribute to a compiled regular expression.
 * The host, address and port lists in this package hold elements of this type.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegExType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class RegExType_v3_0 implements Serializable {

    /**
     * JAXB cannot bind Pattern directly, so Adapter1 converts between the attribute's XML form and
     * the Pattern object when reading and writing.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Pattern pattern;

    
    public Pattern getPattern() {
        return pattern;
    }
    
    public void setPattern(Pattern value) {
        this.pattern = value;
    }

}
