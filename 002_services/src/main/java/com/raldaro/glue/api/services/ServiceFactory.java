package com.raldaro.glue.api.services;

/**
 * A factory that provides access to Service implementations
 * bound with their specified interfaces.  It is a compile-time
 * error to create Service implementations that do not
 * implement a Service sub-interface.
 *
 */
public interface ServiceFactory {

    /**
     * Return the service instance as described by the passed service type.
     * If the bound implementation is not a subclass of the service type, this
     * method will throw a ServiceNotAvailableException
     * @param <ServiceType> The expected service type
     * @param serviceType The class whose service name the caller expects the factory to provide
     * @return A service implementor
     * @throws ServiceFactory.ServiceNotAvailableException if the requested service
     * is not available in this JVM or is not a subtype of the passed serviceType
     *
     */
    <ServiceType extends Service> ServiceType getService(Class<ServiceType> serviceType) throws ServiceNotAvailableException;
	

    /**
     * Binds an implementation to an agent interface.  Subsequent
     * calls to this factory method will always result in the same
     * binding being returned.
     * @param <AgentInterface> The agent interface to which the subsequent presumed agent implementation will be bound
     * @param <AgentImpl>      The subtype of the agent interface whose class will be passed as the agent
     * @param agentInterface   The agent interface to which the subsequent presumed agent implementation will be bound
     * @param agentImpl        The specific implementor of agentInterface
     * @throws ServiceFactory.InjectionFailedException       If there was a problem binding the implementation to the interface, or any of the subfields the constructor should initialize has failed to be injected
     * @throws UnsupportedOperationException if this method is not allowed by the system.
     */
    <AgentInterface,AgentImpl extends AgentInterface> void bind(Class<AgentInterface> agentInterface, Class<AgentImpl> agentImpl) throws InjectionFailedException;


    /**
     * Assigns an instance which implements the given agent interface is this factory into the service binding.  This is
     * similar to {@link #bind(Class, Class)} except ensures that the given object is the implementation of the given
     * interface.  Subsequent calls to this factory method will always result in the same instance being returned.
     *
     * It is possible to use this method to directly assign a non-agent object within this factory, just keep in
     * mind that some tooling methods may not be able to access the implementation in which
     * it will result in an {@link com.raldaro.glue.api.services.ServiceFactory.InjectionFailedException} for that interface.
     *
     * @param agentInterface The service interface type to which the implementation will be bound.
     * @param agentImpl The specific implementation of the given interface to return when fetching this interface.
     * @throws ServiceFactory.InjectionFailedException       If there was a problem binding the implementation to the interface, or any of the subfields the constructor should initialize has failed to be injected
     * @throws UnsupportedOperationException if this method is not allowed by the system.
     */
    <AgentInterface,AgentImpl extends AgentInterface> void bindInstance(Class<AgentInterface> agentInterface, AgentImpl agentImpl) throws InjectionFailedException;

    /**
     * This method will unbind the given interface if has been previously bound using
     * {@link #bind(Class, Class)}  and {@link #bindInstance(Class, Object)}.
     *
     * Note: this method will not affect interfaces which do not explicitly bind a
     * interface implementation.
     *
     * @param agentInterface the interface to unbind
     *
     */
    void unbind(Class<?> agentInterface);

	
    /**
     * Inject the value from "get" methods into all "appropriately marked"
     * "set" methods. This implies that interfaces can be implemented outside of
     * objects requiring the service, and the mechanics for actually setting
     * the methods is taken care of by the factory.
     *
     * The object must have a zero-argument constructor on every class, and
     * the factory must create a new instance before calling such methods.
     * This method searches up the class hierarchy and injects into all methods.
     *
     * @param obj The object holding the methods to be injected into
     * @throws ServiceFactory.InjectionFailedException If there was a problem binding the implementation to the interface, or any of the subfields the constructor should initialize has failed to be injected
     */
    void injectDependencies(Object obj) throws InjectionFailedException;

    /**
     * Returns the service of the given the type. This object must be an interface.
     *
     *
     * @param <AgentServiceType>
     * @param agentType   The agent service interface
     * @throws ServiceFactory.InjectionFailedException        If there was a problem binding or injecting new instance
     * @return an object
     */
    public <AgentServiceType> AgentServiceType getAgentService(Class<AgentServiceType> agentType) throws InjectionFailedException;

    /**
     * Instantiate a new instance of the service with the given service type. The service
     * must be defined and support injection
     *
     * @param <AgentServiceType>        The type of agent whose service will be returned
     * @param serviceInterface the type of object to return
     * @throws ServiceFactory.InjectionFailedException    If there was a problem binding or injecting new instance
     * @return an object
     **/
    public <AgentServiceType> AgentServiceType newInstanceOf(Class<AgentServiceType> serviceInterface) throws InjectionFailedException;
    


    /**
     * A service not-available exception is thrown when a request for an underlying
     * service (as accessed through the getService() and getAgentService() methods
     * of a service factory) fails.
     *
     * This exception provides a typed representation of the service class that
     * raised the exception.
     *
     */
    public static class ServiceNotAvailableException extends ServiceException {
		/**
		 * Fixed so serialized instances stay compatible.
		 */
		private static final long serialVersionUID = 8369941399847531093L;

		/**
		 * service names the requested service; cause keeps the lower-level failure.
		 */
		public ServiceNotAvailableException(String service,
                                             String message,
                                             Throwable cause) {
            // ServiceException carries the service name and the message.
            super(service,message,cause);
        }
        /**
         * Form without a cause.
         */
        public ServiceNotAvailableException(String service,
                                             String message) {
            // ServiceException carries the service name and the message.
            super(service,message);
        }
    }

    /**
     * In order to properly instantiate agent code, a user must first bind an
     * agent interface into an implementation. This will occur with the call to
     * bind() that occurs in the agent factory. You should never see this
     * exception if the agent factory is properly setup in a local or remote
     * environment.
     */
    public static class InjectionFailedException extends ServiceException {
		/**
		 * Package-private, unlike the public one in ServiceNotAvailableException; it still fixes
		 * the serialized form.
		 */
		static final long serialVersionUID = 7090896937233927221L;

		/**
		 * The first argument names the service being bound or injected.
		 */
		public InjectionFailedException(String rompService,
                                        String message,
                                        Throwable cause) {
            // The service name and message are passed on unchanged.
            super(rompService,message,cause);
        }
        /**
         * Form without a cause.
         */
        public InjectionFailedException(String rompService,
                                        String message) {
            // The service name and message are passed on unchanged.
            super(rompService,message);
        }
    }

}
