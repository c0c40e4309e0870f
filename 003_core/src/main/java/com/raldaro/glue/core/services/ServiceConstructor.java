/*
 * Finds, once, the single public constructor of a service implementation that accepts an
 * AgentInstance followed by the given extra arguments, then builds instances with it. The extra
 * arguments are kept from construction and passed again on every newInstance call, with the agent
 * placed in front.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.Service;
import com.raldaro.glue.core.agent.AgentInstance;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper for dynamically locating and using the
 * implementation class constructor for a given service.
 */
public class ServiceConstructor<T extends Service> {
    private final Constructor<T> mCtor;
    private final List<Object> mExtraParams;

    public ServiceConstructor(Class<T> implClass, Object...extraParams) throws NoSuchMethodException {

        // Argument types come from the runtime classes of the extra values, so a null extra value
        // throws NullPointerException here. Example: the extras ("x") give {AgentInstance,
        // String}, which a constructor (AgentInstance, CharSequence) accepts.
        Class<?>[] classes = new Class<?>[extraParams.length+1];
        classes[0] = AgentInstance.class;
        for (int i=0;i<extraParams.length;i++) {
            classes[i+1] = extraParams[i].getClass();
        }
        List<Constructor<?>> ctors = new ArrayList<Constructor<?>>();
        for (Constructor<?> ctor : implClass.getConstructors()) {
            Class<?>[] parameterTypes = ctor.getParameterTypes();
            if (parameterTypes.length != classes.length) {
                continue; // not a usable constructor
            }
            boolean useable = true;
            for (int i=0;i<parameterTypes.length && useable;i++) {
                useable = parameterTypes[i].isAssignableFrom(classes[i]);
            }
            if (!useable) {
                continue;
            }
            ctors.add(ctor);
        }
        // No match and several matches both fail. A primitive parameter never matches, because
        // isAssignableFrom is false between a primitive type and its wrapper class.
        if (ctors.size() != 1) {
            throw new NoSuchMethodException("Cannot find a useable service implementation constructor");
        }
        //noinspection unchecked
        mCtor = (Constructor<T>) ctors.get(0);
        mExtraParams = new ArrayList<Object>(Arrays.asList(extraParams));
    }

    public T newInstance(AgentInstance agentInstance) throws IllegalAccessException, InvocationTargetException, InstantiationException {
        // Works on a copy, so putting the agent in front leaves the stored list unchanged.
        LinkedList<Object> params = new LinkedList<Object>(mExtraParams);
        params.addFirst(agentInstance);
        return mCtor.newInstance(params.toArray(new Object[params.size()]));
    }

    public Class<T> getImplementationClass() {
        return mCtor.getDeclaringClass();
    }
}
