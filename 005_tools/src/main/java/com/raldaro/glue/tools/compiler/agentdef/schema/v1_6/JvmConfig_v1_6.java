package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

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
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="JvmConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jvmarg" type="{urn:X-quest.com:glue/agent/definition/1.6}Jvmarg" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="remote-managed" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ipv6" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
        "jvmarg"
})
public class JvmConfig_v1_6
        implements Serializable {

    // The schema requires at least one jvmarg, but nothing here enforces that; an empty list
    // marshals with no jvmarg elements.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6", required = true)
    protected List<Jvmarg> jvmarg;
    // Kept as a Boolean so that an absent attribute can be told apart from an explicit false.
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
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Jvmarg }
     */
    public List<Jvmarg> getJvmarg() {
        // Created on first access so callers can add arguments through the returned list.
        if (jvmarg == null) {
            jvmarg = new ArrayList<Jvmarg>();
        }
        return this.jvmarg;
    }

    /**
     * Gets the value of the remoteManaged property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isRemoteManaged() {
        // An absent attribute reads as true, which is the reverse of the false defaults used in
        // the numeric property types.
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
     * {@link Boolean }
     */
    public boolean isIpv6() {
        // As with remote-managed, a missing ipv6 attribute is treated as true.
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
