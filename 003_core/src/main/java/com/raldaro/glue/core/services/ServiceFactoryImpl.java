/*
 * Provides one agent's services and injected objects. getService keeps a per-agent cache keyed by
 * the requested class and asks the shared MasterServiceFactory to create a service only when the
 * cache has no entry. The bind, unbind, injection and lookup methods all forward to one
 * InjectionFactory built over this factory. Each injection entry point starts a fresh
 * CycleDetector named after the class being resolved.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.Service;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.inject.CycleDetector;
import com.raldaro.glue.core.services.inject.InjectionFactory;

import java.util.HashMap;

/**
 * Per-agent service factory: caches the services created by the master
 * service factory and delegates dependency injection to an injection factory.
 */
public class ServiceFactoryImpl implements ServiceFactory {

    private final AgentInstance mAgentInstance;
    /**
     * Keyed by the exact class passed to getService, so two different requested classes get two
     * entries and two createService calls.
     */
    private final HashMap<Class<? extends Service>, Service> mServiceMap = CollectionUtils.newHashMap();
    private final InjectionFactory mInjectionFactory;
    private final MasterServiceFactory mMasterServiceFactory;

    public ServiceFactoryImpl(AgentInstance agentInstance, MasterServiceFactory masterServiceFactory) {
        mAgentInstance = agentInstance;
        mMasterServiceFactory = masterServiceFactory;

        assert (mAgentInstance != null);
        assert (mMasterServiceFactory != null);

        // Passes this before the constructor returns; both fields above are already assigned by
        // this point.
        mInjectionFactory = new InjectionFactory(this);
    }

    /**
     * {@inheritDoc}
     */
    public synchronized <ServiceType extends Service> ServiceType getService(Class<ServiceType> serviceType)
        throws ServiceNotAvailableException {
        // The method is synchronized, so concurrent first requests for one type create the service
        // only once. If createService throws, nothing is stored and the next call tries again.
        ServiceType result = serviceType.cast(mServiceMap.get(serviceType));
        if (result == null) {
            result = mMasterServiceFactory.createService(serviceType, mAgentInstance);
            mServiceMap.put(serviceType, result);
        }
        return result;
    }

    /**
     * Returns the agent instance associated with this service factory.
     * @return the agent instance associated with this service factory
     */
    public AgentInstance getAgentInstance() {
        return mAgentInstance;
    }

    public <AgentInterface, AgentImpl extends AgentInterface >
    void bind(Class<AgentInterface> interfaceClass, Class<AgentImpl> implementationClass) throws InjectionFailedException {
        mInjectionFactory.bind(interfaceClass, implementationClass);
    }

    public <AgentInterface, AgentImpl extends AgentInterface> void bindInstance(Class<AgentInterface> interfaceClass, AgentImpl implementationInstance) throws InjectionFailedException {
        mInjectionFactory.bindInstance(interfaceClass, implementationInstance);
    }

    public void unbind(Class<?> interfaceClass) {
        mInjectionFactory.unbind(interfaceClass);
    }

    public void injectDependencies(Object o) throws InjectionFailedException {
        // o must not be null, because its class name seeds the CycleDetector.
        mInjectionFactory.injectDependencies(o, new CycleDetector(o.getClass().getName()));
    }
    /**
     * Lookups and newInstanceOf seed the detector with the interface name instead of an object's
     * class.
     */
    public <AgentServiceType> AgentServiceType getAgentService(Class<AgentServiceType> serviceInterface) throws InjectionFailedException {
        return mInjectionFactory.getDependency(serviceInterface, new CycleDetector(serviceInterface.getName()));
    }

    public <AgentServiceType> AgentServiceType newInstanceOf(Class<AgentServiceType> serviceInterface) throws InjectionFailedException {
        return mInjectionFactory.newInstanceOf(serviceInterface, new CycleDetector(serviceInterface.getName()));
    }
}
