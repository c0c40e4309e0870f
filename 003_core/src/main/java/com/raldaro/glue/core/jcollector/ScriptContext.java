/*
 * Runs the configured script once per timer tick and turns its line-based output into table rows
 * for the data submitter. run starts the process, hands its output to a daemon reader thread,
 * blocks until the process exits, then waits for the reader, interrupting and finally stopping it
 * when it makes no progress. The reader passes each line's first word to a command handler that
 * calls back into the public methods here; other lines of the form NAME = VALUE become columns of
 * the current row. The same instance serves every tick, so handlers, row state and mExitCode carry
 * over between runs.
 */
package com.raldaro.glue.core.jcollector;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.AgentMetadataService;
import com.raldaro.glue.api.services.AgentStatusService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.core.jcollector.commands.BeginTableHandler;
import com.raldaro.glue.core.jcollector.commands.EndSampleHandler;
import com.raldaro.glue.core.jcollector.commands.EndTableHandler;
import com.raldaro.glue.core.jcollector.commands.ErrorExitHandler;
import com.raldaro.glue.core.jcollector.commands.ExitHandler;
import com.raldaro.glue.core.jcollector.commands.LogHandler;
import com.raldaro.glue.core.jcollector.commands.NextSampleHandler;
import com.raldaro.glue.core.jcollector.commands.NotImplementedHandler;
import com.raldaro.glue.core.jcollector.commands.ScriptHandler;
import com.raldaro.glue.core.jcollector.commands.SleepHandler;
import com.raldaro.glue.core.jcollector.commands.StartSampleHandler;
import com.raldaro.glue.core.jcollector.commands.TimeHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptContext extends TimerTask {

    /**
     * The first group is greedy, so the split happens at the last '=': "a = b = c" gives name "a =
     * b" and value "c" after trimming.
     */
    private final static Pattern NVPATTERN = Pattern.compile("^\\s*(.*)\\s*=\\s*(.*)\\s*$");

    private final Map<String, ScriptHandler> mHandlers =
            CollectionUtils.newHashMap();
    private final LogService.Logger mLogger;
    private final ProcessBuilder mBuilder;
    /**
     * Rows of the current table, collected until flushTable submits them together.
     */
    private final List<SpidDataSubmissionService.Row> mRowBuffer = CollectionUtils.newArrayList();
    private Process mProcess = null;
    /**
     * Exit code of the latest finished run, -1 before the first; volatile because the reader
     * thread reads it.
     */
    private volatile int mExitCode = -1;
    /**
     * Set by cancel so the reader can tell a stop-induced read failure from a real one.
     */
    private volatile boolean mCancelled = false;

    // RunTimeState
    private String mCurrentTable = null;
    private SpidDataSubmissionService.Row mCurrentRow = null;

    // Services available to handlers
    private final SpidDataSubmissionService.DataSubmitter mSubmitter;
    private final ASPService mAspService;
    private final AgentStatusService mStatusService;
    private final AgentMetadataService mMetadataService;

    public ScriptContext(
            final LogService logger,
            final SpidDataSubmissionService.DataSubmitter submitter,
            final ASPService aspService,
            final AgentStatusService statusService,
            final AgentMetadataService metadataService,
            final ProcessBuilder builder) {
        mLogger = logger.getLogger(ScriptContext.class);
        mBuilder = builder;
        mSubmitter = submitter;
        mAspService = aspService;
        mStatusService = statusService;
        mMetadataService = metadataService;
        // Add commands we can handle here
        mHandlers.put("TABLE", new BeginTableHandler());
        mHandlers.put("END_TABLE", new EndTableHandler());
        mHandlers.put("START_SAMPLE_PERIOD", new StartSampleHandler());
        mHandlers.put("NEXT_SAMPLE", new NextSampleHandler());
        mHandlers.put("END_SAMPLE_PERIOD", new EndSampleHandler());
        mHandlers.put("EXIT", new ExitHandler());
        mHandlers.put("SAMPLE_FREQUENCY", new NotImplementedHandler(logger, "SAMPLE_FREQUENCY"));
        mHandlers.put("START_TIME", new NotImplementedHandler(logger, "START_TIME"));
        mHandlers.put("SLEEP", new SleepHandler());
        mHandlers.put("LOG", new LogHandler(logger));
        mHandlers.put("TIME", new TimeHandler(logger));
        mHandlers.put("NO_DATASOURCE", new NotImplementedHandler(logger, "NO_DATASOURCE"));
        mHandlers.put("ERROR_EXIT", new ErrorExitHandler());
    }

    @Override
    public void run() {
        mLogger.debug("launching script");
        Process process;
        try {
            // If the start fails, for example on a missing script file, agent failure is reported
            // and the method returns with no process to clean up.
            process = mBuilder.start();
            mProcess = process;
        } catch (IOException e) {
            mLogger.log("cannotRunScript", e);
            exitScript(true);
            return;
        }
        try {
            // Launch the output reader in its own thread so that our thread
            // can block on waitFor()
            Runnable reader = new Runnable() {
                @Override
                public void run() {
                    readLines(process);
                }
            };
            Thread readerThread = new Thread(reader);
            readerThread.setName("ScriptReader-" + mMetadataService.getFullInstanceName());
            readerThread.setDaemon(true);
            // Low priority for the reader thread, which may have to be stopped
            readerThread.setPriority(Thread.MIN_PRIORITY);
            readerThread.start();
            // run executes on the timer thread, so the next tick waits until this returns.
            mExitCode = process.waitFor();
            mLogger.debug("script exited with code " + mExitCode);
            // Once the process is done, wait for the reading thread to finish
            while (readerThread.isAlive()) {
                long readerStartActivity = mLastReaderActivity;
                mLogger.debug2("waiting for script reader to exit");
                readerThread.join(1000);
                if (readerStartActivity == mLastReaderActivity
                    && readerThread.isAlive()) {
                    // The reader appears to be stuck - kill it
                    mLogger.debug("reader seems stuck, interrupting it");
                    readerThread.interrupt();
                    readerThread.join(1000);
                }
                if (readerStartActivity == mLastReaderActivity
                    && readerThread.isAlive()) {
                    mLogger.errorUnexpected("reader seems stuck, stopping it");
                    readerThread.stop();
                    break;
                }
            }
            mLogger.debug2("script finished");
        } catch (InterruptedException e) {
            mLogger.debug("interrupted", e);
            exitScript(true);
        } finally {
            // Destroying an already exited process has no effect; clearing mProcess keeps cancel
            // and exitScript from acting on it.
            process.destroy();
            mProcess = null;
        }
    }

    /**
     * Used to determine if reader is stuck or not
     */
    private long mLastReaderActivity = 0;

    private void readLines(final Process process) {
        BufferedReader buffer = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            mLogger.debug2("reading script output");
            for (String line = buffer.readLine(); line != null; line = buffer.readLine()) {
                // Stamped before each line is handled; run's stuck check compares this value
                // across its waits.
                mLastReaderActivity = System.currentTimeMillis();
                processLine(line);
            }
            mLogger.debug2("EOF reached, no more lines to read");
        } catch (InterruptedIOException e) {
            // Do not kill the agent if the script returned success code
            if (mExitCode == 0) {
                // After run's stuck check, waitFor has already returned, so mExitCode holds this
                // run's code: 0 ignores the exception, any other code reports agent failure.
                mLogger.ignoreException(
                        "Script execution has completed with out error, but the read-line buffer is stuck. It is safe to ignore this exception.",
                        e);
            } else {
                mLogger.log("cannotRunScript", e);
                exitScript(true);
            }
        } catch (IOException e) {
            // A stop destroys the process and closes its output under the reader: the run ends,
            // the script did not fail.
            if (!mCancelled) {
                // Only a failure not caused by cancel, which closes the stream, is reported.
                mLogger.log("cannotRunScript", e);
                exitScript(true);
            }
        } finally {
            mLogger.debug2("finished reading lines");
            CommonFileUtil.close(buffer);
        }
    }

    /**
     * Example: "TABLE disks" calls the TABLE handler with args "disks", "EXIT" gets null args, and
     * " cpu = 5" gives an empty first word, no handler, and column cpu with value 5.
     */
    private void processLine(final String line) {
        mLogger.debug2("Raw input: " + line);
        if (line.length() == 0) {
            // Skip empty lines
            return;
        }

        // Split first word from rest of the line
        int pos = line.indexOf(' ');
        String cmd = pos == -1 ? line : line.substring(0, pos);

        // Search for handler
        ScriptHandler handler = mHandlers.get(cmd);
        if (handler != null) {
            String args = pos == -1 ? null : line.substring(pos + 1);
            handler.handle(this, args);
            return;
        }

        // Not a command. Check if it looks like NAME = VALUE:
        Matcher matcher;
        if ((matcher = NVPATTERN.matcher(line)).matches()) {
            String columnName = matcher.group(1).trim();
            String columnValue = matcher.group(2).trim();
            addData(columnName, columnValue);
        } else {
            // Lines that are neither a command nor NAME = VALUE are logged and skipped.
            mLogger.logOnce("unexpectedInput", line);
        }
    }

    /**
     * Opens a row on the first value after a flush or table start; if the submitter yields no row,
     * the value is dropped.
     */
    private void addData(final String name, final String value) {
        if (mCurrentRow != null || addRow()) {
            mCurrentRow.set(name, value, null);
        }
    }

    /**
     * Submits all buffered rows in one call under the current table name and resets the current
     * row; the name stays set, so later rows go to the same table until the next startTable.
     */
    public void flushTable() {
        if (mCurrentTable != null && !mRowBuffer.isEmpty()) {
            mSubmitter.submitRows(
                    mCurrentTable, mRowBuffer.toArray(new SpidDataSubmissionService.Row[0]));
            mRowBuffer.clear();
            mCurrentRow = null;
        }
    }

    /**
     * Discards rows not yet flushed and rereads sample_freq to give the submitter this table's
     * interval in seconds.
     */
    public void startTable(final String tableName) {
        mCurrentTable = tableName;
        mRowBuffer.clear();
        mCurrentRow = null;

        final long frequencyInSeconds = ((Integer) mAspService.getPrimaryASP("sample_freq")).intValue();
        mSubmitter.setFrequency(mCurrentTable, frequencyInSeconds, TimeUnit.SECONDS);

    }


    /**
     * true destroys a running script and reports agent failure; false leaves the script running
     * and reports a data collection failure. mProcess is copied first because run and cancel can
     * clear it from other threads.
     */
    public void exitScript(boolean exitImmediately) {
        Process process = mProcess;
        if (exitImmediately && process != null) {
            process.destroy();
            mProcess = null;
        }

        if (exitImmediately) {
            mStatusService.agentFailure();
        } else {
            mStatusService.dataCollectionFailure();
        }
    }

    /**
     * Opens a new row and stamps its Time column with the current time in milliseconds; nothing is
     * stamped if no row was created.
     */
    public void beginRow()
    {
        if (addRow())
        {
            setCurrentTime(System.currentTimeMillis());
        }
    }

    /**
     * Overwrites the Time column of the current row; without a current row the call does nothing.
     */
    public void setCurrentTime(long timeInMillis)
    {
        if (mCurrentRow != null)
        {
            mCurrentRow.set("Time", String.valueOf(timeInMillis), null);
        }
    }

    @Override
    public boolean cancel() {
        // The flag is set before the process is destroyed so the reader's resulting read failure
        // is already seen as a stop. super.cancel prevents later ticks, and destroying the process
        // lets run's waitFor return.
        mCancelled = true;
        boolean cancelled = super.cancel();
        Process process = mProcess;
        if (process != null) {
            process.destroy();
            mProcess = null;
        }
        return cancelled;
    }

    /**
     * Replaces any open row with a new one from the submitter; the result tells callers whether a
     * row exists.
     */
    private boolean addRow() {
        mCurrentRow = mSubmitter.createRow();
        mRowBuffer.add(mCurrentRow);
        return mCurrentRow != null;
    }

}
