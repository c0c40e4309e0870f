// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Registers this program as a Windows service through the service control tool {@code sc.exe}.
 * The service is named after the application ({@link ProcessInfo#getAppName()}), or the system
 * property {@value #SERVICE_NAME_PROPERTY}. On other systems no service is ever installed.
 */
public final class WindowsService
{
    /** System property naming the service. */
    public static final String SERVICE_NAME_PROPERTY = "launcher.service.name";

    /** Exit code of sc.exe for a service that does not exist. */
    private static final int SERVICE_DOES_NOT_EXIST = 1060;

    private WindowsService()
    {
    }

    /** @return the name of the service */
    public static String getServiceName()
    {
        String name = System.getProperty(SERVICE_NAME_PROPERTY);
        return (name == null || name.trim().isEmpty()) ? ProcessInfo.getAppName() : name.trim();
    }

    private static boolean isWindows()
    {
        return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("windows");
    }

    /**
     * @return true when the service is registered
     * @throws IOException when the service manager cannot be asked
     */
    public static boolean isServiceInstalled() throws IOException
    {
        if (!isWindows())
        {
            return false;
        }
        Result r = run("sc", "query", getServiceName());
        if (r.mExit == 0)
        {
            return true;
        }
        if (r.mExit == SERVICE_DOES_NOT_EXIST)
        {
            return false;
        }
        throw new IOException("sc query failed (" + r.mExit + "): " + r.mOutput);
    }

    /**
     * @return the command line the service runs, or null when it is not registered
     * @throws IOException when the service manager cannot be asked
     */
    public static String getCommandLine() throws IOException
    {
        if (!isWindows())
        {
            return null;
        }
        Result r = run("sc", "qc", getServiceName());
        if (r.mExit == SERVICE_DOES_NOT_EXIST)
        {
            return null;
        }
        if (r.mExit != 0)
        {
            throw new IOException("sc qc failed (" + r.mExit + "): " + r.mOutput);
        }
        for (String line : r.mOutput.split("\\r?\\n"))
        {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equals("BINARY_PATH_NAME"))
            {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * Registers the service to start automatically, running the executable with the arguments.
     *
     * @throws IOException when the service cannot be registered
     */
    public static void installService(String executable, String[] args) throws IOException
    {
        if (!isWindows())
        {
            throw new IOException("Windows services are not available on " + System.getProperty("os.name"));
        }
        StringBuilder binPath = new StringBuilder("\"").append(executable).append('"');
        if (args != null)
        {
            for (String a : args)
            {
                binPath.append(' ').append(a.indexOf(' ') >= 0 ? "\"" + a + "\"" : a);
            }
        }
        Result r = run("sc", "create", getServiceName(), "binPath=", binPath.toString(), "start=", "auto",
                       "DisplayName=", getServiceName());
        if (r.mExit != 0)
        {
            throw new IOException("sc create failed (" + r.mExit + "): " + r.mOutput);
        }
    }

    /**
     * Removes the service registration.
     *
     * @param args not used by the service manager; kept for the callers' form
     * @throws IOException when the service cannot be removed
     */
    public static void removeService(String[] args) throws IOException
    {
        if (!isWindows())
        {
            throw new IOException("Windows services are not available on " + System.getProperty("os.name"));
        }
        Result r = run("sc", "delete", getServiceName());
        if (r.mExit != 0)
        {
            throw new IOException("sc delete failed (" + r.mExit + "): " + r.mOutput);
        }
    }

    /** @return the MachineGuid of the registry, or null */
    static String readMachineGuid()
    {
        try
        {
            Result r = run("reg", "query", "HKLM\\SOFTWARE\\Microsoft\\Cryptography", "/v", "MachineGuid");
            if (r.mExit == 0)
            {
                for (String line : r.mOutput.split("\\r?\\n"))
                {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 3 && parts[0].equals("MachineGuid"))
                    {
                        return parts[2];
                    }
                }
            }
        }
        catch (IOException e)
        {
            // no id
        }
        return null;
    }

    private static Result run(String... command) throws IOException
    {
        List<String> cmd = new ArrayList<String>(Arrays.asList(command));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream())
        {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
        }
        try
        {
            int exit = p.waitFor();
            return new Result(exit, new String(out.toByteArray(), Charset.defaultCharset()));
        }
        catch (InterruptedException e)
        {
            p.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while running " + cmd, e);
        }
    }

    private static final class Result
    {
        private final int mExit;
        private final String mOutput;

        Result(int exit, String output)
        {
            mExit = exit;
            mOutput = output;
        }
    }
}
