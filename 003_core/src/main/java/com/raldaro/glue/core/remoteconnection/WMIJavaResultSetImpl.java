package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

/**
 *
 * Wraps the enumerator and object set of a WMI query result, parsing each returned COM object
 * and handing it to the WMI object created from it.
 *
 */

public class WMIJavaResultSetImpl extends WMIResultSetImpl {

	private static final LogCategory CAT = LogCategory.getInstance(WMIJavaResultSetImpl.class);

	/**
	 * The number of objects fetched per batch, and the number of batches processed per
	 * call to loadMore().
	 */
	private static final int BATCH_SIZE = 25;
	
	private IJIDispatch mObjectSet;

	private IJIEnumVariant mEnumerator;

	private int mCount;
	
	/**
	 * The COM object currently being parsed, so that createInstance() can hand it to the
	 * WMI object created from its text. Only used on the thread running loadMore().
	 */
	transient private IJIDispatch mCurrentDispatch = null;

	/// Obtains the WMI object set wrapped by this result, and prepares for processing.
	public WMIJavaResultSetImpl(String host, IJIDispatch objectSet) throws JIException {
		super(host);
		mObjectSet = objectSet;
		mEnumerator = WMIUtils.getEnumeratorProperty(objectSet, "_NewEnum"); //$NON-NLS-1$
		mCount = objectSet.get("Count").getObjectAsInt(); //$NON-NLS-1$
	}

	@Override
	protected WMIObjectImpl createInstance(String className) {
		// Ownership of the current dispatch passes to the new object, which releases it in
		// close(). Clearing the field keeps it from being handed out twice.
		final WMIJavaObjectImpl object = new WMIJavaObjectImpl(getHost(), className, mCurrentDispatch);
		mCurrentDispatch = null;
		return object;
	}

	@Override
	protected void loadMore() {
		int i = 0;
		// Each call reads at most BATCH_SIZE batches of at most BATCH_SIZE objects, so at most 625
		// objects; the rest wait for later calls.
		while(mCount > 0 && i < BATCH_SIZE) {
			IJIDispatch[] objects;
			try {
				objects = WMIUtils.getEnumeratedBatch(mEnumerator, mCount > BATCH_SIZE ? BATCH_SIZE : mCount);
			} catch (JIException e) {
				CAT.errorUnexpected("cannot get batch",e);
				// If fetching a batch fails, this call ends with mCount unchanged, and the next
				// call tries again.
				return;
			}
			for(final IJIDispatch dispatch : objects) {
				try {
					final JIVariant objectText = dispatch.callMethodA("GetObjectText_", new Object[] { 0 })[0]; //$NON-NLS-1$
					final String value = objectText.getObjectAsString().getString();
					mCurrentDispatch = dispatch; // handed over to the created object in createInstance()
					parse(value);
				} catch (UnsupportedOperationException e) {
					CAT.errorUnexpected("COM object's GetObjectText_ method returned a MOF document containing unsupported features",e);
					// If parsing failed, no object took the dispatch, so it is released here to
					// avoid a leak.
					WMIUtils.release(dispatch);
				} catch (IllegalStateException e) {
					CAT.errorUnexpected("COM object's GetObjectText_ method returned an invalid MOF document",e);
					WMIUtils.release(dispatch);
				} catch (JIException e) {
					CAT.errorUnexpected("COM object failed",e);
					WMIUtils.release(dispatch);
				}
			}
			i++;
			// This counts down by the number actually returned, which may be fewer than requested.
			mCount -= objects.length;
		}
	}

	@Override
	public void close() {
		super.close();
		WMIUtils.release(mObjectSet);
	}

}
