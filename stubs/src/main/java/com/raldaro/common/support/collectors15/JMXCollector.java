// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.collectors15;

import com.raldaro.common.support.DataCollector;
import com.raldaro.common.support.Logger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Writes every MBean of an MBean server with the values of its readable attributes.
 */
public class JMXCollector implements DataCollector
{
    private final MBeanServer mServer;

    public JMXCollector(MBeanServer server)
    {
        mServer = server;
    }

    public String getCollectorName()
    {
        return "JMX";
    }

    public String getSuggestedLocation()
    {
        return "jmx/mbeans.txt";
    }

    public boolean enabled()
    {
        return mServer != null;
    }

    public void collect(OutputStream output, Logger logger) throws Exception
    {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
        Set<ObjectName> names = new TreeSet<ObjectName>(mServer.queryNames(null, null));
        for (ObjectName name : names)
        {
            out.println(name);
            MBeanInfo info;
            try
            {
                info = mServer.getMBeanInfo(name);
            }
            catch (Exception e)
            {
                out.println("    <unavailable: " + e + ">");
                continue;
            }
            for (MBeanAttributeInfo a : info.getAttributes())
            {
                if (!a.isReadable())
                {
                    continue;
                }
                String value;
                try
                {
                    value = text(mServer.getAttribute(name, a.getName()));
                }
                catch (Exception | LinkageError e)
                {
                    value = "<unavailable: " + e.getClass().getSimpleName() + ">";
                }
                out.println("    " + a.getName() + " = " + value);
            }
            out.println();
        }
        out.flush();
        logger.info("Wrote " + names.size() + " MBeans");
    }

    private static String text(Object value)
    {
        if (value instanceof Object[])
        {
            return Arrays.deepToString((Object[]) value);
        }
        if (value instanceof long[])
        {
            return Arrays.toString((long[]) value);
        }
        if (value instanceof int[])
        {
            return Arrays.toString((int[]) value);
        }
        if (value instanceof double[])
        {
            return Arrays.toString((double[]) value);
        }
        if (value instanceof boolean[])
        {
            return Arrays.toString((boolean[]) value);
        }
        if (value instanceof byte[])
        {
            return ((byte[]) value).length + " bytes";
        }
        return String.valueOf(value);
    }
}
