/*
 * Upstream block that pairs a cdtName string with one ITopologyDataNode, which can be set and
 * created through the block.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IRawTopologyData extends Serializable, IUpstreamContentBlock {

  ITopologyDataNode getNode();

  String getCdtName();

  void setCdtName(String value);
  void setNode(ITopologyDataNode value);

  ITopologyDataNode createITopologyDataNode();
}
