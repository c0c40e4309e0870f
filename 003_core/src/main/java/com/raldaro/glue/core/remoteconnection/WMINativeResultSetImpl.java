package com.raldaro.glue.core.remoteconnection;

import com.jacob.com.Dispatch;
import com.jacob.com.EnumVariant;
import com.jacob.com.Variant;
import com.raldaro.common.log.LogCategory;

/**
 * Holds the results of a query from Windows
 */
public class WMINativeResultSetImpl extends WMIResultSetImpl
{
	private static final LogCategory CAT = LogCategory.getInstance(WMINativeResultSetImpl.class);
	
	/**
	 * At most 25 objects are pulled per call to limit how many remote round trips one load makes.
	 */
	private static final int BATCH_SIZE = 25;

	private Dispatch mCurrentDispatch = null;
	private EnumVariant mEnumerator = null;
	
	/**
	 * @param host the host the result set came from
	 * @param enumerator the list of objects that were returned
	 */
	public WMINativeResultSetImpl(final String host, final EnumVariant enumerator)
	{
		super(host);
		mEnumerator = enumerator;
	}

	/**
	 * Wraps the COM object currently being parsed, handing its ownership to the new instance
	 */
	@Override
	public WMIObjectImpl createInstance(final String className)
	{
		final WMINativeObjectImpl objectImpl = new WMINativeObjectImpl(getHost(), className, mCurrentDispatch);
		// Clearing the field transfers ownership, so this result set never releases a dispatch an
		// object now holds.
		mCurrentDispatch = null;
		return objectImpl;
	}

	/**
	 * Parses the next batch of objects from the enumerator
	 */
	@Override
	protected void loadMore()
	{
		for (int parsed=0; mEnumerator.hasMoreElements() && parsed < BATCH_SIZE; parsed++)
		{
			final Variant next = mEnumerator.nextElement();
			mCurrentDispatch = next.toDispatch();
			final Variant mofVariant = Dispatch.call(mCurrentDispatch, "GetObjectText_");
			final String mofString = mofVariant.toString();
			
			try
			{
				// Parsing may call createInstance, which takes mCurrentDispatch; a MOF that fails
				// to parse is logged and skipped so the rest of the batch still loads.
				parse(mofString);
			}
			catch (final UnsupportedOperationException e)
			{
				CAT.errorUnexpected("COM object's GetObjectText_ method returned a MOF document containing unsupported features", e);
			}
			catch (final IllegalStateException e)
			{
				CAT.errorUnexpected("COM object's GetObjectText_ method returned an invalid MOF document", e);
			}
		}
	}

	/**
	 * @see com.raldaro.glue.core.remoteconnection.WMIResultSetImpl#close()
	 */
	@Override
	public void close()
	{
		super.close();
		WMIUtils.release(mEnumerator);
		mEnumerator = null;
	}
}
