// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.collectors;

import com.raldaro.common.support.DataCollector;
import com.raldaro.common.support.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Writes the state and configuration of the Windows services whose names match a pattern, as the
 * service control tool {@code sc.exe} reports them. Enabled on Windows only.
 */
public class WindowsServiceInfoCollector implements DataCollector
{
    private final Pattern mServiceNames;

    /**
     * @param serviceNames the names of the services to describe
     */
    public WindowsServiceInfoCollector(Pattern serviceNames)
    {
        mServiceNames = serviceNames;
    }

    public String getCollectorName()
    {
        return "WindowsServiceInfo";
    }

    public String getSuggestedLocation()
    {
        return "windowsservices.txt";
    }

    public boolean enabled()
    {
        return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("windows");
    }

    public void collect(OutputStream output, Logger logger) throws Exception
    {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
        List<String> names = new ArrayList<String>();
        for (String line : run("sc", "query", "type=", "service", "state=", "all").split("\\r?\\n"))
        {
            String t = line.trim();
            if (t.startsWith("SERVICE_NAME:"))
            {
                String name = t.substring("SERVICE_NAME:".length()).trim();
                if (mServiceNames.matcher(name).matches())
                {
                    names.add(name);
                }
            }
        }
        out.println("# Services matching " + mServiceNames.pattern() + ": " + names.size());
        for (String name : names)
        {
            out.println();
            out.println("## " + name);
            out.println(run("sc", "query", name));
            out.println(run("sc", "qc", name));
        }
        out.flush();
        logger.info("Described " + names.size() + " Windows services");
    }

    private static String run(String... command) throws IOException
    {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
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
            p.waitFor();
        }
        catch (InterruptedException e)
        {
            p.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted", e);
        }
        return new String(out.toByteArray(), Charset.defaultCharset());
    }
}
