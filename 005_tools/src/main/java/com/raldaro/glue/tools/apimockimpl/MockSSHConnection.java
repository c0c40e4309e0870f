package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.SSHConnection;
import com.raldaro.glue.api.services.SSHConnection2;
import com.raldaro.glue.api.services.SSHConnectionBrokenException;
import com.raldaro.glue.api.services.SignalledExitException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/**
 * Mock implementation of SSHConnection.
 */
public class MockSSHConnection implements SSHConnection, SSHConnection2
{
	/**
	 * setResponse fills mReturns and mResponses together, keyed by the exact command string.
	 */
	private final HashMap<String, Integer> mReturns = new HashMap<String, Integer>();
	private final HashMap<String, String> mResponses = new HashMap<String, String>();
	/**
	 * Remote files exist only in memory, and only after writeFile. readFile of any other path
	 * fails.
	 */
	private final HashMap<String, ByteArrayOutputStream> mFiles = new HashMap<String, ByteArrayOutputStream>();
	private String mHostName = null;
	private String mHostPrimaryIPAddress = null;
	private String mOsName = null;
	private String mArchName = null;
	private String mSystemID = "the-system-id";
	private boolean mIsBroken = false;
	
	/**
	 * Sets the broken-status of this connection
	 * 
	 * @param isBroken whether operations on this connection should fail
	 */
	public void setBroken(boolean isBroken) 
	{
		mIsBroken = isBroken;
	}
	
	/**
	 * Set the hostname for this connection
	 * @param hostname hostname
	 */
	public void setHostName(String hostname) 
	{
		mHostName = hostname;
	}
	
	/**
	 * Set the primary IP address of the host for this connection
	 * @param hostPrimaryIPAddress hostPrimaryIPAddress
	 */
	public void setHostPrimaryIPAddress(String hostPrimaryIPAddress)
	{
		mHostPrimaryIPAddress = hostPrimaryIPAddress;
	}
	
	/**
	 * Set the operating system name for this connection
	 * @param osName operating system name
	 */
	public void setOsName(String osName) 
	{
		mOsName = osName;
	}
	
	/**
	 * Set the system architecture for this connection
	 * @param archName architecture name
	 */
	public void setArchName(String archName) 
	{
		mArchName = archName;
	}

	/**
	 * Retrieve the Identifier for this mock system
	 * 
	 * @return the identifier for the system
	 */
	public String getSystemID() {
		return mSystemID;
	}

	/**
	 * Set the system ID, defaults to: "the-system-id"
	 * @param systemID the system ID
	 */
	public void setSystemID(String systemID) {
		mSystemID = systemID;
	}

	/**
	 * Mocks a return from a system.
	 * @param request the command executed
	 * @param response the contents to be written to the output stream
	 * @param returnCode the return code
	 */
	public void setResponse(String request, String response, int returnCode) {
		mResponses.put(request, response);
		mReturns.put(request, returnCode);
	}

	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SSHConnection#execute(java.lang.String, java.io.OutputStream, java.io.OutputStream)
	 */
	public void execute(String command, OutputStream stdout, OutputStream stderr) throws SignalledExitException, NonZeroExitCodeException, SSHConnectionBrokenException {
		try {
			// A broken connection is rethrown as SSHConnectionBrokenException. The mock ignores
			// the timeout of 0.
			execute(command, stdout, stderr, 0L);
		} catch (ConnectionBrokenException e) {
			throw new SSHConnectionBrokenException(e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SSHConnection#readFile(java.lang.String, java.io.OutputStream)
	 */
	public void readFile(String remotePath, OutputStream localBuffer) throws IOException 
	{
		// Unlike execute, a ConnectionBrokenException from the three-argument form passes through
		// unwrapped.
		readFile(remotePath, localBuffer, 0);
	}
	
	/* (non-Javadoc)
	 * @see com.raldaro.glue.api.services.SSHConnection#writeFile(java.io.InputStream, java.lang.String)
	 */
	public void writeFile(InputStream localBuffer, String remotePath) throws IOException
	{
		writeFile(localBuffer, remotePath, 0L);
		
	}

	//SSHConnection2 Implementations
	private void failIfBroken() throws ConnectionBrokenException
	{
		if (mIsBroken) 
		{
			throw new ConnectionBrokenException("connection is broken");
		}
	}
	
	@Override
	public void execute( String command,
			             OutputStream stdout,
			             OutputStream stderr,
			             long timeoutMillis)
			throws SignalledExitException,
			       NonZeroExitCodeException,
			       ConnectionBrokenException 
	{
		// Broken state is checked first, so it hides any registered responses.
		failIfBroken();
		
		/* check for request */
		String response = mResponses.get(command);
		// Commands never given to setResponse are reported as a broken connection, not as a failed
		// command.
		if (null == response) {
			throw new ConnectionBrokenException("Got an unanticipated request '" + command + "'");
		}
		
		/* write response */
		try {
			// Output is written in the platform default charset before the exit code is checked.
			// So stdout holds the response even when NonZeroExitCodeException follows. stderr is
			// never written.
			stdout.write(response.getBytes());
		} catch (IOException e) {
			throw new ConnectionBrokenException("failed to return result", e);
		}
		
		/* return status */
		int r = mReturns.get(command);
		if (r != 0) {
			throw new NonZeroExitCodeException(r);
		}
	}

	@Override
	public void readFile( String remotePath,
			              OutputStream localBuffer,
			              long timeoutMillis) throws IOException, ConnectionBrokenException {
		failIfBroken();
		ByteArrayOutputStream file = mFiles.get(remotePath);
		if (null == file) {
			throw new IOException("file not found");
		}
		
		// writeTo leaves the stored bytes in place, so a file can be read any number of times.
		file.writeTo(localBuffer);
	}

	@Override
	public void writeFile( InputStream localBuffer,
			               String remotePath,
			               long timeoutMillis) throws IOException, ConnectionBrokenException {
		failIfBroken();
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		byte [] buff = new byte[8196];
		// Reads until end of stream (-1). The stored content replaces any earlier file at that
		// path instead of appending to it.
		for (int len = localBuffer.read(buff) ; len > 0 ; len = localBuffer.read(buff)) {
			file.write(buff, 0, len);
		}
		file.close();
		mFiles.put(remotePath, file);
	}

	@Override
	public String getHostName(long timeoutMillis) {
		// These getters ignore timeouts, and each returns null until its setter is called.
		return mHostName;
	}

	@Override
	public String getOperatingSystemType(long timeoutMillis) {
		return mOsName;
	}

	@Override
	public String getArchitecture(long timeoutMillis) {
		return mArchName;
	}


	@Override
	public boolean isLocal()
	{
		return true;
	}


	@Override
	public CommonTopologyInfo getCommonTopologyProvider()
			throws IOException, TimeoutException, InterruptedException
	{
		// Built anew from the current settings on each call. The OS version comes from the JVM
		// running the test, and the build number is fixed.
		final CommonTopologyInfo provider = new MockCommonTopologyInfo( mHostName,
				mHostPrimaryIPAddress,
				getSystemID(),
				getArchitecture(0),
				getOperatingSystemType(0),
				getArchitecture(0),
				System.getProperty("os.version"),
				"a-build-number",
				null,
				null);
		return provider;
	}

}
