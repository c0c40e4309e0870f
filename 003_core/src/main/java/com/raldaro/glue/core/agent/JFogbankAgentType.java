/*
 * Builds, from one manifest agent entry, the settings a JFogbankAgentImpl needs, then hands them
 * to each agent it constructs. The constructor sorts the manifest's mixed list of schema, schedule
 * and unit elements, then turns them into per-table maps: field types by table, a frequency lookup
 * by table, and unit conversion fields by table and field name. constructAgent passes these final
 * maps to one of two JFogbankAgentImpl constructors, chosen by whether a schema was present.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FDKSchema;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FDKTable;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FDKTableField;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JFogbankAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SPIDSchedule;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.UnitConversion;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.UnitConversionField;
import com.raldaro.glue.core.jfogbank.JFogbankAgentImpl;
import com.raldaro.glue.core.jfogbank.JFogbankServer;
import com.raldaro.glue.core.jfogbank.frequency.FrequencyLookup;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JFogbankAgentType extends AgentType {

	private final JFogbankServer mServer;
	private final String mExecutable;
	private final String mLauncher;
	private final HashMap<String, Map<String, String>> mSchema;
	private final HashMap<String, FrequencyLookup> mFrequencyLookups;
	private final HashMap<String, Map<String, UnitConversionField>> mUnitConversions;
	
	public JFogbankAgentType(JFogbankServer server, GlueConfig config, AgentPackage agentPackage, JFogbankAgent manifestAgent) {
		super(agentPackage, manifestAgent.getName());
		
		mServer = server;
		mExecutable = manifestAgent.getExecutable();
		
		// Only agents that ask for elevated permissions get the secure launcher; for the rest,
		// null is passed on to every agent built from this type.
		if(manifestAgent.isElevatePermissions()){
			mLauncher = config.getSecureLauncher();
		} else {
			mLauncher = null;
		}
		
		FDKSchema schema = null;
		ArrayList<SPIDSchedule> schedules = CollectionUtils.newArrayList();
		ArrayList<UnitConversion> conversions = CollectionUtils.newArrayList();
		
		// Elements of other types are ignored. If a second schema appears, the assert stops it
		// only when assertions are enabled; otherwise the last schema wins.
		for (Serializable element : manifestAgent.getScheduleOrSchemaOrUnits()) {
			if(element instanceof FDKSchema){	
				assert(schema == null) : "Schema should only be assigned once";
				schema = (FDKSchema)element;
			}
			if(element instanceof SPIDSchedule){
				schedules.add((SPIDSchedule) element);
			}
			
			if(element instanceof UnitConversion){
				conversions.add((UnitConversion)element);				
			}
		}
		
		//mSchema stays null if the manifest has no schema
		if(schema != null){
			mSchema = CollectionUtils.newHashMap();
			// A later table with the same name replaces the earlier table's field map, and a
			// repeated field name keeps the last type.
			for (FDKTable table : schema.getTable()) {
				HashMap<String, String> fields = CollectionUtils.newHashMap();
				for (FDKTableField field : table.getField()) {
					fields.put(field.getName(), field.getType());
				}
				mSchema.put(table.getName(), fields);
			}
		} else {
			mSchema = null;
		}
		
		mFrequencyLookups = CollectionUtils.newHashMap();
		// Keyed by table name, so two schedules for one table leave only the lookup built from the
		// last one.
		for (SPIDSchedule schedule : schedules) {
			String tableName = schedule.getTableName();
			FrequencyLookup lookup = FrequencyLookup.create(schedule.getScheduleQuery());
			mFrequencyLookups.put(tableName, lookup);
		}
		
		//Populate the jfogbank agent's unit conversion hashmap given the units specified in the manifest
		mUnitConversions = CollectionUtils.newHashMap();
		// A repeated table name replaces the whole earlier field map rather than merging the two.
		for(UnitConversion conversion: conversions){
			String tableName = conversion.getTableName();
			HashMap<String, UnitConversionField> tableConversions = CollectionUtils.newHashMap();
			for(UnitConversionField f : conversion.getField()){
				tableConversions.put(f.getName(), f);
			}
			mUnitConversions.put(tableName, tableConversions);
		}
	}

	@Override
	public Agent constructAgent(ServiceFactoryImpl serviceFactory) throws ServiceFactory.ServiceNotAvailableException, InvocationTargetException {
		// Without a schema, the agent is built without a schema map and without the agent
		// instance's properties.
		if (mSchema == null) {
			return new JFogbankAgentImpl(mServer, mExecutable, mLauncher, mFrequencyLookups, mUnitConversions, serviceFactory);
		} else {
			return new JFogbankAgentImpl(mServer, mExecutable, mLauncher, mFrequencyLookups, mUnitConversions, mSchema, serviceFactory, serviceFactory.getAgentInstance().getProperties());
		}
	}

	@Override
	protected String getAgentClassName() {
		return JFogbankAgentImpl.class.getCanonicalName();
	}
	
	@Override
	protected Class<JFogbankAgentImpl> getAgentClass() {
		return JFogbankAgentImpl.class;
	}
}
