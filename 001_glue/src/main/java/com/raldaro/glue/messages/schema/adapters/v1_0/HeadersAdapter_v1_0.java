/*
 * Supplies fixed answers for header fields the v1_0 schema has no place for. The credential
 * timestamp and server load always read back as null, and their setters discard the value.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IHeaders;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class HeadersAdapter_v1_0 implements IHeaders{
	private static final long serialVersionUID = 1L;

	@Override
	public Long getCredentialTimestamp() {
		// Callers must handle null here, because no timestamp is ever kept.
		return null;
	}

	@Override
	public void setCredentialTimestamp(Long timestamp) {
		// not saved in v1_0
	}

	@Override
	public Double getServerLoad() {
		// This is null rather than zero, so callers can tell that the load is absent.
		return null;
	}

	@Override
	public void setServerLoad(Double value) {
		// not saved in v1_0
	}
}
