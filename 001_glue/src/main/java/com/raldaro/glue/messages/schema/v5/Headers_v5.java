package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.schema.adapters.v5.HeadersAdapter_v5;
import com.raldaro.glue.messages.schema.v1_0.Agent;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_0.Poll;
import com.raldaro.glue.messages.schema.v1_0.TimeSync;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Deprecation warnings are suppressed because the older version 1.0 host and agent types are still
 * referenced. propOrder fixes output order, so all host lists come before all agent lists and
 * credentialTimestamp comes last.
 */
@SuppressWarnings("deprecation")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "poll", "timesync", "host10",
		"host11", "host12", "host13", "agent10", "agent13", "credentialTimestamp" })
public class Headers_v5 extends HeadersAdapter_v5 implements Serializable, IHeaders {

	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected Poll poll;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected TimeSync timesync;
	// One list per host schema version is kept side by side. Each getter returns only its own
	// list, so a reader that wants every host has to merge all four.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<Host> host10;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<Host_v1_1> host11;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<Host_v1_2> host12;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<Host_v1_3> host13;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<Agent> agent10;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<Agent_v1_3> agent13;
	// Long so that an absent element stays null rather than reading as 0.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected Long credentialTimestamp;

	/**
	 * Gets the value of the poll property.
	 * 
	 * @return possible object is {@link Poll }
	 * 
	 */
	@Override
	public IPoll getPoll() {
		return poll;
	}

	/**
	 * Sets the value of the poll property.
	 * 
	 * @param value
	 *            allowed object is {@link Poll }
	 * 
	 */
	public void setPoll(Poll value) {
		this.poll = value;
	}

	/**
	 * Gets the value of the timesync property.
	 * 
	 * @return possible object is {@link TimeSync }
	 * 
	 */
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

	/**
	 * Gets the value of the host10 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the host10 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost10().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host }
	 * 
	 * 
	 */
	@Override
	public List<? extends IHost> getHost10() {
		// Lazy creation; every list getter here returns a live, non-null list.
		if (host10 == null) {
			host10 = new ArrayList<Host>();
		}
		return this.host10;
	}

	/**
	 * Gets the value of the host11 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the host11 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost11().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host_v1_1 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IHost> getHost11() {
		if (host11 == null) {
			host11 = new ArrayList<Host_v1_1>();
		}
		return this.host11;
	}

	/**
	 * Gets the value of the host12 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the host12 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost12().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host_v1_2 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IHost> getHost12() {
		if (host12 == null) {
			host12 = new ArrayList<Host_v1_2>();
		}
		return this.host12;
	}

	/**
	 * Gets the value of the host13 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the host13 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost13().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host_v1_3 }
	 * 
	 * 
	 */
	public List<? extends IHost> getHost13() {
		// Unlike the other getters, this one and addHost13/createHost13 carry no Override, so they
		// exist only on this class and not through IHeaders.
		if (host13 == null) {
			host13 = new ArrayList<Host_v1_3>();
		}
		return this.host13;
	}

	/**
	 * Gets the value of the agent10 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the agent10 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAgent10().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 * 
	 */
	@Override
	public List<? extends IAgent> getAgent10() {
		if (agent10 == null) {
			agent10 = new ArrayList<Agent>();
		}
		return this.agent10;
	}

	/**
	 * Gets the value of the agent13 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the agent13 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAgent13().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent_v1_3 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IAgent> getAgent13() {
		if (agent13 == null) {
			agent13 = new ArrayList<Agent_v1_3>();
		}
		return this.agent13;
	}

	/**
	 * Gets the value of the credentialTimestamp property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	@Override
	public Long getCredentialTimestamp() {
		return credentialTimestamp;
	}

	/**
	 * Sets the value of the credentialTimestamp property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	@Override
	public void setCredentialTimestamp(Long value) {
		this.credentialTimestamp = value;
	}

	// The interface setters narrow to the concrete version 1.0 types; any other implementation
	// throws ClassCastException and leaves the field unchanged.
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

	// Raw cast gets round the wildcard list type; a host of the wrong version class throws before
	// it is added.
	@Override
	public void addHost10(IHost value) {
		((List) this.getHost10()).add((Host) value);

	}

	// Every created host is stamped with schema version "V5", unlike agents, which are created
	// without one. A host built elsewhere and added directly keeps whatever version it already
	// has.
	public IHost createHost10() {
		Host elem = new Host();
		elem.setSchemaVersion("V5");
		return elem;
	}

	@Override
	public void addHost11(IHost value) {
		((List) this.getHost11()).add((Host_v1_1) value);

	}

	public IHost createHost11() {
		Host_v1_1 elem = new Host_v1_1();
		elem.setSchemaVersion("V5");
		return elem;
	}

	@Override
	public void addHost12(IHost value) {
		((List) this.getHost12()).add((Host_v1_2) value);

	}

	@Override
	public IHost createHost12() {
		Host_v1_2 elem = new Host_v1_2();
		elem.setSchemaVersion("V5");
		return elem;
	}

	// Same casting rule as the other add methods, but only Host_v1_3 is accepted.
	public void addHost13(IHost value) {
		((List) this.getHost13()).add((Host_v1_3) value);
	}

	public IHost createHost13() {
		Host_v1_3 elem = new Host_v1_3();
		elem.setSchemaVersion("V5");
		return elem;
	}

	@Override
	public void addAgent10(IAgent value) {
		((List) this.getAgent10()).add((Agent) value);
	}

	// No version stamp and no Override; the object is detached until it is passed to addAgent10.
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
