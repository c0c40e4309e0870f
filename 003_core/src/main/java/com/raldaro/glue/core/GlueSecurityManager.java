package com.raldaro.glue.core;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.ThreadUtil;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.common.util.auditor.AuditListener;
import com.raldaro.glue.common.util.auditor.Auditor;
import com.raldaro.glue.core.agent.AgentClassLoader;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Custom security manager which audits security-relevant actions performed by agents, such as file
 * access outside the agent state directories, socket connections and command execution.
 */
public class GlueSecurityManager extends SecurityManager {
    private static final LogCategory CAT = LogCategory.getInstance(GlueSecurityManager.class);

    private static final RuntimePermission sSecurityManagerPermission =
        new RuntimePermission("setSecurityManager");

    /** Records audit entries for agent actions. */
    private final Auditor mAuditor;

    /** Notifies connection listeners of outgoing socket connections. */
    private final ConcurrentListenerManager mManager = new ConcurrentListenerManager(ConnectionListener.class);

    /** Guards against recursive auditing while an audit entry is being written. */
    private static final AtomicBoolean IS_AUDIT_INPROGRESS = new AtomicBoolean(false);


    /**
     * A group for thread creation of threads originating from third party code.
     */
    private static final ThreadGroup UNGROUPED_THIRD_PARTY_THREAD_GROUP =
            new ThreadGroup(ThreadUtil.findMainThreadGroup(), "UngroupedThirdPartyThreads");

    private static final Pattern GLUE_CODE_REGEX = Pattern.compile("com\\.quest\\.(glue|common)\\..*");
    private static final String AGENT_PROXY_HANDLER_CLASS =
        "com.raldaro.glue.core.agent.AgentInteractionHandler";
    private static final String SERVICE_PROXY_HANDLER_CLASS =
        "com.raldaro.glue.core.services.ServiceInterfaceProxyHandler";

    /**
     * Construction.
     */
    public GlueSecurityManager() {
        // Auditing is on unless the system property "quest.fglam.auditor.disable" is set, to any
        // value.
        mAuditor = new Auditor(System.getProperty("quest.fglam.auditor.disable") == null);
        // Loaded before this manager is installed: loading it during a check from a class
        // directory reads files, which would run checkRead again inside the running check.
        AgentInteractionHandler.getAgentInstance();
    }


    /**
     * Audit checkAccess calls made by agents.
     * @param g
     *            ThreadGroup to be accessed
     * @throws SecurityException
     */
    @Override
    public void checkAccess(ThreadGroup g) {
        super.checkAccess(g);
        if (isAgentRequest()) {
            auditAction("SecurityManager.checkAccess", "Creating ThreadGroup " + g.getName());
        }
    }

    /**
     * Audit checkAccess calls made by agents.
     * @param t
     *            Thread to be accessed
     * @throws SecurityException
     */
    @Override
    public void checkAccess(Thread t) {
        super.checkAccess(t);
        if (isAgentRequest()) {
            auditAction("SecurityManager.checkAccess", "Creating " + t.toString());
        }
    }

    /**
     * Audit an agent accepting a connection.
     * @param host
     *            Host name
     * @param port
     *            Port number
     */
    @Override
    public void checkAccept(String host, int port) {
        super.checkAccept(host, port);
        if (isAgentRequest()) {
            auditAction("SecurityManager.checkAccept", "Accepting socket connection on port " + port + " from host " + host);
        }
    }

    /**
     * Audit an agent listening for connections.
     * @param port
     *            Port number to listen
     */
    @Override
    public void checkListen(int port) {
        super.checkListen(port);
        if (isAgentRequest()) {
            auditAction("SecurityManager.checkListen", "Opening port " + port + " to listen for socket connections");
        }
    }

    /**
     * Audit command execution.
     * @param cmd
     *            Command to exec
     */
    @Override
    public void checkExec(String cmd) {
        super.checkExec(cmd);
        // Unlike the other checks, command execution is audited without an isAgentRequest test,
        // though auditAction still records nothing when no agent instance is bound to the thread.
        auditAction("SecurityManager.checkExec", "Executing command: " + cmd);
    }

    @Override
    public void checkRead(String file) {
        super.checkRead(file);
        // Reads inside the calling agent's state directories are not audited; with no agent on the
        // thread inStateDir is false, but auditAction then records nothing either.
        if (!inStateDir(file)) {
            auditAction("SecurityManager.checkRead", "Reading file " + file);
        }
    }

    /**
     * Audit deletion of a file outside the agent's state directories.
     * @param file
     *            File to delete
     */
    @Override
    public void checkDelete(String file) {
        super.checkDelete(file);
        if (!inStateDir(file)) {
            auditAction("SecurityManager.checkDelete", "Deleting file " + file);
        }
    }

    /** Audit writing to a file outside the agent's state directories. */
    @Override
    public void checkWrite(String file) {
        super.checkWrite(file);
        if (!inStateDir(file)) {
            auditAction("SecurityManager.checkWrite", "Writing to file " + file);
        }
    }

    /** Audit native library loading by agents. */
    @Override
    public void checkLink(String lib) {
        super.checkLink(lib);
        if (isAgentRequest()) {
            auditAction("SecurityManager.checkLink", "Loading native library " + lib);
        }
    }

    /**
     * Audit class loader creation by agents.
     */
    @Override
    public void checkCreateClassLoader() {
        super.checkCreateClassLoader();

        if (isAgentRequest()) {
            auditAction("SecurityManager.checkCreateClassLoader", "ClassLoader created");
        }
    }

    @Override
    public void checkExit(int code) {
        super.checkExit(code);

        if (isAgentRequest()) {
            auditAction("SecurityManager.checkExit", "Rejected attempt to shutdown Java VM with exit code: " + code);
            // The superclass check runs first, so a plain permission denial surfaces before this;
            // agents are always refused exit, after the attempt is audited.
            throw new SecurityException("AM Security manager disallowed the operation: exitVM." + code);
        }
    }

    /** Audit agent attempts to replace this security manager. */
    @Override
    public void checkPermission(Permission perm) {
        super.checkPermission(perm);
        // Only replacing the security manager is audited; every other permission just goes through
        // the superclass check.
        if (sSecurityManagerPermission.equals(perm) && isAgentRequest()) {
            auditAction("SecurityManager.checkPermission", "Security Manager replaced with " + perm.getName());
        }
    }

    @Override
    public void checkConnect(String host, int port) {
        final Class<?>[] stack = getClassContext();
        // Index 1 is the immediate caller of checkConnect; only connections opened directly by
        // java.net.Socket are counted and audited, so datagram and other callers pass straight to
        // the superclass check.
        if (stack[1].getName().equals("java.net.Socket")) {
            final boolean isAgent = isAgentRequest();
            ((ConnectionListener) mManager.getProxy()).connect(isAgent, host, port);
            if (isAgent) {
                auditAction("SecurityManager.checkConnect",
                        "Outgoing Socket connection made to host " + host + " on port " + port);
            }
        }
        super.checkConnect(host, port);
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        final Class<?>[] stack = getClassContext();
        // Same rule as the two-argument overload: only direct java.net.Socket callers are counted.
        if (stack[1].getName().equals("java.net.Socket")) {
            final boolean isAgent = isAgentRequest();
            ((ConnectionListener) mManager.getProxy()).connect(isAgent, host, port);
            if (isAgent) {
                auditAction("SecurityManager.checkConnect",
                        "Outgoing Socket connection made to host " + host + " on port " + port
                        + (context != null ? " with security context "
                                + context.getClass().getName() : ""));
            }
        }
        super.checkConnect(host, port, context);
    }

    /**
     * Place threads created by third-party code into a per-class group below the ungrouped third-party thread group.
     */
    @Override
    public ThreadGroup getThreadGroup() {
        // if this is determined to be from agent created code
        // then force it to a third-party thread group.

        // in order to create a thread group per class (rather than dumping
        // all third-party threads in one thread group), we need to know the
        // calling code's class.  In order to do that, we need to skip past java.lang.Thread.

        Class<?> stack[] = getClassContext();
        // Redirected only when core code appears above the agent handler in the stack and the
        // thread serves an agent or a service proxy; everything else keeps the default group.
        if (isGlueCodeExecuting(stack) && (isAgentRequest() || isServiceInterfaceProxyHandlerExecuting(stack))) {
            // find the first class in the stack
            // so that we can use it as the threadgroup name.
            String thirdPartyClassCreatingThread = null;
            // Starts at 1 to skip this method's own frame; if every later frame is
            // java.lang.Thread the last one's name is used.
            for (int i = 1; i < stack.length; i++) {
                thirdPartyClassCreatingThread = stack[i].getName();
                // we want the thread's creator rather than java.lang.Thread itself
                if (!thirdPartyClassCreatingThread.equals("java.lang.Thread")) {
                    break;
                }
            }

            CAT.logOnce("ungroupedThirdPartyThreadCreation",
                    new Object[]{thirdPartyClassCreatingThread, UNGROUPED_THIRD_PARTY_THREAD_GROUP.getName()});

            CAT.debug2("third party thread creation stack trace", new Throwable());

            // Groups are reused by creator class name, so repeated thread creation from one class
            // shares one child group.
            ThreadGroup childThreadGroup = ThreadUtil.findChildGroup(UNGROUPED_THIRD_PARTY_THREAD_GROUP, thirdPartyClassCreatingThread);

            if (childThreadGroup == null) {
                childThreadGroup = new ThreadGroup(UNGROUPED_THIRD_PARTY_THREAD_GROUP, thirdPartyClassCreatingThread);
            }
            return childThreadGroup;
        }

        // otherwise revert back to the default behavior.
        CAT.debug2("non agent request thread creation stack trace", new Throwable());
        return super.getThreadGroup();
    }


    /**
     * Scans from the caller outward and stops at AgentInteractionHandler, so only core frames
     * nearer than that handler count.
     */
    private boolean isGlueCodeExecuting(Class<?>[] stack) {
        for (int i = 1; i < stack.length; i++) {
            String stackClassName = stack[i].getName();

            // stop looking if we get to the agentinteractionhandler itself.
            // if we haven't returned "true" before we get here, then
            // we didn't find any classes that indicated that glue is executing.
            if (stackClassName.startsWith(AGENT_PROXY_HANDLER_CLASS)) {
                break;
            }

            // indicates that the glue code came BEFORE the agent code in the stack.
            if (GLUE_CODE_REGEX.matcher(stackClassName).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefix match, so nested or inner classes of the proxy handler also count.
     */
    private boolean isServiceInterfaceProxyHandlerExecuting(Class<?> [] stack) {
        for (int i = 1; i < stack.length; i++) {
            String stackClassName = stack[i].getName();

            if (stackClassName.startsWith(SERVICE_PROXY_HANDLER_CLASS)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Log the required message for the Auditor. Do this in a non blocking fashion; an action raised while
     * auditing is skipped.
     * @param method
     *            Security manager method
     * @param details
     *            Additional details
     */
    private void auditAction(String method, String details) {
        AgentInstance ai = AgentInteractionHandler.getAgentInstance();
        // The flag is static and shared by all threads; while any thread is auditing, actions from
        // other threads are dropped rather than waited for; the flag is cleared even if
        // auditMessage throws.
        if (ai != null && IS_AUDIT_INPROGRESS.compareAndSet(false, true)) {
            try {
                mAuditor.auditMessage(method, "Agent " + ai.getFullName() + ".  " + details);
            } finally {
                IS_AUDIT_INPROGRESS.set(false);
            }
        }
    }

    /*
     * Check if the current thread is handling an agent request.
     */
    private boolean isAgentRequest() {
        return (AgentInteractionHandler.getAgentInstance() != null);
    }

    /**
     * Returns whether the current agent is accessing a resource below one of its state directories.
     * @param file
     *            to analyze
     * @return true if the file lies below one of the agent's state directories.
     */
    private boolean inStateDir(String file) {
        // Without an agent on the current thread every path counts as outside the state
        // directories.
        AgentInstance ai = AgentInteractionHandler.getAgentInstance();
        if (ai != null) {
            try {
                File check = new File(file).getAbsoluteFile();
                AgentClassLoader cl =
                        ai.getAgentPackage().getAgentClassLoader();
                return stateDirMatched(check, cl.getStateDirectories());
            } catch (MalformedURLException e) {
                CAT.ignoreException("No AgentClassLoader set for agent instance " + ai.getFullName(), e);
            }
        }

        return false;
    }

    /**
     * Path-component prefix test on absolute paths, so "/a/state2" does not match a directory "/a/state";
     * the directories themselves are not canonicalized.
     */
    private boolean stateDirMatched(File check, List<File> dirs) {
        // Let's canonicalize the file name to make matching easier. We will catch cases where two different strings will point to the same resource
        // ex: ../agentFiles/ and ./agentFiles would not match, but might point to the very same place (depending...)
        File checkCanonical = check;
        try {
            // On failure the absolute path is used, so "." or ".." segments may make a file inside
            // a state directory look outside.
            checkCanonical = check.getCanonicalFile();
        } catch (IOException ioe) {
            // just attempt the check with the uncanonicalized path
            CAT.ignoreException("Cannot canonicalize: " + check, ioe);
        }

        for (File file : dirs) {
            String dirPath = file.getAbsolutePath();
            String checkPath = checkCanonical.getAbsolutePath();
            if (checkPath.equals(dirPath) || checkPath.startsWith(
                    dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Register an Audit listener.
     * @param auditListener
     *            AuditListener to listen to auditable actions
     */
    public void registerAuditListener(AuditListener auditListener) {
        mAuditor.addAuditListener(auditListener);
    }

    /**
     * Unregister an Audit listener
     * @param auditListener
     *            AuditListener
     */
    public void unregisterAuditListener(AuditListener auditListener) {
        mAuditor.removeAuditListener(auditListener);
    }

    /**
     * Callback for every outgoing java.net.Socket connection, with isAgent telling agent and core
     * traffic apart.
     */
    public static interface ConnectionListener {

        void connect(boolean isAgent, String host, int port);

    }

    void addConnectionListener(final SocketConnectionAuditor socketConnectionAuditor) {
        mManager.addListener(socketConnectionAuditor);
    }
}
