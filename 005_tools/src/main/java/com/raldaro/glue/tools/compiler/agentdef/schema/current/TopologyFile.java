/*
 * JAXB binding for a topology-file entry. Its required filename attribute becomes a URI through
 * Adapter1, and its include, exclude and cdt-fragment children become lists that
 * TopologyDefinitionWrapper reads when it is built.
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

/**
 * The propOrder fixes the child order as every include element, then every exclude element, then
 * every cdt-fragment element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyFile", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", propOrder = {
    "include",
    "exclude",
    "cdtFragment"
})
public class TopologyFile
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9.1")
    protected List<TopologyTypeName> include;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9.1")
    protected List<TopologyTypeName> exclude;
    @XmlElement(name = "cdt-fragment", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1")
    protected List<CDTFragment> cdtFragment;
    // The value may be absolute or relative, and TopologyDefinitionWrapper resolves a relative one
    // against the agent directory.
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected URI filename;

    // This creates the list on first call and then keeps returning the same instance. A wrapper
    // that holds the list therefore shares it with this object.
    public List<TopologyTypeName> getInclude() {
        if (include == null) {
            include = new ArrayList<TopologyTypeName>();
        }
        return include;
    }

    public List<TopologyTypeName> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<TopologyTypeName>();
        }
        return exclude;
    }

    public List<CDTFragment> getCdtFragment() {
        if (cdtFragment == null) {
            cdtFragment = new ArrayList<CDTFragment>();
        }
        return cdtFragment;
    }

    public URI getFilename() {
        return filename;
    }

    public void setFilename(URI value) {
        this.filename = value;
    }

    // Passes this object to the visitor's visit overload for TopologyFile.
    public void accept(Visitor v) {
        v.visit(this);
    }
}
