/*
 * Wraps another WindowsInfoReference and passes each of the three getters (namespace, name and
 * keys) straight through to it, so callers see the wrapped object's values unchanged.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.glue.api.services.WindowsInfoReference;

import java.util.Map;

public class WindowsInfoReferenceAdapter implements WindowsInfoReference
{
	private final WindowsInfoReference mAdapted;

	public WindowsInfoReferenceAdapter(WindowsInfoReference adapted)
	{
		mAdapted = adapted;
	}
	@Override
	public String getNamespace()
	{
		return mAdapted.getNamespace();
	}
	@Override
	public String getName()
	{
		return mAdapted.getName();
	}
	@Override
	public Map<String, String> getKeys()
	{
		return mAdapted.getKeys();
	}
}
