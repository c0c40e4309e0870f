package com.raldaro.glue.messages;

import java.io.Serializable;

/**
 * Named value of a topology node; the value may be numeric, text or both, and every boxed field
 * may be null.
 */
public interface ITopologyDataValue extends Serializable {

	public String getName();

	public void setName(String value);

	public Double getValue();

	public void setValue(Double value);

	public String getUnit();

	public void setUnit(String value);

	public String getText();

	public void setText(String value);

	public Boolean isIsIdentity();

	public void setIsIdentity(Boolean value);

	public Boolean isWasProcessed();

	public void setWasProcessed(Boolean value);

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

}
