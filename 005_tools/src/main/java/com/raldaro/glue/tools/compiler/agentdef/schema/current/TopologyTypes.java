/*
 * Maps a topology types element: a required filename attribute held as a URI, then include and
 * exclude lists of TopologyTypeName, in that order when marshalled. accept visits only this
 * object, so include and exclude entries must be walked separately.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "include",
    "exclude"
})
public class TopologyTypes implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<TopologyTypeName> include;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<TopologyTypeName> exclude;
    // Adapter1 converts between the attribute text and java.net.URI in both directions; no other
    // parsing happens here.
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected URI filename;

    // Creates the list empty on first call and returns the live instance, so a missing include
    // element and an empty one both give an empty list.
    public List<TopologyTypeName> getInclude()
    {
        if (include == null) {
            include = new ArrayList<TopologyTypeName>();
        }
        return this.include;
    }

    // Same pattern as getInclude: never null, and the live list is the only way to add exclusions.
    public List<TopologyTypeName> getExclude()
    {
        if (exclude == null) {
            exclude = new ArrayList<TopologyTypeName>();
        }
        return this.exclude;
    }

    public URI getFilename()
    {
        return filename;
    }

    public void setFilename(URI value)
    {
        this.filename = value;
    }

    
    public void accept(Visitor v)
    {
        v.visit(this);
    }
}
