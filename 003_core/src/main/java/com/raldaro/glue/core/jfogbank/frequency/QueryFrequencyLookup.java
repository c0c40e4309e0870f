package com.raldaro.glue.core.jfogbank.frequency;

import com.raldaro.glue.api.services.ASPService;

import java.util.List;
import java.util.Map;

/**
 * A QueryFrequencyLookup is given a column from which to return its value, a
 * column to check for equality, and the value to check for equality. If a row
 * in the ASP has a value equal to the value specified for the check column,
 * the QueryFrequencyLookup returns the value at the return column. Otherwise it
 * returns 0, indicating that the agent should not run.
 */
public class QueryFrequencyLookup extends FrequencyLookup
{
	private final String mReturnColumn;
	private final String mLookupColumn;
	private final String mLookupValue;

	public QueryFrequencyLookup(String aspName, String returnColumn, String lookupColumn, String lookupValue)
	{
		super(aspName);

		mReturnColumn = returnColumn;
		mLookupColumn = lookupColumn;
		mLookupValue = lookupValue;
	}
	
	@Override
	public long lookup(ASPService aspService)
	{
		List<Map<String, Object>> asp = getAsp(aspService);
		Object property = null;
		
		for(Map<String, Object> row : asp)
		{
			Object value = row.get(mLookupColumn);
			
			// The match uses equals against a String, so a stored value of another type, such as
			// Integer 5, does not match "5".
			if((value != null) && (value.equals(mLookupValue)))
			{
				property = row.get(mReturnColumn);
				// Only the first matching row is used.
				break;
			}
		}
		
		if(property == null)
			return 0;
		
		// Throws NumberFormatException if the value does not parse as a long.
		return Long.valueOf(property.toString());
	}
}
