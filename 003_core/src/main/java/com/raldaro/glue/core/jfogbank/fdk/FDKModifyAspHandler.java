package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FDKModifyAspHandler modifies ASP fields in response to MODIFY_ASP requests
 * from the FDK. It can modify multiple fields in multiple ASPs for multiple
 * rows per ASP. The <original> and <modified> sections in each <asp> element
 * must be the same size, and the process of determining which row in an ASP to
 * modify relies on this fact. To find which row to modify, the handler iterates
 * over both the <original> and <modified> rows in parallel. The index of an
 * <original> row at position x is the same as the index of the <modified> row at
 * position x. When an <original> row is found in the existing ASP table, this
 * handler finds its index (x) and uses this index to modify that row. The
 * modified values stored in the <modified> row are used to update the ASP.
 */
class FDKModifyAspHandler implements FDKHandler
{
	private final LogService.Logger mLogger;
	private final ASPService mAspService;
	private final Properties mProperties;
	
	public FDKModifyAspHandler(LogService logger, ASPService aspService, Properties properties)
	{
		mLogger = logger.getLogger(FDKModifyAspHandler.class);
		mAspService = aspService;
		mProperties = properties;
	}

	@Override
	public List<Node> handle(String agentName, Node command, Document doc)
	{
		// It should be safe to assume command only has one child - asp.
		Node aspNode = command.getFirstChild();
		NodeList aspList = aspNode.getChildNodes();
		
		// Both lists are built from the same <asp> children, so the key sets of the two maps are
		// expected to match; the assert below only checks this when assertions are enabled.
		Map<String, List<Map<String, Object>>> modified = AspHelper.parseAspList("modified", aspList, mProperties);
		Map<String, List<Map<String, Object>>> original = AspHelper.parseAspList("original", aspList, mProperties);
		
		// Sanity check.
		assert modified.keySet().equals(original.keySet()) : "Original and modified keys should be equal";
		
		try
		{
			// All rows are changed inside a single transaction; the finally block ends it even if
			// a modification throws partway through.
			mProperties.beginTransaction();
		
			// Loop over the ASPs. aspName is the foreign key from <asp name="">
			// original/modified ASPs are maps of property names to values. The
			// values are Strings, Integers, etc., depending on the property type.
			for(Map.Entry<String, List<Map<String, Object>>> originalAsp : original.entrySet())
			{
				String aspName = originalAsp.getKey();
				List<Map<String, Object>> aspRows = originalAsp.getValue();
				
				// If an ASP name appears only in <original>, the lookup here returns null and
				// modifyAsps fails on its size check.
				modifyAsps(aspName, aspRows, modified.get(aspName));
			}
		}
		finally
		{
			mProperties.endTransaction();
		}
		
		// A modify request produces no reply nodes.
		return null;
	}
	
	private void modifyAsps(String aspName, List<Map<String, Object>> original, List<Map<String, Object>> modified)
	{
		assert original.size() == modified.size() : "Original and modified sizes should be equal";
		
		// A name that resolves to a secondary ASP is handled row by row; any other name is treated
		// as the primary ASP.
		if(mProperties.getSecondaryASP(aspName) != null)
		{
			PropertySetTypeDef metaData = mProperties.getSecondaryASP(aspName).getMetaData();
			modifySecondaryASP(metaData, aspName, original, modified);
		}
		else
		{
			PropertySetTypeDef metaData = mProperties.getPrimaryASPs().getMetaData();
			// Only the first modified row is applied to the primary ASP, and the original rows are
			// ignored for it.
			modifyPrimaryASP(metaData, modified.get(0));
		}
	}
	
	// For now only support primary ASPs with one row (not a list)
	private void modifyPrimaryASP(PropertySetTypeDef meta, Map<String, Object> props)
	{
		// Each field is applied on its own, so a failure on one field is logged and the remaining
		// fields are still written.
		for(Map.Entry<String, Object> entry : props.entrySet())
		{
			// Does this field exist?
			MetaData md = meta.getFieldDef(entry.getKey());

			if(md != null)
			{
				try
				{
					mAspService.setPrimaryASP(entry.getKey(), entry.getValue());
				}
				catch(ASPService.ASPModificationException e)
				{
					mLogger.log("cannotModifyPrimaryAsp", e, entry.getKey(), entry.getValue().toString());
				}
			}
			else
				mLogger.log("noPrimaryASPByName", entry.getKey());
		}
	}
	
	private void modifySecondaryASP(PropertySetTypeDef meta, String aspName, List<Map<String, Object>> original, List<Map<String, Object>> modified)
	{
		// Original row i is paired with modified row i, which is why both lists must have the same
		// length. The row is looked up again for each pair, so it reflects earlier changes in this
		// loop.
		for(int i=0; i<original.size(); i++)
		{
			int rowIndex = AspHelper.findRowIndex(mAspService.getSecondaryASP(aspName), original.get(i));

			if(rowIndex != -1)
			{
				try
				{
					// The modified values are put into the column order given by the ASP metadata
					// before the row is replaced.
					mAspService.modifySecondaryASPRow(aspName, rowIndex, AspHelper.orderedRow(meta.getMetaData(), modified.get(i)));
				}
				catch(ASPService.ASPModificationException e)
				{
					mLogger.log("cannotModifySecondaryAsp", e, aspName, String.valueOf(rowIndex));
				}
			}
			else
				mLogger.log("cannotFindRowToModify", aspName);
		}
	}
}
