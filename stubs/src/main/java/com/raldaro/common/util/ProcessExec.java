/*
 * Replaces a class of a library that is not part of this source: running an external
 * process and collecting its output.
 */
package com.raldaro.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.raldaro.common.log.LogCategory;

/**
 * An external process. {@link #run()} starts it (it can also be handed to an executor) and,
 * if asked to, waits until it has ended. Unless the caller reads the output itself, standard
 * output and standard error are collected by background threads and are available as text
 * once the process has finished.
 */
public class ProcessExec implements Runnable {

    private static final LogCategory CAT = LogCategory.getInstance(ProcessExec.class);

    private final String mName;
    private final String[] mCommand;
    private final String[] mEnvironment;
    private final File mWorkingDir;
    private final boolean mCallerReadsOutput;
    private final boolean mWaitForExit;
    private final boolean mCloseInput;

    private final ByteArrayOutputStream mStdoutBuffer = new ByteArrayOutputStream();
    private final ByteArrayOutputStream mStderrBuffer = new ByteArrayOutputStream();
    private final CountDownLatch mStarted = new CountDownLatch(1);
    private final CountDownLatch mFinished = new CountDownLatch(1);

    private volatile String mLogSource;
    private volatile Process mProcess;
    private volatile boolean mRun;
    private volatile int mExitCode = -1;
    private volatile IOException mStartFailure;
    private Thread mStdoutPump;
    private Thread mStderrPump;

    /**
     * @param name a name for the process, used in logs and thread names
     * @param command the program and its arguments
     * @param waitForExit true if {@link #run()} returns only after the process has ended
     */
    public ProcessExec(String name, String[] command, boolean waitForExit) {
        this(name, command, null, null, false, waitForExit, true);
    }

    /**
     * @param name a name for the process, used in logs and thread names
     * @param command the program and its arguments
     * @param environment "NAME=value" entries added to this process's environment, or null
     * @param workingDir the working directory, or null for the current one
     * @param waitForExit true if {@link #run()} returns only after the process has ended
     */
    public ProcessExec(String name, String[] command, String[] environment, File workingDir, boolean waitForExit) {
        this(name, command, environment, workingDir, false, waitForExit, true);
    }

    /**
     * @param name a name for the process, used in logs and thread names
     * @param command the program and its arguments
     * @param callerReadsOutput true if the caller reads {@link #getStdout()} and
     *        {@link #getStderr()} itself; otherwise the output is collected as text
     * @param waitForExit true if {@link #run()} returns only after the process has ended
     * @param closeInput true if the process's standard input is closed at once; otherwise it is
     *        closed when the process ends
     */
    public ProcessExec(String name, String[] command, boolean callerReadsOutput, boolean waitForExit,
            boolean closeInput) {
        this(name, command, null, null, callerReadsOutput, waitForExit, closeInput);
    }

    private ProcessExec(String name, String[] command, String[] environment, File workingDir,
            boolean callerReadsOutput, boolean waitForExit, boolean closeInput) {
        mName = name;
        mCommand = command.clone();
        mEnvironment = environment == null ? null : environment.clone();
        mWorkingDir = workingDir;
        mCallerReadsOutput = callerReadsOutput;
        mWaitForExit = waitForExit;
        mCloseInput = closeInput;
    }

    /**
     * Sets the log source under which this process's events are logged.
     */
    public void setLogSource(String logSource) {
        mLogSource = logSource;
    }

    /**
     * Starts the process; if it was made to wait for exit, returns when it has ended and its
     * output has been read. A process that cannot be started counts as finished with exit
     * code -1. A ProcessExec runs once; later calls do nothing.
     */
    public void run() {
        synchronized (this) {
            if (mRun) {
                return;
            }
            mRun = true;
        }
        try {
            ProcessBuilder pb = new ProcessBuilder(Arrays.asList(mCommand));
            if (mWorkingDir != null) {
                pb.directory(mWorkingDir);
            }
            if (mEnvironment != null) {
                Map<String, String> env = pb.environment();
                for (Map.Entry<String, String> e : parseEnvironment(mEnvironment).entrySet()) {
                    env.put(e.getKey(), e.getValue());
                }
            }
            CAT.debug("Starting process " + mName + " " + Arrays.toString(mCommand) + logSourceText());
            mProcess = pb.start();
        } catch (IOException e) {
            mStartFailure = e;
            CAT.log("processStartFailed", new Object[] { mName, Arrays.toString(mCommand), logSourceText() }, e);
            mStarted.countDown();
            mFinished.countDown();
            return;
        }
        if (mCloseInput) {
            CommonFileUtil.close(mProcess.getOutputStream());
        }
        if (!mCallerReadsOutput) {
            mStdoutPump = pump(mProcess.getInputStream(), mStdoutBuffer, "stdout");
            mStderrPump = pump(mProcess.getErrorStream(), mStderrBuffer, "stderr");
        }
        Thread waiter = new Thread(new Runnable() {
            public void run() {
                awaitExit();
            }
        }, "ProcessExec-" + mName + "-waiter");
        waiter.setDaemon(true);
        waiter.start();
        mStarted.countDown();
        if (mWaitForExit) {
            boolean interrupted = false;
            while (true) {
                try {
                    mFinished.await();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void awaitExit() {
        boolean interrupted = false;
        while (true) {
            try {
                int code = mProcess.waitFor();
                if (mStdoutPump != null) {
                    mStdoutPump.join();
                }
                if (mStderrPump != null) {
                    mStderrPump.join();
                }
                mExitCode = code;
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (!mCloseInput) {
            CommonFileUtil.close(mProcess.getOutputStream());
        }
        CAT.debug("Process " + mName + " ended with exit code " + mExitCode + logSourceText());
        mFinished.countDown();
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private Thread pump(final InputStream in, final ByteArrayOutputStream out, String which) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                byte[] buf = new byte[4096];
                int n;
                try {
                    while ((n = in.read(buf)) != -1) {
                        synchronized (out) {
                            out.write(buf, 0, n);
                        }
                    }
                } catch (IOException e) {
                    CAT.ignoreException("Reading the output of process " + mName + " failed", e);
                } finally {
                    CommonFileUtil.close(in);
                }
            }
        }, "ProcessExec-" + mName + "-" + which);
        t.setDaemon(true);
        t.start();
        return t;
    }

    /**
     * Waits until the process has been started, or has failed to start.
     */
    public void waitForStart() throws InterruptedException {
        mStarted.await();
    }

    /**
     * Waits until the process has ended and its output has been read.
     *
     * @return the exit code, -1 if the process could not be started
     * @throws IllegalStateException if the process was never run
     */
    public int waitFor() throws InterruptedException {
        if (!mRun) {
            throw new IllegalStateException("Process " + mName + " has not been run");
        }
        mFinished.await();
        return mExitCode;
    }

    /**
     * @return true once the process has ended and its output has been read, or it could not be
     *         started
     */
    public boolean isFinished() {
        return mFinished.getCount() == 0;
    }

    /**
     * @return the exit code of the ended process; -1 if it could not be started or has not
     *         ended yet
     * @throws IllegalStateException if the process was never run
     */
    public int getExitCode() {
        if (!mRun) {
            throw new IllegalStateException("Process " + mName + " has not been run");
        }
        return mFinished.getCount() == 0 ? mExitCode : -1;
    }

    /**
     * @return the standard output of the process: the live stream if the caller reads the
     *         output, else what has been collected so far
     * @throws IllegalStateException if the process has not been started
     */
    public InputStream getStdout() {
        return stream(mStdoutBuffer, true);
    }

    /**
     * @return the standard error of the process: the live stream if the caller reads the
     *         output, else what has been collected so far
     * @throws IllegalStateException if the process has not been started
     */
    public InputStream getStderr() {
        return stream(mStderrBuffer, false);
    }

    private InputStream stream(ByteArrayOutputStream buffer, boolean stdout) {
        if (mCallerReadsOutput) {
            Process p = mProcess;
            if (p == null) {
                throw new IllegalStateException("Process " + mName + " has not been started", mStartFailure);
            }
            return stdout ? p.getInputStream() : p.getErrorStream();
        }
        synchronized (buffer) {
            return new ByteArrayInputStream(buffer.toByteArray());
        }
    }

    /** @return the collected standard output as text */
    public String getStdoutText() {
        synchronized (mStdoutBuffer) {
            return mStdoutBuffer.toString();
        }
    }

    /** @return the collected standard error as text */
    public String getStderrText() {
        synchronized (mStderrBuffer) {
            return mStderrBuffer.toString();
        }
    }

    private String logSourceText() {
        return mLogSource == null ? "" : " [" + mLogSource + "]";
    }

    private static Map<String, String> parseEnvironment(String[] entries) {
        Map<String, String> env = new HashMap<String, String>();
        for (String entry : entries) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                env.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        return env;
    }
}
