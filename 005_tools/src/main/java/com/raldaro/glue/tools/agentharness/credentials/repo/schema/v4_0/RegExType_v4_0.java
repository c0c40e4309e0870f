/*
 * Binds RegExType, an element with one required pattern attribute, so callers get a compiled
 * java.util.regex.Pattern instead of the raw attribute text.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegExType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@Getter
@Setter
public class RegExType_v4_0 implements Serializable
{

    /**
     * Adapter1 converts between the attribute string and Pattern on marshalling and unmarshalling,
     * and the field stays null if the attribute is absent.
     */
    @XmlAttribute(name = "pattern", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Pattern pattern;
}
