package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.schema.adapters.v9.HeadersAdapter_v9;
import com.raldaro.glue.messages.schema.v10.Headers_v10;
import com.raldaro.glue.messages.schema.v1_0.Agent;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_0.Poll;
import com.raldaro.glue.messages.schema.v1_0.TimeSync;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;
import com.raldaro.glue.messages.schema.v6.Host_v6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 *Class to hold glue headers, and headers for all previous release.
 *   -   Headers for 9:
 *   -               poll
 *   -               time-sync
 *   -               host and agent lists of the earlier schema versions
 *   -               credential-timestamp
 *   -               server-load
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/9", propOrder = {
        "poll",
        "timesync",
        "host10",
        "host11",
        "host12",
        "host13",
        "hostv6",
        "agent10",
        "agent13",
        "credentialTimestamp",
        "serverLoad"
})
@XmlSeeAlso({
        // Listed so that version 10 headers, a subclass, can be marshalled through a context built
        // for this version.
        Headers_v10.class
})
public class Headers_v9 extends HeadersAdapter_v9 implements Serializable, IHeaders {

    // The field order on the wire is fixed by propOrder above. Adding or renaming a field means
    // updating that list too, or JAXB will reject the class.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected Poll poll;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected TimeSync timesync;
    // Separate lists per older host and agent version keep each era's element shape within one
    // schema 9 header block.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Host> host10;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Host_v1_1> host11;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Host_v1_2> host12;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Host_v1_3> host13;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Host_v6> hostv6;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Agent> agent10;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<Agent_v1_3> agent13;
    // Boxed, so that null means the element is left out rather than sent as 0.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected Long credentialTimestamp;
    // Only this field has an explicit element name. The other fields use their Java names as
    // element names.
    @XmlElement(name = "server-load", namespace = "urn:X-quest.com:glue/messages/9")
    protected Double serverLoad;

    /**
     * Gets the value of the poll property.
     */
    @Override
    public IPoll getPoll() {
        return poll;
    }

    /**
     * Sets the value of the poll property.
     */
    public void setPoll(Poll value) {
        this.poll = value;
    }

    /**
     * Gets the value of the timesync property.
     */
    @Override
    public ITimeSync getTimesync() {
        return timesync;
    }

    /**
     * Sets the value of the timesync property.
     */
    public void setTimesync(TimeSync value) {
        this.timesync = value;
    }

    /**
     * Gets the value of the host property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the host property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getHost10().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host }
     */
    @Override
    public List<? extends IHost> getHost10() {
        // Created lazily on every getter so that the add methods below always have a list to
        // append to.
        if (host10 == null) {
            host10 = new ArrayList<Host>();
        }
        return this.host10;
    }

    /**
     * Gets the value of the host property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the host property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getHost11().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host_v1_1 }
     */
    @Override
    public List<? extends IHost> getHost11() {
        if (host11 == null) {
            host11 = new ArrayList<Host_v1_1>();
        }
        return this.host11;
    }

    /**
     * Gets the value of the host property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the host property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getHost12().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host_v1_2 }
     */
    @Override
    public List<? extends IHost> getHost12() {
        if (host12 == null) {
            host12 = new ArrayList<Host_v1_2>();
        }
        return this.host12;
    }

    /**
     * Gets the value of the host property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the host property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getHost13().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host_v1_3 }
     */
    @Override
    public List<? extends IHost> getHost13() {
        if (host13 == null) {
            host13 = new ArrayList<Host_v1_3>();
        }
        return this.host13;
    }

    /**
     * Gets the value of the host property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the host property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getHostv6().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host_v6 }
     */
    @Override
    public List<? extends IHost> getHostv6() {
        if (hostv6 == null) {
            hostv6 = new ArrayList<Host_v6>();
        }
        return this.hostv6;
    }

    /**
     * Gets the value of the agent property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getAgent10().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent }
     */
    @Override
    public List<? extends IAgent> getAgent10() {
        if (agent10 == null) {
            agent10 = new ArrayList<Agent>();
        }
        return this.agent10;
    }

    /**
     * Gets the value of the agent property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getAgent13().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent_v1_3 }
     */
    @Override
    public List<? extends IAgent> getAgent13() {
        if (agent13 == null) {
            agent13 = new ArrayList<Agent_v1_3>();
        }
        return this.agent13;
    }
    @Override
    public Long getCredentialTimestamp() {
        return credentialTimestamp;
    }

    @Override
    public void setCredentialTimestamp(Long value) {
        this.credentialTimestamp = value;
    }

    @Override
    public Double getServerLoad() {
        return this.serverLoad;
    }

    @Override
    public void setServerLoad(Double value) {
        this.serverLoad = value;
    }

    // The interface setter casts to the concrete 1.0 class, so passing another IPoll
    // implementation throws ClassCastException.
    @Override
    public void setPoll(IPoll value) {
        this.setPoll((Poll) value);

    }

    @Override
    public IPoll createIPoll() {
        return new Poll();
    }

    // Same narrowing as setPoll: only the concrete TimeSync class is accepted.
    @Override
    public void setTimesync(ITimeSync value) {
        this.setTimesync((TimeSync) value);
    }

    @Override
    public ITimeSync createITimeSync() {
        return new TimeSync();
    }

    // The raw List is needed because the getter returns a wildcard list, which cannot accept adds.
    // The cast enforces the element type at run time.
    @Override
    public void addHost10(IHost value) {
        ((List) this.getHost10()).add((Host) value);
    }

    // Each host created here is stamped "V9", whatever list it belongs to, so the consumer can
    // tell which envelope version produced it.
    public IHost createHost10() {
        Host host = new Host();
        host.setSchemaVersion("V9");
        return host;
    }

    // As with addHost10, a host of the wrong version fails on the cast instead of landing in the
    // wrong list.
    @Override
    public void addHost11(IHost value) {
        ((List) this.getHost11()).add((Host_v1_1) value);
    }

    public IHost createHost11() {
        Host_v1_1 host = new Host_v1_1();
        host.setSchemaVersion("V9");
        return host;
    }

    @Override
    public void addHost12(IHost value) {
        ((List) this.getHost12()).add((Host_v1_2) value);
    }

    @Override
    public IHost createHost12() {
        Host_v1_2 host =new Host_v1_2();
        host.setSchemaVersion("V9");
        return host;
    }

    @Override
    public void addHost13(IHost value) {
        ((List) this.getHost13()).add((Host_v1_3) value);
    }

    public IHost createHost13() {
        Host_v1_3 host = new Host_v1_3();
        host.setSchemaVersion("V9");
        return host;
    }

    @Override
    public void addHostv6(IHost value) {
        ((List) this.getHostv6()).add((Host_v6) value);
    }

    @Override
    public IHost createHostv6() {
        Host_v6 host = new Host_v6();
        host.setSchemaVersion("V9");
        return host;
    }

    @Override
    public void addAgent10(IAgent value) {
        ((List) this.getAgent10()).add((Agent) value);
    }

    // Unlike the host factories, agents get no schema version stamp.
    public IAgent createAgent10() {
        return new Agent();
    }

    @Override
    public void addAgent13(IAgent value) {
        ((List) this.getAgent13()).add((Agent_v1_3) value);
    }

    @Override
    public IAgent createAgent13() {
        return new Agent_v1_3();
    }

}
