package com.raldaro.glue.core.agent;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.agent.CallbackAware;
import com.raldaro.glue.api.agent.CollectorAware;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A type of agent declared by a deployed agent package. Instances of the type are built by
 * {@link #constructAgent}; the callback and collector interfaces are those the agent class
 * implements.
 */
public abstract class AgentType
{
    private final AgentPackage mAgentPackage;

    private final String mName;

    private final String mFullName;

    protected AgentType(AgentPackage agentPackage, String name)
    {
        mAgentPackage = agentPackage;
        mName = name;
        // For example package "rmanAgent", version "1.0" and type "Rman" give "rmanAgent/1.0/Rman".
        mFullName = agentPackage.getFullName() + '/' + name;
    }

    /**
     * Builds a new agent object of this type.
     *
     * @param serviceFactory The services of the agent instance the agent is built for.
     */
    public abstract Agent constructAgent(ServiceFactoryImpl serviceFactory)
        throws ServiceFactory.ServiceNotAvailableException, InvocationTargetException;

    /**
     * @return The name of the agent implementation class.
     */
    protected abstract String getAgentClassName();

    /**
     * @return The agent implementation class.
     */
    protected abstract Class<? extends Agent> getAgentClass()
        throws ClassNotFoundException, MalformedURLException;

    public AgentPackage getAgentPackage()
    {
        return mAgentPackage;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * @return package name/package version/type name.
     */
    public String getFullName()
    {
        return mFullName;
    }

    /**
     * @return The interfaces of the agent class that extend {@link CallbackAware}, the collector
     *         interfaces among them: the agent's proxy exposes them all, and the collectors are
     *         called through it.
     */
    @SuppressWarnings("unchecked")
    public List<Class<? extends CallbackAware>> listCallbackInterfaces()
        throws MalformedURLException, ClassNotFoundException
    {
        final List<Class<? extends CallbackAware>> result = CollectionUtils.newArrayList();
        for (Class<?> c : listInterfaces()) {
            // The marker interfaces themselves are left out; only interfaces extending them count,
            // and one extending CollectorAware is included even without CallbackAware.
            if (c != CallbackAware.class && c != CollectorAware.class
                && (CallbackAware.class.isAssignableFrom(c) || CollectorAware.class.isAssignableFrom(c))) {
                result.add((Class<? extends CallbackAware>) c);
            }
        }
        return result;
    }

    /**
     * @return The interfaces of the agent class that extend {@link CollectorAware}.
     */
    public List<Class<? extends CollectorAware>> listCollectorInterfaces()
        throws MalformedURLException, ClassNotFoundException
    {
        final List<Class<? extends CollectorAware>> result = CollectionUtils.newArrayList();
        for (Class<?> c : listInterfaces()) {
            if (c != CollectorAware.class && CollectorAware.class.isAssignableFrom(c)) {
                result.add(c.asSubclass(CollectorAware.class));
            }
        }
        return result;
    }

    /**
     * @return True if the name is that of a method of one of the collector interfaces.
     */
    public boolean isCollectorCallback(String name)
    {
        try {
            // Matches by name only: a method of that name with any parameter list counts,
            // including methods a collector interface inherits.
            for (Class<? extends CollectorAware> c : listCollectorInterfaces()) {
                for (Method m : c.getMethods()) {
                    if (m.getName().equals(name)) {
                        return true;
                    }
                }
            }
        } catch (MalformedURLException e) {
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * All interfaces of the agent class, its superclasses and their superinterfaces.
     */
    private Set<Class<?>> listInterfaces() throws MalformedURLException, ClassNotFoundException
    {
        // LinkedHashSet keeps discovery order, the agent class's own interfaces first and then
        // each superclass's, and lists an interface reached twice only once.
        final Set<Class<?>> result = new LinkedHashSet<Class<?>>();
        for (Class<?> c = getAgentClass(); c != null; c = c.getSuperclass()) {
            addInterfaces(c, result);
        }
        return result;
    }

    private static void addInterfaces(Class<?> c, Set<Class<?>> result)
    {
        for (Class<?> i : c.getInterfaces()) {
            // Recurses only into interfaces not seen before, so a shared superinterface is walked
            // once.
            if (result.add(i)) {
                addInterfaces(i, result);
            }
        }
    }

    @Override
    public String toString()
    {
        return mFullName;
    }
}
