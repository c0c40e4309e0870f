package com.raldaro.glue.core.remoteconnection;

import com.jacob.com.Dispatch;
import com.jacob.com.EnumVariant;
import com.jacob.com.JacobException;
import com.jacob.com.Variant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Represents an instance of an object from WMI using JACOB
 */
public class WMINativeObjectImpl extends WMIObjectImpl
{
	private final Dispatch mCurrentItem;
	
	/**
	 * Creates the object instance
	 * @param host the host the object is from
	 * @param className the class name of the object
	 * @param currentDispatch the object
	 */
	public WMINativeObjectImpl(final String host, final String className, final Dispatch currentDispatch)
	{
		super(host, className);
		mCurrentItem = currentDispatch;
	}

	/**
	 * @see com.raldaro.glue.core.remoteconnection.WMIObjectImpl#executeMethod(java.lang.String, java.util.Map, long)
	 */
	@Override
	public Map<String, Object> executeMethod(final String methodName, final Map<String, Object> methodParameters, final long timeoutMillis)
		throws IOException, TimeoutException
	{
		Variant inParams = null;
		Dispatch result = null;
		Dispatch resultProperties = null;
		try
		{
			inParams = createInParameters(methodName, methodParameters);
			// The trailing 0 is the flags argument passed to ExecMethod_.
			result = WMIUtils.callDispatchMethod(mCurrentItem, "ExecMethod_", new Object[] { methodName, inParams, 0 });
			resultProperties = WMIUtils.getDispatchProperty(result, "Properties_");
			return createOutParameters(resultProperties);
		}
		catch (final JacobException e)
		{
			throw new IOException("failed to execute " + methodName, e);
		}
		finally
		{
			WMIUtils.release(resultProperties);
			WMIUtils.release(result);
			WMIUtils.release(inParams);
		}
	}
	
	/**
	 * Creates the inbound parameters from a map of values to be used when executing a method
	 * @param name the name of the method
	 * @param params the in parameters by name
	 * @return the method signature and values that will be sent over the wire
	 * @throws IOException if the environment did not provide acceptable InParameters object to create
	 */
	private Variant createInParameters(final String name, final Map<String, Object> params)
		throws IOException
	{
		Variant inParameters = null;
		Dispatch methods = null;
		Dispatch method = null;
		try
		{
			methods = WMIUtils.getDispatchProperty(mCurrentItem, "Methods_");
			// The trailing 0 is the flags argument passed to the Methods_ Item lookup.
			method = WMIUtils.callDispatchMethod(methods, "Item", new Object[] { name, 0 });
			inParameters = Dispatch.get(method, "InParameters");
		}
		catch (final JacobException e)
		{
			throw new IOException("failed to find InParameters object for method " + name, e);
		}
		finally
		{
			WMIUtils.release(method);
			WMIUtils.release(methods);
		}
		
		// With no parameters the unmodified InParameters value is returned, so the caller releases
		// it instead of the finally block below.
		if (params == null || params.isEmpty())
		{
			return inParameters;
		}
		
		// inParameters is an SWbemObject which has a bunch of unhelpful properties
		// params is a map of names to values
		// since params doesn't include all of the top-level properties that the MOF should have, spawn a new instance from the InParameters object
		// then we can populate the new object's properties with the given parameters
		
		Dispatch paramsDispatch = null;
		Dispatch paramsDispatchCopy = null;
		Dispatch paramsDispatchProperties = null;
		try
		{
			paramsDispatch = inParameters.toDispatch();
			// The spawned instance is wrapped in a new Variant and returned, yet
			// paramsDispatchCopy is also released in finally; the caller relies on the returned
			// Variant still being usable.
			paramsDispatchCopy = WMIUtils.callDispatchMethod(paramsDispatch, "SpawnInstance_", new Object[] { 0 });
			paramsDispatchProperties = WMIUtils.getDispatchProperty(paramsDispatchCopy, "Properties_");
	    	
			for (final Map.Entry<String, Object> param : params.entrySet())
			{
				final String key = param.getKey();
				final Object value = param.getValue();
				Dispatch property = null;
				try
				{
					// An unknown key makes Item throw, which aborts all parameters and surfaces as
					// an IOException.
					property = WMIUtils.callDispatchMethod(paramsDispatchProperties, "Item", new Object[] { key });
					Dispatch.put(property, "Value", value);
				}
				finally
				{
					WMIUtils.release(property);
				}
			}
	    	
			return new Variant(paramsDispatchCopy);
		}
		catch (final JacobException e)
		{
			throw new IOException("failed to convert input parameters to COM objects for method " + name, e);
		}
		finally
		{
			WMIUtils.release(paramsDispatchProperties);
			WMIUtils.release(paramsDispatchCopy);
			WMIUtils.release(paramsDispatch);
			WMIUtils.release(inParameters);
		}
	}

	/**
	 * Extracts out parameters from the results object
	 * @param resultProperties the properties of the out parameters result
	 * @return the out parameters that came back
	 * @throws IOException if the environment had an unknown error extracting the parameters
	 */
	private Map<String, Object> createOutParameters(final Dispatch resultProperties) throws IOException
	{
		final HashMap<String, Object> results = new HashMap<String, Object>();
		EnumVariant enumerator = null;
		try
		{
			enumerator = new EnumVariant(resultProperties);
			while (enumerator.hasMoreElements())
			{
				Variant itemVariant = null;
				Dispatch itemDispatch = null;
				try
				{
					itemVariant = enumerator.nextElement();
					itemDispatch = itemVariant.toDispatch();
					final String name = Dispatch.get(itemDispatch, "Name").toString();
					final Object value = Dispatch.get(itemDispatch, "Value").toJavaObject();
					// A property name repeated in the results keeps only the last value.
					results.put(name, value);
				}
				finally
				{
					WMIUtils.release(itemDispatch);
					WMIUtils.release(itemVariant);
				}
			}
		}
		catch (final JacobException e)
		{
			throw new IOException("failed to convert output parameters from COM to plain java objects", e);
		}
		finally
		{
			WMIUtils.release(enumerator);
		}
		return results;
	}

	/**
	 * @see com.raldaro.glue.core.remoteconnection.WMIObjectImpl#close()
	 */
	@Override
	public void close()
	{
		// The wrapped dispatch is owned by this object once the result set hands it over in
		// createInstance.
		WMIUtils.release(mCurrentItem);
	}
}
