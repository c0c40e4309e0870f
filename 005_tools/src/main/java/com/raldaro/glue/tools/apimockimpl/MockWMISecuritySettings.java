/*
 * Carries authentication level, impersonation level and privileges for WMI calls, with identity
 * resting only on a UUID. equals, hashCode and toString all use the id, so two settings with the
 * same levels but different ids differ, and two with the same id match whatever their levels.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

/**
 * Simple mock implementation
 */
public class MockWMISecuritySettings implements WMISecuritySettings
{
	private final UUID mId;
	private WMIAuthenticationLevel mAuthenticationLevel;
	private WMIImpersonationLevel mImpersonationLevel;
	private Collection<String> mPrivileges;
	
	public MockWMISecuritySettings()
	{
		// A random id makes each default-constructed instance distinct from every other.
		this(UUID.randomUUID());
	}
	
	public MockWMISecuritySettings(UUID id)
	{
	    if (id == null)
	        throw new IllegalArgumentException("id cannot be null");
		mId = id;
	}

	public void setAuthenticationLevel(WMIAuthenticationLevel authenticationLevel)
	{
		mAuthenticationLevel = authenticationLevel;
	}
	
	@Override
	public WMIAuthenticationLevel getAuthenticationLevel()
	{
		return mAuthenticationLevel;
	}

	public void setImpersonationLevel(WMIImpersonationLevel impersonationLevel)
	{
		mImpersonationLevel = impersonationLevel;
	}
	
	@Override
	public WMIImpersonationLevel getImpersonationLevel()
	{
		return mImpersonationLevel;
	}

	public void setPrivileges(Collection<String> privileges)
	{
		// Copies into a HashSet, so duplicates collapse, order is not kept and later changes to
		// the argument do not show; null stays null.
		mPrivileges = privileges == null ? null : new HashSet<>(privileges);
	}
	
	@Override
	public Collection<String> getPrivileges()
	{
		return mPrivileges;
	}
	
	@Override
	public int hashCode()
	{
		return mId.hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof MockWMISecuritySettings && mId.equals(((MockWMISecuritySettings)o).mId);
	}
	
	@Override
	public String toString()
	{
		return mId.toString();
	}
}
