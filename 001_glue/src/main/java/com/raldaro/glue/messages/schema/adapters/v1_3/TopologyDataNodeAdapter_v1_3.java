/*
 * Gives v1_3 topology nodes a fixed replace flag: isReplace always answers false, and setReplace
 * ignores its argument, so no value is stored.
 */
package com.raldaro.glue.messages.schema.adapters.v1_3;

import com.raldaro.glue.messages.ITopologyDataNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataNodeAdapter_v1_3 implements ITopologyDataNode {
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
