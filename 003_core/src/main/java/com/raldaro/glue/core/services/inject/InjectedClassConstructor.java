/*
 * Picks and checks the constructor used to build a bound implementation class, then builds
 * instances of it. Each build resolves every constructor parameter through the InjectionFactory
 * and creates the object through the agent interaction handler. It then runs field and method
 * injection on the new object. The constructor is chosen once, when this object is created, and
 * reused on every newInstance call. The same CycleDetector is passed down to every nested
 * resolution, so dependencies reached through constructors, fields and methods share one chain.
 */
package com.raldaro.glue.core.services.inject;

import com.raldaro.glue.api.services.Inject;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.ServiceFactory.InjectionFailedException;
import com.raldaro.glue.core.agent.AgentClassLoader;
import com.raldaro.glue.core.agent.AgentInteractionHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

class InjectedClassConstructor
{   
    Object newInstance(InjectionFactory injectionFactory, CycleDetector cycleDetector) 
            throws IllegalAccessException, InvocationTargetException, InstantiationException, InjectionFailedException
    {
        List<Object> params = new LinkedList<>();
        for(Class<?> param : mCtor.getParameterTypes())
        {
            Object toInject;
            // Logger parameters are not resolved by type: the LogService is resolved instead, and
            // a logger for the declaring class is requested from it.
            if(param.equals(LogService.Logger.class))
            {
                toInject = injectionFactory.getDependency(LogService.class, cycleDetector).getLogger(mCtor.getDeclaringClass());
            }
            else
            {
                toInject = injectionFactory.getDependency(param, cycleDetector);
            }
            params.add(toInject);
        }
        
        Object o;
        try
        {
            // The argument array keeps the order of getParameterTypes, so each value lines up with
            // its parameter.
            o = AgentInteractionHandler.createNewInstanceUnproxied(injectionFactory.getAgentInstance(), mCtor, params.toArray(new Object[params.size()]));
        }
        catch (Throwable t)
        {
            // The three reflective exceptions are rethrown unchanged so that createInstance can
            // wrap them with the class name, and ThreadDeath propagates as is. Any other throwable
            // becomes an InjectionFailedException with the cause attached.
            if(t instanceof ThreadDeath) throw (ThreadDeath)t;
            if(t instanceof IllegalAccessException) throw (IllegalAccessException)t;
            if(t instanceof InvocationTargetException) throw (InvocationTargetException)t;
            if(t instanceof InstantiationException) throw (InstantiationException)t;
            throw new InjectionFailedException(mCtor.getDeclaringClass().getName(), "Could not create new instance", t);
        }
        
        // Fields and @Inject methods are filled only after construction, and their dependencies go
        // through the same cycle detector.
        injectionFactory.injectDependencies(o, cycleDetector);
        
        return o;
    }
    
    
    InjectedClassConstructor(Class<?> agentImpl) throws InjectionFailedException
    {
        int mod = agentImpl.getModifiers();
        if(Modifier.isAbstract(mod))
            throw new InjectionFailedException(agentImpl.getCanonicalName(), "Specified service class is abstract and cannot be instantiated or injected");
        
        // The agent classloader check is skipped when the system property junit.test.active is
        // true.
        if(!UNIT_TEST_ACTIVE)
        {
            ClassLoader loader = agentImpl.getClassLoader();
            if(loader == null || !(loader instanceof AgentClassLoader))
            {
                throw new InjectionFailedException(agentImpl.getCanonicalName(), "Specified service class was not loaded from an agent classloader and is not eligible for injection.");
            }
        }
        
        Constructor<?> injectedCtor = null;
        Constructor<?> nullCtor = null;
        // getConstructors returns only public constructors. A second @Inject constructor is
        // rejected. The first no-argument constructor without @Inject is kept as a fallback and is
        // used only when no @Inject constructor exists.
        for(Constructor<?> ctor : agentImpl.getConstructors())
        {
            Inject ins = ctor.getAnnotation(Inject.class);
            if(ins != null)
            {
                if (injectedCtor == null) {
                    injectedCtor = ctor;
                } else {
                    throw new InjectionFailedException(agentImpl.getName(), "Multiple candidates for dependency inject constructor: " + ctor + ", " + injectedCtor + ". Only one valid type (either without arguments or annotated with @Inject) is allowed.");
                }
            }
            else if(ctor.getParameterTypes().length == 0 && nullCtor == null)
                nullCtor = ctor;
        }
        
        if (injectedCtor == null && nullCtor == null) {
            throw new InjectionFailedException(agentImpl.getName(),"Cannot find a useable injected class implementation constructor. Suitable constructors are public and either have no arguments or are annotated with @Inject.");
        }
        
        if(injectedCtor != null)
            mCtor = injectedCtor;
        else
            mCtor = nullCtor;
    }
    
    private final Constructor<?> mCtor;
    
    /**
     * Boolean.getBoolean is true only when the property exists and equals "true", ignoring case,
     * and it is read when each instance is created.
     */
    private final Boolean UNIT_TEST_ACTIVE = Boolean.getBoolean("junit.test.active");
}
