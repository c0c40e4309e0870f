package com.raldaro.glue.core.agent;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

/**
 * A Java agent type of a deployed agent package: the manifest names the agent class, which is
 * loaded from the package's jars and built through its constructor taking a {@link ServiceFactory}.
 */
public class FglAMAgentType extends AgentType
{
    /**
     * Manifest entry this type was built from.
     */
    private final FglAMAgent mManifestAgent;

    public FglAMAgentType(AgentPackage agentPackage, FglAMAgent agent)
    {
        super(agentPackage, agent.getName());
        mManifestAgent = agent;
    }

    @Override
    public Agent constructAgent(ServiceFactoryImpl serviceFactory)
        throws ServiceFactory.ServiceNotAvailableException, InvocationTargetException
    {
        // The caller's context loader is saved here and restored in finally, whether construction
        // succeeds or fails.
        final Thread currentThread = Thread.currentThread();
        final ClassLoader previous = currentThread.getContextClassLoader();
        try {
            // Class.forName initialises the class here, before the context loader is switched.
            final Class<? extends Agent> agentClass = getAgentClass();
            // The agent is built with the package's class loader as context loader, as every
            // later call into the agent is.
            currentThread.setContextClassLoader(agentClass.getClassLoader());
            final Constructor<? extends Agent> ctor = agentClass.getConstructor(ServiceFactory.class);
            // An exception thrown by the agent's constructor reaches the caller as the
            // InvocationTargetException that newInstance raises.
            return ctor.newInstance(serviceFactory);
        } catch (ClassNotFoundException e) {
            // Loading failures are wrapped in InvocationTargetException as well, so callers handle
            // one exception type for every failure to build the agent.
            throw new InvocationTargetException(e, "Agent class " + getAgentClassName() + " not found");
        } catch (MalformedURLException e) {
            throw new InvocationTargetException(e, "Cannot load the jars of " + getAgentPackage().getFullName());
        } catch (NoSuchMethodException e) {
            throw new InvocationTargetException(e, "Agent class " + getAgentClassName()
                + " has no public constructor taking a ServiceFactory");
        } catch (InstantiationException e) {
            throw new InvocationTargetException(e, "Agent class " + getAgentClassName() + " cannot be instantiated");
        } catch (IllegalAccessException e) {
            throw new InvocationTargetException(e, "Agent class " + getAgentClassName() + " cannot be accessed");
        } finally {
            currentThread.setContextClassLoader(previous);
        }
    }

    @Override
    protected String getAgentClassName()
    {
        return mManifestAgent.getClazz();
    }

    @Override
    protected Class<? extends Agent> getAgentClass() throws ClassNotFoundException, MalformedURLException
    {
        // A class that does not implement Agent fails with ClassCastException from asSubclass,
        // which constructAgent does not wrap.
        return Class.forName(getAgentClassName(), true, getAgentPackage().getAgentClassLoader())
            .asSubclass(Agent.class);
    }
}
