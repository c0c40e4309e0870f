package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.schema.adapters.v1_3.HeadersAdapter_v1_3;
import com.raldaro.glue.messages.schema.v1_0.Agent;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_0.Poll;
import com.raldaro.glue.messages.schema.v1_0.TimeSync;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Headers complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Headers">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}HeadersAdapter_v1_3">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}poll"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}timesync"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}host" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}host" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}host" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}host" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}agent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"poll", "timesync", "host10", "host11", "host12", "host13", "agent10", "agent13"})
public class Headers_v1_3 extends HeadersAdapter_v1_3 implements Serializable, IHeaders
{

	// The 1.0 Poll class is bound under the 1.3 namespace.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected Poll poll;
	
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected TimeSync timesync;
	
	// Each list holds one host schema generation. They are written in propOrder: 1.0 hosts, then
	// 1.1, 1.2 and 1.3, then the agents.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Host> host10;
	
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Host_v1_1> host11;
	
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Host_v1_2> host12;
	
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Host_v1_3> host13;
	
	// As with the host lists, 1.0 agents and 1.3 agents are kept in separate lists and are not
	// merged.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Agent> agent10;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Agent_v1_3> agent13;

	/**
	 * Gets the value of the poll property.
	 *
	 * @return possible object is {@link Poll }
	 */
	public IPoll getPoll()
	{
		return poll;
	}

	/**
	 * Sets the value of the poll property.
	 *
	 * @param value allowed object is {@link Poll }
	 */
	public void setPoll(final Poll value)
	{
		poll = value;
	}

	/**
	 * Gets the value of the timesync property.
	 *
	 * @return possible object is {@link TimeSync }
	 */
	public ITimeSync getTimesync()
	{
		return timesync;
	}

	/**
	 * Sets the value of the timesync property.
	 *
	 * @param value allowed object is {@link TimeSync }
	 */
	public void setTimesync(final TimeSync value)
	{
		timesync = value;
	}

	/**
	 * Gets the value of the host10 property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the host10 property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost10().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host }
	 */
	@Override
	public List<? extends IHost> getHost10()
	{
		// Lazy creation, so callers always get a live, non-null list.
		if (host10 == null)
		{
			host10 = new ArrayList<Host>();
		}
		return host10;
	}

	/**
	 * Gets the value of the host11 property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the host11 property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost11().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Host_v1_1 }
	 */
	@Override
	public List<? extends IHost> getHost11()
	{
		if (host11 == null)
		{
			host11 = new ArrayList<Host_v1_1>();
		}
		return host11;
	}

	/**
	 * Gets the value of the host12 property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the host12 property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost12().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Host_v1_2 }
	 */
	@Override
	public List<? extends IHost> getHost12()
	{
		if (host12 == null)
		{
			host12 = new ArrayList<Host_v1_2>();
		}
		return host12;
	}

	/**
	 * Gets the value of the host13 property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the host13 property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHost13().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Host_v1_3 }
	 */
	public List<? extends IHost> getHost13()
	{
		if (host13 == null)
		{
			host13 = new ArrayList<Host_v1_3>();
		}
		return host13;
	}

	/**
	 * Gets the value of the agent10 property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the agent10 property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAgent10().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 */
	@Override
	public List<? extends IAgent> getAgent10()
	{
		if (agent10 == null)
		{
			agent10 = new ArrayList<Agent>();
		}
		return agent10;
	}

	/**
	 * Gets the value of the agent13 property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the agent13 property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAgent13().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Agent_v1_3 }
	 */
	@Override
	public List<? extends IAgent> getAgent13()
	{
		if (agent13 == null)
		{
			agent13 = new ArrayList<Agent_v1_3>();
		}
		return agent13;
	}


	public void setPoll(final IPoll value)
	{
		setPoll((Poll) value);
	}

	public IPoll createIPoll()
	{
		return new Poll();
	}

	public void setTimesync(final ITimeSync value)
	{
		setTimesync((TimeSync) value);
	}

	public ITimeSync createITimeSync()
	{
		return new TimeSync();
	}

	// The raw-list cast allows the add through the wildcard. A value of the wrong host generation
	// throws ClassCastException.
	@Override
	public void addHost10(final IHost value)
	{
		((List) getHost10()).add((Host) value);
	}

	// Every created host, whatever its class, is tagged "V1_3" because it is built for a 1.3
	// header. Hosts added directly through addHost10..13 keep whatever schema version they already
	// have.
	public IHost createHost10()
	{
		final Host host = new Host();
		host.setSchemaVersion("V1_3");
		return host;

	}

	@Override
	public void addHost11(final IHost value)
	{
		((List) getHost11()).add((Host_v1_1) value);
	}

	// Same "V1_3" tag as the other host factories. The host is not added to the list; call
	// addHost11 to do that.
	public IHost createHost11()
	{
		final Host_v1_1 host = new Host_v1_1();
		host.setSchemaVersion("V1_3");
		return host;

	}

	@Override
	public void addHost12(final IHost value)
	{
		((List) getHost12()).add((Host_v1_2) value);
	}

	@Override
	public IHost createHost12()
	{
		final Host_v1_2 host = new Host_v1_2();
		host.setSchemaVersion("V1_3");
		return host;
	}

	public void addHost13(final IHost value)
	{
		((List) getHost13()).add((Host_v1_3) value);
	}

	public IHost createHost13()
	{
		final Host_v1_3 host = new Host_v1_3();
		host.setSchemaVersion("V1_3");
		return host;
	}

	@Override
	public void addAgent10(final IAgent value)
	{
		((List) getAgent10()).add((Agent) value);
	}

	// Unlike the host factories, agents get no schema version tag.
	public IAgent createAgent10()
	{
		return new Agent();
	}

	// Any IAgent that is not an Agent_v1_3 throws ClassCastException.
	@Override
	public void addAgent13(final IAgent value)
	{
		((List) getAgent13()).add((Agent_v1_3) value);

	}

	@Override
	public IAgent createAgent13()
	{
		return new Agent_v1_3();
	}

}
