/*
 * Keeps, per interface class, either a fixed instance or a constructor binding, and resolves
 * dependencies against them. getDependency returns the owning service factory for ServiceFactory
 * types. Other non-Service types come from the bindings, and Service types come from the service
 * factory. Objects built through a constructor binding then have their @Inject fields filled and
 * @Inject methods called, each of which resolves further dependencies through getDependency. The
 * CycleDetector passed along records the whole chain, so a dependency loop across constructors,
 * fields and methods is reported.
 */
package com.raldaro.glue.core.services.inject;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.Inject;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.Service;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.ServiceFactory.InjectionFailedException;
import com.raldaro.glue.api.services.ServiceFactory.ServiceNotAvailableException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InjectionFactory
{
    /**
     * The implementation class is checked here, so an abstract or unusable class fails at bind
     * time. Any instance binding for the interface is dropped, because getDependency checks
     * instance bindings first and would otherwise keep returning the old object.
     */
    public <AgentInterface, AgentImpl extends AgentInterface> void bind(Class<AgentInterface> agentInterface, Class<AgentImpl> agentImplementation) 
            throws InjectionFailedException
    {
        mAgentServices.put(agentInterface, new InjectedClassConstructor(agentImplementation));
        mAgentServiceImpls.remove(agentInterface);
    }

    /**
     * The same object is returned on every request for the interface. Any constructor binding is
     * dropped, so each key lives in at most one of the two maps.
     */
    public <AgentInterface, AgentImpl extends AgentInterface> void bindInstance(Class<AgentInterface> agentInterface, AgentImpl impl) 
            throws InjectionFailedException
    {
        mAgentServiceImpls.put(agentInterface, impl);
        mAgentServices.remove(agentInterface);
    }
    
    public void unbind(Class<?> agentInterface)
    {
        mAgentServiceImpls.remove(agentInterface);
        mAgentServices.remove(agentInterface);
    }
    
    public void injectDependencies(Object o, CycleDetector cycleDetector) throws InjectionFailedException
    {
        try
        {
            injectIntoFields(o, cycleDetector);
            injectIntoMethods(o, cycleDetector);
        }
        catch(IllegalAccessException e)
        {
            throw new InjectionFailedException(o.getClass().getName(), "Could not inject dependenciees", e);
        }
        catch(IllegalArgumentException e)
        {
            throw new InjectionFailedException(o.getClass().getName(), "Could not inject dependenciees", e);
        }
        catch(InvocationTargetException e)
        {
            throw new InjectionFailedException(o.getClass().getName(), "Could not inject dependenciees", e);
        }
    }
    
    private void injectIntoFields(Object o, CycleDetector cycleDetector) throws IllegalAccessException, IllegalArgumentException, InjectionFailedException
    {
        List<Field> fields = new ArrayList<Field>();
        // Declared fields of the class and every superclass are gathered, so private inherited
        // fields are included, unlike getFields.
        fields.addAll(Arrays.asList(o.getClass().getDeclaredFields()));        
        Class<?> superClass = o.getClass().getSuperclass();
        while (superClass != null) {
            for (Field superField : superClass.getDeclaredFields()) {
                if (!fields.contains(superField)) {
                    fields.add(superField);
                }
            }
            superClass = superClass.getSuperclass();
        }
        for (Field f : fields) {
            if (f.getAnnotation(Inject.class) == null) {
                continue; // only fields annotated with @inject
            }
            f.setAccessible(true);
            // Only fields that are still null are filled, so values set by a constructor are kept.
            // A primitive field reads back as a boxed value, never null, so it is never injected.
            if (f.get(o) == null) {
                Object toInject;
                if(f.getType().equals(LogService.Logger.class))
                {
                    toInject = getDependency(LogService.class, cycleDetector).getLogger(o.getClass());
                }
                else
                {
                    // The final check applies only to non-Logger fields; a null final Logger field
                    // goes on to f.set.
                    if (Modifier.isFinal(f.getModifiers())) {
                        throw new InjectionFailedException(o.getClass().getName(), "Canont inject into field " + f.getName() + " as it is final.");
                    } else {
                        toInject = getDependency(f.getType(), cycleDetector);
                    }
                }
                f.set(o, toInject);
            }
        }
    }
    /**
     * Invokes every method annotated with @Inject, declared on the object's class
     * or any of its superclasses, passing the resolved dependencies as arguments.
     * @param o the object to inject into
     * @param cycleDetector circular dependency detector
     * @throws InjectionFailedException if a dependency cannot be injected
     * @throws IllegalArgumentException if the values to be injected are of incorrect type
     * @throws IllegalAccessException if we can't change the field to be accessible
     * @throws InvocationTargetException if the method invocation fails
     */
    private void injectIntoMethods(Object o, CycleDetector cycleDetector) throws InjectionFailedException, IllegalArgumentException, IllegalAccessException, InvocationTargetException  
    {
        List<Method> methods = new ArrayList<Method>();        
        // The subclass's declared methods are listed before those of its superclasses.
        methods.addAll(Arrays.asList(o.getClass().getDeclaredMethods()));        
        Class<?> superClass = o.getClass().getSuperclass();
        while (superClass != null) {
            for (Method superMethod : superClass.getDeclaredMethods()) {
                if (!methods.contains(superMethod)) {
                    methods.add(superMethod);
                }
            }
            superClass = superClass.getSuperclass();
        }
        // One invoker is created per object and reused for every @Inject method on it.
        AgentInteractionHandler<Object> agentInvokeNoProxy = AgentInteractionHandler.createInvokerUnproxied(mServiceFactory.getAgentInstance(), o);
        for (Method m : methods) {
            if (m.getAnnotation(Inject.class) == null) {
                continue; // only methods annotated with @inject
            }
            m.setAccessible(true);
            List<Object> parameters = new LinkedList<>();            
            // Each parameter is resolved by its declared type, in declaration order, before the
            // method is invoked.
            for (Class<?> clazz : m.getParameterTypes()) {
                Object toInject = getDependency(clazz, cycleDetector);
                parameters.add(toInject);
            }
            try {
                agentInvokeNoProxy.invoke(o, m, parameters.toArray(new Object[parameters.size()]));
            } catch (Throwable t) {
                // Everything except ThreadDeath, including checked exceptions from the method
                // itself, is wrapped as a method injection failure.
                if(t instanceof ThreadDeath) throw (ThreadDeath)t;
                throw new InjectionFailedException(o.getClass().getName(), "method injection failed", t);
            }
        }
    }
    
    
    /**
     * Builds an instance without needing a binding, creating a fresh InjectedClassConstructor on
     * each call. The class is entered into the detector first, so its own dependencies cannot loop
     * back to it.
     */
    public <AgentServiceType> AgentServiceType newInstanceOf(Class<AgentServiceType> clazz, CycleDetector cycleDetector) throws InjectionFailedException
    {
        cycleDetector.enter(clazz);
        try
        {
            InjectedClassConstructor c = new InjectedClassConstructor(clazz);
            return createInstance(clazz, c, cycleDetector);
        }
        finally
        {
            cycleDetector.exit();
        }
    }
    
    /**
     * Checks run in a fixed order: ServiceFactory types, then instance bindings, then constructor
     * bindings, then core services. A constructor binding builds a new object on every request,
     * while an instance binding always returns the same one.
     */
    public <AgentServiceType> AgentServiceType getDependency(Class<AgentServiceType> clazz, CycleDetector cycleDetector) throws InjectionFailedException
    {
        cycleDetector.enter(clazz);
        try
        {
            // clazz.cast throws ClassCastException if the service factory is not an instance of
            // the requested type.
            if(ServiceFactory.class.isAssignableFrom(clazz))
            {
                return clazz.cast(mServiceFactory);
            }
            
            if(!Service.class.isAssignableFrom(clazz))
            {
                if(mAgentServiceImpls.containsKey(clazz))
                    return clazz.cast(mAgentServiceImpls.get(clazz));
                
                if(mAgentServices.containsKey(clazz))
                {
                    InjectedClassConstructor c = mAgentServices.get(clazz);
                    return createInstance(clazz, c, cycleDetector);
                }
                
                // A non-Service type with neither kind of binding fails here.
                throw new InjectionFailedException(clazz.getName(), "No implementation of " + clazz.getName() + " is currently bound/registered");
            }
            
            // This point is reached only when clazz is assignable to Service.
            Class<? extends Service> svc = (Class<? extends Service>)clazz;
            try
            {
                return clazz.cast(mServiceFactory.getService(svc));
            }
            catch(ServiceNotAvailableException sna)
            {
                throw new InjectionFailedException(clazz.getName(), "Core service injection failed", sna); 
            }
        }
        finally
        {
            // exit runs even when resolution throws, so a caller that catches the failure is left
            // with a balanced chain.
            cycleDetector.exit();
        }
    }
    
    /**
     * Wraps the three reflective exceptions that InjectedClassConstructor rethrows unchanged,
     * adding the requested class name. InjectionFailedException passes through untouched.
     */
    private <AgentServiceType> AgentServiceType createInstance(Class<AgentServiceType> clazz, 
            InjectedClassConstructor constructor, CycleDetector cycleDetector) throws InjectionFailedException
    {
        try
        {
            return clazz.cast(constructor.newInstance(this, cycleDetector));
        }
        catch(IllegalAccessException e)
        {
            throw new InjectionFailedException(clazz.getName(), "Could not create new instance", e);
        }
        catch(InvocationTargetException e)
        {
            throw new InjectionFailedException(clazz.getName(), "Could not create new instance", e);
        }
        catch(InstantiationException e)
        {
            throw new InjectionFailedException(clazz.getName(), "Could not create new instance", e);
        }
    }
    
    public InjectionFactory(ServiceFactoryImpl sf)
    {
        mServiceFactory = sf;
    }
    
    AgentInstance getAgentInstance()
    {
        return mServiceFactory.getAgentInstance();
    }
    
    /**
     * Keyed by interface class. bind, bindInstance and unbind keep each key in at most one of the
     * two maps.
     */
    private final Map<Class<?>, InjectedClassConstructor> mAgentServices = CollectionUtils.newHashMap(2);
    private final Map<Class<?>, Object> mAgentServiceImpls = CollectionUtils.newHashMap(2);
    private final ServiceFactoryImpl mServiceFactory;
}
