package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Abstract base for upstream blocks that carry an agent id; XmlSeeAlso lets JAXB discover the
 * listed subclasses when only this type is referenced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/5")
@XmlSeeAlso({ CredentialAgentQuery_v5.class, CredentialAgentEvent_v5.class, TopologyData_v5.class })
public abstract class UpstreamAgentBlock_v5
	extends UpstreamContentBlock_v5
	implements Serializable, IUpstreamAgentBlock
{
	
    // Adapter1 converts between the UUID and its attribute text; the attribute is optional, so
    // this may be null.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1.class)
	protected UUID agentid;

	/**
	 * Gets the value of the agentid property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link UUID }
	 * 
	 */
	@Override
	public UUID getAgentid() {
		return agentid;
	}

	/**
	 * Sets the value of the agentid property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link UUID }
	 * 
	 */
	@Override
	public void setAgentid(UUID value) {
		this.agentid = value;
	}

}
