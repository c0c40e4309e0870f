/*
 * Gives v1_3 topology values a fixed replace flag: isReplace always returns false, and setReplace
 * discards whatever it is given, so the flag cannot change.
 */
package com.raldaro.glue.messages.schema.adapters.v1_3;

import com.raldaro.glue.messages.ITopologyDataValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataValueAdapter_v1_3 implements ITopologyDataValue {
	private static final long serialVersionUID = 1L;
	
	@Override
	public Boolean isReplace() {
		return Boolean.FALSE;
	}

	@Override
	public void setReplace(Boolean value) {
		// no-op
	}
}
