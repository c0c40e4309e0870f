/*
 * Extends the v1.3 host record with one required epoch attribute, written in the version-6
 * namespace.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", namespace = "urn:X-quest.com:glue/messages/6")
public class Host_v6 extends Host_v1_3 implements Serializable, IHost {

	/**
	 * Because the field is a primitive long, it is always written and defaults to 0 when never
	 * set.
	 */
	@XmlAttribute(name = "epoch", required = true)
	protected long epoch;

	@Override
    public long getEpoch() {
		return epoch;
	}

	@Override
    public void setEpoch(long value) {
		this.epoch = value;
	}
}
