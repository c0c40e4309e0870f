/*
 * Turns the tables of a write command into a map from table name to a list of rows, each row a map
 * from field name to value, and hands the whole map to the agent's sample handling in a single
 * call. Tables, rows and fields are each read from direct child nodes in document order, and every
 * value stays a String.
 */
package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.glue.core.jfogbank.JFogbankAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An FDKHandler which parses the table data of WRITE requests from the FDK.
 * The tables look like this:
 * 
 * <agent name="com.example.sampleagent">
 * <table name="instructordisplay">
 * <row>
 *   <field name="QuestionAsked">false</field>
 *   <field name="Frame">1</field>
 * </row>
 * etc.
 */
class FDKTableWriteHandler implements FDKHandler
{
	private final JFogbankAgent mAgent;
	
	public FDKTableWriteHandler(JFogbankAgent agent)
	{
		mAgent = agent;
	}

	@Override
	public List<Node> handle(String agentName, Node command, Document doc)
	{
		Map<String, List<Map<String, Object>>> outTables = new HashMap<String, List<Map<String, Object>>>();
		
		// Each child is a table.
		NodeList inputTables = command.getChildNodes();
		
		for(int tableIndex=0; tableIndex<inputTables.getLength(); tableIndex++)
		{
			Node inputTable = inputTables.item(tableIndex);
			// Every child of the command is treated as a table and needs a name attribute, so the
			// command must hold only table elements. Two tables with the same name leave only the
			// last one parsed in the map.
			String tableName = inputTable.getAttributes().getNamedItem("name").getTextContent();
			
			outTables.put(tableName, parseTable(inputTable));
		}

		mAgent.handleSamples(outTables);
		return null;
	}
	
	private List<Map<String, Object>> parseTable(Node inputTable)
	{
		NodeList inputRows = inputTable.getChildNodes();
		ArrayList<Map<String, Object>> outputRows = new ArrayList<Map<String, Object>>();
		
		for(int i=0; i<inputRows.getLength(); i++)
			outputRows.add(parseRow(inputRows.item(i)));
		
		return outputRows;
	}
	
	private Map<String, Object> parseRow(Node inputRow)
	{
		NodeList inputFields = inputRow.getChildNodes();
		HashMap<String, Object> outputRow = new HashMap<String, Object>();
		
		for(int i=0; i<inputFields.getLength(); i++)
		{
			Node inputField = inputFields.item(i);
			
			String fieldName = inputField.getAttributes().getNamedItem("name").getTextContent();
			// The value is the element's whole text content, kept as a String whatever type the
			// field has.
			String fieldValue = inputField.getTextContent();

			outputRow.put(fieldName, fieldValue);
		}

		return outputRow;
	}
}
