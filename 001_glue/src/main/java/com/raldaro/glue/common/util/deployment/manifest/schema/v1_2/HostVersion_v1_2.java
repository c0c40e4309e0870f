/*
 * Binds the manifest's version element: a required min attribute and any number of exclude
 * children, each holding one version string. All values are kept as raw strings, and nothing here
 * parses or compares them.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "exclude"
})
public class HostVersion_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
    protected List<Exclude> exclude;
    @XmlAttribute(name = "min", required = true)
    protected String min;

    // An absent exclude list yields a fresh empty list that stays attached to this object, so
    // later additions through it persist.
    public List<Exclude> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<Exclude>();
        }
        return this.exclude;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String value) {
        this.min = value;
    }

}
