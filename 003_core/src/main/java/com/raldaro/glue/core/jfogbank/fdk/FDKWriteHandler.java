package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.jfogbank.JFogbankAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * FDKWriteHandler receives WRITE commands that store values to ASPs or push data
 * into tables from a LavaFD agent. This handler can receive more than one type
 * of data (a map of tables, new asps, etc.) so it delegates to smaller handlers
 * for each type of data.
 */

class FDKWriteHandler implements FDKHandler
{
	/**
	 * Dispatches each child of a WRITE command to the handler registered under that child's node
	 * name.
	 */
	private final LogService.Logger mLogger;
	private final Map<String, FDKHandler> mWriters;
	
	public FDKWriteHandler(LogService logger, JFogbankAgent agent, ASPService aspService, Properties properties)
	{
		mLogger = logger.getLogger(FDKWriteHandler.class);
		
		HashMap<String, FDKHandler> writers = new HashMap<String, FDKHandler>();
		writers.put("asps", new FDKWriteAspHandler(logger, aspService, properties));
		writers.put("tables", new FDKTableWriteHandler(agent));
		// The map is fixed at construction, so only the "asps" and "tables" sections are
		// recognised.
		mWriters = Collections.unmodifiableMap(writers);
	}

	@Override
	public List<Node> handle(String agentName, Node command, Document doc)
	{
		// Children are walked in document order, so sections are handled in the order they appear.
		// Any node without a registered writer, including whitespace text, is logged and skipped.
		for(Node child = command.getFirstChild(); child != null; child = child.getNextSibling())
		{
			String writerName = child.getNodeName();
			FDKHandler writer = mWriters.get(writerName);
			
			if(writer == null)
				mLogger.log("noWriter", agentName, writerName);
			else
				writer.handle(agentName, child, doc);
		}

		return null;
	}
}
