/*
 * Wraps the repeated source-address elements of a resource mapping, each a RegExType pattern.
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
    "sourceAddress"
})
@SuppressWarnings("serial")
public class SourceAddresses
    implements Serializable
{

    @XmlElement(name = "source-address", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<RegExType> sourceAddress;

    // Lazily creates the list and returns the same live instance each time, so an absent list
    // reads as empty and additions go straight into this object.
    public List<RegExType> getSourceAddress() {
        if (sourceAddress == null) {
            sourceAddress = new ArrayList<RegExType>();
        }
        return this.sourceAddress;
    }

}
