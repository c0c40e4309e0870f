/*
 * JAXB binding for a cdt-fragment element. The node and location attributes are required and
 * property is optional; its mixed body is kept as a list of text pieces and elements.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CDTFragment", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", propOrder = {
    "content"
})
public class CDTFragment
    implements Serializable
{

    // Text runs arrive as String entries. Because lax is true, child elements become bound objects
    // when the JAXB context knows them and DOM elements otherwise.
    @XmlMixed
    @XmlAnyElement(lax = true)
    protected List<Object> content;
    @XmlAttribute(name = "node", required = true)
    protected String node;
    @XmlAttribute(name = "property")
    protected String property;
    @XmlAttribute(name = "location", required = true)
    protected String location;

    // The list is created lazily and there is no setter, so callers change the content by editing
    // the returned live list.
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return content;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String value) {
        this.node = value;
    }

    // A null property marks a fragment that applies to the node itself rather than to one of its
    // properties.
    public String getProperty() {
        return property;
    }

    public void setProperty(String value) {
        this.property = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public void accept(Visitor v) {
        v.visit(this);
    }
}
