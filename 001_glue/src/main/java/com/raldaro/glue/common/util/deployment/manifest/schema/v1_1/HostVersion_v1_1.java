/*
 * Binds the manifest's version element: a required min attribute and any number of exclude
 * children, each an Exclude with its own version string.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostVersion", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", propOrder = {
        "exclude"
})
public class HostVersion_v1_1
        implements Serializable {

    // Exclude elements are optional, so a null list just means none were present; getExclude hides
    // that by returning an empty, writable list.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
    protected List<Exclude> exclude;
    @XmlAttribute(name = "min", required = true)
    protected String min;

    public List<Exclude> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<Exclude>();
        }
        return this.exclude;
    }

    // min is kept as raw text; nothing in this class parses or compares it.
    public String getMin() {
        return min;
    }

    public void setMin(String value) {
        this.min = value;
    }

}
