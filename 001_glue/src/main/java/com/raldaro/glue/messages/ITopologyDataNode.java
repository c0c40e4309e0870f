/*
 * A tree node of topology data that holds child nodes and named values, plus a name, ids, a type,
 * flags, a timestamp and a frequency. Children and values are first built with createNode or
 * createValue and then appended with addNode or addValue, so the tree grows one node or value at a
 * time.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface ITopologyDataNode extends Serializable {

	public List<? extends ITopologyDataNode> getNode();

	public List<? extends ITopologyDataValue> getValue();

	public String getName();

	public void setName(String value);

	public String getId();

	public void setId(String value);

	public String getRefid();

	public void setRefid(String value);

	public String getType();

	public void setType(String value);

	public Boolean isIsIdentity();

	public void setIsIdentity(Boolean value);

	public Boolean isWasProcessed();

	public void setWasProcessed(Boolean value);

	/**
	 * Timestamp and frequency are boxed Longs here and may be null, unlike the primitive pair on
	 * ISpiRowset.
	 */
	public Long getTimestamp();

	public void setTimestamp(Long value);

	public Long getFrequency();

	public void setFrequency(Long value);

	/**
	 * Replace flag, carried from schema version 5 on; older versions read it as false and drop
	 * what is set.
	 */
	public Boolean isReplace();

	public void setReplace(Boolean value);

	public void addNode(ITopologyDataNode value);

	public ITopologyDataNode createNode();

	public void addValue(ITopologyDataValue value);

	public ITopologyDataValue createValue();

}
