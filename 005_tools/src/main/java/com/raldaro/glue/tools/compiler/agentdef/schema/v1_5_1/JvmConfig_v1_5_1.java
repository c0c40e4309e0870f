package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JVM settings: required jvmarg entries plus two optional boolean flags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "jvmarg"
})
public class JvmConfig_v1_5_1
    implements Serializable
{

    // Although the element is required, the getter below still returns an empty list when none was
    // read.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", required = true)
    protected List<Jvmarg> jvmarg;
    // Boxed so that absence can be detected; the getter below treats a missing value as true.
    @XmlAttribute(name = "remote-managed")
    protected Boolean remoteManaged;
    // Absence is also treated as true, so IPv6 is on unless the attribute explicitly says false.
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
        // Creates the list on first access; mutations through the returned list change this
        // object.
        if (jvmarg == null) {
            jvmarg = new ArrayList<Jvmarg>();
        }
        return this.jvmarg;
    }

    /**
     * Gets the value of the remoteManaged property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRemoteManaged() {
        // A missing attribute reads as true, so setting null here restores the default of true.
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
     * Gets the value of the ipv6 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIpv6() {
        // Returns true when the attribute is absent; only an explicit false turns the flag off.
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
