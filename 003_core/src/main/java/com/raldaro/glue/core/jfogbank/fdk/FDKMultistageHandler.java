/*
 * Scans the command's direct children for the first element named pid, passes its text to the
 * agent's multistage handling and stops there; if no such child exists, it logs that the request
 * had no pid. The handler returns null in both cases.
 */
package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.jfogbank.JFogbankAgent;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class FDKMultistageHandler implements FDKHandler
{
	private final LogService.Logger mLogger;
	private final JFogbankAgent mAgent;
	
	public FDKMultistageHandler(LogService logger, JFogbankAgent agent)
	{
		mLogger = logger.getLogger(FDKMultistageHandler.class);
		mAgent = agent;
	}

	@Override
	public List<Node> handle(String agentName, Node command, Document doc)
	{
		NodeList children = command.getChildNodes();
		
		for(int i=0; i<children.getLength(); i++)
		{
			Node child = children.item(i);
			
			if(child.getNodeName().equals("pid"))
			{
				// The PID is located in the text content of the pid node.
				mAgent.handleMultistage(child.getTextContent());
				// Only the first pid child is used; any later ones are never read.
				return null;
			}
		}

		mLogger.log("noPidInRequest");
		return null;
	}
}
