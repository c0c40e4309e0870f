/*
 * Runs shell commands and file copies on the machine this code runs on, behind the same connection
 * API that remote SSH connections use. Each public operation wraps its work in a Callable:
 * ProcessRunner for commands, and FileReader or FileWriter for files. A zero timeout runs that
 * Callable on the caller's thread. Any other timeout submits it to the inherited mThreadPool and
 * waits with a bounded Future.get. While a command runs, its stdout and stderr are pumped by
 * StreamCopier tasks on a separate static pool, and the exit code decides between returning
 * normally and throwing NonZeroExitCodeException. Host, OS and architecture queries answer from
 * the local machine.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.SSHConnectionBrokenException;
import com.raldaro.glue.api.services.SignalledExitException;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SSHLocalConnectionImpl extends AbstractSSHConnectionImpl {

    private static final LogCategory CAT =
        LogCategory.getInstance( SSHLocalConnectionImpl.class );
    
    /**
     * Shared by every instance and independent of mThreadPool, so the two copier tasks of a
     * command do not take threads from the pool that runs the command itself; a cached pool
     * creates threads as they are needed.
     */
    private static final ExecutorService EXECUTOR_SERVICE =
        Executors.newCachedThreadPool( new MainThreadGroupPoolThreadFactory( "SSHLocalConnectionStreamCopiers") );

    /**
     * Read once when the class loads, in milliseconds; a property value that is not a number makes
     * Long.parseLong throw and class initialisation fail.
     */
    private static final long DEFAULT_SSH_LOCAL_CONNECTION_TIMEOUT =
		Long.parseLong( System.getProperty( "ssh.local.connection.timeout.milliseconds",
			AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY ) );

    /**
     * Fallback candidates, tried in this order only when the SHELL environment variable is unset.
     */
    private static final String[] SHELLS = new String[]{
        "/bin/sh",
        "/usr/bin/sh"
    };

    /**
     * Shell binary that ProcessRunner starts with "-c" for every command; fixed for the life of
     * the instance.
     */
    private final String mShell;

    public SSHLocalConnectionImpl( SSHSettings settings )
        throws IOException {
        super(settings);
        String shell = System.getenv( "SHELL" );
        if ( shell == null ) {
            // Each candidate is logged as it is tried, and the loop takes the first path that
            // exists as a regular file.
            for ( String candidate : SHELLS ) {
                CAT.logOnce( "guessingShell", candidate );
                File f = new File( candidate );
                if ( f.exists() && f.isFile() ) {
                    //TODO check ownership and permissions too
                    shell = candidate;
                    break;
                }
            }
        }
        // Reached with null only when SHELL is unset and no candidate exists, so construction
        // fails instead of producing a connection that cannot run commands.
        if ( shell == null ) {
            throw new IOException( "A useable command shell can not be found" );
        }
        CAT.logOnce( "foundShell", shell );
        mShell = shell;
    }

    /**
     * Untimed-signature variant that always uses getDefaultConnectionTimeout and folds the extra
     * checked exceptions of the timed execute into the exceptions this signature declares.
     */
    public void execute(
        String command, OutputStream stdout, OutputStream stderr
    ) throws SignalledExitException, NonZeroExitCodeException, SSHConnectionBrokenException {
    	try
		{
			execute( command, stdout, stderr, getDefaultConnectionTimeout() );
		}
    	catch ( TimeoutException ex )
        {
            CAT.debug( "underlying default connection timeout triggered: " + getDefaultConnectionTimeout() + "ms", ex );

            // The synthetic exit code -2 marks a timeout, and the timeout is kept as the cause.
            NonZeroExitCodeException exitCodeException = new NonZeroExitCodeException( -2 );
            exitCodeException.initCause( ex );

            throw exitCodeException;
        }
    	catch ( InterruptedException ex )
        {
            // The synthetic exit code -1 marks an interrupted wait.
            NonZeroExitCodeException exitCodeException = new NonZeroExitCodeException( -1 );
            exitCodeException.initCause( ex );

            throw exitCodeException;
        }
        catch ( ConnectionBrokenException ex )
        {	    		
    		// Rewrapped so callers of this signature only see the SSH-specific broken-connection
    		// type.
    		throw new SSHConnectionBrokenException( ex );
        }
    }
    
    @Override
    public void execute(
    	String command, OutputStream stdout, OutputStream stderr, long timeoutMillis
		) throws SignalledExitException, NonZeroExitCodeException, ConnectionBrokenException, TimeoutException, InterruptedException {
    	
    	timeoutMillis = useDefaultTimeoutIfTimeoutIsZero( timeoutMillis );
    	
    	// Taken on the caller's thread so that the default sinks log under the caller's source
    	// even when the process runs on a pool thread.
    	String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
    	
		// A null sink is replaced by a logging stream, so output is never discarded silently:
		// stdout goes to debug and stderr to error.
		if ( stdout == null ) {
		    stdout = new DebugOutputStream( logSource );
		}
		if ( stderr == null ) {
		    stderr = new ErrorOutputStream( logSource );
		}
	
		ProcessRunner runner = new ProcessRunner( command, stdout, stderr );
		
		// Zero here means no time limit, so the runner blocks the caller directly and its
		// exceptions propagate without any ExecutionException wrapping.
		if (timeoutMillis == 0) {
			runner.call();
		} else {
		    try {
		    	Future<Integer> f = mThreadPool.submit( runner );
		    	// When the time runs out, this throws TimeoutException. The task is cancelled
		    	// first, which destroys the process.
		    	try {
		    		f.get( timeoutMillis, TimeUnit.MILLISECONDS );
		    	} catch ( TimeoutException ex ) {
		    		f.cancel( true );
		    		throw ex;
		    	}
    	    } catch ( java.util.concurrent.ExecutionException ex ) {
        	    // ExecutionException only wraps what ProcessRunner.call threw; each known checked
        	    // type is unwrapped and rethrown as itself so callers see the same exceptions as
        	    // on the untimed path.
        	    Throwable cause = ex.getCause();
        	    if ( cause instanceof SignalledExitException ) {
                    CAT.ignoreException( "root cause is getting rethrown", ex );
        	        throw (SignalledExitException) cause;
        	    } else if ( cause instanceof NonZeroExitCodeException ) {
                    CAT.ignoreException( "root cause is getting rethrown", ex );
        	        throw (NonZeroExitCodeException) cause;
        	    } else if ( cause instanceof ConnectionBrokenException ) {
                    CAT.ignoreException( "root cause is getting rethrown", ex );
        	        throw (ConnectionBrokenException) cause;
        	    } else if ( cause instanceof TimeoutException ) {
                    CAT.ignoreException( "root cause is getting rethrown", ex );
        	        throw (TimeoutException) cause;
        	    } else if ( cause instanceof InterruptedException ) {
                    CAT.ignoreException( "root cause is getting rethrown", ex );
        	        throw (InterruptedException) cause;
        	    } else {
        	        //should never get here
        	        throw new ConnectionBrokenException( "unknown exception thrown", ex );
        	    }
    	    }
		}		
    }

    @Override
    public void readFile( String remotePath, OutputStream localBuffer, long timeoutMillis	
    	) throws IOException, TimeoutException, InterruptedException {

    	timeoutMillis = useDefaultTimeoutIfTimeoutIsZero( timeoutMillis );    	
	        
        // The path names a file on this machine, because the "remote" side is local.
        FileReader reader = new FileReader( remotePath, localBuffer );
        if (timeoutMillis == 0) {
        	reader.call();
        } else {
            try {
            	// On timeout, Future.get throws TimeoutException straight to the caller.
            	Future<Long> f = mThreadPool.submit( reader );
            	f.get( timeoutMillis, TimeUnit.MILLISECONDS );
            } catch ( ExecutionException ex ) {
                Throwable cause = ex.getCause();
                assert cause instanceof IOException 
                : "only IOExceptions are thrown by the FileWriter";
    	        CAT.ignoreException( "root cause is getting rethrown", ex );
                // The cast relies on FileReader.call declaring only IOException.
                throw (IOException) cause;
            }

        }
    }

	@Override
	public void writeFile(InputStream localBuffer, String remotePath, long timeoutMillis
        ) throws IOException, TimeoutException, InterruptedException {
		
		timeoutMillis = useDefaultTimeoutIfTimeoutIsZero( timeoutMillis );
                
        // Mirrors readFile with the copy running the other way, from the caller's stream into the
        // file at remotePath.
        FileWriter writer = new FileWriter(
            localBuffer, remotePath 
        );
        if (timeoutMillis == 0) {
        	writer.call();
        } else {
        	try {
        		Future<Long> f = mThreadPool.submit( writer );
        		f.get( timeoutMillis, TimeUnit.MILLISECONDS );
        	} catch ( ExecutionException ex ) {
        		Throwable cause = ex.getCause();
        		assert cause instanceof IOException :
        		"only IOExceptions should be thrown by the FileWriter";
    	        CAT.ignoreException( "root cause is getting rethrown", ex );
        		throw (IOException) cause;
        	}
        }
	}

    @Override
    public String getHostName(long timeoutMillis) {
        // The timeout is ignored because the answer comes from the local machine without any
        // connection; the same holds for the two methods below.
        return HostUtils.getBestHostName();
    }

    public String getOperatingSystemType(long timeoutMillis) {
        return PlatformName.getOSName();
    }

    public String getArchitecture(long timeoutMillis) {
        return PlatformName.getArchName();
    }
    
    @Override
    public long getDefaultConnectionTimeout() {
		return DEFAULT_SSH_LOCAL_CONNECTION_TIMEOUT;
	}

	public boolean isLocal() {
		return true;
	}

    /**
     * Pumps one process pipe into one sink until end of input. IOExceptions are logged rather than
     * rethrown, so a Future for this task only fails on a runtime exception.
     */
    private static class StreamCopier
        implements Runnable {
        private final InputStream mInput;
        private final OutputStream mOutput;
        public StreamCopier( InputStream input, OutputStream output ) {
            mInput = input;
            mOutput = output;
        }

        @Override
        public void run() {
            try {
                CommonFileUtil.saveStream( mInput, mOutput );
            } catch ( IOException ex ) {
            	String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.errorUnexpected( "inputStreamBroken", ex, logSource );
            } finally {
                // Both streams are passed to close in every case, including the caller's stdout
                // and stderr sinks once the process output ends.
                CommonFileUtil.close( mInput );
                CommonFileUtil.close( mOutput );
            }
        }
    }

	/**
	 * new FileOutputStream creates the file or truncates an existing one before saveStream copies
	 * the input into it; the returned Long is whatever saveStream returns.
	 */
	private static class FileWriter
		implements Callable<Long> {
        private final InputStream mLocalBuffer;
        private final String mRemotePath;
		public FileWriter( InputStream localBuffer, String remotePath ) {
			mLocalBuffer = localBuffer;
			mRemotePath = remotePath;
		}
        @Override
        public Long call() throws IOException {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream( mRemotePath );
                return CommonFileUtil.saveStream( mLocalBuffer, fos );
            } finally {
                CommonFileUtil.close( fos );
            }
        }
	}

    /**
     * Opens the file for reading and copies it into the caller's buffer; only the file stream is
     * closed here.
     */
    private static class FileReader
        implements Callable<Long> {
        private final String mRemotePath;
        private final OutputStream mLocalBuffer;
        public FileReader( String remotePath, OutputStream localBuffer ) {
            mRemotePath = remotePath;
            mLocalBuffer = localBuffer;
        }
        @Override
        public Long call() throws IOException {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream( mRemotePath );
                return CommonFileUtil.saveStream( fis, mLocalBuffer );            	
            } finally {
                CommonFileUtil.close( fis );
            }
        }
    }
    
    /**
     * Non-static so that it can read mShell from the enclosing connection.
     */
    private class ProcessRunner implements Callable<Integer> {
        private final String mCommand;
        private final OutputStream mStdOut;
        private final OutputStream mStdErr;

        public ProcessRunner( String command, OutputStream stdout, OutputStream stderr ) {
            mCommand = command;
            mStdOut = stdout;
            mStdErr = stderr;
        }

        @Override
		public Integer call() throws ConnectionBrokenException, NonZeroExitCodeException, InterruptedException {
        	
            // stdout and stderr are drained on separate threads so the process cannot block on a full pipe
    		ProcessBuilder builder = new ProcessBuilder();
    		// The whole command string goes to the shell as one argument, so pipes, redirects and
    		// quoting inside it are interpreted by the shell.
    		builder.command( mShell, "-c", mCommand );
    		// Keeps stderr separate so that each pipe has its own copier and sink.
    		builder.redirectErrorStream( false );
    		
    		Process proc;
    		try {
    			proc = builder.start();
    		} catch ( IOException ex ) {
    			// A process that cannot be started is reported as a broken connection, not as a
    			// command failure.
    			throw new ConnectionBrokenException( "Cannot execute command", ex );
    		}

    		InputStream procErr = proc.getErrorStream();
    		StreamCopier errCopier = new StreamCopier( procErr, mStdErr );
    		Future<?> errFuture =
    			EXECUTOR_SERVICE.submit( errCopier );
    		
    		InputStream procOut = proc.getInputStream();
    		StreamCopier outCopier = new StreamCopier( procOut, mStdOut );
    		Future<?> outFuture =
    			EXECUTOR_SERVICE.submit( outCopier );
    		
    		// On interrupt the process is destroyed, so the copiers reach end of input, and
    		// InterruptedException propagates.
    		int exitCode;
    		try {
    			exitCode = proc.waitFor();
    		} catch ( InterruptedException ex ) {
    			proc.destroy();
    			throw ex;
    		}
    		
    		// Waiting for both copiers after waitFor ensures that all output has reached the sinks
    		// before the method returns or throws for a non-zero exit.
    		try {
    			errFuture.get();
    			outFuture.get();
    		} catch ( ExecutionException ex ) {
    			String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
    			CAT.debug( "execution exception", ex, logSource );
    			throw new ConnectionBrokenException( "Problem executing command", ex );
    		}

            // For example, a command that exits with 3 raises NonZeroExitCodeException(3) after
            // its output has been fully copied; exit 0 returns 0.
            if ( exitCode != 0 ) {
                throw new NonZeroExitCodeException( exitCode );
            }

            return 0;
        }
    }

}
