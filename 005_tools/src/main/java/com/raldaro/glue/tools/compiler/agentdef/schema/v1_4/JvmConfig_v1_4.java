package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the JvmConfig type. The order of jvmarg elements in the document is kept in the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = {
    "jvmarg"
})
public class JvmConfig_v1_4 implements Serializable {

    // Marked required for the schema, but the list is still null until first access when no jvmarg
    // elements are present.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4", required = true)
    protected List<Jvmarg> jvmarg;
    // The Boolean wrapper lets the code tell an absent attribute apart from an explicit false.
    @XmlAttribute(name = "remote-managed")
    protected Boolean remoteManaged;
    @XmlAttribute(name = "ipv6")
    protected Boolean ipv6;

    /**
     * Gets the value of the jvmarg property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jvmarg property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJvmarg().add(newItem);
     * </pre>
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
     * @return possible object is
     *         {@link Boolean }
     */
    public boolean isRemoteManaged() {
        // An absent remote-managed attribute counts as true; only an explicit false turns it off.
        if (remoteManaged == null) {
            return true;
        } else {
            return remoteManaged;
        }
    }

    /**
     * Sets the value of the remoteManaged property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRemoteManaged(Boolean value) {
        this.remoteManaged = value;
    }

    /**
     * Gets the value of the ipv6 property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public boolean isIpv6() {
        // An absent ipv6 attribute also defaults to true, which differs from the numeric flags,
        // whose defaults are false.
        if (ipv6 == null) {
            return true;
        } else {
            return ipv6;
        }
    }

    /**
     * Sets the value of the ipv6 property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIpv6(Boolean value) {
        this.ipv6 = value;
    }

}
