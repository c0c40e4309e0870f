/*
 * Keeps a table from each service interface to the constructor of the class that implements it,
 * and builds service instances for agent instances. Registering a class walks its superclasses and
 * their interface trees to collect every interface that extends Service, and maps each one to a
 * single shared constructor. createService looks up the requested interface, calls the constructor
 * with the agent instance, checks the result against the interface and wraps it in a proxy for
 * that agent instance. Failures during construction reach callers as ServiceNotAvailableException.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.Service;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.agent.AgentInstance;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Public services are created through this class.  This class figures out which public interfaces
 * a class implements.
 * 
 */
public class MasterServiceFactory
{
	private static final LogCategory CAT = LogCategory.getInstance(MasterServiceFactory.class);

	private final HashMap<Class<? extends Service>, ServiceConstructor<? extends Service>> mConstructorMap = CollectionUtils.newHashMap();

	public <ServiceImpl extends Service> void registerServiceImpl(Class<ServiceImpl> serviceImplClass, Object... params) throws NoSuchMethodException
	{
		final ServiceConstructor<ServiceImpl> ctor = new ServiceConstructor<ServiceImpl>(serviceImplClass, params);
		CAT.log("registeringclass", serviceImplClass.getName());
		for (Class<? extends Service> svcIface : getServicesImplementedByClass(serviceImplClass))
		{
			// Entries added in earlier loop passes stay in the map when a later interface clashes
			// and this throws.
			if (isServiceRegistered(svcIface))
				throw new IllegalStateException("Could not register service implementation " + serviceImplClass.getName() +
												"; interface " + svcIface + " is already registered by " +
												mConstructorMap.get(svcIface).getImplementationClass());

			CAT.log("registeredsvc", svcIface.getName());
			mConstructorMap.put(svcIface, ctor);
		}
	}

	public boolean isServiceRegistered(Class<? extends Service> svcIface)
	{
		return mConstructorMap.containsKey(svcIface);
	}

	public <ServiceImpl extends Service> Set<Class<? extends Service>> getServicesImplementedByClass(
			Class<ServiceImpl> serviceImplClass)
	{
		final HashSet<Class<? extends Service>> result = CollectionUtils.newHashSet();

		Class<?> clazz = serviceImplClass;
		// Interfaces of superclasses count too: a class whose parent implements a service
		// interface is registered under that interface.
		while (clazz != Object.class)
		{
			addAllServiceInterfacesToSet(clazz, result);
			clazz = clazz.getSuperclass();
		}

		// This check runs before any map entry is written, so a class without service interfaces
		// leaves the map unchanged.
		if (result.isEmpty())
			throw new IllegalArgumentException(serviceImplClass.getName() + " does not implement any service interfaces");
		return result;
	}

	private void addAllServiceInterfacesToSet(Class<?> clazz, Set<Class<? extends Service>> result)
	{
		for (Class<?> iface : clazz.getInterfaces())
		{
			// Service itself is skipped, but the recursion follows super-interfaces: if A extends
			// B and B extends Service, a class implementing A is registered under both A and B.
			if (Service.class != iface && Service.class.isAssignableFrom(iface))
			{
				result.add(iface.asSubclass(Service.class));
				addAllServiceInterfacesToSet(iface, result);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <ServiceType extends Service> ServiceType createService(Class<ServiceType> serviceType,
																   AgentInstance agentInstance)
			throws ServiceFactory.ServiceNotAvailableException
	{
		// The map is keyed by interface, so asking for an implementation class that was never a
		// key gives "Not registered".
		ServiceConstructor<? extends Service> ctor = mConstructorMap.get(serviceType);
		if (ctor == null)
		{
			throw new ServiceFactory.ServiceNotAvailableException(serviceType.getName(), "Not registered");
		}
		try
		{
			Object o = ctor.newInstance(agentInstance);
			// A ClassCastException from this cast is caught by the general handler below and
			// wrapped.
			ServiceType instance = serviceType.cast(o);
			return ServiceInterfaceProxyHandler.createProxy(agentInstance, serviceType, instance);
		}
		catch (InvocationTargetException e) // constructor threw an exception
		{
			final Throwable cause = e.getCause();
			// A ServiceNotAvailableException thrown by the constructor is rethrown unwrapped, so
			// its own message reaches the caller.
			if (cause instanceof ServiceFactory.ServiceNotAvailableException)
			{
				CAT.ignoreException("rethrowing root ServiceNotAvailableException", e);
				throw (ServiceFactory.ServiceNotAvailableException)cause;
			}
			else if (cause != null)
			{
				// this could be any exception
				CAT.ignoreException("root exception cause is getting wrapped and rethrown", e);
				throw new ServiceFactory.ServiceNotAvailableException(serviceType.getName(), "Constructor failed", cause);
			}
			else
			{
				// With no cause, the InvocationTargetException itself is kept as the cause.
				throw new ServiceFactory.ServiceNotAvailableException(serviceType.getName(), "Constructor failed", e);
			}
		}
		catch (Exception e)
		{
			throw new ServiceFactory.ServiceNotAvailableException(serviceType.getName(), "Constructor failed", e);
		}
	}
}
