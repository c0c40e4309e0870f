/*
 * Routes one listener object to every agent service whose listener interface it implements, so a
 * caller can register or unregister it with a single call. registerAllListeners and
 * unregisterAllListeners run a chain of independent instanceof tests, so an object implementing
 * several interfaces is handed to each matching service in turn. Each private helper fetches its
 * service from the agent's ServiceFactoryImpl, casts the listener and calls that service's own
 * register or remove method. An unavailable service is logged or ignored and never stops the
 * remaining steps.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.api.services.AgentLifecycleStateChangeListener;
import com.raldaro.glue.api.services.AgentLifecycleStateChangeListener2;
import com.raldaro.glue.api.services.AgentResourceRestartNotificationListener;
import com.raldaro.glue.api.services.AgentResourceService;
import com.raldaro.glue.api.services.AgentStatusService3;
import com.raldaro.glue.api.services.AgentStatusService4;
import com.raldaro.glue.api.services.MemoryWarningService;
import com.raldaro.glue.api.services.RegistrationService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SupportBundleListener;
import com.raldaro.glue.api.services.SupportBundleListener2;
import com.raldaro.glue.api.services.SupportBundleService;
import com.raldaro.glue.api.services.SupportBundleService2;
import com.raldaro.glue.api.services.UpstreamConnectionService;
import com.raldaro.glue.core.agent.AgentInstance;

/**
 * See {@link com.raldaro.glue.api.services.RegistrationService}
 */
public class RegistrationServiceImpl extends AbstractServiceImpl implements RegistrationService {
	/**
	 * Shared log category; failed registrations are logged under the autoRegistrationFailed key,
	 * with the service class and the listener interface as arguments.
	 */
	private final static LogCategory CAT = LogCategory.getInstance(RegistrationServiceImpl.class);
	/**
	 * The agent's factory, read once in the constructor; every helper looks up its service through
	 * it on each call instead of holding the service itself.
	 */
	private final ServiceFactoryImpl mServiceFactory;

	/**
	 * The factory must already be attached to agentInstance, since it is read here and never read
	 * again.
	 */
	public RegistrationServiceImpl(AgentInstance agentInstance) {
		super(agentInstance);
		mServiceFactory = agentInstance.getServiceFactory();
	}

	/**
	 * These are separate ifs, not else-ifs: an object that is both an ASPService.Listener and an
	 * ASPPropertyListener, for example, is registered with ASPService and also with ASPService3.
	 * An object matching none of the interfaces is ignored without a message, and null matches
	 * none because instanceof is false for null.
	 */
	public void registerAllListeners(Object listener) {
		if (listener instanceof ASPService.Listener) {
			registerAspListener(listener);
		}
		if (listener instanceof ASPPropertyListener) {
			registerAspListener3(listener);
		}
		// The SupportBundleService.Listener type goes to SupportBundleService, while
		// SupportBundleListener and SupportBundleListener2 both go to SupportBundleService2
		// through its overloaded registerListener.
		if (listener instanceof SupportBundleService.Listener) {
			registerSupportListener(listener);
		}
		if (listener instanceof SupportBundleListener) {
			registerSupportListener2(listener);
		}
		if (listener instanceof SupportBundleListener2) {
			registerSupportListener3(listener);
		}
		if (listener instanceof UpstreamConnectionService.Listener) {
			registerIntervalListener(listener);
		}
		// The explicit casts pick between the two overloads of
		// registerAgentLifecycleStateChangeListener, which target AgentStatusService3 and
		// AgentStatusService4.
		if (listener instanceof AgentLifecycleStateChangeListener) {
			registerAgentLifecycleStateChangeListener((AgentLifecycleStateChangeListener) listener);
		}
		if (listener instanceof AgentLifecycleStateChangeListener2) {
			registerAgentLifecycleStateChangeListener((AgentLifecycleStateChangeListener2) listener);
		}
		// Memory warning listeners are not registered here; only the class name is logged through
		// logOnce, so the caller must register them directly. unregisterAllListeners has no
		// matching branch.
		if (listener instanceof MemoryWarningService.Listener) {
			CAT.logOnce("cannotAutoRegisterMemWarnService", new Object [] {listener.getClass().getName()});
		}
		// The cast is needed because this helper takes the typed interface, unlike the ASP and
		// support bundle helpers, which take Object.
		if (listener instanceof AgentResourceRestartNotificationListener) {
			registerAgentResourceRestartNotificationListener((AgentResourceRestartNotificationListener) listener);
		}
	}

	/**
	 * Mirrors registerAllListeners test for test, leaving out memory warning listeners; each
	 * removal runs even if an earlier one found its service missing.
	 */
	public void unregisterAllListeners(Object listener) {
		if (listener instanceof ASPService.Listener) {
			unregisterAspListener(listener);
		}
		if (listener instanceof ASPPropertyListener) {
			unregisterAspListener3(listener);
		}
		if (listener instanceof SupportBundleService.Listener) {
			unregisterSupportListener(listener);
		}
		if (listener instanceof SupportBundleListener) {
			unregisterSupportListener2(listener);
		}
		if (listener instanceof SupportBundleListener2) {
			unregisterSupportListener3(listener);
		}
		if (listener instanceof UpstreamConnectionService.Listener) {
			unregisterIntervalListener(listener);
		}
		if (listener instanceof AgentLifecycleStateChangeListener) {
			unregisterAgentLifecycleStateChangeListener((AgentLifecycleStateChangeListener) listener);
		}
		if (listener instanceof AgentLifecycleStateChangeListener2) {
			unregisterAgentLifecycleStateChangeListener((AgentLifecycleStateChangeListener2) listener);
		}
		if (listener instanceof AgentResourceRestartNotificationListener) {
			unregisterAgentResourceRestartNotificationListener((AgentResourceRestartNotificationListener) listener);
		}
	}

	/**
	 * Pattern shared by the register helpers: look up the service, cast, register, and on
	 * ServiceNotAvailableException log and return so the caller goes on to its next instanceof
	 * test. The cast cannot fail because the caller has already checked the type.
	 */
	private void registerAspListener(Object listener) {
		try {
			// Asking the factory each time means the service is created on first use if nothing
			// has requested it before.
			ASPService service = mServiceFactory.getService(ASPService.class);
			service.registerConfigChangeListener((ASPService.Listener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			// not the end of the world, just log this
			CAT.log("autoRegistrationFailed",
					new Object [] {ASPService.class, ASPService.Listener.class}, e , getLogSource());
		}

	}

	/**
	 * Pattern shared by the unregister helpers: a missing service counts as already reported
	 * during registration, so the exception only goes to ignoreException.
	 */
	private void unregisterAspListener(Object listener) {
		try {
			ASPService service = mServiceFactory.getService(ASPService.class);
			service.unregisterConfigChangeListener((ASPService.Listener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
		}
	}
	
	/**
	 * The same listener object may reach both this helper and registerAspListener; ASPService3
	 * receives it typed as ASPPropertyListener.
	 */
	private void registerAspListener3(Object listener) {
		try {
			ASPService3 service = mServiceFactory.getService(ASPService3.class);
			service.registerConfigChangeListener((ASPPropertyListener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			// not the end of the world, just log this
			CAT.log("autoRegistrationFailed",
					new Object [] {ASPService3.class, ASPPropertyListener.class}, e , getLogSource());
		}

	}

	private void unregisterAspListener3(Object listener) {
		try {
			ASPService3 service = mServiceFactory.getService(ASPService3.class);
			service.unregisterConfigChangeListener((ASPPropertyListener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
		}
	}


	private void registerSupportListener(Object listener) {
		try {
			SupportBundleService service = mServiceFactory.getService(SupportBundleService.class);
			service.registerListener((SupportBundleService.Listener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			// not the end of the world, just log this
			CAT.log("autoRegistrationFailed",
					new Object [] {SupportBundleService.class, SupportBundleService.Listener.class}, e , getLogSource());
		}

	}
	/**
	 * Casting to SupportBundleListener makes the compiler choose that overload of
	 * SupportBundleService2.registerListener.
	 */
	private void registerSupportListener2(Object listener) {
		try {
			SupportBundleService2 service = mServiceFactory.getService(SupportBundleService2.class);
			service.registerListener((SupportBundleListener) listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			// not the end of the world, just log this
			CAT.log("autoRegistrationFailed",
					new Object [] {SupportBundleService2.class, SupportBundleListener.class}, e , getLogSource());
		}

	}
	
	/**
	 * Same service as registerSupportListener2 but the SupportBundleListener2 overload; a listener
	 * implementing both interfaces is registered twice, once through each overload.
	 */
	private void registerSupportListener3(Object listener) {
		try {
			SupportBundleService2 service = mServiceFactory.getService(SupportBundleService2.class);
			service.registerListener((SupportBundleListener2) listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			// not the end of the world, just log this
			CAT.log("autoRegistrationFailed",
					new Object [] {SupportBundleService2.class, SupportBundleListener2.class}, e , getLogSource());
		}

	}


	private void unregisterSupportListener(Object listener) {
		try {
			SupportBundleService service = mServiceFactory.getService(SupportBundleService.class);
			service.unregisterListener((SupportBundleService.Listener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
		}
	}
	private void unregisterSupportListener2(Object listener) {
		try {
			SupportBundleService2 service = mServiceFactory.getService(SupportBundleService2.class);
			service.unregisterListener((SupportBundleListener) listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
		}
	}
	private void unregisterSupportListener3(Object listener) {
		try {
			SupportBundleService2 service = mServiceFactory.getService(SupportBundleService2.class);
			service.unregisterListener((SupportBundleListener2) listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
		}
	}


	/**
	 * Registers UpstreamConnectionService.Listener instances with UpstreamConnectionService and
	 * reports a failure with that pair of classes.
	 */
	private void registerIntervalListener(Object listener) {
		try {
			UpstreamConnectionService service = mServiceFactory.getService(UpstreamConnectionService.class);
			service.registerListener((UpstreamConnectionService.Listener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			// not the end of the world, just log this
			CAT.log("autoRegistrationFailed",
					new Object [] {UpstreamConnectionService.class, UpstreamConnectionService.Listener.class}, e, getLogSource());
		}

	}

	private void unregisterIntervalListener(Object listener) {
		try {
			UpstreamConnectionService service = mServiceFactory.getService(UpstreamConnectionService.class);
			service.unregisterListener((UpstreamConnectionService.Listener)listener);
		} catch (ServiceFactory.ServiceNotAvailableException e) {
			CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
		}
	}


    /**
     * Serves listeners typed as AgentLifecycleStateChangeListener through AgentStatusService3;
     * registration uses registerAgentStateChangeListener and removal uses
     * removeAgentStateChangeListener.
     */
    private void registerAgentLifecycleStateChangeListener(AgentLifecycleStateChangeListener listener) {
        try {
            AgentStatusService3 service = mServiceFactory.getService(AgentStatusService3.class);
            service.registerAgentStateChangeListener(listener);
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            // not the end of the world, just log this
            CAT.log("autoRegistrationFailed",
                    new Object [] {AgentStatusService3.class, AgentLifecycleStateChangeListener.class}, e , getLogSource());
        }
    }

    private void unregisterAgentLifecycleStateChangeListener(AgentLifecycleStateChangeListener listener) {
        try {
            AgentStatusService3 service = mServiceFactory.getService(AgentStatusService3.class);
            service.removeAgentStateChangeListener(listener);
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
        }
    }

    /**
     * Overload for AgentLifecycleStateChangeListener2, served by AgentStatusService4; overloads
     * are resolved at compile time, so the caller's cast decides which one runs.
     */
    private void registerAgentLifecycleStateChangeListener(AgentLifecycleStateChangeListener2 listener) {
        try {
            AgentStatusService4 service = mServiceFactory.getService(AgentStatusService4.class);
            service.registerAgentStateChangeListener(listener);
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            // not the end of the world, just log this
            CAT.log("autoRegistrationFailed",
                    new Object [] {AgentStatusService4.class, AgentLifecycleStateChangeListener2.class}, e , getLogSource());
        }
    }

    private void unregisterAgentLifecycleStateChangeListener(AgentLifecycleStateChangeListener2 listener) {
        try {
            AgentStatusService4 service = mServiceFactory.getService(AgentStatusService4.class);
            service.removeAgentStateChangeListener(listener);
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
        }
    }

    /**
     * Unlike the other register helpers, an unavailable AgentResourceService is not logged as a
     * failed registration; the exception only reaches ignoreException.
     */
    private void registerAgentResourceRestartNotificationListener(AgentResourceRestartNotificationListener listener) {
        try {
            AgentResourceService service = mServiceFactory.getService(AgentResourceService.class);
            service.registerRestartListener(listener);
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
        }
    }

    /**
     * Removal goes through removeRestartListener, using the same factory lookup as registration.
     */
    private void unregisterAgentResourceRestartNotificationListener(AgentResourceRestartNotificationListener listener) {
        try {
            AgentResourceService service = mServiceFactory.getService(AgentResourceService.class);
            service.removeRestartListener(listener);
        } catch (ServiceFactory.ServiceNotAvailableException e) {
            CAT.ignoreException("Missing service was logged in the registration code.", e, getLogSource());
        }
    }

}
