/*
 * Supplies mock services to code under test, looked up by their service interface class.
 * getService first checks the per-test overrides in mOverriddenImpls, then the defaults built by
 * the constructor, and finally falls back to NullMockObject.newInstance for an interface found in
 * neither map. setServiceImpl and removeServiceImpl change only the override map, so removing an
 * override brings the default back. The agent-injection methods bind, bindInstance,
 * injectDependencies and unbind do nothing, while getAgentService and newInstanceOf always throw
 * InjectionFailedException.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.ASPService2;
import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.api.services.AgentInfoService;
import com.raldaro.glue.api.services.AgentMetadataService;
import com.raldaro.glue.api.services.AgentMetadataService2;
import com.raldaro.glue.api.services.AgentStatusService3;
import com.raldaro.glue.api.services.AgentStatusService4;
import com.raldaro.glue.api.services.CanonicalNameService;
import com.raldaro.glue.api.services.CleartextCredentialService;
import com.raldaro.glue.api.services.CleartextCredentialService2;
import com.raldaro.glue.api.services.CredentialQueryBuilderService;
import com.raldaro.glue.api.services.CredentialQueryBuilderService2;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.DirectoryService2;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.MemoryWarningService;
import com.raldaro.glue.api.services.SSHConnectionService;
import com.raldaro.glue.api.services.SSHConnectionService2;
import com.raldaro.glue.api.services.Service;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.api.services.SpidDirectoryService;
import com.raldaro.glue.api.services.SpidRowDataService;
import com.raldaro.glue.api.services.SpidRowDataService2;
import com.raldaro.glue.api.services.SystemInfoService;
import com.raldaro.glue.api.services.SystemInfoService2;
import com.raldaro.glue.api.services.SystemInfoService3;
import com.raldaro.glue.api.services.SystemInfoService4;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService2;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.api.services.UpstreamConnectionService;
import com.raldaro.glue.api.services.WMIConnectionService;
import com.raldaro.glue.api.services.WMIConnectionService2;
import com.raldaro.glue.api.services.WMIConnectionService3;

import java.util.HashMap;

/**
 * Mock implementation of {@link ServiceFactory}.
 *
 * @see com.raldaro.glue.api.services.ServiceFactory
 * @see com.raldaro.glue.api.services.Service
 */
public class MockServiceFactory implements ServiceFactory
{
	/**
	 * Overrides are keyed by the exact interface class, so overriding ASPService leaves lookups of
	 * ASPService2 or ASPService3 on their defaults.
	 */
	private final HashMap<Class<? extends Service>, Service> mOverriddenImpls = new HashMap<Class<? extends Service>, Service>();
	/**
	 * Only the constructor writes to this map, so the defaults stay fixed for the factory's
	 * lifetime and are always there as the second lookup step.
	 */
	private final HashMap<Class<? extends Service>, Service> mDefaultImpls = new HashMap<Class<? extends Service>, Service>();

	/**
	 * Each key gets its own instance, even where several interface versions share one mock class:
	 * ASPService, ASPService2 and ASPService3 receive three distinct MockASPService objects, so
	 * state set on one is not seen through the other keys.
	 */
	public MockServiceFactory()
	{
		mDefaultImpls.put(AgentInfoService.class, new MockAgentInfoService());
		mDefaultImpls.put(AgentMetadataService.class, new MockAgentMetadataService());
		mDefaultImpls.put(AgentMetadataService2.class, new MockAgentMetadataService2());
		mDefaultImpls.put(ASPService.class, new MockASPService());
		mDefaultImpls.put(ASPService2.class, new MockASPService());
		mDefaultImpls.put(ASPService3.class, new MockASPService());
		mDefaultImpls.put(AgentStatusService3.class, new MockAgentStatusService3());
		mDefaultImpls.put(AgentStatusService4.class, new MockAgentStatusService4());
		mDefaultImpls.put(CanonicalNameService.class, new MockCanonicalNameService());
		mDefaultImpls.put(CleartextCredentialService.class, new MockCleartextCredentialService());
		mDefaultImpls.put(CleartextCredentialService2.class, new MockCleartextCredentialService2());
		mDefaultImpls.put(CredentialQueryBuilderService.class, new MockCredentialQueryBuilderService());
		mDefaultImpls.put(CredentialQueryBuilderService2.class, new MockCredentialQueryBuilderService2());
		mDefaultImpls.put(DirectoryService.class, new MockDirectoryService());
		// DirectoryService and DirectoryService2 get separate MockDirectoryService objects, each
		// built by the no-argument constructor with its own getRandomDir calls, so the homes
		// returned through the two keys need not match.
		mDefaultImpls.put(DirectoryService2.class, new MockDirectoryService());
		// This default has no loggers configured, so its getLogger hands out null mock loggers
		// until a test sets one.
		mDefaultImpls.put(LogService.class, new MockLogService());
		mDefaultImpls.put(SpidDirectoryService.class, new MockSpidDirectoryService());
		mDefaultImpls.put(SpidDataSubmissionService.class, new MockSpidDataSubmissionService());
		mDefaultImpls.put(SpidRowDataService.class, new MockSpidRowDataService());
		mDefaultImpls.put(SpidRowDataService2.class, new MockSpidRowDataService2());
		mDefaultImpls.put(SSHConnectionService.class, new MockSSHConnectionService());
		// A connection added with addConnection to the instance returned for SSHConnectionService
		// is not found through the SSHConnectionService2 lookup; a test that needs one shared
		// instance must pass it to setServiceImpl under both keys.
		mDefaultImpls.put(SSHConnectionService2.class, new MockSSHConnectionService());
		mDefaultImpls.put(SystemInfoService.class, new MockSystemInfoService());
		mDefaultImpls.put(SystemInfoService2.class, new MockSystemInfoService());
		mDefaultImpls.put(SystemInfoService3.class, new MockSystemInfoService());
		mDefaultImpls.put(SystemInfoService4.class, new MockSystemInfoService());
		mDefaultImpls.put(TimerService.class, new MockTimerService());
		mDefaultImpls.put(TimestampService.class, new MockTimestampService());
		mDefaultImpls.put(TopologyDataSubmissionService.class, new MockTopologyDataSubmissionService());
		mDefaultImpls.put(TopologyDataSubmissionService2.class, new MockTopologyDataSubmissionService2());
		mDefaultImpls.put(TopologyDataSubmissionService3.class, new MockTopologyDataSubmissionService3());
		mDefaultImpls.put(UnitService.class, new MockUnitService());
		mDefaultImpls.put(UpstreamConnectionService.class, new MockUpstreamConnectionService());
		mDefaultImpls.put(WMIConnectionService.class, new MockWMIConnectionService());
		mDefaultImpls.put(WMIConnectionService2.class, new MockWMIConnectionService());
		mDefaultImpls.put(WMIConnectionService3.class, new MockWMIConnectionService());
		mDefaultImpls.put(MemoryWarningService.class, new MockMemoryWarningService());
	}

	/**
	 * Adds the specified implementation of the specified interface to the {@link ServiceFactory}.
	 * <p>
	 * Note that if the factory has a default implementation of already of the specified interface,
	 * the specified implementation is used instead of the default.
	 *
	 * @param interfaceKey the service interface as a Class
	 * @param impl the service implementation
	 */
	public <T extends Service> void setServiceImpl(Class<T> interfaceKey, T impl)
	{
		// A later call with the same key replaces the earlier override. The generic signature
		// makes impl a T, which is why getService's unchecked cast holds for overrides.
		mOverriddenImpls.put(interfaceKey, impl);
	}

	/**
	 * Removes the specified implementation for the specified interface, if one exists.
	 *
	 * @param interfaceKey the service interface as a Class
	 */
	public <T extends Service> void removeServiceImpl( Class<T> interfaceKey )
	{
		// Only the override goes; any default for the key remains, so the next getService returns
		// it again. Removing a key with no override changes nothing.
		mOverriddenImpls.remove( interfaceKey );
	}


    /**
     * Returns a services implementation of the specified interface.
     *
     * @param serviceType The service interface as a Class.
     * @return The service instance typed to the given interface
     */
	@SuppressWarnings("unchecked")
	public <T extends Service> T getService(Class<T> serviceType)
	{
		// The cast is unchecked: overrides are typed by setServiceImpl, and defaults depend on the
		// constructor pairing each key with a mock that implements it.
		T serviceImpl = (T) mOverriddenImpls.get(serviceType);
		if (serviceImpl == null) {
			serviceImpl = (T) mDefaultImpls.get(serviceType);
		}
		// Example: an interface absent from both maps gets a null mock object; the result is not
		// stored, so each such call asks NullMockObject again.
		if (serviceImpl == null) {
			serviceImpl = NullMockObject.newInstance(serviceType);
		}
		return serviceImpl;
	}

	/**
	 * The binding is recorded nowhere, so a later getAgentService for the same interface still
	 * throws.
	 */
	@Override
	public <AgentInterface, AgentImpl extends AgentInterface> void bind(Class<AgentInterface> agentIface,
	                                                                    Class<AgentImpl> agentImplClass)
			throws InjectionFailedException
	{
		//void
	}

	/**
	 * Like bind, the instance is dropped and later lookups cannot return it.
	 */
	@Override
	public <AgentInterface, AgentImpl extends AgentInterface> void bindInstance(Class<AgentInterface> agentIface,
	                                                                            AgentImpl agentImplInstance)
	                                                                                                         throws InjectionFailedException {
		//void
	}

	/**
	 * The object's dependencies are left exactly as the caller passed them.
	 */
	@Override
	public void injectDependencies(Object agentObject) throws InjectionFailedException
	{
		//void
	}

	@Override
	public <AgentServiceType> AgentServiceType getAgentService(Class<AgentServiceType> agentServiceType)
			throws InjectionFailedException
	{
		// The exception carries the requested class name, so any code path that needs an agent
		// service fails under this mock.
		throw new InjectionFailedException(agentServiceType.getName(), "not implemented");
	}

	/**
	 * Nothing was bound, so there is nothing to remove.
	 */
	@Override
	public void unbind(Class<?> agentIface)
	{
		// void
	}

	public <AgentServiceType> AgentServiceType newInstanceOf(Class<AgentServiceType> clazz) throws InjectionFailedException {
		// Fails the same way getAgentService does, naming the requested class.
		throw new InjectionFailedException(clazz.getName(), "not implemented");
	}

}
