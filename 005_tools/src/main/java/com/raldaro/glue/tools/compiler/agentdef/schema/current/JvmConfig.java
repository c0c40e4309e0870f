package com.raldaro.glue.tools.compiler.agentdef.schema.current;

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
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "jvmarg"
})
public class JvmConfig
    implements Serializable
{

    // Marked required, so the schema expects at least one jvmarg, but an object built in code
    // starts with none.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected List<Jvmarg> jvmarg;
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
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getJvmarg().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Jvmarg }
     *
     *
     */
    public List<Jvmarg> getJvmarg() {
        // Lazy creation gives an empty, writable list even when no jvmarg elements were read.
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
        // An absent remote-managed attribute reads as true: null means on, not off.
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
        // An absent ipv6 attribute also reads as true, so only an explicit false turns it off.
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

    // Plain method, not an override; reached only through a JvmConfig reference.
    public void accept(Visitor v) {
        v.visit(this);
    }

}
