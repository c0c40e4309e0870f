package com.raldaro.glue.core.jfogbank.process;

import com.raldaro.glue.api.services.LogService;

/**
 * Class to monitor exits from an external process.
 */
public class ProcessExitMonitor implements Runnable
{
    private final LogService.Logger mLogger;
    private final WaitableProcess mProcessToMonitor;
    private final ProcessExitListener mListener;
    private final String mDescription;

    /**
     * Constructor.
     *
     * @param description describes the agent or subprocess to monitor in a human-readable way
     * @param processToMonitor the process to wait on
     * @param listener  handles an agent exit
     */
    public ProcessExitMonitor(String description, LogService logger, WaitableProcess processToMonitor,
                              ProcessExitListener listener)
    {
        mDescription = description;
        mLogger = logger.getLogger(ProcessExitMonitor.class);
        mProcessToMonitor = processToMonitor;
        mListener = listener;
    }

    /**
     * Waits for the monitored process to exit and then notifies the listener,
     * after a short pause.
     */
    @Override
    public void run()
    {
        int exitCode;
        try
        {
            // This blocks until the process exits. For an AgentProcess, that means until the agent
            // reports "exit", or the launcher's output ends without it.
            exitCode = mProcessToMonitor.waitFor();
        }
        catch (InterruptedException e)
        {
            // The monitor thread is interrupted while blocked in waitFor when the agent is exited
            // while we are shutting down or for some other reason.
            mLogger.ignoreException(String.format("Exit monitors for the %s get interrupted when the agent is exiting", mDescription), e);
            // The interrupt flag is restored so the owning executor can see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            return;
        }

        try
        {
            // There is a 5-second pause before the listener is notified of the exit.
            Thread.sleep(5000L);
        }
        catch (InterruptedException e)
        {
            mLogger.debug(String.format("Interrupted %s during pause before reporting agent exit", mDescription), e);
            // The exit is still reported after an interrupted pause; only the delay is cut short.
            Thread.currentThread().interrupt();
            // keep going
        }
        mLogger.debug(String.format("Process %s has exited, code %d (hex %s)", mDescription, exitCode, Integer.toHexString(exitCode)));
        // The listener is called for every exit seen here, so commanded shutdowns must interrupt
        // this monitor first to avoid a false "unexpected" report.
        mListener.handleUnexpectedExit(exitCode);
    }
}
