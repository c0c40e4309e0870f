/*
 * Builds a frequency lookup from a scheduler query string and gives subclasses access to the ASP
 * rows they read a long value from. create tries the row form first, then the query form, and
 * returns null for a null or unmatched string. getAsp returns the named secondary ASP, or the
 * primary ASPs wrapped as a one-row list when no secondary ASP has that name.
 */
package com.raldaro.glue.core.jfogbank.frequency;

import com.raldaro.glue.api.services.ASPService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FrequencyLookup
{
	private static final Pattern ROW_PATTERN = Pattern.compile("^(.*)/(.*)\\?row=(.*)$", Pattern.CASE_INSENSITIVE);
	private static final Pattern QUERY_PATTERN = Pattern.compile("^(.*)/(.*)\\?query=(.*)=(.*)$", Pattern.CASE_INSENSITIVE); 
	
	public static FrequencyLookup create(String schedulerQuery)
	{
		if(schedulerQuery != null)
		{
			// schedulerQuery looks like:
			// aspname/propertyname?row=55
			// aspname/propertyname?query=key=value
			Matcher m = ROW_PATTERN.matcher(schedulerQuery);

			if(m.matches())
			{
				String aspName = m.group(1);
				String propName = m.group(2);
				// For "aspname/propertyname?row=55" this gives ASP "aspname", property
				// "propertyname" and row 55; a non-numeric row value throws NumberFormatException
				// rather than falling through to the query form.
				int row = Integer.valueOf(m.group(3));

				return new RowFrequencyLookup(aspName, propName, row);
			}

			m = QUERY_PATTERN.matcher(schedulerQuery);
			
			if(m.matches())
			{
				String aspName = m.group(1);
				String propName = m.group(2);
				String columnName = m.group(3);
				String columnValue = m.group(4);
				
				return new QueryFrequencyLookup(aspName, propName, columnName, columnValue); 
			}
		}
		
		return null;
	}

	private final String mAspName;
	
	protected FrequencyLookup(String aspName)
	{
		mAspName = aspName;
	}

	public abstract long lookup(ASPService aspService) throws NoSuchElementException;

	protected List<Map<String, Object>> getAsp(ASPService aspService)
	{
		List<Map<String, Object>> asp = aspService.getSecondaryASP(mAspName);

		if(asp == null)
			asp = Arrays.asList(aspService.getPrimaryASPs());

		return asp;
	}
}
