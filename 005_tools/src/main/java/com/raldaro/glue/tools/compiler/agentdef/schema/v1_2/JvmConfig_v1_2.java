package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JvmConfig complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.2", propOrder = {
    "jvmarg"
})
public class JvmConfig_v1_2
    implements Serializable
{

    // At least one jvmarg element is required by the schema, but the list can still be empty when
    // built in code.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.2", required = true)
    protected List<Jvmarg> jvmarg;
    // Unlike most flags in this schema, remote-managed and ipv6 count as true when absent.
    @XmlAttribute(name = "remote-managed")
    protected Boolean remoteManaged;
    @XmlAttribute(name = "ipv6")
    protected Boolean ipv6;

    /**
     * Gets the value of the jvmarg property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
        if (jvmarg == null) {
            jvmarg = new ArrayList<Jvmarg>();
        }
        return this.jvmarg;
    }

    /**
     * Gets the value of the remoteManaged property.
     *
     */
    public boolean isRemoteManaged() {
        // A null here maps to true rather than false. Calling setRemoteManaged(null) therefore
        // turns the flag on.
        if (remoteManaged == null) {
            return true;
        } else {
            return remoteManaged;
        }
    }

    /**
     * Sets the value of the remoteManaged property.
     *
     */
    public void setRemoteManaged(Boolean value) {
        this.remoteManaged = value;
    }

    /**
     * Gets the value of the ipv6 property.
     *
     */
    public boolean isIpv6() {
        // A null here maps to true rather than false. Calling setIpv6(null) therefore turns the
        // flag on.
        if (ipv6 == null) {
            return true;
        } else {
            return ipv6;
        }
    }

    /**
     * Sets the value of the ipv6 property.
     *
     */
    public void setIpv6(Boolean value) {
        this.ipv6 = value;
    }

}
