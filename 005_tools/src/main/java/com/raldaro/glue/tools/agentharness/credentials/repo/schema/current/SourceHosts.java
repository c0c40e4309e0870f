/*
 * Wraps the repeated source-host elements of a resource mapping, each a RegExType pattern.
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
    "sourceHost"
})
@SuppressWarnings("serial")
public class SourceHosts
    implements Serializable
{

    @XmlElement(name = "source-host", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<RegExType> sourceHost;

    // Returns the live list and creates it empty on the first call. It never returns null, and
    // there is no setter to replace the list.
    public List<RegExType> getSourceHost() {
        if (sourceHost == null) {
            sourceHost = new ArrayList<RegExType>();
        }
        return this.sourceHost;
    }

}
