/*
 * Binds the jvm-config element: an ordered list of jvmarg children plus two optional flags,
 * remote-managed and ipv6.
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
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "jvmarg"
})
public class JvmConfig_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2", required = true)
    protected List<Jvmarg> jvmarg;
    // Both flags are nullable Boolean fields. Unlike out-of-process and elevatePermissions
    // elsewhere in this schema, their getters treat an absent attribute as true.
    @XmlAttribute(name = "remote-managed")
    protected Boolean remoteManaged;
    @XmlAttribute(name = "ipv6")
    protected Boolean ipv6;

    public List<Jvmarg> getJvmarg() {
        if (jvmarg == null) {
            jvmarg = new ArrayList<Jvmarg>();
        }
        return this.jvmarg;
    }

    // Returns true both when the attribute is absent and when it reads remote-managed="true"; only
    // an explicit false yields false.
    public boolean isRemoteManaged() {
        if (remoteManaged == null) {
            return true;
        } else {
            return remoteManaged;
        }
    }

    public void setRemoteManaged(Boolean value) {
        this.remoteManaged = value;
    }

    // Uses the same default as isRemoteManaged: a jvm-config element without an ipv6 attribute
    // reports true.
    public boolean isIpv6() {
        if (ipv6 == null) {
            return true;
        } else {
            return ipv6;
        }
    }

    public void setIpv6(Boolean value) {
        this.ipv6 = value;
    }

}
