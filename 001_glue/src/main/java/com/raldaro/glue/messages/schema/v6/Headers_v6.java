/*
 * Holds the header section of a version-6 message as a JAXB-bound object: an optional poll, a time
 * sync, host lists split by host schema generation, two agent lists and a credential timestamp,
 * all as elements in the version-6 namespace. Interface-typed setters and add methods cast their
 * argument to the concrete class this schema stores, so only those classes are accepted. List
 * getters create their list on first use and return the live field. The create methods only build
 * objects, and host objects come back tagged with schema version "V6"; a caller must still pass
 * each one to the matching add method.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.schema.adapters.v6.HeadersAdapter_v6;
import com.raldaro.glue.messages.schema.v1_0.Agent;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_0.Poll;
import com.raldaro.glue.messages.schema.v1_0.TimeSync;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;
import com.raldaro.glue.messages.schema.v7.Headers_v7;
import com.raldaro.glue.messages.schema.v8.Headers_v8;
import com.raldaro.glue.messages.schema.v8_1.Headers_v8_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly rather than through the getters.
 * propOrder fixes the element order on output, and XmlSeeAlso registers the v7, v8 and v8_1
 * subclasses so a context built from this class can bind them too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/6", propOrder = { "poll", "timesync",
        "host10", "host11", "host12", "host13", "hostv6", "agent10", "agent13", "credentialTimestamp" })
@XmlSeeAlso(value = { Headers_v7.class, Headers_v8.class, Headers_v8_1.class })
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Headers_v6 extends HeadersAdapter_v6 implements Serializable, IHeaders {

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected Poll poll;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected TimeSync timesync;
    // Each host list holds a different host class and stays null until its getter runs or
    // unmarshalling fills it.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Host> host10;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Host_v1_1> host11;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Host_v1_2> host12;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Host_v1_3> host13;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Host_v6> hostv6;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Agent> agent10;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected List<Agent_v1_3> agent13;

    // A boxed Long, so the value can be absent; when it is null, JAXB writes no element for it by
    // default.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
    protected Long credentialTimestamp;

    @Override
    public IPoll getPoll() {
        return poll;
    }

    public void setPoll(Poll value) {
        this.poll = value;
    }

    @Override
    public ITimeSync getTimesync() {
        return timesync;
    }

    /**
     * Sets the value of the timesync property.
     * 
     * @param value
     *            allowed object is {@link TimeSync }
     * 
     */
    public void setTimesync(TimeSync value) {
        this.timesync = value;
    }

    // The list is created lazily so callers never see null. Adding through the returned reference
    // changes what gets marshalled. The wildcard type blocks direct adds, which is why addHost10
    // exists.
    @Override
    public List<? extends IHost> getHost10() {
        if (host10 == null) {
            host10 = new ArrayList<>();
        }
        return host10;
    }

    @Override
    public List<? extends IHost> getHost11() {
        if (host11 == null) {
            host11 = new ArrayList<>();
        }
        return host11;
    }

    @Override
    public List<? extends IHost> getHost12() {
        if (host12 == null) {
            host12 = new ArrayList<>();
        }
        return host12;
    }

    @Override
    public List<? extends IHost> getHost13() {
        if (host13 == null) {
            host13 = new ArrayList<>();
        }
        return host13;
    }

    @Override
    public List<? extends IHost> getHostv6() {
        if (hostv6 == null) {
            hostv6 = new ArrayList<>();
        }
        return hostv6;
    }

    @Override
    public List<? extends IAgent> getAgent10() {
        if (agent10 == null) {
            agent10 = new ArrayList<>();
        }
        return agent10;
    }

    @Override
    public List<? extends IAgent> getAgent13() {
        if (agent13 == null) {
            agent13 = new ArrayList<>();
        }
        return agent13;
    }

    @Override
    public Long getCredentialTimestamp() {
        return credentialTimestamp;
    }

    @Override
    public void setCredentialTimestamp(Long value) {
        this.credentialTimestamp = value;
    }

    // Casts to the concrete Poll, so any other IPoll implementation throws ClassCastException.
    @Override
    public void setPoll(IPoll value) {
        this.setPoll((Poll) value);
    }

    @Override
    public IPoll createIPoll() {
        return new Poll();
    }

    @Override
    public void setTimesync(ITimeSync value) {
        this.setTimesync((TimeSync) value);
    }

    @Override
    public ITimeSync createITimeSync() {
        return new TimeSync();
    }

    // A raw cast gets past the wildcard list type. The value must be a Host, or a
    // ClassCastException is thrown before anything is added.
    @Override
    public void addHost10(IHost value) {
        ((List) getHost10()).add((Host) value);
    }

    // Tags the new host with "V6" but does not add it to host10; pass the result to addHost10 for
    // it to be marshalled.
    public IHost createHost10() {
        Host ret = new Host();
        ret.setSchemaVersion("V6");
        return ret;
    }

    @Override
    public void addHost11(IHost value) {
        ((List) getHost11()).add((Host_v1_1) value);
    }

    public IHost createHost11() {
        Host_v1_1 ret = new Host_v1_1();
        ret.setSchemaVersion("V6");
        return ret;
    }

    @Override
    public void addHost12(IHost value) {
        ((List) getHost12()).add((Host_v1_2) value);
    }

    @Override
    public IHost createHost12() {
        Host_v1_2 ret = new Host_v1_2();
        ret.setSchemaVersion("V6");
        return ret;
    }

    @Override
    public void addHost13(IHost value) {
        ((List) getHost13()).add((Host_v1_3) value);
    }

    public IHost createHost13() {
        Host_v1_3 ret = new Host_v1_3();
        ret.setSchemaVersion("V6");
        return ret;
    }

    // Only Host_v6 instances are accepted here; the cast throws ClassCastException for other IHost
    // types.
    @Override
    public void addHostv6(IHost value) {
        ((List) getHostv6()).add((Host_v6) value);
    }

    @Override
    public IHost createHostv6() {
        Host_v6 ret = new Host_v6();
        ret.setSchemaVersion("V6");
        return ret;
    }

    @Override
    public void addAgent10(IAgent value) {
        ((List) getAgent10()).add((Agent) value);
    }

    // Unlike the host factories, the agent factories set no schema version on what they return.
    public IAgent createAgent10() {
        return new Agent();
    }

    @Override
    public void addAgent13(IAgent value) {
        ((List) getAgent13()).add((Agent_v1_3) value);
    }

    @Override
    public IAgent createAgent13() {
        return new Agent_v1_3();
    }

}
