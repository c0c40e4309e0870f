/*
 * Parses the children of a write_asps command into rows per ASP name and appends each row to the
 * matching secondary ASP, with its values ordered by that ASP's field definitions. All additions
 * run inside one properties transaction, which the finally block ends even if an exception
 * escapes. Names that do not resolve to a secondary ASP are logged and skipped.
 */
package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FDKWriteAspHandler handles <write_asps> commands. It adds rows to secondary
 * ASPs. Primary ASPs are not modified.
 */
class FDKWriteAspHandler implements FDKHandler
{
	private final LogService.Logger mLogger;
	private final ASPService mAspService;
	private final Properties mProperties;

	public FDKWriteAspHandler(LogService logger, ASPService aspService, Properties properties)
	{
		mLogger = logger.getLogger(FDKWriteAspHandler.class);
		mAspService = aspService;
		mProperties = properties;
	}

	@Override
	public List<Node> handle(String agentName, Node command, Document doc)
	{
		NodeList children = command.getChildNodes();
		Map<String, List<Map<String, Object>>> newProps = AspHelper.parseAspList(null, children, mProperties);
		try
		{
			mProperties.beginTransaction();
			
			for(Map.Entry<String, List<Map<String, Object>>> asp : newProps.entrySet())
			{
				if(mProperties.getSecondaryASP(asp.getKey()) != null)
				{
					PropertySetTypeDef types = mProperties.getSecondaryASP(asp.getKey()).getMetaData();
					
					for(Map<String, Object> row : asp.getValue())
					{
						try
						{
							// A failed addition is logged and the loop goes on with the next row,
							// so rows already added to the same ASP stay in place.
							mAspService.addSecondaryASPRow(asp.getKey(), AspHelper.orderedRow(types.getMetaData(), row));
						}
						catch(ASPService.ASPModificationException e)
						{
							mLogger.log("cannotAddAsp", e, asp.getKey());
						}
					}
				}
				else
				{
					mLogger.log("cannotAddAspSecondaryNotFound", asp.getKey());
				}
			}
		}
		finally
		{
			mProperties.endTransaction();
		}
		
		return null;
	}
}
