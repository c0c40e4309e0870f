package com.raldaro.glue.core.jfogbank.fdk;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Handles one command element of an FDK request.
 */
interface FDKHandler
{
	/**
	 * @param agentName the name the request was sent under (the name attribute of its root)
	 * @param command the command element
	 * @param doc the document to create reply nodes with
	 * @return the nodes to send back in the reply, or null for none
	 */
	public List<Node> handle(String agentName, Node command, Document doc);
}
