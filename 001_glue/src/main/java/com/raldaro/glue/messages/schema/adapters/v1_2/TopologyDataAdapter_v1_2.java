/*
 * Adapts a v1_2 upstream agent block to the ITopologyData interface. The block holds at most one
 * node, which is kept by the subclass through setNode and getNode. getNodes presents that node as
 * a list of zero or one. getMetaData builds a map from the subclass's host and OS getters on its
 * first call and then caches it. setMetaData replaces the cached map.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.v1_2.UpstreamAgentBlock_v1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataAdapter_v1_2 extends UpstreamAgentBlock_v1_2 implements ITopologyData {
	private static final long serialVersionUID = 1L;
	/**
	 * This fixed value is written under the topology_format key, and nothing here changes it.
	 */
	private String mFormat = "legacy";
	private HashMap<String, String> mMetaData;

	@Override
	public ITopologyDataNode createNodes() {
		return createITopologyDataNode();
	}
	
	public abstract ITopologyDataNode getNode();
	public abstract void setNode(ITopologyDataNode value);
	public abstract ITopologyDataNode createITopologyDataNode();
	
	@Override
	public void addNodes(ITopologyDataNode value) {
		// A second call overwrites the first node rather than adding to it, because the block
		// stores one node.
		setNode(value);
	}

	@Override()
	public List<? extends ITopologyDataNode> getNodes() {
		ITopologyDataNode n = getNode();
		// A null node gives an empty list. Both results are immutable, so callers cannot add nodes
		// through this list.
		List<? extends ITopologyDataNode> list = (n != null) ? Collections.singletonList(n) : Collections.<ITopologyDataNode>emptyList();
		return list;
	}

	@Override
	public HashMap<String, String> getMetaData() {
		// The map is built once. If the getters later return other values, that does not show
		// until setMetaData(null) clears the cache.
		if(mMetaData == null) {
			mMetaData = new HashMap<String,String>(2);
			// The format entry is always present. Each other key is added only when its getter
			// returns non-null, so with every getter null the map holds just this one entry.
			mMetaData.put("com.raldaro.fglam.topology_format", mFormat);
			if(getArch() != null) {
				mMetaData.put("com.raldaro.fglam.os_arch", getArch());
			}
			if(getHost() != null) {
				mMetaData.put("com.raldaro.nitro.service.agent.host.name", getHost());
			}
			if(getIpAddress() != null) {
				mMetaData.put("com.raldaro.fglam.ip_address", getIpAddress());
			}
			if(getOsName() != null) {
				mMetaData.put("com.raldaro.fglam.os_name", getOsName());
			}
			if(getOsVersion() != null) {
				mMetaData.put("com.raldaro.fglam.os_version", getOsVersion());
			}
		}
		return mMetaData;
	}

	@Override
	public void setMetaData(HashMap<String, String> value) {
		mMetaData = value;		
	}

	public abstract String getArch();
	public abstract String getHost();
	public abstract String getIpAddress();
	public abstract String getOsName();
	public abstract String getOsVersion();

}
