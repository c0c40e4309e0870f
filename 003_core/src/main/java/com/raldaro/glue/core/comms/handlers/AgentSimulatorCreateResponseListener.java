/*
 * Builds agent instances for the agents a simulator reports in a create response, and hands them
 * to that simulator. The simulator is looked up by the message's agent id, and only an active one
 * gets new instances. Each reported agent gets a SimAgentPackage and a SimAgentType, so its agent
 * object is a FakeAgent whose lifecycle methods do nothing. The resulting list is then given to
 * the simulator's AbstractSimulatorAgent implementation, which is reached through its proxy
 * invocation handler.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentClassLoader;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.property.MsgPropertyAdapter;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.core.agent.simulator.AbstractSimulatorAgent;
import com.raldaro.glue.core.services.ServiceFactoryImpl;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentSimulatorCreateResponse;
import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgentSimulatorCreateResponseListener implements DownstreamMessageListener {
    private static final LogCategory CAT = LogCategory.getInstance(AgentSimulatorCreateResponseListener.class);
    private final AgentController mAgentController;

    public AgentSimulatorCreateResponseListener(final AgentController controller) {
        mAgentController = controller;
    }

    @Override
    public void newDownstreamMessage(final MessageCenter center,
                                     final Message<? extends IDownstreamContentBlock> m) {
        // Content of any other type returns here without the message being marked handled.
        if (!(m.getMessageContent() instanceof IAgentSimulatorCreateResponse)) {
            return;
        }

        m.setHandled(true);

        final IAgentSimulatorCreateResponse content = (IAgentSimulatorCreateResponse) m.getMessageContent();

        // The simulator is the agent that sent the message. A null result means the controller
        // knows no such instance, which is only logged at the end.
        final AgentInstance simAgent = mAgentController.getInstance(m.getAgent().getId());
        if (simAgent != null) {
            if (simAgent.isActive()) {

                // Only instances that were created successfully are collected. A failed agent is
                // skipped, so the list given to update can be shorter than getSimulatorAgent, or
                // empty.
                ArrayList<AgentInstance> agents = CollectionUtils.newArrayList();
                for (IAgent agent : content.getSimulatorAgent()) {
                    try {
                        // very little of this stuff is used because, this thing is a FakeAgent, but
                        // we have to create something because these all have to have a reason to
                        // be instances
                        File agentHome = new File(GlueHome.getGlueRoot(), "agents/" + agent.getCartridge() + "/"
                                + agent.getVersion() + '-' + agent.getBuildId());
                        // The home used above is the glue root plus
                        // agents/cartridge/version-buildId: for example, cartridge web, version
                        // 2.1 and build 17 give agents/web/2.1-17. The cartridge also becomes the
                        // package name.
                        AgentPackage pkg = new SimAgentPackage(agentHome, agent.getCartridge(), agent.getVersion(),
                                                               agent.getBuildId(), agent.getConfigNamespace());
                        AgentType type = new SimAgentType(pkg, agent.getType());
                        // A separate properties handler is built for every reported agent.
                        PropertiesHandler handler = MsgPropertyAdapter.buildPropertiesHandler();
                        // The instance takes the id, name and state carried in the message for
                        // that agent.
                        AgentInstance instance = mAgentController.createInstance(agent.getId(), type,
                                                                                 agent.getName(), handler, false,
                                                                                 agent.getState());
                        agents.add(instance);
                    } catch (ValidationException e) {
                        // A validation failure is ignored for the stated reason, but that agent is
                        // still left out of the list.
                        CAT.ignoreException("Can't fail Property validation when there are no Properties set", e);
                    } catch (Exception e) {
                        // Any other failure is logged, and the loop moves on to the next reported
                        // agent.
                        CAT.log("failed", e);
                    }
                }

                // this is invoking internals here... there should be something a bit cleaner
                // but right now, its super hard to get the simulator instance without doing
                // scary things like this.
                AgentInteractionHandler handler = (AgentInteractionHandler) Proxy.getInvocationHandler(simAgent.getAgentImplementation());
                // The simulator's implementation must be a java.lang.reflect.Proxy whose handler
                // is an AgentInteractionHandler; otherwise getInvocationHandler or the cast
                // throws, and nothing here catches it.
                Object ob = handler.getAgentImpl();
                if (ob instanceof AbstractSimulatorAgent) {
                    AbstractSimulatorAgent agentImpl = (AbstractSimulatorAgent) ob;
                    // The simulator receives all created instances in a single call.
                    agentImpl.update(agents);
                } else {
                    // In this branch the instances created above are not passed to any simulator.
                    CAT.errorUnexpected("Failed initialize Simulated Agent Instances. Could not locate Simulator Agent "
                                        + simAgent.getFullName());
                }
            } else {
                // An inactive simulator gets no instances; the log records how many agents it
                // reported.
                CAT.log("simulatorNotActive", simAgent.getFullName(), content.getSimulatorAgent().size());
            }
        } else {
            CAT.log("unknownSimulator", m.getAgent().getName(), content.getSimulatorAgent().size());
        }
    }

    /**
     * Package description built only from the values in the response: it has no manifest agents,
     * runs in process, and has a class loader built on first use.
     */
    private static class SimAgentPackage extends AgentPackage {
        private final File mHomeDir;

        private final File mLibDir;

        private final String mName;

        private final String mVersion;

        private final String mBuild;

        private final String mConfigNS;

        private AgentClassLoader mAgentClassLoader;

        public SimAgentPackage(final File agentHome, final String name, final String version, final String build,
                               final String configNs) {
            mHomeDir = agentHome;
            mName = name;
            mVersion = version;
            mBuild = build;
            mConfigNS = configNs;

            // Classes load from the lib subdirectory when it exists as a directory; otherwise they
            // load from the home directory itself.
            final File libDir = new File(mHomeDir, "lib");
            if (libDir.exists() && libDir.isDirectory()) {
                mLibDir = libDir;
            } else {
                mLibDir = mHomeDir;
            }
        }

        @Override
        public List<com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent> getAgentsFromManifest() {
            return Collections.emptyList();
        }

        @Override
        public AgentClassLoader getAgentClassLoader() throws MalformedURLException {
            // The loader is created on the first call and returned from the cached field on later
            // calls.
            if (mAgentClassLoader == null) {
                try {
                    // doPrivileged runs the loader construction with this code's own permissions.
                    // Any checked exception thrown by run comes back wrapped in
                    // PrivilegedActionException.
                    mAgentClassLoader = AccessController.doPrivileged(new PrivilegedExceptionAction<AgentClassLoader>() {
                        @Override
                        public AgentClassLoader run() throws MalformedURLException {
                            return new AgentClassLoader(mLibDir, false);
                        }
                    });
                } catch (PrivilegedActionException e) {
                    CAT.ignoreException("Exception cause is being rethrown", e);
                    // run can only throw MalformedURLException, so the unwrapped cause always has
                    // that type and the cast holds.
                    throw (MalformedURLException) e.getException();
                }
            }

            return mAgentClassLoader;
        }

        @Override
        public String getFullName() {
            // For example, name web and version 2.1 give web/2.1.
            return mName + '/' + mVersion;
        }

        @Override
        public File getHomeDir() {
            return mHomeDir;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public String getConfigNamespace() {
            return mConfigNS;
        }

        @Override
        public String getBuildId() {
            return mBuild;
        }

        @Override
        public String getVersion() {
            return mVersion;
        }

        @Override
        public boolean isOutOfProcess() {
            return false;
        }
    }

    /**
     * Agent type whose name comes from the message; every agent it constructs is a FakeAgent.
     */
    public static class SimAgentType extends AgentType {

        public SimAgentType(final AgentPackage agentPackage, final String name) {
            super(agentPackage, name);
        }

        @Override
        public Agent constructAgent(final ServiceFactoryImpl serviceFactory) {
            // Every call returns a new FakeAgent; the service factory is not used.
            return new FakeAgent();
        }

        @Override
        protected Class<FakeAgent> getAgentClass() {
            return FakeAgent.class;
        }

        @Override
        protected String getAgentClassName() {
            return FakeAgent.class.getCanonicalName();
        }

    }

    /**
     * Agent whose destroy, start and stop methods do nothing, so the created instances collect no
     * data.
     */
    private static final class FakeAgent implements Agent {

        @Override
        public void destroy() {
        }

        @Override
        public void startDataCollection() {
        }

        @Override
        public void stopDataCollection() {
        }
    }
}
