package com.raldaro.glue.api.services;

/**
 * Has the same port, path and HTTPS contract as WinRMCommandShellParameters, but extends the
 * info-connection parameters instead.
 */
public interface WinRMInfoConnectionParameters extends WindowsInfoConnectionParameters 
{
	/**
	 * Sets the port used for WinRM communication.
	 * @param port the port used for WinRM communication.
	 * @throws IllegalArgumentException if the provided port is outside the 0-65535 range.
	 */
	public void setPort(int port) throws IllegalArgumentException;
	
	/**
	 * Gets the port used for WinRM communication.
	 * @return the port used for WinRM communication.
	 */
	public int getPort();
	
	/**
	 * Sets the port path for the WinRM communication.
	 * @param path the port path for the WinRM communication.
	 * @throws IllegalArgumentException if the provided path is not acceptable.
	 */
	public void setPath(String path) throws IllegalArgumentException;
	
	/**
	 * Gets the port path for the WinRM communication.
	 * @return the port path for the WinRM communication.
	 */
	public String getPath();
	
	/**
	 * Sets whether or not the WinRM communication should use HTTPS.
	 * @param useHttps whether or not the WinRM communication should use HTTPS.
	 */
	public void setUseHttps(boolean useHttps);
	
	/**
	 * Gets whether or not the WinRM communication should use HTTPS.
	 * @return whether or not the WinRM communication should use HTTPS.
	 */
	public boolean getUseHttps();

}
