/*
 * Collects purpose entries, each a RegExType holding a compiled pattern, as one container element.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "purpose"
})
@SuppressWarnings("serial")
public class Purposes
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<RegExType> purpose;

    // Lazily creates the list, so an element with no purpose children, or an object that was never
    // unmarshalled, yields an empty list rather than null.
    public List<RegExType> getPurpose() {
        if (purpose == null) {
            purpose = new ArrayList<RegExType>();
        }
        return this.purpose;
    }

}
