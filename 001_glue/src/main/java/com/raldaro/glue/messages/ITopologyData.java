package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Upstream agent block that carries topology nodes and a metadata map (host name, address, OS,
 * architecture, format). Older schema versions hold a single root node and derive the metadata
 * from their host fields.
 */
public interface ITopologyData extends Serializable, IUpstreamAgentBlock {

	public List<? extends ITopologyDataNode> getNodes();

	public void addNodes(ITopologyDataNode value);

	public ITopologyDataNode createNodes();

	/**
	 * The live map; entries put into it are sent with the block.
	 */
	public HashMap<String, String> getMetaData();

	public void setMetaData(HashMap<String, String> value);

}
