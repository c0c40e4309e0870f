package com.raldaro.glue.api.services;

import java.util.Collection;

/**
 * Adds WMI authentication, impersonation and privileges on top of the common Windows info
 * parameters. The getter name getImpersontationLevel is spelled differently from its setter and
 * must be called exactly as declared.
 */
public interface WMIInfoConnectionParameters extends WindowsInfoConnectionParameters
{
	/**
	 * Gets the authentication level for this WMI connection.
	 * @return the authentication level for this WMI connection.
	 */
	public WMIAuthenticationLevel getAuthenticationLevel();
	
	/**
	 * Sets the authentication level for this WMI connection.
	 * @param level the authentication level to set for this WMI connection.
	 */
	public void setAuthenticationLevel(WMIAuthenticationLevel level);
	
	/**
	 * Gets the impersonation level for this WMI connection.
	 * @return the impersonation level for this WMI connection.
	 */
	public WMIImpersonationLevel getImpersontationLevel();
	
	/**
	 * Sets the impersonation level for this WMI connection.
	 * @param level The impersonation level to set for this WMI connection.
	 */
	public void setImpersonationLevel(WMIImpersonationLevel level);
	
	/**
	 * Gets the collection of privileges for this WMI connection.
	 * @return the collection of privileges for this WMI connection.
	 */
	public Collection<String> getPrivileges();
	
	/**
	 * Sets the privileges for this WMI connection. 
	 * @param privileges The privileges to set for this WMI connection.
	 */
	public void setPrivileges(Collection<String> privileges);

}
