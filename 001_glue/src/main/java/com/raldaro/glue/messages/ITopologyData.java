package com.raldaro.glue.messages;

import java.io.Serializable;

/**
 * Upstream agent block that describes a host (name, address, OS, architecture) with one root
 * topology node.
 */
public interface ITopologyData extends Serializable, IUpstreamAgentBlock {

	public ITopologyDataNode getNode();

	public String getHost();

	public void setHost(String value);

	public String getIpAddress();

	public void setIpAddress(String value);

	public String getOsName();

	public void setOsName(String value);

	public String getOsVersion();

	public void setOsVersion(String value);

	public String getArch();

	public void setArch(String value);

	public void setNode(ITopologyDataNode value);

	public ITopologyDataNode createITopologyDataNode();

}
