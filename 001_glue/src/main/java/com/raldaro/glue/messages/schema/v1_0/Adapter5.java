/*
 * Maps the Agent state attribute between its XML string and AgentState, through fromString and
 * getValue.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter5 extends XmlAdapter<String, AgentState> {

	@Override
	public AgentState unmarshal(String v) {
		return AgentState.fromString(v);
	}

	@Override
	public String marshal(AgentState v) {
		// A null state becomes null rather than being dereferenced.
		if (v == null) return null;
		
		return v.getValue();
	}
}
