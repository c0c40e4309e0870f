/*
 * Builds dynamic proxies for an interface, where every method returns a placeholder value chosen
 * from the method's return type. newInstance creates the proxy with this class as handler, and
 * invoke asks instantiateOrNull for the value. instantiateOrNull calls newInstance again for
 * interface return types, so chained calls on a result keep producing proxies.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Invocation handler that answers every call with a default value for the
 * method's return type: zero-like values for primitives, another mock proxy
 * for interfaces, and a new instance (or null if that fails) for other classes
 */
 class NullMockObject implements InvocationHandler
{
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        // The arguments are never read; the result depends only on the declared return type.
        Class<?> returnType = method.getReturnType();
        return instantiateOrNull(returnType);
    }

    public static <T> T newInstance(Class<T> iface)
    {
        // The proxy is defined in the current thread's context class loader, which must be able to
        // see iface.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Class<?>[] interfaces = { iface };
        InvocationHandler handler = new NullMockObject();
        Object result = Proxy.newProxyInstance(classLoader, interfaces, handler);
        return iface.cast(result);
    }

    @FindbugsSuppressWarnings(value="QSFT_EXCEPTION_NOT_LOGGED", justification = "The apimockimpl package must not have dependencies on external .jars so it can be easily used by cartridge developers.  This means expected excaptions cannot be logged using CAT.ignoreException because that would introduce a dependency on j2eecommon")
    static Object instantiateOrNull(Class<?> type)
    {
        Object parameter;
        // Primitive types get boxed fixed values. An interface type gets a fresh proxy from
        // newInstance on every call, so two calls to the same method return different objects.
        if (type == boolean.class)
            parameter = false;
        else if (type == char.class)
            parameter = (char)0x30;
        else if (type == byte.class)
            parameter = (byte)0;
        else if (type == short.class)
            parameter = (short)0;
        else if (type == int.class)
            parameter = 0;
        else if (type == long.class)
            parameter = (long)0;
        else if (type == float.class)
            parameter = (float)0;
        else if (type == double.class)
            parameter = (double)0;
        else if (type.isInterface())
            parameter = newInstance(type);
        else
        {
            try
            {
                // Needs an accessible no-argument constructor; the two caught exceptions turn into
                // null, while anything the constructor itself throws is passed on.
                parameter = type.newInstance();
            }
            catch (IllegalAccessException ex)
            {
                parameter = null;
            }
            catch (InstantiationException ex)
            {
                parameter = null;
            }
        }
        return parameter;
    }
}
