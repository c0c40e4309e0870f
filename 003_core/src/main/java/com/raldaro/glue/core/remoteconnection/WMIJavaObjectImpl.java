/*
 * Wraps one WMI object's dispatch so that a WMI method can be called on it with named input
 * values, and returns the method's output properties as a map. executeMethod builds an
 * input-parameters instance from the method definition through convertMethodParams, calls
 * ExecMethod_, and reads the output through convertMethodResults. Each intermediate dispatch is
 * released in a finally block. An object created without a dispatch cannot run methods.
 */
package com.raldaro.glue.core.remoteconnection;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

public class WMIJavaObjectImpl extends WMIObjectImpl {

	/**
	 * When null, executeMethod refuses with UnsupportedOperationException; close releases this
	 * dispatch.
	 */
	private final IJIDispatch mDispatch;

	public WMIJavaObjectImpl(String host, String className, IJIDispatch dispatch) {
		super(host, className);
		mDispatch = dispatch;
	}

	@Override
	public Map<String, Object> executeMethod(String methodName, Map<String, Object> params,
			long timeout) throws IOException, TimeoutException {
		long startTime = System.currentTimeMillis();
		if (mDispatch == null) {
			throw new UnsupportedOperationException("executing methods on embedded objects is not supported"); //$NON-NLS-1$
		}

		IJIDispatch inputParams = null;
		IJIDispatch outputParams = null;
		IJIDispatch properties = null;
		try {
			// Null or empty params yield null, and ExecMethod_ is then called with the method name
			// alone.
			inputParams = convertMethodParams(methodName, params);

			final Object[] parameters;
			if (inputParams == null) {
				parameters = new Object[] { new JIString(methodName) };
			} else {
				parameters = new Object[] { new JIString(methodName), inputParams };
			}

			// A zero timeout is not replaced by any default here; it is passed on as is, and the
			// timeout check in the handler below is skipped for it.
			mDispatch.setInstanceLevelSocketTimeout((int) timeout);
			outputParams = WMIUtils.callDispatchMethod(mDispatch, "ExecMethod_", parameters);

			properties = WMIUtils.getDispatchProperty(outputParams, "Properties_"); //$NON-NLS-1$
			return convertMethodResults(properties);
		} catch (JIException e) {
			// A failure counts as a timeout only when the whole budget has elapsed: with a timeout
			// of 3000, a failure after 3100 ms gives TimeoutException, while a failure after 500
			// ms gives IOException.
			if(timeout != 0) {
				final long exceptionTime = System.currentTimeMillis();
				if(exceptionTime - startTime >= timeout){
					final TimeoutException result = new TimeoutException("Operation did not complete within " + timeout + " ms");
					result.initCause(e);
					throw result;
				}
			}
			throw new IOException("failed to execute " + methodName, e); //$NON-NLS-1$
		} finally {
			WMIUtils.release(outputParams);
			WMIUtils.release(inputParams);
			WMIUtils.release(properties);
		}
	}

	private Map<String, Object> convertMethodResults(IJIDispatch properties) throws JIException {
		// The count drives the loop below: with 7 properties, the first batch asks for 7, and if 4
		// come back, the next batch asks for 3.
		final int propertiesCount = properties.get("Count").getObjectAsInt(); //$NON-NLS-1$
		final IJIEnumVariant enumerator = WMIUtils.getEnumeratorProperty(properties, "_NewEnum"); //$NON-NLS-1$
		final Map<String, Object> result = new HashMap<>(propertiesCount);

		IJIDispatch[] batch;
		int toGo = propertiesCount;
		while (toGo > 0) {
			batch = WMIUtils.getEnumeratedBatch(enumerator, toGo);
			// Each item is released right after its name and value are read, even if reading
			// fails. JIString values become Java strings, other values are stored as getObject
			// returned them, and a repeated name overwrites the earlier entry.
			for (final IJIDispatch item : batch) {
				try {
					final String key = item.get("Name").getObjectAsString().getString(); //$NON-NLS-1$
					Object value = item.get("Value").getObject(); //$NON-NLS-1$
					if (value instanceof JIString) {
						value = ((JIString) value).getString();
					}
					result.put(key, value);
				} finally {
					WMIUtils.release(item);
				}
			}
			toGo -= batch.length;
		}
		return result;
	}

	private IJIDispatch convertMethodParams(String methodName, Map<String, Object> params) throws JIException {
		if (params == null || params.isEmpty()) {
			return null;
		}
		
		IJIDispatch methodDispatch = null;

		IJIDispatch methods = null;
		IJIDispatch method = null;
		IJIDispatch inParametersPrototype = null;

		try {
			// First phase: look up the method definition by name and take its InParameters
			// prototype; method and methods are released as soon as the prototype has been
			// obtained.
			methods = WMIUtils.getDispatchProperty(mDispatch, "Methods_"); //$NON-NLS-1$
			final Object[] methodIndex = { new JIString(methodName), 0 };
			method = WMIUtils.callDispatchMethod(methods, "Item", methodIndex); //$NON-NLS-1$

			inParametersPrototype = WMIUtils.getDispatchProperty(method, "InParameters"); //$NON-NLS-1$
		} finally {
			WMIUtils.release(method);
			WMIUtils.release(methods);
		}

		IJIDispatch inParameters = null;
		IJIDispatch inProperties = null;

		try {
			// Second phase: spawn a fresh instance from the prototype and set each entry's Value
			// property by name; strings are wrapped as JIString, and other values go into
			// JIVariant unchanged.
			inParameters = WMIUtils.callDispatchMethod(inParametersPrototype, "SpawnInstance_", new Object[] { 0 }); //$NON-NLS-1$
			inProperties = WMIUtils.getDispatchProperty(inParameters, "Properties_"); //$NON-NLS-1$

			for (Map.Entry<String, Object> paramEntry : params.entrySet()) {
				final String key = paramEntry.getKey();
				Object value = paramEntry.getValue();

				if (value instanceof String) {
					value = new JIString((String) value);
				}

				IJIDispatch property = null;
				try {
					final Object[] propertyIndex = { new JIString(key) };
					property = WMIUtils.callDispatchMethod(inProperties, "Item", propertyIndex); //$NON-NLS-1$
					property.put("Value", new JIVariant(value)); //$NON-NLS-1$
				} finally {
					WMIUtils.release(property);
				}
			}
		} finally {
			WMIUtils.release(inParametersPrototype);
			WMIUtils.release(inProperties);
		}
		// The spawned instance is returned unreleased; executeMethod releases it in its own
		// finally block.
		methodDispatch = inParameters;
		return methodDispatch;
	}

	@Override
	public void close() {
		WMIUtils.release(mDispatch);
	}

}
