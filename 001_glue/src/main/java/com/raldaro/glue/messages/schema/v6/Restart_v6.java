/*
 * Carries a downstream restart block with a message string followed by a repeated argument
 * element. propOrder fixes the order as message first, then the arguments.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IRestart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Restart", namespace = "urn:X-quest.com:glue/messages/6", propOrder = { "message", "argument" })
@SuppressWarnings("rawtypes")
public class Restart_v6 extends DownstreamContentBlock_v6 implements Serializable, IRestart {

	@XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
	protected String message;

	// Each entry is written as its own argument element, in list order.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
	protected List<String> argument;

	@Override
    public String getMessage() {
		return message;
	}

	@Override
    public void setMessage(String value) {
		this.message = value;
	}

	// There is no setter, so callers fill the arguments through this lazily created live list; an
	// empty list writes no argument elements.
	@Override
    public List<String> getArgument() {
		if (argument == null) {
			argument = new ArrayList<>();
		}
		return this.argument;
	}
}
