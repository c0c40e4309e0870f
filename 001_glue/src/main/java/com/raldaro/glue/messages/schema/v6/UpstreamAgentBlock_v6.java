/*
 * Forms an abstract upstream content block that adds an optional agentid attribute, stored as a
 * UUID. Concrete agent blocks extend it to tie their content to one agent.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/6")
public abstract class UpstreamAgentBlock_v6 extends UpstreamContentBlock_v6 implements Serializable,
        IUpstreamAgentBlock {

	/**
	 * Adapter1 converts between the UUID and its XML attribute text. The attribute is not
	 * required, and a null value leaves it out.
	 */
	@XmlAttribute(name = "agentid")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected UUID agentid;

	@Override
    public UUID getAgentid() {
		return agentid;
	}

	@Override
    public void setAgentid(UUID value) {
		this.agentid = value;
	}
}
