/*
 * A time-bounded form of SSHConnection. Most calls take a millisecond allowance and may also throw
 * TimeoutException or InterruptedException, and execute overrides the CommandLineConnection2
 * method.
 */
package com.raldaro.glue.api.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

public interface SSHConnection2 extends CommandLineConnection2 {

	/**
	 * A non-zero exit and a signal exit arrive as separate exceptions: NonZeroExitCodeException
	 * carries the exit code, and SignalledExitException carries the signal name.
	 */
	@Override
	void execute(String command, OutputStream stdout, OutputStream stderr,
			long allotedMilliseconds) throws SignalledExitException,
			NonZeroExitCodeException, ConnectionBrokenException,
			TimeoutException, InterruptedException;

	void readFile(String remotePath, OutputStream localFile, long allotedMilliseconds) throws IOException, TimeoutException, InterruptedException;

	void writeFile(InputStream localFile, String remotePath, long allotedMilliseconds) throws IOException, TimeoutException, InterruptedException;

	/**
	 * Host, OS and architecture lookups take the same time allowance but declare no checked
	 * exceptions.
	 */
	String getHostName(long allotedMilliseconds);

	String getOperatingSystemType(long allotedMilliseconds);

	String getArchitecture(long allotedMilliseconds);

    /**
     * Returns true if this connection points to the machine that it is running on 
     * @return whether the connection is local
     */
    boolean isLocal();
    
    CommonTopologyInfo getCommonTopologyProvider() throws IOException, TimeoutException, InterruptedException;
}
