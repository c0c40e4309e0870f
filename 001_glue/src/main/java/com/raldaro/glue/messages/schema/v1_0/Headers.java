package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.schema.adapters.v1_0.HeadersAdapter_v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Headers complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Headers">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="poll" type="{urn:X-quest.com:glue/messages/1.0}Poll" minOccurs="0"/>
 *         &lt;element name="host" type="{urn:X-quest.com:glue/messages/1.0}Host" maxOccurs="unbounded"/>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.0}Agent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="timesync" type="{urn:X-quest.com:glue/messages/1.0}TimeSync" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "poll",
    "host",
    "agent",
    "timesync"
})
public class Headers
    extends HeadersAdapter_v1_0
    implements Serializable, IHeaders
{

    // Optional. Null omits the poll element.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected Poll poll;
    // The schema requires at least one host, but the lazily created list can be empty. An empty
    // list marshals with no host elements, and that XML fails validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected List<Host> host;
    // Zero or more agents are allowed, so an empty list is valid.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<Agent> agent;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected TimeSync timesync;

    /**
     * Gets the value of the poll property.
     * 
     * @return
     *     possible object is
     *     {@link Poll }
     *     
     */
    public IPoll getPoll() {
        return poll;
    }

    /**
     * Sets the value of the poll property.
     * 
     * @param value
     *     allowed object is
     *     {@link Poll }
     *     
     */
    public void setPoll(Poll value) {
        this.poll = value;
    }

    /**
     * Gets the value of the host property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the host property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHost().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host }
     * 
     * 
     */
    public List<? extends IHost> getHost() {
        // Lazy creation, so getHost never returns null.
        if (host == null) {
            host = new ArrayList<Host>();
        }
        return this.host;
    }

    /**
     * Gets the value of the agent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent }
     * 
     * 
     */
    public List<? extends IAgent> getAgent() {
        // Lazy creation, so getAgent never returns null, even when no agent elements were read.
        if (agent == null) {
            agent = new ArrayList<Agent>();
        }
        return this.agent;
    }

    /**
     * Gets the value of the timesync property.
     * 
     * @return
     *     possible object is
     *     {@link TimeSync }
     *     
     */
    public ITimeSync getTimesync() {
        return timesync;
    }

    /**
     * Sets the value of the timesync property.
     * 
     * @param value
     *     allowed object is
     *     {@link TimeSync }
     *     
     */
    public void setTimesync(TimeSync value) {
        this.timesync = value;
    }

    public void setPoll(IPoll value) {
        // The cast requires the v1_0 Poll class. Other IPoll implementations throw
        // ClassCastException.
        setPoll(((Poll) value));
    }

    public IPoll createIPoll() {
        return new Poll();
    }

    // The unchecked cast is sound only because the field is a List<Host>. Passing an IHost that is
    // not a v1_0 Host throws ClassCastException.
    public void addHost(IHost value) {
        ((List<Host> ) getHost()).add(((Host) value));
    }

    public IHost createHost() {
        Host v = new Host();
        // Unlike the other factory methods here, this one stamps the schema version on each new
        // host it creates.
        v.setSchemaVersion("V1_0");
        return v;
    }

    // Same constraint as addHost: only v1_0 Agent instances can be added.
    public void addAgent(IAgent value) {
        ((List<Agent> ) getAgent()).add(((Agent) value));
    }

    public IAgent createAgent() {
        return new Agent();
    }

    public void setTimesync(ITimeSync value) {
        // Narrowing cast to the v1_0 TimeSync. Null clears the element.
        setTimesync(((TimeSync) value));
    }

    public ITimeSync createITimeSync() {
        return new TimeSync();
    }

}
