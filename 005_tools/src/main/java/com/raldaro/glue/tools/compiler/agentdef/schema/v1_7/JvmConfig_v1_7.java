package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JVM specific configuration.
 * 
 * <p>Java class for JvmConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="JvmConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}jvmarg" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="remote-managed" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="ipv6" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.7", propOrder = {
    "jvmarg"
})
public class JvmConfig_v1_7
    implements Serializable
{

    // The schema requires at least one jvmarg, but nothing here enforces that. An empty list can
    // still be marshalled.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.7", required = true)
    protected List<Jvmarg> jvmarg;
    @XmlAttribute(name = "remote-managed")
    protected Boolean remoteManaged;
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
        // The list is created lazily, so an unmarshalled element with no jvmarg children yields an
        // empty live list.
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
        // An absent attribute reads as true, to match the schema default. Setting the field to
        // null brings back that default.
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
        // As with remoteManaged, an absent attribute defaults to true.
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
