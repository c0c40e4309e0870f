package com.raldaro.glue.api.services;

import java.util.Collection;

/**
 * getHostname throws IllegalStateException if the origin supplies no hostname or more than one, so
 * callers must not assume a value is always present.
 */
public interface WindowsCommandShellParameters 
{
	/**
	 * Gets the hostname this WMI connection should use to connect to the given endpoint.
	 * @return The hostname this WMI connection should use to connect to the given endpoint.
	 * @throws IllegalStateException if this ConnectionParameters origin does not have a hostname.
	 * It indicates failure to provide one OR more than 1.
	 */
	public String getHostname() throws IllegalStateException;
	
	/**
	 * Sets the hostname this WMI connection should use to connect to the given endpoint.
	 * @param hostname the hostname this WMI connection should use to connect to the given endpoint.
	 */
	public void setHostname(String hostname);
	
	/**
	 * Gets the tags that should be used to lookup this WMI connection.
	 * @return the tags that should be used to lookup this WMI connection.
	 */
	public Collection<String> getTags();
	
	/**
	 * Sets the tags that should be used to lookup this WMI connection.
	 * @param tags the tags that should be used to lookup this WMI connection.
	 */
	public void setTags(String... tags);
	
	/**
	 * Sets the timeout (in milliseconds) to wait for WMI requests
	 * via this WMI connection being processed.
	 * @param timeoutMs the amount of milliseconds after which the waiting for WMI request processing should stop.
	 */
	public void setTimeout(long timeoutMs);
	
	/**
	 * Gets the timeout (in milliseconds) to wait for WMI requests via this WMI connection being processed. 
	 * @return The timeout (in milliseconds) to wait for WMI requests via this WMI connection being processed.
	 */
	public long getTimeout();
}
