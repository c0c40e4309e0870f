package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JVM launch settings for the manifest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", propOrder = {
    "jvmarg"
})
public class JvmConfig_v1_7
    implements Serializable
{

    // Arguments are kept in document order, which is the order they come back from getJvmarg.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7", required = true)
    protected List<Jvmarg> jvmarg;
    // Absent means true, the opposite of the other optional flags in this package; see
    // isRemoteManaged.
    @XmlAttribute(name = "remote-managed")
    protected Boolean remoteManaged;
    // Also defaults to true when absent. To turn it off, set Boolean.FALSE; setting null reverts
    // to true.
    @XmlAttribute(name = "ipv6")
    protected Boolean ipv6;

    /**
     * Gets the value of the jvmarg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jvmarg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJvmarg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Jvmarg }
     * 
     * 
     */
    public List<Jvmarg> getJvmarg() {
        // Lazily created live list of arguments.
        if (jvmarg == null) {
            jvmarg = new ArrayList<Jvmarg>();
        }
        return this.jvmarg;
    }

    /**
     * Gets the value of the remoteManaged property, true when unset.
     * 
     */
    public boolean isRemoteManaged() {
        // Null means the attribute was absent, treated as true.
        if (remoteManaged == null) {
            return true;
        } else {
            return remoteManaged;
        }
    }

    /**
     * Sets the value of the remoteManaged property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRemoteManaged(Boolean value) {
        this.remoteManaged = value;
    }

    /**
     * Gets the value of the ipv6 property, true when unset.
     * 
     */
    public boolean isIpv6() {
        // Null means the attribute was absent, treated as true.
        if (ipv6 == null) {
            return true;
        } else {
            return ipv6;
        }
    }

    /**
     * Sets the value of the ipv6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIpv6(Boolean value) {
        this.ipv6 = value;
    }

}
