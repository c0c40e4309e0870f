/*
 * Handles downstream create-agent messages. It builds a "cartridge/version/type" key and looks up
 * the deployed agent type. It then either creates an agent instance through the controller or, for
 * a "restore" request, queues an agent update that upgrades, moves or deletes the agent. Only the
 * "server" and "upgrade" creation types get an upstream in-progress reply, at 100 percent with
 * COMPLETE or FAILED. Exceptions raised while resolving or creating the agent are logged and not
 * rethrown.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.property.MsgPropertyAdapter;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.core.deployment.OutOfProcessLauncher;
import com.raldaro.glue.messages.IAgentUpdate;
import com.raldaro.glue.messages.IAgentUpdateRequest;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.List;
import java.util.UUID;

/**
 * <p>
 * <b><i>Description:</i></b><br>
 * listens for express requests to create an agent
 */
public class CreateAgentListener implements DownstreamMessageListener
{

	private static final LogCategory CAT = LogCategory.getInstance(CreateAgentListener.class);
	private final AgentController mAgentController;
	private final DeploymentManager mDeploymentManager;
	
	public CreateAgentListener(AgentController controller, DeploymentManager deployManager)
	{
		mAgentController = controller;
		mDeploymentManager = deployManager;
	}
	
	public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
	{

		// Other content types return without being marked handled.
		if (!(m.getMessageContent() instanceof ICreateAgent))
		{
			return;
		}
		m.setHandled(true);
		ICreateAgent content = (ICreateAgent)m.getMessageContent();

		// isUpgrade is passed to createInstance. Reporting is on only for "server" and "upgrade",
		// so "restore" and any other creation type never send a progress reply.
		boolean isUpgrade = content.getCreationType().equals("upgrade");
		boolean isReportingEnabled = ( content.getCreationType().equals("server") || isUpgrade );
		
		try
		{
			// Builds the lookup key; for example, cartridge "x", version "1.2" and type "y" give
			// "x/1.2/y".
			StringBuffer agentType = new StringBuffer();
			agentType.append(content.getCartridge()).append("/");
			agentType.append(content.getVersion()).append("/");
			agentType.append(content.getType());
			AgentType type = mDeploymentManager.getAgentType(agentType.toString());
			
			// Direct creation needs a known type whose package build id equals the requested one.
			// When this host is an out-of-process master, the package must also not be
			// out-of-process. Anything else falls through to restore or to an error.
			if ( type != null && type.getAgentPackage().getBuildId().equals(content.getBuildId()) &&
					(!mDeploymentManager.isOutOfProcessMaster() || !type.getAgentPackage().isOutOfProcess()))
			{
				PropertiesHandler handler = MsgPropertyAdapter.buildPropertiesHandler(content.getProperties());
				UUID id = content.getId();
				String name = content.getName();
				mAgentController.createInstance(id, type, name, handler, isUpgrade, content.getState());
				if (isReportingEnabled)
				{
					// COMPLETE is reported only after createInstance has returned without
					// throwing.
					reportProgress(center, m, 100, InProgressState.COMPLETE, null);
				}
			}
			else if ( content.getCreationType().equals("restore") )
			{
				handleAgentRestore(center, content, m.getFactory());
			}	
			else 
			{
				// Caught just below, so for "server" or "upgrade" it becomes a FAILED reply
				// carrying the exception text.
				throw new IllegalArgumentException("Unknown agent type " +  agentType);
			}
		}
		catch (Exception e)
		{
			CAT.errorUnexpected("Agent Instance Creation Failed", e);
			if (isReportingEnabled)
			{
				reportProgress(center, m, 100, InProgressState.FAILED, e.toString());
			}
		}
		
	}
	
	/**
	 * Builds the reply with the original message's own factory and attaches it to the original as
	 * its reply.
	 */
	private void reportProgress(MessageCenter mc, Message<? extends IDownstreamContentBlock> original,
										  int percentComplete, InProgressState state, String message)
	{
		IUpstreamInProgress uip = original.getFactory().createIUpstreamInProgress();
		uip.setPercentComplete(percentComplete);
		uip.setState(state);
		uip.setStatusMessage(message);
		mc.addUpstreamReplyMessage(original, uip);
	}
	
	/**
	 * Copies the identity fields into a new update. It then uses the first deployed type whose
	 * name and package name match, ignoring version and build, to decide whether the agent is
	 * upgraded, moved out of process or deleted.
	 */
	private void handleAgentRestore(MessageCenter center, ICreateAgent content, SchemaFactory factory)
	{
		IAgentUpdateRequest request = factory.createIAgentUpdateRequest();
		IAgentUpdate update = request.createAgentUpdate();
		update.setAssignedId(content.getId());
		update.setCartridge(content.getCartridge());
		update.setConfigNamespace(content.getConfigNamespace());
		update.setType(content.getType());
		update.setName(content.getName());
		update.setState(content.getState());
		update.setOopHostId(content.getOopHostId());
		
		// The first match in getAgentTypes order wins.
		List<AgentType> types = mDeploymentManager.getAgentTypes();
		AgentType restore = null;
		for (AgentType atype : types)
		{
			if ( atype.getName().equals(content.getType()) && 
					atype.getAgentPackage().getName().equals(content.getCartridge()))
			{
				restore = atype;
				break;
			}
		}
		
		if (restore != null)
		{
			// The update takes the installed package's build and version, not the requested ones,
			// so the restored agent moves to what is deployed here.
			update.setBuildId(restore.getAgentPackage().getBuildId());
			update.setVersion(restore.getAgentPackage().getVersion());
			if (mDeploymentManager.isOutOfProcessMaster() && restore.getAgentPackage().isOutOfProcess())
			{
				// For example, type "y", name "n" and host "h" give "y#n#h".
				update.setInternalName( update.getType() + '#' + update.getName() + '#'
						+ mDeploymentManager.getThisHostId());
				
				OutOfProcessLauncher launcher = mDeploymentManager.getLauncher(restore.getAgentPackage().getName());
				if (launcher!= null)
				{
					// Replaces the out-of-process host id copied from the request earlier.
					update.setOopHostId(launcher.getHost().getId());
					CAT.log("restoreMigrateToOOP", new Object[]{content.getCartridge(), update.getVersion(),
																  content.getVersion(), content.getType(), content.getName()});
				}
				else
				{
					// no oop host to run the agent, delete instead
					CAT.log("restoreFailNoOOP", new Object[]{content.getCartridge(), content.getVersion(),
																  content.getType(), content.getName()});
					update.setDelete(true);
				}
			}
			else
			{
				CAT.log("restoreAgentUpgrade", new Object[]{content.getCartridge(), update.getVersion(),
															  content.getVersion(), content.getType(), content.getName()});
			}
		}
		else
		{
			// agent type isn't known to upgrade to, so it will be removed
			update.setBuildId(content.getBuildId());
			// With no matching type, the requested build and version are kept and the agent is
			// marked for deletion.
			update.setVersion(content.getVersion());
			update.setDelete(true);
			CAT.log("restoreAgentDelete", new Object[]{content.getType(), content.getCartridge(), 
														 content.getVersion(), content.getName()});
		}
		
		// The update joins the request's list, and that list is handed to the controller; restore
		// sends no upstream reply of its own.
		request.addAgentUpdate(update);
		mAgentController.addAgentUpdate(request.getAgentUpdate());
	}

}
