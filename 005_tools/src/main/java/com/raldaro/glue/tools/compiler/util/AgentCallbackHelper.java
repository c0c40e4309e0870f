/*
 * Maps each of the five callback parameter types STRING, INT, LONG, DOUBLE and BOOLEAN to its
 * boxed Java class through a static table filled once when the class loads. paramTypeToJava looks
 * a type up and throws IllegalArgumentException for anything not in the table.
 */
package com.raldaro.glue.tools.compiler.util;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallbackParameterType;

import java.util.Map;

/**
 * Simple class for converting an AgentCallbackParameterType
 * to its respective Java type.
 */
public class AgentCallbackHelper
{
	private static final Map<AgentCallbackParameterType, Class>	CBPARAM_TO_CLASS;
	static{
		CBPARAM_TO_CLASS = CollectionUtils.newHashMap();
		CBPARAM_TO_CLASS.put( AgentCallbackParameterType.STRING, String.class );
		CBPARAM_TO_CLASS.put( AgentCallbackParameterType.INT, Integer.class );
		CBPARAM_TO_CLASS.put( AgentCallbackParameterType.LONG, Long.class );
		CBPARAM_TO_CLASS.put( AgentCallbackParameterType.DOUBLE, Double.class );
		CBPARAM_TO_CLASS.put( AgentCallbackParameterType.BOOLEAN, Boolean.class );		
	}
	
	public static Class<?> paramTypeToJava( AgentCallbackParameterType t ) throws IllegalArgumentException
	{
		Class<?> out = CBPARAM_TO_CLASS.get( t );
		// A null argument, or any enum constant not put in the static block, yields null from the
		// map and so an exception naming the type.
		if ( out == null )
		{
			throw new IllegalArgumentException( "Unknown callback parameter type " + t );
		}
		return out; 
	}
}
