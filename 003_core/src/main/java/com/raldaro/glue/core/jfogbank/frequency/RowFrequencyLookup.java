package com.raldaro.glue.core.jfogbank.frequency;

import com.raldaro.glue.api.services.ASPService;

import java.util.List;
import java.util.Map;

/**
 * A RowFrequencyLookup returns the value of the mPropertyName column at the
 * mPropertyRow row index. If the row is outside the rows of the ASP table
 * or if mPropertyName is not in the ASP, return 0 instead, indicating that
 * the agent should not be run. 
 */
public class RowFrequencyLookup extends FrequencyLookup
{
	private final String mPropertyName;
	private final int mPropertyRow;
	
	public RowFrequencyLookup(String aspName, String propName, int row)
	{
		super(aspName);
		
		mPropertyName = propName;
		mPropertyRow = row;
	}
	
	@Override
	public long lookup(ASPService aspService)
	{
		List<Map<String, Object>> asp = getAsp(aspService);
	
		// A negative row, or a row at or beyond the table size, yields 0. For example, with a
		// 3-row table, row 3 gives 0.
		if((asp.size() > mPropertyRow) && (mPropertyRow >= 0))
		{
			Object property = asp.get(mPropertyRow).get(mPropertyName);
			
			if(property == null)
				return 0;
			
			// Throws NumberFormatException if the value does not parse as a long.
			return Long.valueOf(property.toString());
		}
		
		return 0;
	}
}
