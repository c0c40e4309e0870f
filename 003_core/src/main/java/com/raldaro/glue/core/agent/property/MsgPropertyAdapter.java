/*
 * Translates agent properties between message objects and the agent's own property model, in both
 * directions. Inbound, buildPropertiesHandler turns a primary set into a name-to-value map and
 * each secondary set into rows, with metadata built from the message field descriptions. Encrypted
 * values are decrypted, and every value is converted to Integer, Float, Boolean or String by its
 * declared type. Outbound, convertToISpiProperties creates the message objects and fills them from
 * a Properties instance, encrypting values whose metadata is marked encrypted. The private helpers
 * at the end map type names to Java classes, treating anything unrecognised as String.
 */
package com.raldaro.glue.core.agent.property;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.messages.IData;
import com.raldaro.glue.messages.IField;
import com.raldaro.glue.messages.IMeta;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.IProperty;
import com.raldaro.glue.messages.IRow;
import com.raldaro.glue.messages.IRows;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.ISpiProperties;
import com.raldaro.glue.messages.MsgPropertyTypes;
import com.raldaro.glue.messages.PropertiesHelper;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Converts between the agent property classes and the message classes that carry the properties passed to the agent.
 */
public class MsgPropertyAdapter
{
	/**
	 * Initialize a builder of a properties handler. This could be considered a type of properties handler factory.
	 * 
	 * @return A non-null handler
	 */
	@Nonnull
	public static PropertiesHandler buildPropertiesHandler() throws ValidationException
	{
		// With both arguments null, the handler has an empty primary map, empty primary metadata
		// and no secondary sets.
		return buildPropertiesHandler(null, null);
	}

	@Nonnull
	public static PropertiesHandler buildPropertiesHandler(ISpiProperties properties) throws ValidationException
	{
		// The message must not be null; its primary and secondary parts may be.
		return buildPropertiesHandler(properties.getPrimaryasp(), properties.getSecondaryasp());
	}
	
	/**
	 * Initialize a builder of a properties handler. This could be considered a type of properties handler factory.
	 * 
	 * @param primary Should not change while this method is executing.
	 * @param secondaries Should not change while this method is executing.
	 * 
	 * @return A non-null handler
	 */
	@Nonnull
	public static PropertiesHandler buildPropertiesHandler(
			@CheckForNull 	IPrimaryASP 				primary, 
			@CheckForNull	List<? extends ISecondaryASP>	secondaries) throws ValidationException
	{
		PrimaryASP primaryASP = buildPrimaryASP(primary);

		List<SecondaryASP> secondaryASPs = CollectionUtils.newArrayList();
		
		// A null list yields no secondary sets; the order of the message list is kept.
		if(secondaries != null)	
			for(ISecondaryASP spiSec : secondaries)
				secondaryASPs.add(buildSecondaryASP(spiSec));

		return new PropertiesHandler(primaryASP, secondaryASPs); 
		
	}

	public static PrimaryASP buildPrimaryASP(@CheckForNull IPrimaryASP primaryASP) throws ValidationException
	{
		List<MetaData> primaryMetaData = buildMetaData(primaryASP);
		Map<String, Object> primaryMap = MsgPropertyAdapter.buildPrimaryASPMap(primaryASP);
		
		return new PrimaryASP(primaryMap, new PropertySetTypeDef(primaryMetaData));
	}
	
	public static SecondaryASP buildSecondaryASP(ISecondaryASP secondaryASP) throws ValidationException
	{
		List<MetaData> secondaryMetaData = buildMetaData(secondaryASP);
		List<List<Object>> rows = MsgPropertyAdapter.buildSecondaryASPList(secondaryASP);
		
		SecondaryASP asp;
		
		// A secondary set becomes multi-level only when both parent and column reference are
		// present; either one alone gives a plain set.
		if (secondaryASP.getParent() != null && secondaryASP.getColumnRef() != null)
		{
			asp = new MultiLevelSecondaryASP(
				secondaryASP.getName(), 
				secondaryASP.getParent(), 
				secondaryASP.getColumnRef(), 
				rows, 
				new PropertySetTypeDef(secondaryMetaData));
		}
		else
		{
			asp = new SecondaryASP(
				secondaryASP.getName(), 
				rows, 
				new PropertySetTypeDef(secondaryMetaData));
		}
		
		return asp;
	}
	
	public static Map<String, Object> buildPrimaryASPMap(@CheckForNull IPrimaryASP asp)
	{
		Map<String, Object> converted = CollectionUtils.newHashMap();
		
		if (asp != null)
		{
			for(IProperty prop : asp.getProperties())
			{
				String value;
				
				// Decrypt first so the typed conversion below parses the plain text.
				if(prop.isEncrypted())
					value = PropertiesHelper.decryptProperty(prop.getValue());
				else
					value = prop.getValue();

				// Repeated property names overwrite, so the last one in the message wins.
				converted.put(prop.getName(), convertPropertyValue(prop.getType(), value));
			}
		}

		return converted;
	}
	
	public static List<List<Object>> buildSecondaryASPList(ISecondaryASP asp)
	{
		List<List<Object>> convertedList = CollectionUtils.newArrayList();
		// The secondary set must carry field descriptions; they define the column count and order.
		List<? extends IField> metaData = asp.getMeta().getFields();
		IRows rows = asp.getRows();
		
		if(rows != null)
		{
			for(IRow row : rows.getRow())
			{
				List<Object> convertedRow = CollectionUtils.newArrayList();
				List<? extends IData> fields = row.getData();
				
				// Data entries are matched to fields by position. A row with fewer entries than
				// fields throws IndexOutOfBoundsException, and entries beyond the field count are
				// dropped.
				for(int d = 0; d < metaData.size(); d++)
				{
					IField meta = metaData.get(d);
					IData data = fields.get(d);
					String value;
					
					if(meta.isEncrypted())
						value = PropertiesHelper.decryptProperty(data.getValue());
					else
						value = data.getValue();
	
					convertedRow.add(convertPropertyValue(meta.getType(), value));
				}
	
				convertedList.add(convertedRow);
			}
		}
		
		return convertedList;
	}

	/**
	 * Keys are set names; when two sets share a name, the later one replaces the earlier.
	 */
	public static Map<String, List<List<Object>>> buildSecondaryASPList(List<ISecondaryASP> asps)
	{
		Map<String, List<List<Object>>> converted = CollectionUtils.newHashMap();
		
		for(ISecondaryASP asp : asps)
		{
			String name = asp.getName();
			converted.put(name, buildSecondaryASPList(asp));
		}
		
		return converted;
	}

	public static void convertToISpiProperties(Properties props, ISpiProperties spiProps)
	{
		IPrimaryASP msgPrimaryASP = spiProps.createIPrimaryASP();
		
		// Attach the primary to the message before filling it; the fill below works on this same
		// object.
		spiProps.setPrimaryasp(msgPrimaryASP);
		
		MsgPropertyAdapter.convertToIPrimaryASP(props.getPrimaryASPs(), msgPrimaryASP);
		
		for(SecondaryASP secondaryASP : props.getSecondaryASPs())
		{
			ISecondaryASP secondary = spiProps.createSecondaryasp();
			spiProps.addSecondaryasp(secondary);
			
			MsgPropertyAdapter.convertToISecondaryASP(secondaryASP, secondary);
		}
	}
	
	public static void convertToIPrimaryASP(PrimaryASP asp, IPrimaryASP msgPrimaryASP)
	{
		Map<String, Object> pAspMap = asp.getAllProperties();

		for (Map.Entry<String, Object> entry : pAspMap.entrySet())
		{
			IProperty msgProp = msgPrimaryASP.createProperties();
			msgPrimaryASP.addProperties(msgProp);
			
        	msgProp.setName(entry.getKey());
        	// The plain text value is set first and is replaced below by its encrypted form when
        	// the metadata marks the field as encrypted.
        	msgProp.setValue(entry.getValue().toString());
		    // The type comes from the value's runtime class, not from the metadata; a Double
		    // value, for example, is sent as STRING.
		    msgProp.setType(convertValueToType(entry.getValue()));

		    // A property with no metadata entry is sent with only its name, value and type.
		    MetaData md = asp.getMetaData().getFieldDef(entry.getKey());

		    if( md != null )
		    {
		    	if( md.isEncrypted() )	{
		    		msgProp.setValue(PropertiesHelper.encryptProperty(entry.getValue().toString()));
		    		msgProp.setEncrypted(true);
		    	}
		    	if( md.isEqualToZero() )
		    		msgProp.setEqualToZero(true);
		    	if( md.isGreaterThanZero() )
		    		msgProp.setGreaterThanZero(true);
		    	if( md.isLessThanZero() )
		    		msgProp.setLessThanZero(true);
		    	if( md.isReadOnly() )
		    		msgProp.setReadOnly(true);
		    	if( md.isRequired() )
		    		msgProp.setRequired(true);		 		
		    	// -1 is the no-limit marker, so only a real limit is sent.
		    	if( md.getMaxLength() != -1 )
		    		msgProp.setMaxLength(md.getMaxLength());
		    	// Only an explicit default is sent, and it goes through typed conversion first: a
		    	// Float field with default "1" is sent as "1.0".
		    	if( md.isDefaultValueSet() )	{
		    		msgProp.setDefault(md.getDefaultValue().toString());
		    	}
		    }
		}
	}

	public static void convertToISecondaryASP(SecondaryASP asp, ISecondaryASP msgASP)
	{
		List<List<Object>> sAspList = asp.getRows();
		PropertySetTypeDef typeDef = asp.getMetaData();
		
    	msgASP.setName(asp.getName());
    	
    	// Parent and column reference are written only for multi-level sets, matching the test
    	// used when buildSecondaryASP reads them back.
    	if(asp instanceof MultiLevelSecondaryASP)
    	{
    		MultiLevelSecondaryASP masp = (MultiLevelSecondaryASP)asp;
    		msgASP.setParent(masp.getParentName());
    		msgASP.setColumnRef(masp.getColumnName());
    	}
		
		IMeta meta = msgASP.createIMeta();
		msgASP.setMeta(meta);

		for(MetaData metaData : typeDef.getMetaData())
		{
			IField field = meta.createFields();
			msgASP.getMeta().addFields(field);
			
			field.setName(metaData.getKey());
			// Classes other than Integer, Float and Boolean are written as STRING.
			field.setType(convertClassToType(metaData.getType()));
			
		    if(metaData.isMultiLevel())
		    	field.setMultiLevel(true);
		    if(metaData.isEncrypted())
		    	field.setEncrypted(true);
	    	if( metaData.isEqualToZero() )
	    		field.setEqualToZero(true);
	    	if( metaData.isGreaterThanZero() )
	    		field.setGreaterThanZero(true);
	    	if( metaData.isLessThanZero() )
	    		field.setLessThanZero(true);
	    	if( metaData.isReadOnly() )
	    		field.setReadOnly(true);
	    	if( metaData.isRequired() )
	    		field.setRequired(true);	    				    				    	
	    	if( metaData.getMaxLength() != -1 )
	    		field.setMaxLength(metaData.getMaxLength());
		    if(metaData.isDefaultValueSet())
		    	field.setDefault(metaData.getDefaultValue().toString());
		}
		
		IRows rows = msgASP.createIRows();
		msgASP.setRows(rows);

		for(List<Object> values : sAspList)
		{
			IRow rowSet = rows.createRow();
				
			for(int i = 0 ; i < values.size() ; i++)
			{
				Object value = values.get(i);
				IData data = rowSet.createData();
				
				rowSet.addData(data);
				// Column metadata is looked up by position, so row values must be in field order.
				MetaData md = asp.getMetaData().getColumnDef(i); 
				
				// Values of encrypted columns are encrypted here and decrypted again by
				// buildSecondaryASPList on the way in.
				if( md.isEncrypted() )
					data.setValue(PropertiesHelper.encryptProperty(value.toString()));
				else
					data.setValue(value.toString());

			}

			rows.addRow(rowSet);
		}
	}

	// **********************************************************
	// *   Convenience functions
	// **********************************************************
	private static List<MetaData> buildMetaData(@CheckForNull IPrimaryASP asp)
	{
		List<MetaData> metaData = CollectionUtils.newArrayList();
		
		if (asp != null)
		{
			for(IProperty prop : asp.getProperties())
			{
				// Primary properties are never multi-level; the flag is always false here.
				metaData.add(
					new MetaData(
						prop.getName(), 
						convertTypeToClass(prop.getType().getValue()),
						false,	
						prop.isEncrypted(),
						prop.isRequired(),
						prop.isReadOnly(),  
						prop.getMaxLength(),
						prop.isEqualToZero(),
						prop.isGreaterThanZero(),
						prop.isLessThanZero(),
						prop.getDefault()
						)
					);
			}
		}

		return metaData;
	}
	
	private static List<MetaData> buildMetaData(ISecondaryASP asp)
	{
		List<MetaData> metaData = CollectionUtils.newArrayList();
		
		for(IField field : asp.getMeta().getFields())
		{
			metaData.add(
				new MetaData(
					field.getName(), 
					convertTypeToClass(field.getType().getValue()), 
					field.isMultiLevel(),
					field.isEncrypted(),
					field.isRequired(), 
					field.isReadOnly(),
					field.getMaxLength(),					
					field.isEqualToZero(),
					field.isGreaterThanZero(), 
					field.isLessThanZero(),
					field.getDefault()
					)
				);
		}

		return metaData;
	}
	
	private static Class<?> convertTypeToClass(String type)
	{
		assert type != null;

		// Unknown type names, including the string type, fall through to String.class.
		if (type.equals(MsgPropertyTypes.INTEGER.getValue()))
		{
			return Integer.class;
		}
		else if (type.equals(MsgPropertyTypes.BOOLEAN.getValue()))
		{
			return Boolean.class;
		}
		else if (type.equals(MsgPropertyTypes.FLOAT.getValue()))
		{
			return Float.class;
		}

		return String.class;
	}
	
	private static MsgPropertyTypes convertClassToType(Class<?> type)
	{
		if (type == Integer.class)
		{
			return MsgPropertyTypes.INTEGER;
		}
		else if (type == Float.class)
		{
			return MsgPropertyTypes.FLOAT;
		}
		else if (type == Boolean.class)
		{
			return MsgPropertyTypes.BOOLEAN;
		}
		
		return MsgPropertyTypes.STRING;
	}
	
	/**
	 * Integer and Float text that is not a number throws NumberFormatException to the caller.
	 * Boolean gives false for anything but "true" in any letter case, and STRING or any other type
	 * returns the text unchanged.
	 */
	private static Object convertPropertyValue(MsgPropertyTypes type, String value)
	{
		if (type == MsgPropertyTypes.INTEGER)
    	{
    		return Integer.valueOf(value);
    	}
    	else if (type == MsgPropertyTypes.FLOAT)
    	{
    		return Float.valueOf(value);
    	}
    	else if (type == MsgPropertyTypes.BOOLEAN)
    	{
    		return Boolean.valueOf(value);
    	}
    	
    	return value;
	}

	private static MsgPropertyTypes convertValueToType(Object value)
	{
      	
    	// The checks run in order on the runtime class. Long, Double and any other class map to
    	// STRING, so such values come back as strings on the next read.
    	if(  value instanceof Integer ) return  MsgPropertyTypes.INTEGER ;
      	else 
    	if(  value instanceof Float ) return  MsgPropertyTypes.FLOAT;
    	else
    	if(  value instanceof Boolean ) return  MsgPropertyTypes.BOOLEAN;
     	else
     		return  MsgPropertyTypes.STRING;

	}

}
