/*
 * A list of rows stamped with a timestamp and frequency; createRows builds a row that addRows then
 * appends to the set.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface ISpiRowset extends Serializable {

	public List<? extends ISpiRow> getRows();	

	public long getTimestamp();
	
	public void setTimestamp(long timestamp);
	
	public long getFrequency();
	
	public void setFrequency(long value);
	
	public void addRows(ISpiRow value);

	public ISpiRow createRows();

}
