/*
 * Lets callers of the older SSHConnection interface use an SSHConnection2 by forwarding each call
 * with a timeout of 0. It also converts the checked exceptions the older methods cannot declare.
 * An interruption becomes SSHConnectionBrokenException. A TimeoutException is logged as unexpected
 * and swallowed, so the method then returns normally.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.SSHConnection;
import com.raldaro.glue.api.services.SSHConnection2;
import com.raldaro.glue.api.services.SSHConnectionBrokenException;
import com.raldaro.glue.api.services.SignalledExitException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

/**
 * Adapts an {@link SSHConnection2} to the {@link SSHConnection} interface, using an infinite timeout.
 */
public class SSHConnectionAdapter implements SSHConnection {

    private static final LogCategory CAT = LogCategory.getInstance(SSHConnectionAdapter.class);

    private final SSHConnection2 mAdapted;

    public SSHConnectionAdapter(SSHConnection2 adapted) {
        mAdapted = adapted;
    }

    /**
     * Package-private so other code in this package can reach the wrapped connection.
     */
    SSHConnection2 getAdapted() {
        return mAdapted;
    }

    @Override
    public void execute(String command, OutputStream stdout, OutputStream stderr) throws SignalledExitException,
            NonZeroExitCodeException, SSHConnectionBrokenException {
        try {
            mAdapted.execute(command, stdout, stderr, 0);
        } catch (InterruptedException e) {
            throw new SSHConnectionBrokenException("interrupted before command could complete", e);
        } catch (TimeoutException e) {
            // this can never happen
            CAT.errorUnexpected("infinite timeout was specified", e);
        } catch (ConnectionBrokenException e) {
            // Only execute converts ConnectionBrokenException; readFile and writeFile declare
            // IOException and pass other exceptions from the wrapped calls through unchanged.
            throw new SSHConnectionBrokenException(e);
        }
    }

    @Override
    public void readFile(String remotePath, OutputStream localBuffer) throws IOException {
        try {
            mAdapted.readFile(remotePath, localBuffer, 0);
        } catch (InterruptedException e) {
            throw new SSHConnectionBrokenException("interrupted before command could complete", e);
        } catch (TimeoutException e) {
            // this can never happen
            CAT.errorUnexpected("infinite timeout was specified", e);
        }
    }

    @Override
    public void writeFile(InputStream localBuffer, String remotePath) throws IOException {
        try {
            mAdapted.writeFile(localBuffer, remotePath, 0);
        } catch (InterruptedException e) {
            throw new SSHConnectionBrokenException("interrupted before command could complete", e);
        } catch (TimeoutException e) {
            // this can never happen
            CAT.errorUnexpected("infinite timeout was specified", e);
        }
    }
}
