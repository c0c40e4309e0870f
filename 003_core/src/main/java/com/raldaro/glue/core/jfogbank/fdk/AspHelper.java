package com.raldaro.glue.core.jfogbank.fdk;

import com.raldaro.glue.core.agent.property.MetaData;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.agent.property.PropertySetTypeDef;
import com.raldaro.glue.core.agent.property.SecondaryASP;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and writes ASP rows in the FDK XML form:
 * 
 * <asp name="aspName">
 *   <row>
 *     <field name="fieldName">value</field>
 *   </row>
 * </asp>
 * 
 * where a modify request wraps the rows of each asp in <original> and <modified> sections. The
 * name of a secondary ASP selects it; any other name means the primary ASP. Values are converted
 * to the type of their field.
 */
final class AspHelper
{
	static final String ASP = "asp";
	static final String ROW = "row";
	static final String FIELD = "field";
	static final String NAME = "name";
	
	private AspHelper()
	{
	}

	/**
	 * Parses a list of <asp> elements.
	 * 
	 * @param section the child element of each asp that holds its rows (for example "modified"),
	 *            or null when the rows are direct children of the asp element
	 * @param aspList the asp elements; other nodes are skipped
	 * @param properties the agent's properties, which give the type of each field
	 * @return the rows of each ASP by ASP name, in document order
	 */
	static Map<String, List<Map<String, Object>>> parseAspList(String section, NodeList aspList, Properties properties)
	{
		// A LinkedHashMap keeps the ASPs in the order they first appear in the document.
		Map<String, List<Map<String, Object>>> result = new LinkedHashMap<String, List<Map<String, Object>>>();
		
		for(int i=0; i<aspList.getLength(); i++)
		{
			Node asp = aspList.item(i);
			if(asp.getNodeType() != Node.ELEMENT_NODE || !ASP.equals(asp.getNodeName()))
				continue;
			
			String aspName = ((Element) asp).getAttribute(NAME);
			PropertySetTypeDef types = getTypes(aspName, properties);
			
			// If the section child is missing (for example no <modified>), rowParent is null.
			Node rowParent = (section == null) ? asp : findChild(asp, section);
			// If an ASP name appears more than once, its rows are merged into one list, which
			// keeps the position of the name's first occurrence.
			List<Map<String, Object>> rows = result.get(aspName);
			if(rows == null)
			{
				rows = new ArrayList<Map<String, Object>>();
				result.put(aspName, rows);
			}
			// The entry is created before this check, so an ASP without the section still appears
			// in the result with an empty row list.
			if(rowParent == null)
				continue;
			
			for(Node row = rowParent.getFirstChild(); row != null; row = row.getNextSibling())
			{
				if(row.getNodeType() == Node.ELEMENT_NODE && ROW.equals(row.getNodeName()))
					rows.add(parseRow(row, types));
			}
		}
		
		return result;
	}
	
	/**
	 * @return the index of the first row that holds every value of the wanted row, or -1
	 */
	static int findRowIndex(List<Map<String, Object>> rows, Map<String, Object> wanted)
	{
		// A null row list means no rows, so the result is -1.
		if(rows == null)
			return -1;
		
		for(int i=0; i<rows.size(); i++)
		{
			Map<String, Object> row = rows.get(i);
			boolean matches = true;
			for(Map.Entry<String, Object> e : wanted.entrySet())
			{
				Object value = row.get(e.getKey());
				// A wanted null matches a missing field as well as a null one. Fields of the row
				// that are not in wanted are ignored, so an empty wanted map matches the first
				// row.
				if(value == null ? e.getValue() != null : !value.equals(e.getValue()))
				{
					matches = false;
					break;
				}
			}
			if(matches)
				return i;
		}
		
		return -1;
	}
	
	/**
	 * @return the row's values in the column order of the meta data; missing columns are null
	 */
	static Object[] orderedRow(List<MetaData> columns, Map<String, Object> row)
	{
		// Fields of the row that have no column are left out.
		Object[] result = new Object[columns.size()];
		for(int i=0; i<columns.size(); i++)
			result[i] = row.get(columns.get(i).getKey());
		return result;
	}
	
	/**
	 * Writes rows as an <asp> element.
	 */
	static Element createAspElement(Document doc, String aspName, List<Map<String, Object>> rows)
	{
		Element asp = doc.createElement(ASP);
		asp.setAttribute(NAME, aspName);
		for(Map<String, Object> row : rows)
		{
			Element rowElement = doc.createElement(ROW);
			for(Map.Entry<String, Object> e : row.entrySet())
			{
				Element field = doc.createElement(FIELD);
				field.setAttribute(NAME, e.getKey());
				// A null value is written as an empty <field/>. Reading it back gives the text ""
				// for string fields and also for numeric fields, where the empty text fails to
				// parse.
				if(e.getValue() != null)
					field.setTextContent(e.getValue().toString());
				rowElement.appendChild(field);
			}
			asp.appendChild(rowElement);
		}
		return asp;
	}
	
	private static PropertySetTypeDef getTypes(String aspName, Properties properties)
	{
		if(properties == null)
			return null;
		// A secondary ASP is selected only by its exact name.
		SecondaryASP secondary = properties.getSecondaryASP(aspName);
		if(secondary != null)
			return secondary.getMetaData();
		// Any other name, including "primary", takes the primary ASP's field types.
		return (properties.getPrimaryASPs() == null) ? null : properties.getPrimaryASPs().getMetaData();
	}
	
	private static Node findChild(Node parent, String name)
	{
		for(Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if(child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName()))
				return child;
		}
		return null;
	}
	
	private static Map<String, Object> parseRow(Node row, PropertySetTypeDef types)
	{
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for(Node field = row.getFirstChild(); field != null; field = field.getNextSibling())
		{
			if(field.getNodeType() != Node.ELEMENT_NODE || !FIELD.equals(field.getNodeName()))
				continue;
			String name = ((Element) field).getAttribute(NAME);
			MetaData md = (types == null) ? null : types.getFieldDef(name);
			// An unknown field, or a field read without properties, stays text. If a name repeats
			// within a row, the last value wins.
			result.put(name, convert(field.getTextContent(), (md == null) ? String.class : md.getType()));
		}
		return result;
	}
	
	/**
	 * Converts field text to the property's type (Integer, Float, Boolean; else the text).
	 * Unreadable numbers are kept as text, and the ASP validation then rejects them.
	 */
	private static Object convert(String text, Class<?> type)
	{
		// The trimmed value is used only for parsing. Text results keep the field's original
		// whitespace.
		String value = text.trim();
		try
		{
			if(type == Integer.class)
				return Integer.valueOf(value);
			if(type == Long.class)
				return Long.valueOf(value);
			if(type == Float.class)
				return Float.valueOf(value);
			if(type == Double.class)
				return Double.valueOf(value);
		}
		catch(NumberFormatException e)
		{
			// The untrimmed text is returned, so " 12x " stays " 12x ".
			return text;
		}
		// Boolean never falls back to text: anything other than "true" (ignoring case) becomes
		// false.
		if(type == Boolean.class)
			return Boolean.valueOf(value);
		return text;
	}
}
