/*
 * Runs command lines on the local Windows machine through the shell named by the comspec
 * environment variable, decoding the child's output from the machine's OEM code page and writing
 * it to the caller's streams as UTF-8. The OEM code page is read from the registry with reg query
 * once, when the class initialises. The constructor refuses to build a shell off Windows, or when
 * that lookup or its charset fails. execute wraps the command in a runner Callable, runs it inline
 * or on a shared pool, and turns the runner's failures back into the declared exception types. The
 * runner starts the process and gives its stdout and stderr to two copying tasks, which must
 * finish before the exit code is judged.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.CommandFailedException;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LocalWindowsCommandShell extends AbstractWindowsCommandShell {

    private static final LogCategory CAT = LogCategory.getInstance(LocalWindowsCommandShell.class);

    /**
     * The value comes from the system property local.windows.command.shell.timeout.milliseconds,
     * with AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY as the fallback string;
     * Long.parseLong makes class initialisation fail if the chosen string is not a number.
     */
    private static final long DEFAULT_LOCAL_WINDOWS_COMMAND_SHELL_TIMEOUT = Long.parseLong(System
            .getProperty("local.windows.command.shell.timeout.milliseconds",
                    AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));

    /**
     * Shared by every instance; a cached pool creates threads on demand and reuses idle ones, so
     * concurrent execute calls with a non-zero timeout each get a runner thread.
     */
    private static final ExecutorService LOCAL_COMMAND_EXECUTOR = Executors
            .newCachedThreadPool(new MainThreadGroupPoolThreadFactory("WindowsLocalCommand"));

    private static final String CODE_PAGE_KEY = "HKLM\\SYSTEM\\CurrentControlSet\\Control\\Nls\\CodePage";
    private static final String CODE_PAGE_VALUE_NAME = "OEMCP";

    /**
     * Computed once at class initialisation; null means the registry query failed, and the
     * constructor then throws for every construction in this JVM.
     */
    private static final String DEFAULT_CODE_PAGE = determineDefaultCodePageId();

    private final String mCodePageId;

    /**
     * Fails with RemoteConnectionException when the local OS is not Windows, when the code page
     * could not be read, or when no charset exists for it.
     */
    public LocalWindowsCommandShell() throws RemoteConnectionException {
        if (!SysInfo.isWindows()) {
            throw new RemoteConnectionException("local os is not windows");
        } else if (DEFAULT_CODE_PAGE == null) {
            throw new RemoteConnectionException("Error reading the code page key from the registry");
        }

        String codePageId = DEFAULT_CODE_PAGE;
        try {
            // The returned charset is discarded; the call only checks that the id is usable, so a
            // bad code page fails here rather than on every command, and the runner resolves the
            // charset again per command.
            WindowsCommandUtils.getCharsetForCodePageId(codePageId);
        } catch (IOException ioe) {
            CAT.ignoreException("invalid code page id:" + codePageId, ioe);
            throw new RemoteConnectionException("invalid code page id: " + codePageId, ioe);
        }

        mCodePageId = codePageId;
    }

    /**
     * Returns the OEMCP value as the fourth whitespace-separated token of the reg query output, or
     * null after logging any IO, state or interruption failure. For the output shown below,
     * splitting gives HKEY_LOCAL_MACHINE\...\CodePage, OEMCP, REG_SZ, 437, so parts[3] is 437.
     */
    private static String determineDefaultCodePageId() {
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
        String codePageId = null;
        try {
            String[] args = new String[] { "reg", "query", CODE_PAGE_KEY, "/v", CODE_PAGE_VALUE_NAME };
            ProcessExec process = new ProcessExec(args[0], args, true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            run(process, bos);

            String result = bos.toString();

            /*
             * example output HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Control\Nls\CodePage
             * OEMCP REG_SZ 437
             */
            String[] parts = result.trim().split("\\s+");
            // Fewer than four tokens means the value line is absent; this is handled like the
            // other failures and yields null.
            if (parts.length < 4) {
                throw new IOException("Invalid code page reg query results: " + result);
            }

            codePageId = parts[3];
            CAT.logOnce("defaultCodePageIdFound", new Object[] { codePageId });
        } catch (IOException e) {
            CAT.ignoreException("Error reading the code page key from the registry", e, logSource);
        } catch (IllegalStateException e) {
            CAT.ignoreException("Error reading the code page key from the registry", e, logSource);
        } catch (InterruptedException e) {
            CAT.ignoreException("Error reading the code page key from the registry", e, logSource);
        }

        return codePageId;
    }

    /**
     * Rejects a non-zero exit code with IOException before writing anything; the stdout text is
     * written with getBytes in the platform default charset, the same charset the caller's
     * ByteArrayOutputStream.toString decodes with.
     */
    private static void run(ProcessExec process, OutputStream stdout) throws IOException, IllegalStateException,
            InterruptedException {
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();

        process.setLogSource(logSource);
        process.run();

        int exitCode = process.getExitCode();
        if (exitCode != 0) {
            throw new IOException("process exited with non-zero exit code " + exitCode);
        }

        stdout.write(process.getStdoutText().getBytes());
    }

    @Override
    public long getDefaultConnectionTimeout() {
        return DEFAULT_LOCAL_WINDOWS_COMMAND_SHELL_TIMEOUT;
    }

    @Override
    public void execute(String command, OutputStream stdout, OutputStream stderr, long timeoutMillis)
            throws NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException, TimeoutException,
            InterruptedException {
        // A null or empty command is rejected with IllegalArgumentException; null streams are
        // replaced by debug and error log streams tagged with the current log source.
        if ((command != null) && (!command.isEmpty())) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            if (stdout == null) {
                stdout = new DebugOutputStream(logSource);
            }
            if (stderr == null) {
                stderr = new ErrorOutputStream(logSource);
            }
            timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);

            LocalWindowsCommandShellProcessRunner runner = new LocalWindowsCommandShellProcessRunner(command, stdout,
                    stderr, timeoutMillis, mCodePageId);

            // If the timeout is still zero after useDefaultTimeoutIfTimeoutIsZero, the runner runs
            // on the calling thread with no limit and its exceptions reach the caller directly.
            if (timeoutMillis == 0) {
                runner.call();
            } else {
                Future<Integer> f = LOCAL_COMMAND_EXECUTOR.submit(runner);

                try {
                    // If the runner has not finished in time, get throws TimeoutException straight
                    // to the caller; the finally block then cancels with interruption, while
                    // cancelling an already completed future has no effect.
                    f.get(timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (ExecutionException e) {
                    // ExecutionException wraps whatever the runner threw. These checks rethrow the
                    // declared types so callers see the same exceptions as on the inline path. Any
                    // other cause, such as an unchecked exception, becomes CommandFailedException.
                    Throwable cause = e.getCause();
                    CAT.ignoreException("root cause is getting rethrown", e);

                    if (cause instanceof NonZeroExitCodeException) {
                        throw (NonZeroExitCodeException) cause;
                    } else if (cause instanceof CommandFailedException) {
                        throw (CommandFailedException) cause;
                    } else if (cause instanceof ConnectionBrokenException) {
                        throw (ConnectionBrokenException) cause;
                    } else if (cause instanceof TimeoutException) {
                        throw (TimeoutException) cause;
                    } else if (cause instanceof InterruptedException) {
                        throw (InterruptedException) cause;
                    } else {
                        throw new CommandFailedException("unknown execution exception", cause);
                    }
                } finally {
                    f.cancel(true);
                }
            }
        } else {
            throw new IllegalArgumentException("empty command");
        }
    }

    /**
     * Builds the argument list comspec, /C, "(", the command's tokens, ")". The command then runs
     * in a new shell that exits when done. The original text, wrapped in parentheses, labels the
     * stream copiers: for the command echo hi they are named STDOUT(echo hi) and STDERR(echo hi).
     */
    private static class LocalWindowsCommandShellProcessRunner implements Callable<Integer> {
        private static final String CMD = System.getenv("comspec");
        private static final String CMD_EXECUTE_AND_TERMINATE_OPTION = "/C";

        private static final String STDOUT = "STDOUT";
        private static final String STDERR = "STDERR";

        private static final String EXEC_NAME = "Local Windows Command Shell";

        private static final Charset CHARSET_UTF_8 = Charset.forName("UTF-8");

        /**
         * A separate pool lets the stream copies run on their own threads while the runner thread,
         * itself possibly a LOCAL_COMMAND_EXECUTOR thread, waits in invokeAll.
         */
        private static final ExecutorService LOCAL_STREAM_LOGGER_EXECUTOR = Executors
                .newCachedThreadPool(new MainThreadGroupPoolThreadFactory("WindowsLocalCommandStreamLogger"));

        private final List<String> mCommandList;
        private final OutputStream mStdout;
        private final OutputStream mStderr;
        private final long mTimeoutMillis;
        private final String mOutputProcessNamePattern;
        private final String mCodePageId;

        public LocalWindowsCommandShellProcessRunner(String command, OutputStream stdout, OutputStream stderr,
                long timeoutMillis, String codePageId) {
            mStdout = stdout;
            mStderr = stderr;
            mTimeoutMillis = timeoutMillis;
            mOutputProcessNamePattern = '(' + command + ')';
            mCodePageId = codePageId;

            mCommandList = new LinkedList<String>();
            mCommandList.add(CMD);
            mCommandList.add(CMD_EXECUTE_AND_TERMINATE_OPTION);
            mCommandList.add("(");
            WindowsCommandUtils.tokenizeCommand(command, mCommandList);
            mCommandList.add(")");
        }

        /**
         * Starts the process, drains both streams to completion, and only then checks the exit
         * code. It returns 0 on success; every failure is thrown instead.
         */
        @Override
        public Integer call() throws NonZeroExitCodeException, CommandFailedException, ConnectionBrokenException,
                TimeoutException, InterruptedException {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            ProcessExec launcherProcess;
            List<Future<Void>> outputStreamFutures;
            try {
                // The joined command line is built only at debug level 1 or above, so normal runs
                // skip the string work.
                if (CAT.getDebugLevel() >= 1) {
                    StringBuilder fullCommand = new StringBuilder();
                    for (int i = 0; i < mCommandList.size(); i++) {
                        if (i > 0) {
                            fullCommand.append(' ');
                        }

                        fullCommand.append(mCommandList.get(i));
                    }

                    CAT.debug("Executing full command: '" + fullCommand.toString() + "'");
                }

                launcherProcess = new ProcessExec(EXEC_NAME, mCommandList.toArray(new String[mCommandList.size()]),
                        true, false, true);
                launcherProcess.setLogSource(logSource);
                launcherProcess.run();

                // The child's bytes are decoded with the OEM code page charset and re-encoded as
                // UTF-8 for the caller's streams.
                Charset c = WindowsCommandUtils.getCharsetForCodePageId(mCodePageId);
                LocalStreamLogger stdoutLogger = new LocalStreamLogger(STDOUT + mOutputProcessNamePattern,
                        launcherProcess.getStdout(), c, mStdout, CHARSET_UTF_8);
                LocalStreamLogger stderrLogger = new LocalStreamLogger(STDERR + mOutputProcessNamePattern,
                        launcherProcess.getStderr(), c, mStderr, CHARSET_UTF_8);
                // Both pipes are drained at the same time, so a child that fills one pipe is not
                // blocked while the other is read. invokeAll returns only when both tasks are
                // done; with a timeout, tasks still running at expiry are cancelled.
                outputStreamFutures = (mTimeoutMillis == 0)
                        ? LOCAL_STREAM_LOGGER_EXECUTOR.invokeAll(Arrays.asList(stdoutLogger, stderrLogger))
                        : LOCAL_STREAM_LOGGER_EXECUTOR.invokeAll(
                        Arrays.asList(stdoutLogger, stderrLogger), mTimeoutMillis, TimeUnit.MILLISECONDS);
            } catch (IllegalStateException e) {
                CAT.ignoreException("exception from local windows exec starting process, rethrown", e, logSource);

                throw new CommandFailedException("cannot execute command", e);
            } catch (IOException e) {
                CAT.ignoreException("exception from local windows exec process, rethrown", e, logSource);

                throw new CommandFailedException("cannot execute command", e);
            }

            try {
                // Checking each future after reading the exit code means a non-zero exit is
                // reported only after all output has been copied, so the caller's streams hold the
                // complete output even when NonZeroExitCodeException is thrown.
                int exitCode = launcherProcess.getExitCode();// throws
                                                             // IllegalStateException
                for (Future<Void> f : outputStreamFutures) {
                    // invokeAll has already completed or cancelled each task,
                    // so a cancelled task means the timeout was reached.
                    f.get();// throws CancellationException, InterruptedException, ExecutionException
                }

                if (exitCode != 0) {
                    throw new NonZeroExitCodeException(exitCode);
                }
            } catch (CancellationException e) {
                // Converting the cancellation to TimeoutException gives callers the same exception
                // as when execute's own wait expires.
                CAT.ignoreException("stream future task cancelled, rethrow as timeout exception", e);

                // indicating that the stream readers have not completed in the time required
                throw new TimeoutException("reading streams did not complete in " + mTimeoutMillis + "ms");
            } catch (IllegalStateException e) {
                CAT.ignoreException(
                        "exception from local windows exec wait for command exit, rethrown", e, logSource);

                throw new CommandFailedException("command not started successfully", e);
            } catch (ExecutionException e) {
                // The cause is the IOException rethrown by LocalStreamLogger when reading the pipe
                // or writing to the caller's stream failed.
                CAT.ignoreException("exception writing output; rethrown", e, logSource);

                throw new CommandFailedException("cannot execute command - problem writing output", e.getCause());
            } finally {
                for (Future<Void> f : outputStreamFutures) {
                    f.cancel(true);
                }
            }

            return 0;

        }
    }

    /**
     * Copies one process stream to a caller stream in 1024-character chunks until end of stream,
     * decoding with one charset and encoding with another. A character that is one byte in the OEM
     * code page may become several bytes in UTF-8. Only the input side is closed.
     */
    private static class LocalStreamLogger implements Callable<Void> {
        private final String mProcessName;
        private final InputStream mIn;
        private final Charset mInputCharset;
        private final OutputStream mOut;
        private final Charset mOutputCharset;

        public LocalStreamLogger(String processName, InputStream in, Charset inputCharset, OutputStream out,
                Charset outputCharset) {
            mProcessName = processName;
            mIn = in;
            mInputCharset = inputCharset;
            mOut = out;
            mOutputCharset = outputCharset;
        }

        @Override
        public Void call() throws IOException {
            try {
                Reader reader = new BufferedReader(new InputStreamReader(mIn, mInputCharset));
                OutputStreamWriter writer = new OutputStreamWriter(mOut, mOutputCharset);
                char[] buffer = new char[1024];
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                // OutputStreamWriter buffers, so the flush is what pushes the final chunk to mOut;
                // the writer is not closed, so the caller's stream stays open.
                writer.flush();
            } catch (IOException e) {
                CAT.ignoreException("Fatal error writing streams for " + mProcessName + "; rethrown",
                        e);

                // Rethrowing makes the runner's f.get fail with ExecutionException, which it
                // reports as CommandFailedException.
                throw e; // abort
            } finally {
                close();
            }

            return null;
        }

        /**
         * A failure closing the process stream is only logged and does not change the copy's
         * result.
         */
        private void close() {
            try {
                mIn.close();
            } catch (IOException e) {
                CAT.ignoreException("Non-fatal error closing process output for " + mProcessName,
                        e);
            }
        }
    }
}
