package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.HostUtils;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.AgentMetadataService2;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.jfogbank.Helper;
import com.raldaro.glue.core.jfogbank.JFogbankAgent;
import com.raldaro.glue.core.jfogbank.JFogbankAgentProtocol;
import com.raldaro.glue.core.jfogbank.process.AgentLauncher;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implements the XML protocol of FDK agents. Each message, in both directions, is one XML
 * document ended by a vertical tab:
 * 
 * <agent name="instance@host">
 *   <login pid="1234" version="1.0"/>
 *   <write><tables>...</tables><asps>...</asps></write>
 *   <modify_asp><asps><asp name=""><original>...</original><modified>...</modified></asp></asps></modify_asp>
 *   <multistage><pid>1235</pid></multistage>
 *   <log time="seconds" severity="Warning">text</log>
 *   <read_asps/>
 *   <logout reason="..."/>
 * </agent>
 * 
 * Each child of the root is a command, handled in document order. The replies of the commands
 * go back in one <agent> document; a login is answered with the agent's ASPs and table schema,
 * and the manager ends a connection with a <disconnect/> command.
 */
public class FDK implements JFogbankAgentProtocol
{
	static final String ROOT = "agent";
	static final String NAME = "name";
	
	private final LogService mLogService;
	private final LogService.Logger mLogger;
	private final JFogbankAgent mAgent;
	private final AgentMetadataService2 mInfoService;
	private final DirectoryService mDirectoryService;
	private final ASPService mAspService;
	private final Map<String, Map<String, String>> mSchema;
	private final DocumentBuilder mBuilder;
	private final Transformer mTransformer;
	
	/**
	 * Command element names to their handlers.
	 */
	private final Map<String, FDKHandler> mCommands = CollectionUtils.newHashMap();
	
	public FDK(LogService logger, JFogbankAgent agent, AgentMetadataService2 infoService,
			DirectoryService directoryService, ASPService aspService,
			Map<String, Map<String, String>> schema, Properties properties)
		throws ParserConfigurationException, TransformerConfigurationException
	{
		mLogService = logger;
		mLogger = mLogService.getLogger(FDK.class);
		mAgent = agent;
		mInfoService = infoService;
		mDirectoryService = directoryService;
		mAspService = aspService;
		mSchema = schema;
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// The agent's documents carry no DTD; none is ever fetched.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.setExpandEntityReferences(false);
		mBuilder = factory.newDocumentBuilder();
		// Parse errors reach handle as exceptions only; nothing is printed to the console.
		mBuilder.setErrorHandler(new DefaultHandler());
		
		mTransformer = TransformerFactory.newInstance().newTransformer();
		// Without a declaration, each message is the bare <agent> element.
		mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		mTransformer.setOutputProperty(OutputKeys.INDENT, "no");
		
		mCommands.put("login", new LoginHandler());
		mCommands.put("logout", new LogoutHandler());
		mCommands.put("log", new LogHandler());
		mCommands.put("read_asps", new ReadAspsHandler());
		mCommands.put("write", new FDKWriteHandler(logger, agent, aspService, properties));
		mCommands.put("modify_asp", new FDKModifyAspHandler(logger, aspService, properties));
		mCommands.put("multistage", new FDKMultistageHandler(logger, agent));
	}

	@Override
	public AgentLauncher createLauncher(String launcher, String executable)
		throws IOException
	{
		// Both paths are canonical, so the agent gets absolute paths with no relative parts.
		String spidHome = GlueHome.getGlueHome().getCanonicalPath();
		String agentHome = mDirectoryService.getStateHome().getCanonicalPath();
		
		// The agent logs in with this name as the name attribute of its root element.
		return new AgentLauncher(mLogService, executable, spidHome, agentHome, launcher,
				new String[] { "agent=" + getAgentName() });
	}

	@Override
	public void disconnect(Writer writer)
		throws IOException
	{
		Document doc = mBuilder.newDocument();
		Element root = doc.createElement(ROOT);
		root.setAttribute(NAME, getAgentName());
		root.appendChild(doc.createElement("disconnect"));
		doc.appendChild(root);
		send(doc, writer);
	}

	/**
	 * Returns false when the input is not an FDK document, so a login of an agent speaking
	 * another protocol is left for that agent.
	 */
	@Override
	public synchronized boolean handle(String input, Writer writer)
		throws IOException
	{
		Document request;
		try
		{
			// trim removes the vertical tab that ends the message, along with any surrounding
			// whitespace. A vertical tab is not allowed in XML and would make the parse fail.
			request = mBuilder.parse(new InputSource(new StringReader(input.trim())));
		}
		catch(SAXException e)
		{
			// Returning false leaves the message for another protocol; it is not treated as an
			// error.
			mLogger.debug("Not an FDK request: " + Helper.swapControlCharacters(input), e);
			return false;
		}
		
		Element root = request.getDocumentElement();
		if(!ROOT.equals(root.getNodeName()))
		{
			mLogger.debug("Not an FDK request, the root element is " + root.getNodeName());
			return false;
		}
		// Whitespace between the elements is dropped, so the handlers see element children only.
		removeWhitespace(root);
		
		// An absent name attribute gives an empty name, and the reply echoes it.
		String agentName = root.getAttribute(NAME);
		Document reply = mBuilder.newDocument();
		Element replyRoot = reply.createElement(ROOT);
		replyRoot.setAttribute(NAME, agentName);
		reply.appendChild(replyRoot);
		
		// Commands run in document order. An unknown command is logged and skipped, and the
		// commands after it still run.
		for(Node command = root.getFirstChild(); command != null; command = command.getNextSibling())
		{
			FDKHandler handler = mCommands.get(command.getNodeName());
			if(handler == null)
			{
				mLogger.log("noFdkCommand", agentName, command.getNodeName());
				continue;
			}
			
			// Handlers create their nodes with the reply document, so the nodes can be appended
			// here without importing.
			List<Node> result = handler.handle(agentName, command, reply);
			if(result != null)
			{
				for(Node node : result)
					replyRoot.appendChild(node);
			}
		}
		
		// Nothing is sent when no command produced reply nodes (for example only <log> or
		// <logout>). The message still counts as handled.
		if(replyRoot.hasChildNodes())
			send(reply, writer);
		
		return true;
	}
	
	private String getAgentName()
	{
		// For example "inst@host"; the login handler splits this at the first '@'.
		return mInfoService.getUnqualifiedInstanceName() + "@" + HostUtils.getBestHostName();
	}
	
	private void send(Document doc, Writer writer)
		throws IOException
	{
		StringWriter buffer = new StringWriter();
		try
		{
			mTransformer.transform(new DOMSource(doc), new StreamResult(buffer));
		}
		catch(TransformerException e)
		{
			throw new IOException("Cannot write the FDK reply", e);
		}
		writer.write(buffer.toString());
		// Each document is followed by the terminator, and the writer is flushed so the agent can
		// read the message at once.
		writer.write(Helper.MESSAGE_END);
		writer.flush();
	}
	
	private static void removeWhitespace(Node node)
	{
		Node child = node.getFirstChild();
		while(child != null)
		{
			// The next sibling is read before removal, because a removed node no longer has
			// siblings.
			Node next = child.getNextSibling();
			// Whitespace text is kept in elements that have no element children, so text-only
			// content such as a <log> message is left untouched. Comments are dropped everywhere.
			if(child.getNodeType() == Node.TEXT_NODE && child.getTextContent().trim().length() == 0
					&& hasElementSibling(node))
				node.removeChild(child);
			else if(child.getNodeType() == Node.COMMENT_NODE)
				node.removeChild(child);
			else if(child.getNodeType() == Node.ELEMENT_NODE)
				removeWhitespace(child);
			child = next;
		}
	}
	
	private static boolean hasElementSibling(Node parent)
	{
		for(Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if(child.getNodeType() == Node.ELEMENT_NODE)
				return true;
		}
		return false;
	}
	
	/**
	 * The ASPs as <asps> (primary first, under the name "primary") and the table schema as
	 * <schema>.
	 */
	private List<Node> createAspsAndSchema(Document doc)
	{
		List<Node> result = new ArrayList<Node>();
		Element asps = doc.createElement("asps");
		// The primary ASP is sent as a one-row list named "primary".
		asps.appendChild(AspHelper.createAspElement(doc, "primary",
				Collections.singletonList(mAspService.getPrimaryASPs())));
		for(Map.Entry<String, List<Map<String, Object>>> e : mAspService.getSecondaryASPs().entrySet())
			asps.appendChild(AspHelper.createAspElement(doc, e.getKey(), e.getValue()));
		result.add(asps);
		
		// Without a schema, only <asps> is returned.
		if(mSchema != null)
		{
			Element schema = doc.createElement("schema");
			for(Map.Entry<String, Map<String, String>> table : mSchema.entrySet())
			{
				Element tableElement = doc.createElement("table");
				tableElement.setAttribute(NAME, table.getKey());
				for(Map.Entry<String, String> field : table.getValue().entrySet())
				{
					Element fieldElement = doc.createElement("field");
					fieldElement.setAttribute(NAME, field.getKey());
					fieldElement.setAttribute("type", field.getValue());
					tableElement.appendChild(fieldElement);
				}
				schema.appendChild(tableElement);
			}
			result.add(schema);
		}
		return result;
	}
	
	/**
	 * <login pid="" version=""/>: answered with the ASPs and schema when the agent takes the
	 * login, not at all otherwise.
	 */
	private final class LoginHandler implements FDKHandler
	{
		@Override
		public List<Node> handle(String agentName, Node command, Document doc)
		{
			Element login = (Element) command;
			String version = login.hasAttribute("version") ? login.getAttribute("version") : "unknown";
			// The instance name is the part of the name before the '@'.
			int at = agentName.indexOf('@');
			// "inst@host" gives "inst". A name without '@' is used whole.
			String instanceName = (at == -1) ? agentName : agentName.substring(0, at);
			
			// pid is passed on as text, and is empty when the attribute is absent.
			if(!mAgent.handleAgentLogin(instanceName, login.getAttribute("pid"), version))
			{
				mLogger.debug("Ignoring login request from " + agentName);
				return null;
			}
			return createAspsAndSchema(doc);
		}
	}
	
	/**
	 * <logout reason=""/>
	 */
	private final class LogoutHandler implements FDKHandler
	{
		@Override
		public List<Node> handle(String agentName, Node command, Document doc)
		{
			String reason = ((Element) command).getAttribute("reason");
			// An empty or absent reason is reported as "logout".
			mAgent.handleAgentLogout(reason.length() == 0 ? "logout" : reason);
			return null;
		}
	}
	
	/**
	 * <log time="seconds" severity="">message</log>
	 */
	private final class LogHandler implements FDKHandler
	{
		@Override
		public List<Node> handle(String agentName, Node command, Document doc)
		{
			Element log = (Element) command;
			String time = log.getAttribute("time");
			if(time.length() == 0)
				time = String.valueOf(System.currentTimeMillis() / 1000);
			mAgent.handleLogMessage(time, log.getAttribute("severity"), log.getTextContent());
			return null;
		}
	}
	
	/**
	 * <read_asps/>: answered with the current ASPs and schema.
	 */
	private final class ReadAspsHandler implements FDKHandler
	{
		@Override
		public List<Node> handle(String agentName, Node command, Document doc)
		{
			return createAspsAndSchema(doc);
		}
	}
}
