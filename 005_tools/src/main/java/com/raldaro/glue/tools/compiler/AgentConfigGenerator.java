/*
 * Collects the agents of one agent definition and builds that definition's topology map, then
 * prepares each agent's data collection settings. The entry point is
 * visit(AgentDefinitionWrapper). It stores the wrapper and resets shared state, then loads the
 * core types plus those produced by AgentConfigConverter. Next it walks either the deprecated
 * sample types or the user topology types, the latter with include/exclude flags and validation,
 * and finally visits every agent. Subclasses read the results through the protected fields and
 * getAgentDefinitionWrapper, so one instance should handle one definition at a time.
 */
package com.raldaro.glue.tools.compiler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Collector;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CollectorIntervalUnits;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Cols;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DataCollection;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTypes;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypeName;
import com.raldaro.glue.tools.compiler.topology.AgentConfigConverter;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.common.TopologyValidator;
import com.raldaro.glue.tools.compiler.topology.schema.current.AnnotationValue;
import com.raldaro.glue.tools.compiler.topology.schema.current.PropertyValue;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyAnnotation;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstance;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstances;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;
import com.raldaro.glue.tools.compiler.topology.schema.current.Visitor;
import com.raldaro.glue.tools.compiler.util.DataCollectionPropertyGenerator;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public abstract class AgentConfigGenerator extends DefaultVisitor implements CodeGenerator, Visitor
{
	private static final LogCategory CAT = LogCategory.getInstance(AgentConfigGenerator.class);
	
	/**
	 * Agents seen in the current definition, emptied at the start of each definition visit; as a
	 * hash set, agents that compare equal are held once and iteration order does not follow the
	 * definition.
	 */
	protected final Set<Agent> mAgents = CollectionUtils.newHashSet();
	/**
	 * This generator's own copy of the core topology map. Each visit of a definition refills it
	 * from the core types, so types and flags of an earlier definition do not carry over.
	 */
	protected final Map<String, TopologyObject> mTopology = CoreTopology.getTopologyMap();

	/**
	 * Stays null until the first definition visit, so getAgentDefinitionWrapper returns null
	 * before then.
	 */
	private AgentDefinitionWrapper mAgentDefWrapper;
	
	@Override
	public void visit(final AgentDefinitionWrapper definitionw) 
	{
		mAgentDefWrapper = definitionw;
		// Clearing before refilling means no agent or topology entry from a previous definition
		// survives into this one.
		mAgents.clear();
		mTopology.clear();
		// Core types go in first so that converted or user types added below with the same name
		// replace the core entry via put.
		mTopology.putAll(CoreTopology.getTopologyMap());
		
		final AgentConfigConverter converter = new AgentConfigConverter();
		converter.visit(definitionw);
		
		// Converted types are added without the core-shadowing check that visit(TopologyType)
		// applies, so a converted type named like a core type silently replaces it.
		for( final TopologyType type: converter.getConvertedTypes() ) {
			mTopology.put(type.getName(), new TopologyObject(type, true));
		}
		
		// Sample types take precedence: when present, the topology types, the include/exclude
		// lists and validation are all skipped for this definition.
		if ( mAgentDefWrapper.getAgentDefinition().getSampleTypes() != null ) {
			visit(mAgentDefWrapper.getAgentDefinition().getSampleTypes());
		} else if ( mAgentDefWrapper.getTopologyTypes() != null ) {
			visit(mAgentDefWrapper.getTopologyTypes());
			
			// Both lists are iterated without a null check, so the wrapper must supply lists,
			// possibly empty. Exclusion runs first; a name in both lists ends up excluded and also
			// flagged user-defined.
			visit(mAgentDefWrapper.getExcludedTopologyTypes(), true);
			visit(mAgentDefWrapper.getIncludedTopologyTypes(), false);
			
			// The validator sees the complete map, including core types and the flags just set, so
			// it must run after the include/exclude pass.
			final TopologyValidator validator = new TopologyValidator(
					mTopology, 
					mAgentDefWrapper.getTopologyFile()
			);
			
			validator.validate();
		}
		
		// Agents are visited last, after the topology map for this definition is complete.
		for( final Agent a: mAgentDefWrapper.getAgentDefinition().getAgent() ) {
			visit(a);
		}
	}
	
	protected AgentDefinitionWrapper getAgentDefinitionWrapper()
	{
		return mAgentDefWrapper;
	}

	/**
	 * Each sample is dispatched through accept, so the visit overload matching its runtime type
	 * handles it.
	 */
	@Override
	public void visit(final SampleTypes sampleTypes)
	{
		// sampleTypes are deprecated
		CAT.logOnce("sampleTypesDeprecated");
		
		for( final Sample s: sampleTypes.getSample() ) {
			s.accept(this);
		}
	}
	
	public void visit(final Types types)
	{
		for( final TopologyType t: types.getType() ) {
			visit(t);
		}
	}
	
	/**
	 * The check uses the core map, not mTopology. A user type named like a core type throws. A
	 * user type named like a converted type replaces it without error.
	 */
	public void visit(final TopologyType type)
	{
		if ( CoreTopology.getTopologyMap().containsKey(type.getName()) ) {
			throw new IllegalArgumentException("The topology types file contains a topology type, " + type.getName()
					+ ", that shadows a core topology type. You must change the name of your " +
					"topology type. A common practice is to prefix all your topology types with your " +
					"agent type. You can, and should, directly reference core topology types without " +
					"having to define them yourself.");
		}
		
		mTopology.put(type.getName(), new TopologyObject(type, true));
	}
	
	/**
	 * Every listed name must already be in mTopology (core, converted or user type) or the whole
	 * pass stops with an exception. Exclude sets the excluded flag; include sets the user-defined
	 * flag, which can mark a core type as user-defined.
	 */
	private void visit(final List<TopologyTypeName> namedTopologyTypes, boolean exclude)
	{
		for ( TopologyTypeName node: namedTopologyTypes ) {
			if ( !mTopology.containsKey(node.getName()) ) {
				throw new IllegalArgumentException("Cannot include/exclude " + node.getName() + " as there is no topology type definition for it" );
			}
			
			if ( exclude  ) {
				mTopology.get(node.getName()).setExcluded(true);
			} else {
				mTopology.get(node.getName()).setIsUserDefined(true);
			}
		}
	}
	
	@Override
	public void visit(Agent agent)
	{
		// Adding to a set means a repeated equal agent is stored once, while its data collection
		// property is still generated again.
		mAgents.add(agent);
		
		// The data collection scheduler group is built by the same code the agent harness uses,
		// which also handles cron schedules.
		DataCollectionPropertyGenerator.createDataCollectionProperty(agent);
	}
	
	/**
	 * Builds a secondary property table for collector schedules: Cols defines the column schema,
	 * and each Row carries values whose ids must match those column ids ("name", "methodName",
	 * "interval", "unit", "fastModeInterval", "fastModeUnit", "fastModeMaxCount").
	 */
	private SecondaryASP convertDataCollection(final DataCollection node)
	{
		final SecondaryASP asp = new SecondaryASP();
		asp.setLabel("Collector Config");
		asp.setId("fglamCollectorConfig");
		asp.setSize(BigInteger.valueOf(256));
		
		// Columns
		final Cols cols = new Cols();
		{
			// Collector Name
			StringProperty name = new StringProperty();
			name.setId("name");
			name.setLabel("Collector Name");
			name.setSize(BigInteger.valueOf(128));
			name.setCanBeBlank(false);
			cols.getProperties().add(name);
			
			// Collector-method-name
			final EnumProperty methodName = new EnumProperty();
			methodName.setId("methodName");
			methodName.setLabel("Collector Method Name");
			methodName.setCanBeBlank(false);
			methodName.setHidden(true);
			
			// One enum constant per collector method name, in collector order; two collectors
			// sharing a method name give two identical constants.
			for ( Collector m: node.getCollector() ) {
				Const enumMethod = new Const();
				enumMethod.setId(m.getMethodName());
				methodName.getConst().add(enumMethod);
			}
			cols.getProperties().add(methodName);
			
			// Interval columns reject negatives and blanks; the default interval is 5 with the
			// unit defaulting to minutes below.
			final IntegerProperty interval = new IntegerProperty();
			interval.setId("interval");
			interval.setLabel("Default Collection Interval");
			interval.setGtEqualZero(true);
			interval.setCanBeBlank(false);
			interval.setDefault(BigInteger.valueOf(5));
			cols.getProperties().add(interval);
			
			final EnumProperty unit = new EnumProperty();
			unit.setId("unit");
			unit.setLabel("Time Unit");
			unit.setCanBeBlank(false);
			unit.setDefault(CollectorIntervalUnits.MINUTES.value());
			
			// The unit choices are every CollectorIntervalUnits value, in enum order; the
			// fast-mode unit column below repeats the same list.
			for ( CollectorIntervalUnits ciu: CollectorIntervalUnits.values() ) {
				Const unitConst = new Const();
				unitConst.setId(ciu.value());
				unit.getConst().add(unitConst);
			}
			cols.getProperties().add(unit);
			
			
			// Fast-mode columns default to interval 0, unit seconds and max count 0, matching what
			// a row gets when its collector has no fast mode.
			final IntegerProperty fsInterval = new IntegerProperty();
			fsInterval.setId("fastModeInterval");
			fsInterval.setLabel("Fast-Mode Collection Interval");
			fsInterval.setGtEqualZero(true);
			fsInterval.setCanBeBlank(false);
			fsInterval.setDefault(BigInteger.ZERO);
			cols.getProperties().add(fsInterval);

			final EnumProperty fsUnit = new EnumProperty();
			fsUnit.setId("fastModeUnit");
			fsUnit.setLabel("Fast-Mode Time Unit");
			fsUnit.setCanBeBlank(false);
			fsUnit.setDefault(CollectorIntervalUnits.SECONDS.value());
			
			for ( CollectorIntervalUnits ciu: CollectorIntervalUnits.values() ) {
				Const unitConst = new Const();
				unitConst.setId(ciu.value());
				fsUnit.getConst().add(unitConst);
			}
			cols.getProperties().add(fsUnit);

			final IntegerProperty fsMaxCount = new IntegerProperty();
			fsMaxCount.setId("fastModeMaxCount");
			fsMaxCount.setLabel("Fast-Mode Max Count");
			fsMaxCount.setCanBeBlank(false);
			fsMaxCount.setGtEqualZero(true);
			fsMaxCount.setDefault(BigInteger.ZERO);
			cols.getProperties().add(fsMaxCount);
		}
		
		asp.setCols(cols);
		
		final SecondaryASPLists list = new SecondaryASPLists();
		list.setId("defaultSchedule");
		list.setLabel("Data Collection Schedule");
		
		// One row per collector, in the same order as the method-name constants built above.
		for ( final Collector collector: node.getCollector() ) {
			final Row row = new Row();
			
			StringValue nameValue = new StringValue();
			nameValue.setId("name");
			nameValue.setValue(collector.getName());
			row.getPropertyValues().add(nameValue);
			
			EnumValue methodValue = new EnumValue();
			methodValue.setId("methodName");
			methodValue.setValue(collector.getMethodName());
			row.getPropertyValues().add(methodValue);
			
			final IntegerValue intervalValue = new IntegerValue();
			intervalValue.setId("interval");
			intervalValue.setValue(new BigInteger(collector.getValue()));
			row.getPropertyValues().add(intervalValue);
			
			final EnumValue unitValue = new EnumValue();
			unitValue.setId("unit");
			unitValue.setValue(collector.getUnit().value());
			row.getPropertyValues().add(unitValue);
			
			final IntegerValue fsIntervalValue = new IntegerValue();
			fsIntervalValue.setId("fastModeInterval");
			
			final EnumValue fsUnitValue = new EnumValue();
			fsUnitValue.setId("fastModeUnit");
			
			final IntegerValue fsMaxCountValue = new IntegerValue();
			fsMaxCountValue.setId("fastModeMaxCount");
			
			// Without a fast-mode element the row gets interval 0, unit seconds and max count 0;
			// for example, a collector with a fast-mode max count of 3 gets fastModeMaxCount 3,
			// and one without gets 0.
			if ( collector.getFastMode() != null ) {
				fsIntervalValue.setValue(new BigInteger(collector.getFastMode().getValue()));
				fsUnitValue.setValue(collector.getFastMode().getUnit().value());
				fsMaxCountValue.setValue(BigInteger.valueOf(collector.getFastMode().getMaxCount()));
			} else {
				fsIntervalValue.setValue(BigInteger.ZERO);
				fsUnitValue.setValue(CollectorIntervalUnits.SECONDS.value());
				fsMaxCountValue.setValue(BigInteger.ZERO);
			}
			
			// Fast-mode values are added after the main ones, so each row's value order follows
			// the column order declared in Cols.
			row.getPropertyValues().add(fsIntervalValue);
			row.getPropertyValues().add(fsUnitValue);
			row.getPropertyValues().add(fsMaxCountValue);
			
			list.getRows().add(row);
		}
		
		asp.getLists().add(list);
		
		return asp;
	}
	
	/**
	 * The topology-schema nodes below are handled as no-ops, so visiting them through this
	 * generator does nothing.
	 */
	@Override
	public void visit(final TopologyProperty node) {}
	@Override
	public void visit(final TypeInstances node)	{}
	@Override
	public void visit(final PropertyValue node)	{}
	@Override
	public void visit(final TopologyAnnotation node) {}
	@Override
	public void visit(final TypeInstance node) {}
	@Override
	public void visit(final AnnotationValue node) {}
	@Override
	public void visit(final TopologyTypeName node) {}
}
