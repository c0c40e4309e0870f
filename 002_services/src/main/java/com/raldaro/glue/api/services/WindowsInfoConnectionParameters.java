package com.raldaro.glue.api.services;

import java.util.Collection;

/**
 * getNamespace supplies the fallback used when a query path is not absolute. getHostname fails
 * with IllegalStateException when there is no hostname or more than one. The timeout is in
 * milliseconds.
 */
public interface WindowsInfoConnectionParameters 
{
	/**
	 * Gets the hostname this Windows info connection should use to connect to the given endpoint.
	 * @return The hostname this Windows info connection should use to connect to the given endpoint.
	 * @throws IllegalStateException if this ConnectionParameters origin does not have a hostname.
	 * It indicates failure to provide one OR more than 1.
	 */
	public String getHostname() throws IllegalStateException;
	
	/**
	 * Sets the hostname this Windows info connection should use to connect to the given endpoint.
	 * @param hostname the hostname this Windows info connection should use to connect to the given endpoint.
	 */
	public void setHostname(String hostname);
	
	/**
	 * Gets the namespace-path this Windows info connection should use in case parameters do not directly
	 * indicate the namespace, e.g. when calling {@link WindowsInfoConnection#buildQuery(String, long)} from a level
	 * of the namespace hierarchy where the absolute path was not provided.
	 * @return The namespace-path this Windows info connection should use in case parameters do not directly
	 * indicate the namespace
	 */
	public String getNamespace();
	
	/**
	 * Sets the namespace-path this Windows info connection should use in case parameters do not directly
	 * indicate the namespace.
	 * @param namespacePath the namespace this Windows info connection should use in case parameters do not directly
	 * indicate the namespace.
	 */
	public void setNamespace(String namespacePath);
	
	/**
	 * Gets the tags that should be used to lookup this Windows info connection.
	 * @return the tags that should be used to lookup this Windows info connection.
	 */
	public Collection<String> getTags();
	
	/**
	 * Sets the tags that should be used to lookup this Windows info connection.
	 * @param tags the tags that should be used to lookup this Windows info connection.
	 */
	public void setTags(String... tags);
	
	/**
	 * Sets the timeout (in milliseconds) to wait for WMI requests
	 * via this Windows info connection being processed.
	 * @param timeoutMs the amount of milliseconds after which the waiting for WMI request processing should stop.
	 */
	public void setTimeout(long timeoutMs);
	
	/**
	 * Gets the timeout (in milliseconds) to wait for WMI requests via this Windows info connection being processed. 
	 * @return The timeout (in milliseconds) to wait for WMI requests via this Windows info connection being processed.
	 */
	public long getTimeout();
}
