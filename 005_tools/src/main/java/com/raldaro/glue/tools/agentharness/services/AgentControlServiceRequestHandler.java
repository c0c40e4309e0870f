/*
 * Simulates an agent manager's control service by answering upstream remote-agent query, host
 * query, agent create and agent set-state messages. Every known host lives in one static map keyed
 * by host id; the constructor seeds it with the local host, whose agents come from the Controller,
 * and other hosts are added on demand as in-memory simulated hosts whose agents exist only in
 * their own maps. For each recognised request a result block is built, then queued downstream as a
 * reply addressed to the sender and linked to the request id. Because the map is static, every
 * handler instance shares the same set of hosts.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.UpstreamMessageListener;
import com.raldaro.glue.common.util.AgentControlServiceQueryResolver;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.StateChangeRequestProcessor;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentCreate;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentCreateResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQuery;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQueryResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentSetState;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentsPerHost;
import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQuery;
import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQueryResult;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamInProgress;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.InProgressState;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.tools.agentharness.Controller;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives upstream messages from a MessageCenter; only the four control request types get a
 * reply, and anything else is left untouched and unhandled.
 */
public class AgentControlServiceRequestHandler implements UpstreamMessageListener {
   private static final LogCategory CAT = LogCategory.getInstance(AgentControlServiceRequestHandler.class);

   // key is the id of the remote host
   private static Map<UUID, FglAMHost> REMOTE_AGENTS = new ConcurrentHashMap<UUID, FglAMHost>();

   /**
    * Serves requests aimed at the local host: it resolves agent types, creates instances and looks
    * up instances by id for state changes.
    */
   private final Controller mController;
   /**
    * Reported as the host in successful local create replies.
    */
   private final IHost mThisHost;


   public AgentControlServiceRequestHandler(Controller controller, IHost thisHost) {
      mController = controller;
      mThisHost = thisHost;
      // Registers the local host under this host's id; a later handler built with the same host id
      // replaces this entry in the shared static map.
      REMOTE_AGENTS.put(thisHost.getId(), new LocalFglAMHost(controller));
   }



   @Override
   public void newUpstreamMessage(final MessageCenter center, final Message<? extends IUpstreamContentBlock> m) {
      final IDownstreamContentBlock response;

      // An agent query that names a host is answered for that host only, and an unknown host is
      // first created as an empty simulated host. A query without a host id is answered for every
      // known host.
      if (m.getMessageContent() instanceof IAgentControlServiceRemoteAgentQuery) {
         final IAgentControlServiceRemoteAgentQuery request = (IAgentControlServiceRemoteAgentQuery)m.getMessageContent();
         final IAgentControlServiceRemoteAgentQueryResult result = m.getFactory().createIAgentControlServiceRemoteAgentQueryResult();
         if (request.getRemoteHostId() != null) {
            FglAMHost rh = REMOTE_AGENTS.get(request.getRemoteHostId());
            if (rh == null) {
               // With a null display name the host is named by its address.
               rh = new FglAMHost(request.getRemoteHostDisplayName(), request.getRemoteHostAddress());
               // The simulated host takes the requested id, so replies name that id and a later
               // lookup with it finds this host.
               rh.getIHost().setId(request.getRemoteHostId());
               REMOTE_AGENTS.put(rh.getId(), rh);
            }
            resolveAgentsPerHost(rh, request, result);
         }
         else {
            for (FglAMHost h : REMOTE_AGENTS.values()) {
               resolveAgentsPerHost(h, request, result);
            }
         }
         response = result;

      } else if (m.getMessageContent() instanceof IAgentControlServiceRemoteHostQuery) {
         final IAgentControlServiceRemoteHostQuery query = (IAgentControlServiceRemoteHostQuery)m.getMessageContent();
         final IAgentControlServiceRemoteHostQueryResult result = m.getFactory().createIAgentControlServiceRemoteHostQueryResult();
         for (FglAMHost fHost : REMOTE_AGENTS.values()) {
            // Only hosts that AgentControlServiceQueryResolver accepts for this query are
            // returned.
            if (AgentControlServiceQueryResolver.resolveHostQuery(fHost.getIHost(), query)) {
               result.addAgentControlServiceRemoteHost(fHost.getIHost());
            }
         }
         // if no hosts found, simulate
         if (result.getAgentControlServiceRemoteHost().isEmpty()) {
            // The new host gets the id assigned by Controller.createHost; the reply carries that
            // id, and later create or set-state requests must use it to find the host.
            final FglAMHost host = new FglAMHost(query.getRemoteHostDisplayName(), query.getRemoteHostAddress());
            result.addAgentControlServiceRemoteHost(host.getIHost());
            REMOTE_AGENTS.put(host.getId(), host);
         }
         response = result;

      } else if (m.getMessageContent() instanceof IAgentControlServiceRemoteAgentCreate) {
         final IAgentControlServiceRemoteAgentCreate request = (IAgentControlServiceRemoteAgentCreate)m.getMessageContent();
         final IAgentControlServiceRemoteAgentCreateResult result = m.getFactory().createIAgentControlServiceRemoteAgentCreateResult();
         // Create requests fail for an unknown host id. On the local host the controller builds a
         // real instance. On a simulated host the create always succeeds and adds a new in-memory
         // agent.
         FglAMHost host = REMOTE_AGENTS.get(request.getRemoteHostId());
         if (host == null) {
            result.setSuccess(false);
            result.setErrorMessage("Unknown remote host " + request.getRemoteHostDisplayName());

         } else if (host.isLocal()) {
            // A null type means the controller does not know the requested agent type, which gets
            // its own failure message below.
            AgentType agentType = mController.getAgentType(request.getRemoteAgentType());
            if (agentType != null) {
               AgentProperties properties = mController.getPropertiesForAgent(agentType, true); // use defaults
               try {
                  AgentInstance agent = mController.createInstance(agentType, request.getRemoteAgentName(), properties);
                  result.setSuccess(true);
                  result.setAgentControlServiceRemoteHost(mThisHost);
                  result.setAgentControlServiceRemoteAgent(agent.getMsgAgent());
               } catch (ValidationException e) {
                  // Validation failures are logged, then returned to the requester as the
                  // exception's localized message instead of being thrown.
                  CAT.errorUnexpected("Failed to create Agent Instance", e);
                  result.setSuccess(false);
                  result.setErrorMessage(e.getLocalizedMessage());
               }
            } else {
               result.setSuccess(false);
               result.setErrorMessage("Unknown Agent Type " + request.getRemoteAgentType());
            }

         } else {
            // Simulate the existence of other FglAMs
            // Simulate request for creating a new agent on a remote host
            result.setSuccess(true);
            result.setAgentControlServiceRemoteHost(host.getIHost());
            // createNewAgent stores the agent on the host, so later agent queries and set-state
            // requests for its id will find it.
            result.setAgentControlServiceRemoteAgent(host.createNewAgent(request.getRemoteAgentType(), request.getRemoteAgentName()));
         }
         response = result;

      } else if (m.getMessageContent() instanceof IAgentControlServiceRemoteAgentSetState) {
         final IAgentControlServiceRemoteAgentSetState request = (IAgentControlServiceRemoteAgentSetState)m.getMessageContent();
         final IDownstreamInProgress result = m.getFactory().createIDownstreamInProgress();
         // An unknown host id yields a FAILED in-progress reply with a status message naming the
         // host, the agent and the requested state.
         FglAMHost fHost = REMOTE_AGENTS.get(request.getRemoteHostId());
         if (fHost == null) {
            result.setState(InProgressState.FAILED);
            result.setStatusMsg("Agent Manager host " + request.getRemoteHostDisplayName() +
                  " [id: " + request.getRemoteHostId() + "] is not currently connected. " +
                  "Request to change agent " + request.getRemoteAgentType() + "/" + request.getRemoteAgentName() +
                  " [id: " + request.getRemoteAgentId() + "] to state " +
                  request.getRemoteState().getValue() + " has been cancelled.");
         } else {
            // Simulate request for changing the state of an existing agent on a remote host
            IAgent agent = fHost.getAgent(request.getRemoteAgentId());
            // The agent is looked up by id through getAgent, which for the local host searches the
            // controller's live instances.
            if (agent != null) {
               if (fHost.isLocal()) {
                  AgentInstance instance = mController.getInstance(agent.getId());
                  // On the local host the real instance changes state under its lock, and the
                  // returned ChangeResult decides between COMPLETE and FAILED.
                  StateChangeRequestProcessor.ChangeResult stateChanged = StateChangeRequestProcessor.setAgentStateUnderLock(instance, request.getRemoteState());
                  if (stateChanged.isSuccess()) {
                     result.setState(InProgressState.COMPLETE);

                  } else {
                     result.setState(InProgressState.FAILED);
                     result.setStatusMsg("Failed to change state of " + request.getRemoteAgentType() + "/" + request.getRemoteAgentName() +
                           " [id: " + request.getRemoteAgentId() + "] on remote host " + request.getRemoteHostDisplayName() +
                           "[id:" + request.getRemoteHostId() + "] to " + request.getRemoteState().getValue() + ".");
                  }
               } else {
                  // On a simulated host the new state is just stored. Moving an agent to
                  // NOT_RUNNING also deletes it, so later queries leave it out and another
                  // set-state for it fails with the could-not-locate message.
                  agent.setState(request.getRemoteState());
                  if (request.getRemoteState() == AgentState.NOT_RUNNING) {
                     fHost.removeAgent(agent.getId());
                  }
                  result.setState(InProgressState.COMPLETE);
               }
            } else {
               result.setState(InProgressState.FAILED);
               result.setStatusMsg("Could not locate agent " + request.getRemoteAgentType() + "/" + request.getRemoteAgentName() +
                     " [id: " + request.getRemoteAgentId() + "] on remote host " + request.getRemoteHostDisplayName() +
                     "[id:" + request.getRemoteHostId() + "] Agent state change request to " + request.getRemoteState().getValue() +
                     " has been cancelled.");
            }
         }
         response = result;

      } else {
         // The received message type is unknown, don't send a reply
         return;
      }

      // Regardless of result, the harness simulates the sending of a reply to the originator of the request.
      m.setHandled(true);
      // Linking the reply to the request's message id lets the requester match the answer; the
      // reply goes back to the host and agent that sent the request.
      response.setResponseTo(m.getMsgid());
      Message<IDownstreamContentBlock> reply = new Message<IDownstreamContentBlock>(response, m.getHost(), m.getAgent());
      center.addDownstreamReplyMessage(reply);
   }


   /**
    * Collects the host's agents that match the query into one per-host group. The group and the
    * host's IHost are added to the result only when at least one agent matches, so a host with
    * three agents and no match adds nothing.
    */
   private static void resolveAgentsPerHost(
         FglAMHost rh,
         IAgentControlServiceRemoteAgentQuery query,
         IAgentControlServiceRemoteAgentQueryResult result
   ) {
      IAgentControlServiceRemoteAgentsPerHost perHost = result.createAgentControlServiceRemoteAgentsPerHost();
      perHost.setRemoteHostId(rh.getIHost().getId());
      perHost.setRemoteHostDisplayName(rh.getIHost().getDisplayName());
      for (final IAgent agent : rh.getRemoteAgents()) {
         if (AgentControlServiceQueryResolver.resolveAgentQuery(agent, rh.getIHost(), query)) {
            perHost.addAgentControlServiceRemoteAgent(agent);
         }
      }
      if (!perHost.getAgentControlServiceRemoteAgent().isEmpty()) {
         result.addAgentControlServiceRemoteAgentsPerHost(perHost);
         result.addAgentControlServiceRemoteHosts(rh.getIHost());
      }
   }


   private class FglAMHost {
      private final IHost mIHost;
      private final Map<UUID, IAgent> mRemoteAgents;

      private FglAMHost(final IHost host) {
         mIHost = host;
         mRemoteAgents = new ConcurrentHashMap<UUID, IAgent>();
      }

      private FglAMHost(final String displayName, final String address) {
         // The display name falls back to the address, and the address is set only when one was
         // given.
         this(Controller.createHost(displayName == null ? address : displayName));
         if (address != null) {
            mIHost.setAddress(address);
         }
      }

      /**
       * Returns a live view of the map's values, so later adds and removes show through it.
       */
      public Collection<IAgent> getRemoteAgents() {
         return mRemoteAgents.values();
      }

      public UUID getId() {
         return mIHost.getId();
      }

      public IHost getIHost() {
         return mIHost;
      }

      public void addAgent(final IAgent agent) {
         mRemoteAgents.put(agent.getId(), agent);
      }

      public boolean isLocal() {
         return false;
      }

      public IAgent createNewAgent(final String agentType, final String agentName) {
         // Builds an agent description with a random id, the host's display name, the requested
         // type and name, fixed cartridge, version, build and namespace strings, and NOT_RUNNING
         // as its state.
         final IAgent agent = SchemaFactory.getInstance().createIAgentControlServiceRemoteAgentCreateResult().createIAgent();
         agent.setHostname(mIHost.getDisplayName());
         agent.setId(UUID.randomUUID());
         agent.setCartridge("AgentHarness");
         agent.setType(agentType);
         agent.setName(agentName);
         agent.setState(AgentState.NOT_RUNNING);
         agent.setVersion("5.6.10");
         agent.setBuildId("5.6.10-201309231246-312109-302");
         agent.setConfigNamespace("AgentHarness");

         addAgent(agent);
         return agent;
      }

      /**
       * Scans getRemoteAgents linearly, so the local subclass searches the controller's instances.
       * Returns null when no agent has this id.
       */
      public IAgent getAgent(final UUID agentId) {
         for (IAgent agent : getRemoteAgents()) {
            if (agent.getId().equals(agentId)) {
               return agent;
            }
         }
         return null;
      }

      public void removeAgent(final UUID agentId) {
         mRemoteAgents.remove(agentId);
      }
   }


   /**
    * The local host, whose agents are whatever instances the controller holds at the moment of
    * each call.
    */
   private class LocalFglAMHost extends FglAMHost {
      private final AgentController mController;

      private LocalFglAMHost(final AgentController controller) {
         // Takes its IHost from the controller's message center rather than from the handler's
         // thisHost argument.
         super(controller.getMessageCenter().getThisHost());
         mController = controller;
      }

      @Override
      public Collection<IAgent> getRemoteAgents() {
         // Builds a fresh list on each call from the controller's current instances, so agents
         // created through the controller show up without calling addAgent.
         final Collection<AgentInstance> instances = mController.getAgentInstances();
         final Collection<IAgent> agents = new ArrayList<IAgent>(instances.size());
         for (AgentInstance ai : instances) {
            agents.add(ai.getMsgAgent());
         }
         return agents;
      }

      @Override
      public void addAgent(final IAgent agent) {
         // no op, as controller is already holding on to the agents
      }

      @Override
      public boolean isLocal() {
         return true;
      }
   }
}
