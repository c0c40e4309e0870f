package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import java.lang.management.ManagementFactory;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Registers and unregisters MBeans under the names they give themselves through
 * {@link ObjectMBeanNaming}. The object name is <code>domain:mbeanName</code>; without a domain
 * the default domain of the server is used. Registration failures are logged, never thrown.
 */
public final class MBeanUtils
{
    private static final LogCategory CAT = LogCategory.getInstance(MBeanUtils.class);

    private MBeanUtils()
    {
    }

    /**
     * Register the bean with the platform MBean server in its default domain.
     */
    public static void registerMBean(Object bean)
    {
        // A null domain stands for the server's default domain, which is "DefaultDomain" for the
        // platform server.
        registerMBean(null, bean);
    }

    /**
     * Register the bean with the platform MBean server in the given domain.
     */
    public static void registerMBean(String domain, Object bean)
    {
        register(ManagementFactory.getPlatformMBeanServer(), domain, bean, false);
    }

    /**
     * Register the bean with the given MBean server in that server's default domain.
     */
    public static void registerMBean(Object bean, MBeanServer server)
    {
        register(server, null, bean, false);
    }

    /**
     * Register the bean with the given MBean server in the given domain, or in the server's
     * default domain if the domain is null.
     */
    public static void registerMBean(String domain, Object bean, MBeanServer server)
    {
        register(server, domain, bean, false);
    }

    /**
     * Register the bean with the platform MBean server in its default domain, unregistering any
     * bean that already holds the name.
     */
    public static void replaceMBean(Object bean)
    {
        register(ManagementFactory.getPlatformMBeanServer(), null, bean, true);
    }

    /**
     * Unregister the bean from the platform MBean server's default domain.
     */
    public static void unregisterMBean(Object bean)
    {
        unregisterMBean(null, bean);
    }

    /**
     * Unregister the bean from the given domain of the platform MBean server.
     */
    public static void unregisterMBean(String domain, Object bean)
    {
        unregister(ManagementFactory.getPlatformMBeanServer(), domain, bean);
    }

    /**
     * Unregister the bean from the default domain of the given MBean server.
     */
    public static void unregisterMBean(Object bean, MBeanServer server)
    {
        unregister(server, null, bean);
    }

    /**
     * Unregister the bean from the given domain of the given MBean server.
     */
    public static void unregisterMBean(String domain, Object bean, MBeanServer server)
    {
        unregister(server, domain, bean);
    }

    /**
     * @return a proxy for the MBean of the given interface registered under the name in the
     *         platform MBean server
     */
    public static <T> T getMBeanProxy(Class<T> mbeanInterface, ObjectName name)
    {
        // No check that the name is registered; calls on the proxy fail later if it is not.
        return JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(), name, mbeanInterface);
    }

    /**
     * Makes a value usable as the value of an object name key property: it is quoted when it
     * holds characters an unquoted value may not contain.
     */
    public static String convertValueToObjectNameCompilance(String value)
    {
        if (value == null)
        {
            // Null becomes the empty string rather than "null".
            return "";
        }
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // These characters may not appear in an unquoted value. For example a=b becomes "a=b"
            // in quotes, and quote() escapes any inner quote.
            if (c == ',' || c == '=' || c == ':' || c == '"' || c == '*' || c == '?' || c == '\n')
            {
                return ObjectName.quote(value);
            }
        }
        return value;
    }

    /**
     * @return the object name of the bean in the domain, the server's default domain if the domain
     *         is null
     */
    public static ObjectName getObjectName(MBeanServer server, String domain, Object bean)
        throws MalformedObjectNameException
    {
        String d = (domain == null) ? server.getDefaultDomain() : domain;
        String name;
        if (bean instanceof ObjectMBeanNaming)
        {
            name = ((ObjectMBeanNaming) bean).getMBeanName();
        }
        else
        {
            // A bean without its own name gets type=SimpleClassName, so two beans of the same
            // class share a name and the second is skipped unless it is replaced.
            name = "type=" + bean.getClass().getSimpleName();
        }
        // For example domain glue and name type=OutgoingQueue,name=upstream give
        // glue:type=OutgoingQueue,name=upstream. A malformed result throws
        // MalformedObjectNameException.
        return new ObjectName(d + ":" + name);
    }

    private static void register(MBeanServer server, String domain, Object bean, boolean replace)
    {
        // A null bean is ignored without logging.
        if (bean == null)
        {
            return;
        }
        try
        {
            ObjectName name = getObjectName(server, domain, bean);
            if (server.isRegistered(name))
            {
                if (!replace)
                {
                    CAT.debug("MBean already registered: " + name);
                    return;
                }
                // If another thread registers the name between the check and registerMBean, that
                // call throws, and the failure is only logged.
                server.unregisterMBean(name);
            }
            server.registerMBean(bean, name);
        }
        catch (Exception e)
        {
            // Catches everything, including a bean that is not a compliant MBean, so callers never
            // learn that the registration did not happen.
            CAT.ignoreException("Could not register MBean for " + bean.getClass().getName(), e);
        }
    }

    private static void unregister(MBeanServer server, String domain, Object bean)
    {
        if (bean == null)
        {
            return;
        }
        try
        {
            ObjectName name = getObjectName(server, domain, bean);
            // A name that is not registered is not an error; nothing happens.
            if (server.isRegistered(name))
            {
                server.unregisterMBean(name);
            }
        }
        catch (Exception e)
        {
            CAT.ignoreException("Could not unregister MBean for " + bean.getClass().getName(), e);
        }
    }
}
