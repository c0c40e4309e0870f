/*
 * Base for SSH connections that adds file transfer with the default timeout and a liveness probe,
 * built on the timed readFile, writeFile and execute methods it calls but does not define. The
 * two-argument readFile and writeFile pass getDefaultConnectionTimeout to their timed overloads
 * and turn timeout and interruption into IOException. isConnectionBroken runs a side-effect-free
 * shell command and counts any of the listed failures as a broken connection. The thread pool is
 * taken from the settings once, at construction, for subclasses to use.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.SignalledExitException;
import com.raldaro.glue.core.services.systeminfo.CommonTopologyInfoFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

public abstract class AbstractSSHConnectionImpl extends AbstractConnectionImpl implements SSHConnectionImpl,
        ConnectionBrokenTest {

    private static final LogCategory CAT = LogCategory.getInstance(AbstractSSHConnectionImpl.class);

    /**
     * Changing to the current directory succeeds on any working shell and changes nothing, so only
     * whether the command runs matters.
     */
    private static final String CONNECTION_BROKEN_TEST_QUERY = "cd .";

    protected final ExecutorService mThreadPool;

    public AbstractSSHConnectionImpl(SSHSettings settings) {
        mThreadPool = settings.getThreadPool();
    }

    public void readFile(String remotePath, OutputStream localBuffer) throws IOException {
        try {
            // Goes through the overridable getDefaultConnectionTimeout, so a subclass override
            // changes this timeout and the message below alike.
            readFile(remotePath, localBuffer, getDefaultConnectionTimeout());
        } catch (TimeoutException e) {
            throw new IOException("underlying default connection timeout triggered: " + getDefaultConnectionTimeout() + "ms", e);
        } catch (InterruptedException e) {
            throw new IOException("interrupted before the read could complete", e);
        }
    }

    public void writeFile(InputStream localBuffer, String remotePath) throws IOException {
        try {
            writeFile(localBuffer, remotePath, getDefaultConnectionTimeout());
        } catch (TimeoutException e) {
            throw new IOException("underlying default connection timeout triggered: " + getDefaultConnectionTimeout() + "ms", e);
        } catch (InterruptedException e) {
            throw new IOException("interrupted before the write operation could complete", e);
        }
    }

    public boolean isConnectionBroken(long timeoutMillis) {
        long timeTaken = 0;
        try {
            // timeTaken starts at 0; subtracting the start time here and adding the end time in
            // finally leaves the elapsed time, even when a catch returns. For example, a start of
            // 1000 and an end of 1250 gives 250 ms.
            timeTaken -= System.currentTimeMillis();
            execute(CONNECTION_BROKEN_TEST_QUERY, null, null, timeoutMillis);
            // Reaching this return means the probe raised none of the exceptions below, so the
            // connection counts as usable.
            return false;
        } catch (SignalledExitException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (NonZeroExitCodeException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (ConnectionBrokenException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (TimeoutException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } catch (InterruptedException e) {
            CAT.ignoreException("connection broken test exception", e);
            return true;
        } finally {
            timeTaken += System.currentTimeMillis();
            CAT.debug("SSH connection test took " + timeTaken + "ms");
        }
    }

    public CommonTopologyInfo getCommonTopologyProvider() throws IOException, TimeoutException, InterruptedException {
        // Builds the Unix variant of the topology info over this connection.
        return CommonTopologyInfoFactory.getUnix(this);
    }
}
