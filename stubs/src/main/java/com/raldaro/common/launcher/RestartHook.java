// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.launcher;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Starts the program again when this JVM exits, the way its launcher would: the same Java command
 * (JVM options, class path, main class) with the original or new program arguments, or another
 * executable. Only the last request made before the exit is carried out.
 */
public final class RestartHook
{
    private static final Object LOCK = new Object();
    private static Thread sHook;

    private RestartHook()
    {
    }

    /** @return the program arguments of this run */
    public static String[] getRestartParameters()
    {
        return programArguments().toArray(new String[0]);
    }

    /** Restarts the program with the arguments of this run when the JVM exits. */
    public static void restartAtExit()
    {
        restartAtExit(getRestartParameters());
    }

    /** Restarts the program with the given arguments when the JVM exits. */
    public static void restartAtExit(String[] args)
    {
        List<String> cmd = javaCommand();
        cmd.addAll(Arrays.asList(args));
        register(cmd);
    }

    /** Runs the executable with the arguments when the JVM exits. */
    public static void restartAtExit(String executable, String[] args)
    {
        List<String> cmd = new ArrayList<String>();
        cmd.add(executable);
        cmd.addAll(Arrays.asList(args));
        register(cmd);
    }

    private static void register(final List<String> command)
    {
        synchronized (LOCK)
        {
            if (sHook != null)
            {
                try
                {
                    Runtime.getRuntime().removeShutdownHook(sHook);
                }
                catch (IllegalStateException e)
                {
                    return;
                }
            }
            sHook = new Thread(() -> {
                try
                {
                    new ProcessBuilder(command).directory(new File(System.getProperty("user.dir")))
                                               .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                                               .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                }
                catch (IOException e)
                {
                    System.err.println("Restart failed: " + command + ": " + e);
                }
            }, "Restart");
            Runtime.getRuntime().addShutdownHook(sHook);
        }
    }

    /** The java executable, the JVM options, the class path and the main class (or jar) of this run. */
    private static List<String> javaCommand()
    {
        List<String> cmd = new ArrayList<String>();
        Optional<String> exe = ProcessHandle.current().info().command();
        cmd.add(exe.orElse(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java"));
        cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        String main = mainToken();
        if (main.endsWith(".jar"))
        {
            cmd.add("-jar");
            cmd.add(main);
        }
        else
        {
            cmd.add("-cp");
            cmd.add(System.getProperty("java.class.path", "."));
            cmd.add(main);
        }
        return cmd;
    }

    private static String mainToken()
    {
        String command = System.getProperty("sun.java.command", "").trim();
        int space = command.indexOf(' ');
        return (space < 0) ? command : command.substring(0, space);
    }

    /** The arguments after the main class (or jar) of this run's command line. */
    private static List<String> programArguments()
    {
        String main = mainToken();
        Optional<String[]> all = ProcessHandle.current().info().arguments();
        if (all.isPresent() && !main.isEmpty())
        {
            String[] args = all.get();
            for (int i = 0; i < args.length; i++)
            {
                if (args[i].equals(main))
                {
                    return new ArrayList<String>(Arrays.asList(args).subList(i + 1, args.length));
                }
            }
        }
        String command = System.getProperty("sun.java.command", "").trim();
        List<String> list = new ArrayList<String>(Arrays.asList(command.split("\\s+")));
        if (!list.isEmpty())
        {
            list.remove(0);
        }
        list.removeIf(String::isEmpty);
        return list;
    }
}
