package com.raldaro.glue.core.jfogbank.process;

import com.raldaro.common.util.Gate;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

/**
 * Wraps an agent process. Logs the standard output and standard error output coming
 * back from the agent.
 */
public final class AgentProcess implements WaitableProcess
{
    /**
     * How long to wait for the process ID and process exit.
     */
    private static final long WAIT_TIMEOUT = 30000L;

    /**
     * Pool of threads that run the handlers reading the agent output streams.
     */
    private static final ExecutorService EXECUTOR_SERVICE =
        Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("AgentProcessIOHandlerReader", 5, true));

    private final LogService.Logger mLogger;
    private final Process mProcess;
    /**
     * The gates are opened by the output reader thread when the agent reports "pid" or "exit",
     * the exit gate also when the standard output ends without "exit".
     * They let the caller threads block until those values arrive.
     */
    private final Gate mGotProcessId = new Gate();
    private final Gate mGotExitCode = new Gate();
    private final BufferedWriter mAgentStdInWriter;
    private final AgentOutputHandler mStdInHandler;
    private final AgentOutputHandler mStdErrHandler;

    /**
     * mExitCode and mProcessId are written by the reader thread. Callers should read them only
     * after the matching gate has opened.
     */
    private int mExitCode = 0;
    private int mProcessId = -1;

    public AgentProcess(LogService logger, Process process)
    {
        mLogger = logger.getLogger(AgentProcess.class);
        mProcess = process;
        // Both streams must be drained continuously, or the child can block once the OS pipe
        // buffer fills. Each stream gets its own pooled reader thread.
        mStdInHandler = createIOHandler(process.getInputStream(), "stdout");
        mStdErrHandler = createIOHandler(process.getErrorStream(), "stderr");
        mAgentStdInWriter = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
    }

    /**
     * The timeout argument is ignored; the wait always uses WAIT_TIMEOUT, which is 30 seconds.
     */
    public int getProcessId(long timeout) throws TimeoutException, InterruptedException
    {
        mGotProcessId.waitForOpen(WAIT_TIMEOUT);
        if (!mGotProcessId.isOpen())
        {
            throw new TimeoutException();
        }
        return mProcessId;
    }

    public void setProcessId(int processId)
    {
        // The gate opens even if the write below fails, so waiters on getProcessId are released
        // with the new id.
        boolean changed = mProcessId != processId;
        mProcessId = processId;
        mGotProcessId.open();
        // The agent is told its pid only when the value differs from the one it reported. The
        // stored mProcessId is updated above.
        if (changed)
        {
            try
            {
                // This is a line-based command protocol on the agent's stdin. newLine plus flush
                // is needed, otherwise the command stays in the buffer.
                mAgentStdInWriter.write("set_agent_pid" + " " + processId);
                mAgentStdInWriter.newLine();
                mAgentStdInWriter.flush();
            }
            catch (IOException e)
            {
                mLogger.errorUnexpected("Can't set new agent pid to " + processId, e);
            }
        }
    }

    private AgentOutputHandler createIOHandler(InputStream streamToMonitor, String streamName)
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(streamToMonitor));
        AgentOutputHandler handler = new AgentOutputHandler(reader, streamName);
        EXECUTOR_SERVICE.submit(handler);
        return handler;
    }

    /**
     * Marks the readers of the agent output streams as expected to close.
     */
    public void closeReaders()
    {
        mStdInHandler.close();
        mStdErrHandler.close();
    }

    /**
     * Signals to the agent that we want the process to exit, then forces it to
     * exit by calling {@link Process#destroy()}.
     *
     * @throws InterruptedException
     * @throws TimeoutException
     */
    public void destroyProcess() throws TimeoutException, InterruptedException
    {
        try
        {
            // This asks the agent to exit cleanly before it is killed. An IOException is expected
            // if the agent has already gone.
            mAgentStdInWriter.write("exit");
            mAgentStdInWriter.newLine();
            mAgentStdInWriter.flush();
        }
        catch (IOException e)
        {
            // The agent's "stdin" stream is usually closed when they exit
            mLogger.ignoreException("The agent's stdin stream is usually closed when they exit", e);
        }
        // Call destroy() whether or not we get an exit code.
        try
        {
            // If no exit code arrives within 30 seconds, a TimeoutException is thrown. The finally
            // block still destroys the process.
            mGotExitCode.waitForOpen(WAIT_TIMEOUT);
            if (!mGotExitCode.isOpen())
            {
                throw new TimeoutException();
            }
        }
        finally
        {
            mProcess.destroy();
        }
    }

    /**
     * Create a pseudo-process for waiting on the launcher by calling {@link Process#waitFor()}.
     * @return an object whose {@link #waitFor()} is equivalent to calling {@code Process.waitFor()}
     */
    public WaitableProcess getLauncher()
    {
        return new WaitableProcess()
        {
            @Override
            public int waitFor() throws InterruptedException
            {
                // This waits on the OS process itself (the launcher), not on the exit line the
                // agent reports.
                return mProcess.waitFor();
            }
        };
    }

    @Override
    public int waitFor() throws InterruptedException
    {
        // This has no timeout. If the agent never reports "exit", the call returns the
        // launcher's exit code once its standard output has ended.
        mGotExitCode.waitForOpen();
        return mExitCode;
    }

    private class AgentOutputHandler implements Runnable, Closeable
    {
        private final BufferedReader mStreamReader;
        private final String mStreamName;
        /**
         * Set if the "close" method is called to indicate that this reader is expected
         * to close.  If the reader closes but this is not set, then it is logged.
         */
        private boolean mExpectingClose = false;

        public AgentOutputHandler(BufferedReader streamReader, String streamName)
        {
            mStreamReader = streamReader;
            mStreamName = streamName;
        }

        @Override
        public void close()
        {
            mExpectingClose = true;
        }

        @Override
        public void run()
        {
            try
            {
                // readLine returns null at end of stream, which ends the loop when the process
                // closes the pipe.
                for (String line = mStreamReader.readLine(); line != null; line = mStreamReader.readLine())
                {
                    // Protocol lines take the form "cmd value", split at the first space. Lines
                    // without a space, or with an unknown cmd, are logged as plain output.
                    int index = line.indexOf(' ');
                    boolean handled = false;
                    if (index != -1)
                    {
                        String cmd = line.substring(0, index);
                        String value = line.substring(index+1);
                        if (cmd.equals("pid"))
                        {
                            // A non-numeric value throws NumberFormatException. This ends the
                            // reader loop and is logged as streamError.
                            mProcessId = Integer.valueOf(value);
                            mGotProcessId.open();
                            handled = true;
                        }
                        else if (cmd.equals("exit"))
                        {
                            mExitCode = Integer.valueOf(value);
                            mGotExitCode.open();
                            handled = true;
                        }
                        else if (cmd.equals("abort"))
                        {
                            mLogger.log("agentAborted", new String[]{value});
                            handled = true;
                        }
                    }
                    if (!handled)
                    {
                        mLogger.log("agentOutput", new String[] {mStreamName, line});
                    }
                }
                // The launcher ended its output without the agent's exit code (it died).
                if (mStreamName.equals("stdout") && !mGotExitCode.isOpen())
                {
                    mExitCode = mProcess.waitFor();
                    mGotExitCode.open();
                }
            }
            catch (Throwable t)
            {
                // ThreadDeath is rethrown so that thread termination is not swallowed by the
                // catch-all.
                if (t instanceof ThreadDeath)
                {
                    throw (ThreadDeath) t;
                }
                mLogger.ignoreException("Agents that fail to start get their streams closed abruptly. The startup failure gets logged correctly.", t);
                mLogger.log("streamError", new String[]{mStreamName});
            }
            // Only log a stream close if unexpected. This makes it easier to know
            // whether the agent exited properly or with an error.
            if (!mExpectingClose)
            {
                mLogger.log("streamClosed", new String[]{mStreamName});
            }
        }
    }
}
