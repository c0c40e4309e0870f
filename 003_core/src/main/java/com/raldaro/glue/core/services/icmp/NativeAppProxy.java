package com.raldaro.glue.core.services.icmp;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

/**
 * Handle communication with the native ICMP application. Allows sending and
 * receiving udp2icmp packets and the throwing of errors when the native proxy
 * application does not work.
 */
class NativeAppProxy {

    private static final LogCategory CAT = LogCategory.getInstance(NativeAppProxy.class);
    /**
     * Runs the long-lived native process; a cached pool lets each restart get its own thread.
     */
    private static final ExecutorService EXECUTOR_SERVICE =
        Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("ICMP-Process", 5, true));
    /**
     * Time to wait after launching before checking whether the native proxy app is still running.
     */
    private static final int EXEC_DELAY = 5000;
    private static final String PROXY_PORT_KEY = "quest.fglam.icmpapp.port";
    private static final String PROXY_PORT_KEY_IN = "quest.fglam.icmpapp.port_in";

    /**
     * After how long should an inactive udp2icmp proxy application time out and shutdown so we are not
     * left with orphan process consuming resources.
     * Default to 60 sec, but value is configurable.
     */
    private static final int IDLE_TIMEOUT = Integer.getInteger("quest.fglam.icmpapp.timeout", 60*1000);
    
    private static final File DEFAULT_BIN = new File(GlueHome.getGlueHome().getAbsolutePath(), "bin");
    /**
     * Resolved once from the install's bin directory; the test constructor replaces it with its
     * own directory.
     */
    private static final File DEFAULT_UDP2ICMP = findNativeApp(DEFAULT_BIN);
    private File mBinDir = DEFAULT_BIN;
    private File mNativeApp = DEFAULT_UDP2ICMP;
    private final InetAddress mProxyAddress;
    private DatagramSocket mSocketOut;
    private DatagramSocket mSocketIn;
    /**
     * MIN_VALUE marks a port not yet chosen; stopInternal resets both ports to it so the next
     * start picks new ones.
     */
    private int mSocketPortOut = Integer.MIN_VALUE;
    private int mSocketPortIn = Integer.MIN_VALUE;
    final private String mSecureLauncher;

    private boolean mIsRunning = false;
    private boolean mIsStopped = false;
    private ProcessExec mNativeProcess = null;
    /**
     * Number of times in a row where the native proxy application crashed. If the crash counter reaches 5,
     * the application is no longer started.
     */
    private final AtomicInteger mCrashCount = new AtomicInteger(0);
    /**
     * When the native proxy application is launched, this timestamp is set to the current system date time.
     */
    private long mLastStartup = 0;


    NativeAppProxy(final String secureLauncher) throws UnknownHostException {
        mProxyAddress = InetAddress.getByName("127.0.0.1");
        mSecureLauncher = secureLauncher;
    }

    public NativeAppProxy(final String secureLauncher,final File unitTestBinDir) throws UnknownHostException {
        this(null);
        mBinDir = unitTestBinDir;
        mNativeApp = findNativeApp(mBinDir);
    }

    /**
     * Blocks for 5 seconds to allow udp2icmp to start up in a child thread.
     *
     * @return true if ICMP native app was started.
     * @throws SocketException if the sockets used to communicate with the proxy
     * application cannot be opened.
     * @throws InterruptedException if the thread is interrupted
     */
    @FindbugsSuppressWarnings(value="SWL_SLEEP_WITH_LOCK_HELD",
                              justification = "All threads should block briefly" +
                                  " waiting for the singleton native app to launch")
    synchronized boolean start() throws SocketException, InterruptedException {
        // Once stop() has run, the app is never started again and this returns false.
        if (mIsRunning || mIsStopped) {
            // already running, or stopped for good
            return mIsRunning;
        }

        // A process still alive from an earlier launch is reused; only the sockets are reopened
        // and no new process is spawned.
        if (mNativeProcess != null && !mNativeProcess.isFinished()) {
            // the previously launched process is still alive
            mIsRunning = true;
        }
        if (!crashCountOK(mNativeProcess)) {
            CAT.logOnce("tooManyFailedStarts");
            return false;
        }

        // A reused process keeps its known port, because it is still listening on it.
        if (!mIsRunning || mSocketPortOut == Integer.MIN_VALUE) {
            mSocketPortOut = getProxyPort(System.getProperty(PROXY_PORT_KEY));
        }

        CAT.debug("Starting executable thread to communicate. Port out:  " + mSocketPortOut);
        // The local sending port is chosen freshly by the OS; only the destination port must match
        // the native app's --portin.
        mSocketOut = new DatagramSocket();
        mSocketOut.connect(mProxyAddress, mSocketPortOut);

        if (!mIsRunning || mSocketPortIn == Integer.MIN_VALUE) {
            mSocketPortIn = getProxyPort(System.getProperty(PROXY_PORT_KEY_IN));
        }

        CAT.debug("Incoming port:  " + mSocketPortIn);
        mSocketIn = new DatagramSocket(mSocketPortIn, mProxyAddress);

        if (!mIsRunning) {
           
            List<String> args = new ArrayList<String>();
            if (mSecureLauncher != null && mSecureLauncher.length() > 0) {
                args.add(mSecureLauncher);
            }
            
            args.add(mNativeApp.getAbsolutePath());
            args.add("--portin");
            // The app's input port is this side's output port and the reverse, so the two names
            // cross over here.
            args.add(String.valueOf(mSocketPortOut));
            args.add("--portout");
            args.add(String.valueOf(mSocketPortIn));
            args.add("--timeout");
            args.add(String.valueOf(IDLE_TIMEOUT / 1000));
            
            if (CAT.getDebugLevel() == 1) {
                args.add("--debug");
                args.add(String.valueOf(1000));
            } else if (CAT.getDebugLevel() >= 2) {
                args.add("--debug");
                args.add(String.valueOf(500));
            }
            
            args.add("--logdir");
            args.add(GlueHome.getStateFile("logs").getAbsolutePath());

            mNativeProcess = new ProcessExec("ICMP", args.toArray(new String[args.size()]),
                                             (String[]) null, mBinDir, false);
            EXECUTOR_SERVICE.submit(mNativeProcess);
    
            mNativeProcess.waitForStart();
            mLastStartup = System.currentTimeMillis();
            // Sleeps while holding the monitor, so send, receive and isRunning block until the
            // check below finishes; a process that dies within EXEC_DELAY counts as not started.
            Thread.sleep(EXEC_DELAY);
            mIsRunning = !mNativeProcess.isFinished();
        }

        return mIsRunning;
    }

    int getNativeIdleTimeOut() {
        return IDLE_TIMEOUT;
    }
    
    File getNativeApp() {
        return mNativeApp;
    }

    synchronized void stop() {
        mIsStopped = true;
        CAT.debug("Stopping native proxy app");
        if (mIsRunning) {
            stopInternal();
        }
        mIsRunning = false;
    }

    /**
     * Updating the crash counter if necessary.
     *
     * @param proc the process details
     * @return true if the crash count is under the maximum limit and the process is not failing
     * constantly
     */
    @SuppressWarnings({"ConstantConditions"})
    private boolean crashCountOK(@Nullable final ProcessExec proc) {

        // Failures more than 5 minutes after the last launch no longer count as consecutive, so
        // the count starts again.
        if (mLastStartup > 0 && (System.currentTimeMillis() - mLastStartup) > 5*60*1000) {
            // We only care about consecutive failures at 5 minutes (or less) interval. Beyond that,
            // we reset the crash count.
            mCrashCount.set(0);
        }

        // A nonzero exit code, including a not-yet-finished process, counts as a crash; at the
        // fifth, start returns false and mLastStartup is cleared, so the count is not reset later.
        if (proc != null && proc.getExitCode() != 0) {
            // this is a crash... or the process has not started yet.
             if (mCrashCount.incrementAndGet() >= 5) {
                 mLastStartup = 0;
                 return false;
             }
        }
        return true;
    }

    private synchronized void stopInternal() {

        try {
            // An empty datagram is the signal asking the native app to shut down; a connected
            // socket of this JDK sends no empty datagram, so it goes out addressed.
            mSocketOut.disconnect();
            DatagramPacket p = new DatagramPacket(new byte[0], 0, mProxyAddress, mSocketPortOut);
            mSocketOut.send(p);
        } catch (IOException e) {
            CAT.log("badShutdown", e);
            //can't send a shutdown packet. Something is wrong
            //so just clear
            return;
        } finally {
            // Sockets are closed and ports reset whether or not the signal was sent, so a later
            // start opens new ones.
            mSocketOut.close();
            mSocketOut = null;
            mSocketPortOut = Integer.MIN_VALUE;
            mSocketIn.close();
            mSocketIn = null;
            mSocketPortIn = Integer.MIN_VALUE;
        }
    }

    /**
     * Determines whether the native proxy app is running. If it is not and it should be, returns false.
     *
     * @return true if the ICMP native app is running
     */
    synchronized boolean isRunning() {
        if (!mIsRunning || mIsStopped) {
            return false;
        }
        // A process that has exited is noticed here, and the sockets are closed so a restart
        // begins cleanly.
        if ( mNativeProcess == null || (mNativeProcess.isFinished()) ) {
            mIsRunning = false;
            stopInternal();
            return false;
        }
        return true;
    }

    void send(final DatagramPacket p) throws IOException {
        getSocketWithRestart(false).send(p);
    }

    void receive (final DatagramPacket p) throws IOException {
        getSocketWithRestart(true).receive(p);
    }

    void setSoTimeout(int timeout) throws SocketException {
        try {
            // Both sockets get the timeout; the receiver's read timeout on the in socket is what
            // triggers its keep-alive sends.
            getSocketWithRestart(true).setSoTimeout(timeout);
            getSocketWithRestart(false).setSoTimeout(timeout);
        } catch (IOException e) {
            final SocketException se =
                new SocketException("Could not start native ICMP application");
            se.initCause(e);
            throw se;
        }
    }

    /**
     * Synchronized with start and stop, so a caller that finds the app down restarts it before
     * using a socket; this can block for EXEC_DELAY.
     */
    private synchronized DatagramSocket getSocketWithRestart(boolean read)
        throws IOException {
        if (!isRunning()) {
            try {
                if (!start()) {
                    throw new IOException(
                            "Could not start native ICMP application");
                }
            } catch (InterruptedException ie) {
                throw new IOException(
                        "Could not start native ICMP application", ie);
            }
        }
        if (read) {
            return mSocketIn;
        } else {
            return mSocketOut;
        }
    }

    private static File findNativeApp(final File binDir) {
        return new File(binDir, "udp2icmp" + (SysInfo.isWindows() ? ".exe" : ""));
    }

    /**
     * Retrieves the port to use: the override port if one is given, otherwise a free port
     * chosen by the OS.
     *
     * @param overridePort A port supplied as a system property, or null.
     * @return the override port or a port chosen by the OS
     * @throws SocketException if a socket to find a free port cannot be opened
     */
    private int getProxyPort(final String overridePort) throws SocketException {

        // MIN_VALUE means no override was given, so a free port is picked below.
        int port = Integer.MIN_VALUE;

        if ( overridePort != null) {
           // A non-numeric value throws NumberFormatException from parseInt.
           final Integer fromSysProps = Integer.parseInt(overridePort);

           if (fromSysProps == null) {
               throw new SocketException("Invalid port number specified override value '" + overridePort + "'");
           }
            port = fromSysProps;
        }

        if (port == Integer.MIN_VALUE) {
            DatagramSocket random = null;

            try {
                // Binds to port 0 so the OS picks a free loopback port, then frees it for the
                // native app or socket; another process may take it in the meantime.
                random = new DatagramSocket(0, mProxyAddress);
                port = random.getLocalPort();
            } finally {

                if (random != null) {
                    random.close();
                }
            }
        }
        return port;
    }
}
