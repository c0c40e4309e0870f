package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IEnvironment;
import com.raldaro.glue.messages.IRemoteProcessExec;
import com.raldaro.glue.messages.IRemoteProcessExit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Processes {@link IRemoteProcessExec} messages.
 * The requested process is started with the message's arguments, environment and working
 * directory. A request for elevated privileges runs the process through the configured secure
 * launcher. When the process ends, its exit code is sent upstream as an {@link IRemoteProcessExit}
 * reply; a process that cannot be started is answered with an exit without a code.
 */
public class RuntimeExecHandler implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(RuntimeExecHandler.class);
    private final GlueConfig mConfig;

    public RuntimeExecHandler(GlueConfig config)
    {
        mConfig = config;
    }

    public void newDownstreamMessage(final MessageCenter center, final Message<? extends IDownstreamContentBlock> m)
    {
        if (!(m.getMessageContent() instanceof IRemoteProcessExec))
            return;

        m.setHandled(true);
        final IRemoteProcessExec request = (IRemoteProcessExec) m.getMessageContent();

        final List<String> command = new ArrayList<String>();
        if (request.isElevatePrivileges())
        {
            String launcher = mConfig.getSecureLauncher();
            if (launcher != null && launcher.length() > 0)
            {
                command.add(launcher);
            }
            else
            {
                CAT.log("noSecureLauncher", new Object[] { request.getArguments() });
            }
        }
        command.addAll(request.getArguments());

        final ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectErrorStream(true);
        if (request.getCurrentWorkingDirectory() != null)
        {
            builder.directory(new File(request.getCurrentWorkingDirectory()));
        }
        Map<String, String> env = builder.environment();
        for (IEnvironment e : request.getEnvironment())
        {
            env.put(e.getName(), e.getValue() == null ? "" : e.getValue());
        }

        // The process is waited for on its own thread, so the message thread returns at once.
        Thread t = new Thread("RemoteProcess-" + m.getMsgid())
        {
            @Override
            public void run()
            {
                Integer exitCode = null;
                try
                {
                    CAT.log("remoteProcessStart", new Object[] { command });
                    Process process = builder.start();
                    process.getOutputStream().close();
                    BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()));
                    try
                    {
                        String line;
                        while ((line = out.readLine()) != null)
                        {
                            if (CAT.isDebugEnabled())
                            {
                                CAT.debug(command.get(0) + ": " + line);
                            }
                        }
                    }
                    finally
                    {
                        out.close();
                    }
                    exitCode = Integer.valueOf(process.waitFor());
                    CAT.log("remoteProcessExit", new Object[] { command, exitCode });
                }
                catch (IOException e)
                {
                    CAT.log("remoteProcessFailed", new Object[] { command }, e);
                }
                catch (InterruptedException e)
                {
                    CAT.log("remoteProcessFailed", new Object[] { command }, e);
                    Thread.currentThread().interrupt();
                }
                finally
                {
                    IRemoteProcessExit exit = m.getFactory().createIRemoteProcessExit();
                    exit.setExitCode(exitCode);
                    center.addUpstreamReplyMessage(m, exit);
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
}
