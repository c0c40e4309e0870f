package com.raldaro.glue.core.remoteconnection;

import ch.ethz.ssh2.ConnectionMonitor;
import ch.ethz.ssh2.HTTPProxyException;
import ch.ethz.ssh2.InteractiveCallback;
import ch.ethz.ssh2.SCPClient;
import ch.ethz.ssh2.SCPInputStream;
import ch.ethz.ssh2.Session;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.ConnectionRefusedException;
import com.raldaro.glue.api.services.CredentialRejectedException;
import com.raldaro.glue.api.services.NonZeroExitCodeException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.SSHConnectionBrokenException;
import com.raldaro.glue.api.services.SignalledExitException;
import com.raldaro.glue.core.credentials.types.DSAKeyCredential;
import com.raldaro.glue.core.credentials.types.LoginPasswordCredential;
import com.raldaro.glue.core.credentials.types.RSAKeyCredential;
import com.raldaro.glue.core.credentials.types.ScriptedLoginCredential;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * An implementation of a connection between two machines that is implemented
 * using SSH. The ganymed-ssh2 Java library is used as the underlying protocol.
 * <h2>Settings</h2>
 * <dl>
 * <dt>ssh.ganymed.connection.timeout.milliseconds</dt>
 * <dd>
 * The default socket timeout when making initial connections over the SSH
 * protocol.
 * </dd>
 * <dt>com.raldaro.fglam.ssh.session.permit.timeout.milliseconds</dt>
 * <dd>
 * Time to wait for a session semaphore permit if the host can have multiple
 * sessions. The default is 1 minute.
 * </dd>
 * <dt>com.raldaro.fglam.ssh.session.max.count</dt>
 * <dd>
 * Maximum simultaneous sessions which a host will handle. Note that this is a SERVER parameter and cannot be set client side.
 * This simply helps minimize unncessary requests to the server. A semaphore permit is required to create a session.
 * The default is 10.
 * </dd>
 * </dl>
 */
public class SSHGanymedConnectionImpl extends AbstractSSHConnectionImpl implements LimitedSharableConnection, ConnectionMonitor, ConnectionParametersCompatibilityTest {
    private static final LogCategory CAT = LogCategory.getInstance(SSHGanymedConnectionImpl.class);
    /**
     * Runs /bin/uname if it is executable and /usr/bin/uname otherwise. LC_ALL=C keeps the output
     * in the C locale, so it can be parsed the same way on every host. The argument is inserted
     * twice, once for each branch.
     */
    private static final String UNAME_FORMAT = "/usr/bin/test -x /bin/uname " +
    		"&& /usr/bin/env LC_ALL=C /bin/uname %s || " +
    		"/usr/bin/env LC_ALL=C /usr/bin/uname %s";
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int STDERR = 1 << 3;
    private static final int STDOUT = 1 << 2;
    private static final int EXIT_SIGNAL = 1 << 6;
    private static final int EXIT_STATUS = 1 << 5;
    private static final int CLOSED = 1 << 1;
    private static final int WAIT_CONDITIONS = STDOUT | STDERR | EXIT_SIGNAL | EXIT_STATUS | CLOSED;

    private boolean mIsClosingSessionsBuggy = false;

    private final ch.ethz.ssh2.Connection mConnection;
    private final long mConnectionSocketTimeout;
    private final String mTargetHost;

    /**
     * Default timeout for connection-related activities (in milliseconds). 
     */
    private static final long DEFAULT_SSH_GANYMED_CONNECTION_TIMEOUT = Long
                    .parseLong(System.getProperty("ssh.ganymed.connection.timeout.milliseconds", DEFAULT_CONNECTION_TIMEOUT_PROPERTY ));


    /**
     * Default timeout for acquiring a session permit (in milliseconds).
     */
    private static final long DEFAULT_SESSION_PERMIT_TIMEOUT = Long
                    .parseLong(System.getProperty("com.raldaro.fglam.ssh.session.permit.timeout.milliseconds", "60000"));

    /**
     * Default maximum number of concurrent sessions allowed on a host. 
     */
    private static final int DEFAULT_SESSION_MAX_COUNT = Integer 
                    .parseInt(System.getProperty("com.raldaro.fglam.ssh.session.max.count", "10"));

    /**
     * Semaphore used to ensure that maximum number of concurrent session per connection is not exceeded.
     */
    private final SSHSessionSemaphore mSessionPermits;

    /**
     * Constructor. Does not authenticate.
     *
     * @throws RemoteConnectionException if the connection cannot be established
     */
    protected SSHGanymedConnectionImpl(SSHSettings settings, String host, int port,
                                    long timeout) throws RemoteConnectionException {
        super(settings);
        // Initialize session permit semaphore to default.
        mSessionPermits = new SSHSessionSemaphore(DEFAULT_SESSION_MAX_COUNT);
        // This is the only Connection object. reconnect closes and reconnects this same instance,
        // so the connection monitor added below stays registered.
        mConnection = new ch.ethz.ssh2.Connection(host, port);
        
        mConnectionSocketTimeout =  useDefaultTimeoutIfTimeoutIsZero(timeout);
        
        mConnection.addConnectionMonitor(this);
        // The connection is opened here, so every public constructor starts with a live,
        // unauthenticated transport before it checks the auth methods.
        reconnect(settings);
        mTargetHost = host;
    }

    /**
     * Opens a new SSH connection to the specified host and port.
     * Authenticates using username and password.
     *
     * @throws ConnectionRefusedException if authentication fails or connection breaks
     */
    public SSHGanymedConnectionImpl(SSHSettings settings, String host, int port,
                                    long timeout, LoginPasswordCredential credential)
                    throws RemoteConnectionException {
        this(settings, host, port, timeout);
        String user = credential.getUsername();
        String pass = credential.getPassword();

        ensureMethodAvailable(user, "password");
        authenticateWithPassword(user, pass);

        // If session handling failed, a fresh transport is opened and authentication is repeated.
        // Sessions on the new connection are then left unclosed, per mIsClosingSessionsBuggy.
        if (isSessionBuggy()) {
            // To work around SSH server bugs, reconnect and try
            // authenticating again
            reconnect(settings);
            authenticateWithPassword(user, pass);
        }
    }

    private void authenticateWithPassword(String user, String pass) throws RemoteConnectionException {
        boolean authenticated;
        try {
            authenticated = mConnection.authenticateWithPassword(user, pass);
        } catch (IOException e) {
            // Any failed authentication closes the connection, so a constructor that throws never
            // leaves an open transport behind.
            close();
            throw new ConnectionRefusedException("the connection to the remote machine was "
                            + "broken while trying to perform username/password authentication", e);
        }
        if (!authenticated) {
            close();
            throw new CredentialRejectedException("the username and/or password for " + user
                            + " was rejected by the " + "remote machine.");
        }
    }


    /**
     * Opens a new SSH connection to the specified host and port.
     * Authenticates using username and DSA keys.
     *
     * @throws ConnectionRefusedException if authentication fails or connection breaks
     */
    public SSHGanymedConnectionImpl(SSHSettings settings, String host, int port,
                                    long timeout, DSAKeyCredential credential)
                    throws RemoteConnectionException {
        this(settings, host, port, timeout);
        String user = credential.getUsername();
        DSAPublicKey publicKey = credential.getPublicKey();
        DSAPrivateKey privateKey = credential.getPrivateKey();

        ensureMethodAvailable(user, "publickey");

        // construct ganymed-ssh2 format of DSA key
        DSAParams dsaParams = publicKey.getParams();
        BigInteger p = dsaParams.getP();
        BigInteger g = dsaParams.getG();
        BigInteger q = dsaParams.getQ();
        BigInteger y = publicKey.getY();
        BigInteger x = privateKey.getX();
        ch.ethz.ssh2.signature.DSAPrivateKey ganymedKey =
            new ch.ethz.ssh2.signature.DSAPrivateKey(p, q, g, y, x);

        authenticateWithPublicKey(user, ganymedKey);

        if (isSessionBuggy()) {
            // To work around SSH server bugs, reconnect and try
            // authenticating again
            reconnect(settings);
            authenticateWithPublicKey(user, ganymedKey);
        }
    }

    @SuppressWarnings("unchecked")
    private void authenticateWithPublicKey(String user, Object key) throws RemoteConnectionException {
        boolean authenticated;
        try {
            authenticated = mConnection.authenticateWithPublicKey(user, toPEM(key), null);
        } catch (IOException e) {
            close();
            throw new ConnectionRefusedException("the connection to the remote machine was "
                            + "broken while trying to perform public key authentication", e);
        }
        if (!authenticated) {
            close();
            throw new CredentialRejectedException("the private key for " + user
                            + " was rejected by the remote machine");
        }
    }

    /**
     * The library takes private keys in PEM form only: the DER sequence of the key's numbers
     * (version 0 first), Base64 encoded between the BEGIN and END lines of its type.
     */
    private static char[] toPEM(Object key) {
        final String type;
        final BigInteger[] numbers;
        if (key instanceof ch.ethz.ssh2.signature.DSAPrivateKey) {
            ch.ethz.ssh2.signature.DSAPrivateKey dsa = (ch.ethz.ssh2.signature.DSAPrivateKey) key;
            type = "DSA";
            numbers = new BigInteger[] { BigInteger.ZERO, dsa.getP(), dsa.getQ(), dsa.getG(), dsa.getY(), dsa.getX() };
        } else {
            ch.ethz.ssh2.signature.RSAPrivateKey rsa = (ch.ethz.ssh2.signature.RSAPrivateKey) key;
            type = "RSA";
            numbers = new BigInteger[] { BigInteger.ZERO, rsa.getN(), rsa.getE(), rsa.getD() };
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (BigInteger number : numbers) {
            byte[] bytes = number.toByteArray();
            writeDER(content, 0x02, bytes);
        }
        ByteArrayOutputStream sequence = new ByteArrayOutputStream();
        writeDER(sequence, 0x30, content.toByteArray());
        String base64 = java.util.Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(sequence.toByteArray());
        return ("-----BEGIN " + type + " PRIVATE KEY-----\n" + base64 + "\n-----END " + type + " PRIVATE KEY-----\n").toCharArray();
    }

    private static void writeDER(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        int length = value.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int count = (length > 0xffff) ? 3 : (length > 0xff) ? 2 : 1;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--) {
                out.write((length >> (8 * i)) & 0xff);
            }
        }
        out.write(value, 0, value.length);
    }

    /**
     * Opens a new SSH connection to the specified host and port.
     * Authenticates using username and RSA keys.
     *
     * @throws ConnectionRefusedException if authentication fails or connection breaks
     */
    public SSHGanymedConnectionImpl(SSHSettings settings, String host, int port,
                                    long timeout, RSAKeyCredential credential)
                    throws RemoteConnectionException {
        this(settings, host, port, timeout);
        String user = credential.getUsername();
        RSAPublicKey publicKey = credential.getPublicKey();
        RSAPrivateKey privateKey = credential.getPrivateKey();

        ensureMethodAvailable(user, "publickey");

        // construct ganymed-ssh2 format of RSA key
        BigInteger e = publicKey.getPublicExponent();
        BigInteger n = publicKey.getModulus();
        BigInteger d = privateKey.getPrivateExponent();
        ch.ethz.ssh2.signature.RSAPrivateKey ganymedKey =
            new ch.ethz.ssh2.signature.RSAPrivateKey(d, e, n);

        authenticateWithPublicKey(user, ganymedKey);

        if (isSessionBuggy()) {
            // To work around SSH server bugs, reconnect and try
            // authenticating again
            reconnect(settings);
            authenticateWithPublicKey(user, ganymedKey);
        }
    }

    /**
     * Opens a new SSH connection to the specified host and port.
     * Authenticates using a script that covers handling of a scripted
     * login.
     *
     * @throws  ConnectionRefusedException if authentication fails or
     *          connection breaks
     */
    public SSHGanymedConnectionImpl(SSHSettings settings, String host, int port,
                                    long timeout,
                                    ScriptedLoginCredential credential)
                    throws RemoteConnectionException {
        this(settings, host, port, timeout);

        String user = credential.getUsername();

        ensureMethodAvailable(user, "keyboard-interactive");
        authenticateWithKeyboardInteractive(credential, user);

        if (isSessionBuggy()) {
            // To work around SSH server bugs, reconnect and try
            // authenticating again
            reconnect(settings);
            authenticateWithKeyboardInteractive(credential, user);
        }
    }

    private void authenticateWithKeyboardInteractive(
            ScriptedLoginCredential credential, String user) throws RemoteConnectionException {
        boolean authenticated;
        try {
            InteractiveCallback callback = new ScriptedInteractiveCallback(credential);
            authenticated = mConnection.authenticateWithKeyboardInteractive(user, callback);
        } catch (IOException e) {
            close();
            throw new ConnectionRefusedException("the connection to the remote machine was "
                    + "broken while trying to perform a keyboard interactive login", e);
        }

        if (!authenticated) {
            close();
            throw new CredentialRejectedException("the keyboard interactive login script for " + user
                            + " was rejected " + "by the remote machine");
        }
    }

    private void ensureMethodAvailable(String user, String method) throws RemoteConnectionException {
        // check which authentication methods can continue
        List<String> availableMethods;
        try {
            String[] methods = mConnection.getRemainingAuthMethods(user);
            availableMethods = Arrays.asList(methods);
        } catch (IOException e) {
            // The connection is closed directly, not through close(). close() also runs
            // closeNoException, and that step is left out here.
            mConnection.close();
            throw new RemoteConnectionException(
                        "The list of available authentication methods could not be "
                                    + "retrieved", e);
        }

        // Fails before sending credentials when the server does not offer the method, and lists
        // the methods it does offer.
        if (!availableMethods.contains(method)) {
            StringBuilder message = new StringBuilder("The authentication method '" + method
                            + "' is not available. " + "This server only supports: ");
            boolean needComma = false;
            for (String availableMethod : availableMethods) {
                if (needComma) {
                    message.append(", ");
                }
                message.append(availableMethod);
                needComma = true;
            }
            mConnection.close();
            throw new CredentialRejectedException(message.toString());
        }
    }

    private void reconnect(SSHSettings settings) throws RemoteConnectionException {
        // Closing first makes reconnect usable both for the first connect and after a connection
        // that already authenticated.
        mConnection.close();
        SSHHostKeyRepository hostKeyVerifier;
        hostKeyVerifier = new SSHHostKeyRepository(settings, mConnectionSocketTimeout);

        try {

            // The same millisecond value is used for both the connect and the key-exchange
            // timeouts. It is narrowed to int, so values above Integer.MAX_VALUE do not survive
            // the cast.
            mConnection.connect(hostKeyVerifier, (int) mConnectionSocketTimeout, (int) mConnectionSocketTimeout);
        } catch (SocketTimeoutException e) {
            throw new ConnectionRefusedException("The connection was not established because either the key exchange or initial connection has timed out", e);
        } catch (HTTPProxyException e) {
            throw new ConnectionRefusedException("An HTTP proxy appears to be in use and has refused the connection", e);
        } catch (IOException e) {
            throw new ConnectionRefusedException("The remote machine is visible but has refused the connection", e);
        }
    }

    /** Determines whether closing sessions on this connection is "buggy" and remembers the result.
     * It is buggy if running a trivial command twice fails with an IOException.
     * If it is buggy, no further session closes will be attempted.
     * This method also has the side-effect of logging any unexpected stdout or
     * stderr output.
     * @return true if sessions on this connection should not be closed.
     */
    private boolean isSessionBuggy() {
        try {
            // The trivial command is run twice because a failure may only show when a second
            // session is opened after the first is closed.
            for (int i = 0; i < 2; i++) {
                ByteArrayOutputStream stdout = new ByteArrayOutputStream();
                ByteArrayOutputStream stderr = new ByteArrayOutputStream();
                try {
                    // A timeout is not taken as a sign of a buggy server. Only an IOException sets
                    // the flag.
                    execute("cd .", stdout, stderr, mConnectionSocketTimeout);
                } catch (TimeoutException e) {
                    CAT.ignoreException("Timeout determining whether session is buggy.", e);
                }

                // The "cd" test writes no output, so anything written to
                // stdout or stderr here points to an SSH server that echoes
                // commands or is otherwise broken.
                if (stdout.size() > 0) {
                    CAT.logOnce("stdoutUnexpected", new String[] {mTargetHost, stdout.toString()});
                }
                if (stderr.size() > 0) {
                    CAT.logOnce("stderrUnexpected", new String[] {mTargetHost, stderr.toString()});
                }
            }

            // Reset on success, since this check runs again after each reconnect-and-authenticate
            // retry.
            mIsClosingSessionsBuggy = false;
        } catch (IOException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("buggySSH", e, logSource);
            mIsClosingSessionsBuggy = true;
        }

        return mIsClosingSessionsBuggy;
    }
    
    @Override
    public void close() {
        // close() holds the same lock as session and SCP client creation, so it cannot close the
        // connection while one of those is running.
        synchronized (mConnection) {
            closeNoException();
            mConnection.close();
        }
    }

    @Override
    public void execute(String command, OutputStream stdout, OutputStream stderr) throws SignalledExitException, NonZeroExitCodeException, SSHConnectionBrokenException {        
        try {
        	execute(command, stdout, stderr, getDefaultConnectionTimeout());
        } catch (TimeoutException e) {
        	CAT.debug("underlying default connection timeout triggered: " + getDefaultConnectionTimeout() + "ms", e);
        	// A timeout under the default limit is reported as exit code -2, so callers of this
        	// overload only have to handle the exit-code exception.
        	NonZeroExitCodeException ex = new NonZeroExitCodeException(-2);
        	ex.initCause(e);
			throw ex;
		} catch (ConnectionBrokenException e) {
			throw new SSHConnectionBrokenException(e);
		}
    }
    
    @Override
    public void execute(String command, OutputStream stdout, OutputStream stderr, long timeout)
            throws SignalledExitException, NonZeroExitCodeException,
            ConnectionBrokenException, TimeoutException {    	
        // A timeout of 0 is replaced via useDefaultTimeoutIfTimeoutIsZero. The later checks for 0
        // only apply if that method still returns 0.
        timeout = useDefaultTimeoutIfTimeoutIsZero(timeout); 
        long startTime = System.currentTimeMillis();
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
        if (stdout == null) {
            stdout = new DebugOutputStream(logSource);
        }
        if (stderr == null) {
            stderr = new ErrorOutputStream(logSource);
        }
        Session session;
        // Session creation is serialized on the connection. A thread waiting here for a permit
        // keeps other threads from creating sessions until it gets one or times out.
        synchronized (mConnection) {
            session = createSession(timeout);
        }
        String signal;
        Integer exit;
        try {
            // Pass command directly to shell
            CAT.debug("Executing remote cmd '" + command + "'", logSource);
            session.execCommand(command);

            // Both stay null unless the server sends them. A command that ends without a status
            // raises no exception below.
            signal = null;
            exit = null;
        } catch (IOException e) {
            // execCommand failed after the permit was taken, and the finally block below is not
            // reached on this path, so the permit is released here.
            releaseSessionPermit();
            throw new ConnectionBrokenException("cannot execute remote command", e);
        }
        
        try {
            // Collect all output and observe exit signal/status
            // as they become available.
            int waitResults = 0;
            int waitConditions = WAIT_CONDITIONS;
            byte[] buffer = new byte[BUFFER_SIZE];
            InputStream stdoutInput = session.getStdout();
            InputStream stderrInput = session.getStderr();

            // Loop until the session reports it is closed. Stdout, stderr, the exit signal and the
            // exit status can arrive in any order before that.
            while ((waitResults & CLOSED) == 0) {
                // check if we timed out
                if (timeout != 0 && System.currentTimeMillis() - startTime > timeout) {
                    throw new TimeoutException("Execution of command " + "\""
                                    + command + "\"" + " did not complete in "
                                    + timeout / 1000 + " seconds.");
                }
                
                // Returns as soon as any of the still-requested conditions holds, or when the
                // timeout passes.
                waitResults = session.waitForCondition(waitConditions, timeout);
                CAT.debug2("wait results: " + waitResults, logSource);
                // Masks out conditions that were not asked for, so bits already handled are
                // ignored on later passes.
                waitResults &= waitConditions;
                
                if ((waitResults & STDERR) != 0) {
                    // Drain everything that is buffered now. Otherwise the stream stays readable
                    // and the next wait returns immediately.
                    while (stderrInput.available() > 0) {
                        int bytes = stderrInput.read(buffer);
                        stderr.write(buffer, 0, bytes);
                        CAT.debug2("read " + bytes + " bytes of stderr data", logSource);
                    }
                }
                
                if ((waitResults & STDOUT) != 0) {
                    while (stdoutInput.available() > 0) {
                        int bytes = stdoutInput.read(buffer);
                        stdout.write(buffer, 0, bytes);
                        CAT.debug2("read " + bytes + " bytes of stdout data", logSource);
                    }
                }
                
                if ((waitResults & EXIT_SIGNAL) != 0) {
                    // Don't wait for the signal after receiving it
                    signal = session.getExitSignal();
                    // Stop requesting the signal once it has been read. A condition that stays
                    // true would make waitForCondition return at once on every pass and spin the
                    // loop.
                    waitConditions &= ~EXIT_SIGNAL;
                    CAT.debug2("got exit signal " + signal, logSource);
                }
                
                if ((waitResults & EXIT_STATUS) != 0) {
                    // Don't wait for the status after receiving it
                    exit = session.getExitStatus();
                    // Same as for the signal: the status stays available once received, so keep
                    // requesting it would turn the wait into a busy loop.
                    waitConditions &= ~EXIT_STATUS;
                    CAT.debug2("got exit status " + exit, logSource);
                }
                
                if ((waitResults & CLOSED) != 0) {
                    CAT.debug2("got closed", logSource);
                }
            }
            
        } catch (IOException e) {
            throw new ConnectionBrokenException("connection broken", e);
        } finally {
            // The caller's streams, or the logging streams created above, are closed here on every
            // path, including a timeout or a broken connection.
            CommonFileUtil.close(stdout);
            CommonFileUtil.close(stderr);
            
            // Servers found to fail on session close are left with the session open. The permit is
            // still released so the count stays balanced.
            if (!mIsClosingSessionsBuggy) {
                session.close();
            } else {
            	CAT.debug2("ignoring session close due to SSH server bugs", logSource);
            }
            releaseSessionPermit();
        }

        // A signal takes precedence over the exit status when both were received.
        if (signal != null) {
            throw new SignalledExitException(signal);
        }

        // Compares the unboxed exit code. A null exit, meaning no status was received, is treated
        // as success.
        if (exit != null && exit != 0) {
            throw new NonZeroExitCodeException(exit);
        }

    }

    @Override
    public void readFile(String remotePath, OutputStream localBuffer,long timeout)
                    throws IOException, TimeoutException, InterruptedException {
        timeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
        SCPClient client;
        synchronized (mConnection) {
            client = mConnection.createSCPClient();
        }

        FileReader reader = new FileReader(client, remotePath, localBuffer);

        // A timeout of 0 runs the transfer on the calling thread with no limit. Otherwise f.get
        // throws TimeoutException once the limit passes.
        if (timeout == 0) {
            reader.call();
        } else {
            try {

                Future<Boolean> f = mThreadPool.submit(reader);
                f.get(timeout, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                // The FileReader only throws IOExceptions, which the thread
                // pool wraps; unwrap and rethrow the original cause.
                Throwable cause = e.getCause();
                assert (cause instanceof IOException) : "only IOExceptions should be "
                                + "thrown by the FileReader";
                CAT.ignoreException("root cause is getting rethrown", e);
                // The cast matches the FileReader, whose call() declares only IOException.
                throw (IOException) cause;
            }
        }
    }

    @Override
    public void writeFile(InputStream localBuffer, String remotePath,long timeout)
                    throws IOException, TimeoutException, InterruptedException {
        timeout = useDefaultTimeoutIfTimeoutIsZero(timeout);
        
        SCPClient client;
        synchronized (mConnection) {
            client = mConnection.createSCPClient();
        }

        String remoteFile;
        String remoteDirectory;
        // The remote OS is detected by running uname on every write. It decides how remotePath is
        // split into a directory and a file name.
        String remoteOs = getOperatingSystemType(timeout);
        String thisOs = PlatformName.getOSName();

        // Is the source OS the same as the target OS? If so, we can use
        // the File class directly to break the directory and filename apart
        if (remoteOs.equals(thisOs)) {
            File path = new File(remotePath);
            remoteFile = path.getName();
            remoteDirectory = path.getParent();
        } else {

            // If the source OS is not the same as the target OS, we can
            // make some educated guesses about breaking up directory and file
            // name. We need to do this because if we try to write
            // /this/is/a/directory/on/the/source/system/with/filename
            // to a Windows system, it's likely that the filename is going to
            // contain the entire path because File only knows how to deal
            // with file paths for it's current platform.

           char pathSep = remoteOs.startsWith("windows") ? '\\' : '/';

            int lastIndex = remotePath.lastIndexOf(pathSep);

            if (lastIndex != -1) {
                remoteDirectory = remotePath.substring(0, lastIndex);
                remoteFile = remotePath.substring(lastIndex + 1, remotePath.length());
            } else {
                // If there was no lastIndex, then we have just a filename.
                // Put it in the current working directory (thus, ".")
                remoteDirectory = ".";
                remoteFile = remotePath;
            }
            
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("guessedPath", new Object[] {remotePath, remoteDirectory, remoteFile}, logSource);
            
            
        }

        FileWriter writer = new FileWriter(client, localBuffer, remoteDirectory, remoteFile);

        if (timeout == 0) {
            writer.call();
        } else {
            try {
                Future<Boolean> f = mThreadPool.submit(writer);
                f.get(timeout, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                // The FileWriter only throws IOExceptions, which the thread
                // pool wraps; unwrap and rethrow the original cause.
                Throwable cause = e.getCause();
                assert (cause instanceof IOException) : "only IOExceptions should be "
                                + "thrown by the FileWriter";
                CAT.ignoreException("root cause is getting rethrown", e);
                throw (IOException) cause;
            }
        }
    }

    @Override
    public String getHostName(long timeout) {

        // The host name given at connect time is returned if uname fails or times out.
        String hostName = mConnection.getHostname(); // Fall back if uname fails
        try {
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            execute(getUnameCommand("-n"), stdout, null, timeout);
            hostName = stdout.toString().trim();          
        } catch (IOException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetHostName", e, logSource);
        } catch (TimeoutException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetHostName", e, logSource);			
		}
        
        return hostName;
    }

    @Override
    public String getOperatingSystemType(long timeout) {

        // Returned as "unknown" when uname fails or times out. writeFile then compares this value
        // against the local OS name.
        String os = "unknown";
        try {
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            execute(getUnameCommand("-s"), stdout, null, timeout);
            os = stdout.toString().trim();
            os = PlatformName.getOSName(os, false);
        } catch (IOException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetOS", e, logSource);
        } catch (TimeoutException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetOS", e, logSource);
        }

        return os;
    }

    @Override
    public String getArchitecture(long timeout) {
        String arch = "unknown";
        try {
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            String osType = getOperatingSystemType(timeout);
            // AIX is mapped straight to powerpc without running uname -m.
            if(osType.equals("aix")) {
                arch = PlatformName.getArchName("powerpc", false);
            } else {
                execute(getUnameCommand("-m"), stdout, null, timeout);
                arch = stdout.toString().trim();
                
                // For HP-UX, uname -m output that does not contain "ia64" is replaced with
                // "pa-risc" before normalization.
                if (osType.equals("hpux") && !arch.contains("ia64")) {
                    // non-Itanium HP-UX is treated as PA-RISC
                    arch = "pa-risc";
                }
                arch = PlatformName.getArchName(arch, false);
            }
        } catch (IOException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetArch", e, logSource);
        } catch (TimeoutException e) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetArch", e, logSource);
		}
        return arch;
    }

    @Override
    public boolean isLocal() {return false;}

    @Override
    public void connectionLost(Throwable reason) {
        if (!isClosed()) {
            String source = ServiceInterfaceProxyHandler.getCurrentLogSource();
            String cause = null;
            if (reason != null) {
                cause = reason.getLocalizedMessage();
            }
            
            // A null or empty message is logged as "Not specified." so the log entry always has a
            // cause.
            cause = cause == null || cause.isEmpty() ? "Not specified." : cause;
            
            // Socket timeouts log the full stack only at debug level 2 and above, and otherwise
            // log once to avoid repeated entries.
            if (reason instanceof SocketTimeoutException) {
                if (CAT.getDebugLevel() >= 2) {
                    CAT.log("connectionLostTimeout", new Object[] {mTargetHost, mConnectionSocketTimeout, cause}, reason, source);
                } else {
                    CAT.logOnce("connectionLostTimeout", new Object[] {mTargetHost, mConnectionSocketTimeout, cause});
                }
            } else {
                if (CAT.isDebugEnabled()) {
                    CAT.log("connectionLost", new Object[] {mTargetHost, cause}, reason, source);
                } else {
                    CAT.log("connectionLost", new Object[] {mTargetHost, cause}, source);
                }
            }

            // Only marks this wrapper closed. It does not close mConnection, because the library
            // reported the transport as lost.
            super.closeNoException();
        }
    }

    /*--------------------------------------------------
    Private
    --------------------------------------------------*/
    /**
     * Gets a uname command (with arguments) that runs with LC_ALL=C,
     * using /bin/uname if it exists and /usr/bin/uname otherwise.
     * 
     * @param unixCommandLineArguments
     *            one or more arguments that should be passed to /bin/uname or /usr/bin/uname
     * @return the uname command string that could already be passed directly to
     *         #execute
     */
    private String getUnameCommand(String unixCommandLineArguments) {
        // The argument is placed into a shell command without quoting, so only fixed uname flags
        // should be passed.
        return String.format(UNAME_FORMAT, unixCommandLineArguments,
        		unixCommandLineArguments);
    }

    @Override
    public boolean isSharable() {
        SSHSessionSemaphore sharable = getSessionSemaphore();
        // The connection counts as sharable only while at least one session permit is free at this
        // moment. Another thread can take that permit before the caller uses it.
        return sharable.availablePermits() != 0;
    }

    /**
     * Tries to acquire a permit for creating a session. waits for
     * timeoutMills milliseconds, or the default permit timeout if it is 0.
     * 
     * @param timeoutMills
     *            waits for timeoutMills milliseconds to acquire a session
     *            creation permit.
     * @return true if a session creation permit is acquired.
     */
    private boolean acquireSessionPermit(long timeoutMills) {
        Semaphore sharable = getSessionSemaphore();
        boolean permit;
        try {
            // A timeout of 0 would make tryAcquire return at once, so 0 is mapped to the permit
            // timeout from the settings, 60000 ms by default.
            permit = sharable.tryAcquire(timeoutMills == 0 ? DEFAULT_SESSION_PERMIT_TIMEOUT : timeoutMills, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            CAT.ignoreException("Failed to acquire session permit", e);
            permit = false;
        }
        return permit;
    }

    /**
     * Releases permit taken previously by createSession.
     */
    private void releaseSessionPermit() {
        Semaphore sharable = getSessionSemaphore();
        sharable.release();
    }

    /**
     * Creates a Session if a permit is available, otherwise
     * throws an exception.
     * 
     * @return the created session.
     * @throws ConnectionBrokenException if the session could not be opened
     * @throws TimeoutException if no session permit became available
     */
    private Session createSession(long timeout) throws ConnectionBrokenException, TimeoutException {
        // Every successful call holds one permit until releaseSessionPermit. Each path that
        // obtains a session must release exactly once, or the connection slowly loses capacity.
        boolean permitAcquired = acquireSessionPermit(timeout);
        if (!permitAcquired) {
            throw throwSessionPermitTimeoutException(null);
        }

        try {
            Session session = mConnection.openSession();
            return session;
        } catch (IOException e) {
            // The permit is returned before the limit is adjusted, so the failed request is not
            // counted as in use. This matters when the shrink sets the ceiling to the sessions
            // still open.
            releaseSessionPermit();
            // A session refused as administratively prohibited means the server's own session
            // limit has been reached. It is reported as a permit timeout so callers treat it like
            // waiting for a free slot, not like a broken connection.
            if (e.getLocalizedMessage().contains("SSH_OPEN_ADMINISTRATIVELY_PROHIBITED")) {
                adjustSessionMaxCount();
                throw (throwSessionPermitTimeoutException(e));
            }
            throw new ConnectionBrokenException("Session could not be opened.", e);
        }
    }

    /**
     * Returns the default timeout for SSH connections in milliseconds.
     */
    @Override
    public long getDefaultConnectionTimeout() {
        return DEFAULT_SSH_GANYMED_CONNECTION_TIMEOUT;
    }

    @Override
    public boolean isConnectionParametersCompatible(ConnectionParameters parameters) {
        if (parameters instanceof SSHParameters) {
	        SSHParameters sshParameters = (SSHParameters) parameters;
	        
	        final long parameterTimeout = sshParameters.getConnectionTimeout();
	        final long currentConnectionSocketTimeout = mConnectionSocketTimeout;
	        
	        // A connection opened with an unlimited socket timeout can be shared by a request with
	        // any timeout.
	        if (currentConnectionSocketTimeout == 0) {
	        	//infinite connection timeout as set previously, we're good to share now
	        	return true;
	        }
	        
	        if (parameterTimeout != 0) {
	            // A request can reuse this connection if its timeout does not exceed the socket
	            // timeout. For example, 30000 <= 60000 is compatible, while 90000 is not.
	            if (parameterTimeout <= currentConnectionSocketTimeout) {
	                if (CAT.getDebugLevel() >= 2) {
	                    StringBuilder buffer = new StringBuilder("ssh connection parameter compatible since timeout less than current socket timeout, ");
	                    buffer.append(parameterTimeout).append(" <= ").append(currentConnectionSocketTimeout);
	                    buffer.append(": ").append(this);
	                    CAT.debug2(buffer.toString());
	                }
	                return true;
	            }
	        } else {
                // unlimited timeout requested
	        	if (currentConnectionSocketTimeout >= getDefaultConnectionTimeout()) {
                    CAT.debug2("ssh connection parameter compatible since unlimited timeout sepcified and current timeout is >= default timeout: " 
                    		+ this);
                    return true;
                } 
            }
    	}

        return false;
    }

    /**
     * Returns {@link TimeoutException} with message regarding timeouts to be increased.
     * @param t the cause, may be null
     */
    private static TimeoutException throwSessionPermitTimeoutException(Throwable t) {
        TimeoutException timeout = new TimeoutException(
                "Timed out waiting for a session to become available on the connection. Try increasing the timeout value in order to allow more time for existing session executions to complete.");
        // A null cause is allowed when the permit simply was not acquired in time.
        timeout.initCause(t);
        return timeout;
    }

    /**
     * Gets {@link SSHSessionSemaphore} in thread safe manner.
     * SSHSessionSemaphore is both a semaphore and a flag indicating if maximum 
     * number of sessions per connection has been set. 
     */
    private synchronized SSHSessionSemaphore getSessionSemaphore() {
        return mSessionPermits;
    }

    /**
     * Adjusts the maximum session count in a thread safe manner and logs the value if it was not already set.
     */
    private synchronized void adjustSessionMaxCount() {
        // Logs only when this call performed the one-time shrink of the session limit.
        if (mSessionPermits.updateMaxSessionCount()) {
        	CAT.log("maxSessionCountSet", new Object[] {mSessionPermits.getMaxSessionCount(), mConnection.getHostname()});
        }
    }

    private static class ScriptedInteractiveCallback implements InteractiveCallback {
        private int mCurrentPrompt = 0;
        private final ScriptedLoginCredential mCredential;

        public ScriptedInteractiveCallback(ScriptedLoginCredential credential) {
            mCredential = credential;
        }

        @Override
        public String[] replyToChallenge(String name, String instruction, int numPrompts,
                        String[] prompts, boolean[] echo) throws Exception {
            // The array is sized by prompts.length, but only the first numPrompts entries are
            // filled.
            String[] responses = new String[prompts.length];
            for (int i = 0; i < numPrompts; i++) {
                String actualPrompt = prompts[i].trim();
                // mCurrentPrompt keeps counting across challenge rounds, so a script's challenges
                // and responses are indexed over the whole login, not per round.
                String expectedPrompt = mCredential.getChallenge(mCurrentPrompt);
                // A null challenge means the script has no more entries. An extra prompt fails the
                // login instead of being answered blindly.
                if (expectedPrompt == null) {
                    throw new IOException("received " + actualPrompt + " for prompt "
                                    + mCurrentPrompt + " but was not " + "expecting anything");
                }
                try {
                    // The challenge is tried as a regex first and must match the whole trimmed
                    // prompt. For example, "Password:.*" matches "Password: ". Text that is not
                    // valid regex falls back to exact equality.
                    Pattern pattern = Pattern.compile(expectedPrompt);
                    Matcher matcher = pattern.matcher(actualPrompt);
                    if (!matcher.matches()) {
                        throw new IOException("received " + actualPrompt + " for prompt "
                                    + mCurrentPrompt + ", " + "expected " + expectedPrompt);
                    }
                } catch (PatternSyntaxException e) {
                    CAT.debug("challenge " + expectedPrompt
                                + " is not a valid regex, using " + "simple string equality", e);
                    if (!expectedPrompt.equals(actualPrompt)) {
                        throw new IOException("received " + actualPrompt + " for prompt "
                                    + mCurrentPrompt + ", " + "expected " + expectedPrompt);
                    }
                }
                responses[i] = mCredential.getResponse(mCurrentPrompt);
                mCurrentPrompt++;
            }
            return responses;
        }
    }

    private static class FileWriter implements Callable<Boolean> {
        private final SCPClient mClient;
        private final InputStream mLocalBuffer;
        private final String mRemoteDir;
        private final String mRemoteFile;

        public FileWriter(SCPClient client, InputStream localBuffer, String remoteDir,
                        String remoteFile) {
            mClient = client;
            mLocalBuffer = localBuffer;
            // A path with no parent, such as a bare "file.txt" split by File, is written to the
            // remote current directory.
            mRemoteDir = remoteDir == null ? "." : remoteDir;
            mRemoteFile = remoteFile;
        }

        @Override
        public Boolean call() throws IOException {
            ByteArrayOutputStream buffer = null;
            OutputStream scpOutput = null;
            InputStream byteInput = null;

            try {
                buffer = new ByteArrayOutputStream();
                // The whole input is buffered in memory, because scp needs the exact length before
                // any data is sent.
                CommonFileUtil.saveStream(mLocalBuffer, buffer);
    
                byte[] bytes = buffer.toByteArray();
    
                // The remote file is created with mode 0600, owner read and write only.
                scpOutput = mClient.put(mRemoteFile, bytes.length, mRemoteDir, "0600");
                byteInput = new ByteArrayInputStream(bytes);
                CommonFileUtil.saveStream(byteInput, scpOutput);
            } finally {
                CommonFileUtil.close(scpOutput);
                CommonFileUtil.close(byteInput);
                CommonFileUtil.close(buffer);
            }
            return true;
        }
    }

    private static class FileReader implements Callable<Boolean> {
        private final SCPClient mClient;
        private final String mRemotePath;
        private final OutputStream mLocalBuffer;

        public FileReader(SCPClient client, String remotePath, OutputStream localBuffer) {
            mClient = client;
            mRemotePath = remotePath;
            mLocalBuffer = localBuffer;
        }

        @Override
        public Boolean call() throws IOException {
            // Copies the whole remote file into the caller's stream. The caller keeps ownership of
            // that stream, and it is not closed here.
            SCPInputStream is = mClient.get(mRemotePath);
            CommonFileUtil.saveStream(is, mLocalBuffer);
            CommonFileUtil.close(is);
            return true;
        }
    }

    /**
     * Semaphore that allows on-the-fly adjustment of permits at most once setting
     * it to permit server's desired maximum concurrency. Initial permit count is
     * considered user specified maximum whereas remote server can have less. Any permit
     * above current usage might either remain idle or trigger session creation failure
     * and exception on server if there are no session creation permits available on the server.
     * So on first such exception we will update number of permits available currently
     * such that usage + available permits = (session permits) and mark maximum count set.
     * Idea is that any more session creation requests beyond that will block instead of
     * returning session creation exceptions.
     */
    private static class SSHSessionSemaphore extends Semaphore {
        private static final long serialVersionUID = 8861373429490083071L;
        
        /** maximum number of sessions; reduced once by updateMaxSessionCount.
         * 
         * <p> NOTE: updates to value must be made in threading safe manner. 
         */ 
        private int mPermitSize; 
        
        /** if the value has already been set (only done by one thread) */
        private final AtomicBoolean mMaxCountSet;
        
        /**
         * Default constructor.
         * @param permits initial number of permits
         */
        public SSHSessionSemaphore(int permits) {
            super(permits);
            // Mirrors the semaphore's initial size because Semaphore does not expose its total
            // permit count, only the available ones.
            mPermitSize = permits;
            mMaxCountSet = new AtomicBoolean(false);
        }
    
        /**
         * Updates maximum number of permits to reflect maximum permits remote end is willing to accept.
         * This gets called once and only once if anything.
         * 
         * <p> NOTE: Thread safe but could be inaccurate if used while permits are being created.
         * @return true if this call set the maximum count
         */
        public boolean updateMaxSessionCount() {
            // only the first thread that asked to set this object's state is allowed to do so.
            boolean sessionCountSet = mMaxCountSet.compareAndSet(false, true);
            if (sessionCountSet) {
                int availablePermits = availablePermits(); // available permits
                if (availablePermits > 0) {
                    // shrink size setting to make up for current usage.
                    super.reducePermits(availablePermits);
                    mPermitSize -= availablePermits;
                }
            }
            return sessionCountSet;
        }
        
        /**
         * Checks if the max session count parameter has been provided or not yet.
         * @return true if provided.
         */
        public boolean isMaxCountSet() {
            return mMaxCountSet.get();
        }
        
        /**
         * Gets the maximum session count.
         */
        public int getMaxSessionCount() {
            return mPermitSize;
        }
    }

    
}
