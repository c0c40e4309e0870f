// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.launcher;

import com.raldaro.common.launcher.message.MessageHandler;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Facts about the running process that its launcher would know: its id, title, user, JVM options
 * and the id of the machine.
 */
public final class ProcessInfo
{
    /** System property naming the application for the launcher channel; default "AgentManager". */
    public static final String APP_NAME_PROPERTY = "launcher.app.name";

    private static volatile String sProcessTitle;

    private ProcessInfo()
    {
    }

    /** @return the application name this process serves the launcher channel under */
    public static String getAppName()
    {
        String name = System.getProperty(APP_NAME_PROPERTY);
        return (name == null || name.trim().isEmpty()) ? "AgentManager" : name.trim();
    }

    /** @return true when this process serves the launcher channel */
    public static boolean isRunningInLauncher()
    {
        return MessageHandler.isServing();
    }

    /**
     * @return true when a process of that application serves the launcher channel for the state
     *         directory
     */
    public static boolean isLauncherRunning(String appName, String stateDir)
    {
        return MessageHandler.isReachable(appName, stateDir);
    }

    /** @return the process title; initially the application name */
    public static String getProcessTitle()
    {
        String title = sProcessTitle;
        return (title == null) ? getAppName() : title;
    }

    /**
     * Sets the title the process is known by (a JVM cannot rename its operating system process, so
     * the title is kept and returned by getProcessTitle).
     */
    public static void setProcessTitle(String title)
    {
        sProcessTitle = title;
    }

    /** @return the process id */
    public static long getPid()
    {
        return ProcessHandle.current().pid();
    }

    /** @return the processor architecture of the operating system, e.g. "amd64" */
    public static String getOsArch()
    {
        return System.getProperty("os.arch");
    }

    /** @return true when the process runs as the super-user (uid 0 on Unix) */
    public static boolean isRoot()
    {
        if (System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("windows"))
        {
            return false;
        }
        try
        {
            return new com.sun.security.auth.module.UnixSystem().getUid() == 0;
        }
        catch (RuntimeException | LinkageError e)
        {
            return "root".equals(System.getProperty("user.name"));
        }
    }

    /** @return the options the JVM was started with */
    public static List<String> getUserVMOptions()
    {
        return Collections.unmodifiableList(new ArrayList<String>(ManagementFactory.getRuntimeMXBean()
                                                                                   .getInputArguments()));
    }

    /**
     * @return the id of this machine (the systemd/dbus machine id on Unix, the MachineGuid of the
     *         registry on Windows), or null when there is none
     */
    public static String getSystemID()
    {
        for (String path : new String[] {"/etc/machine-id", "/var/lib/dbus/machine-id"})
        {
            File f = new File(path);
            if (f.isFile())
            {
                try
                {
                    String id = new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII).trim();
                    if (!id.isEmpty())
                    {
                        return id;
                    }
                }
                catch (IOException e)
                {
                    // try the next place
                }
            }
        }
        if (System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("windows"))
        {
            return WindowsService.readMachineGuid();
        }
        return null;
    }
}
