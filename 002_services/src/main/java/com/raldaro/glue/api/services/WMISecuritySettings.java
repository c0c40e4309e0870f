package com.raldaro.glue.api.services;

import java.util.Collection;

/**
 * Read-only view with no setters. Values are fixed when
 * WMIConnectionService3.createSecuritySettings builds it.
 */
public interface WMISecuritySettings
{
	/**
	 * Gets the authentication level for this WMI security settings.
	 * @return the authentication level for this WMI security settings.
	 */
	public WMIAuthenticationLevel getAuthenticationLevel();
	
	/**
	 * Gets the impersonation level for this WMI security settings.
	 * @return the impersonation level for this WMI security settings.
	 */
	public WMIImpersonationLevel getImpersonationLevel();
	
	/**
	 * Gets the collection of privileges for this WMI security settings.
	 * @return the collection of privileges for this WMI security settings.
	 */
	public Collection<String> getPrivileges();
}
