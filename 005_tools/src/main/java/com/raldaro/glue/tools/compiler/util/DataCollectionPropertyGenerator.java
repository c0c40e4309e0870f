/*
 * Turns an agent's DataCollection definition into one SecondaryASP table property that lists each
 * collector's schedule, and adds it to the agent inside a dedicated group.
 * createDataCollectionProperty is the entry point and calls convertDataCollection, which first
 * runs validateCronFlags, then defines the columns and adds one row per Collector with values in
 * the same column order. The DataCollection's enable-cron flag is passed to every helper. It
 * decides whether interval columns and values are strings or non-negative integers, and whether
 * CRON is offered or accepted as a unit.
 */
package com.raldaro.glue.tools.compiler.util;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Collector;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CollectorIntervalUnits;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Cols;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DataCollection;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;

import java.math.BigInteger;

/**
 * <p>
 * Utility used to create the Agent props that will expose the data collection
 * configuration from FglAM.
 * </p>
 */
public class DataCollectionPropertyGenerator {

   /**
    * Creates a single property of type SecondaryASP that exposes the
    * DataCollector configuration settings and adds it to the Agent in its
    * own group. Nothing is done if the group already exists.
    * 
    * @param agent
    *           The agent to add the property on
    */
   public static void createDataCollectionProperty(Agent agent) {
      // An agent without a DataCollection gets no group, and its properties are left as they are.
      DataCollection dataCollection = agent.getDataCollection();
      if (dataCollection != null) {
         AgentProperties props = agent.getProperties();
         // Creating and attaching AgentProperties here ensures that getGroups below and
         // agent.getProperties() on the add step do not hit null.
         if (props == null) {
            props = new AgentProperties();
            agent.setProperties(props);
         }
         // We are using a specific ID to determine if this group has been
         // generated.
         for (Group g : props.getGroups()) {
            // The fixed group id acts as a marker, so a second call on the same agent returns here
            // instead of adding a second group.
            if (g.getId().equals("fglamTooling_DCS")) {
               return;
            }
         }
         Group group = new Group();
         group.setLabel("Data Collection Scheduler");
         group.setId("fglamTooling_DCS");
         group.getProperties().add(convertDataCollection(dataCollection));
         agent.getProperties().getGroups().add(group);
      }
   }

   /**
    * Create the secondary ASP for the data collection.
    * 
    * @param node
    *           The data collection config node
    * @return the secondary ASP describing the collectors
    */
   private static SecondaryASP convertDataCollection(DataCollection node) {
      // do a pre-validation of cron field flags to make sure the cron units
      // are setup correctly and correct errors prior to compilation.
      validateCronFlags(node);
      SecondaryASP asp = new SecondaryASP();
      asp.setLabel("Collector Config");
      asp.setId("fglamCollectorConfig");
      // LEN_256 holds "256", which parses to BigInteger 256; UNLIMITED's text is not numeric and
      // would throw NumberFormatException here.
      asp.setSize(new BigInteger(CharLength.LEN_256.getValue()));
      /*
       * Column definitions of the SecondaryASP
       */
      Cols cols = new Cols();
      // Name prop
      StringProperty name = new StringProperty();
      name.setId("name");
      name.setLabel("Collector Name");
      // Same parsing as above, giving a size of 128.
      name.setSize(new BigInteger(CharLength.LEN_128.getValue()));
      name.setCanBeBlank(false);
      cols.getProperties().add(name);
      // Method name Prop (hidden in GUI)
      EnumProperty methodName = new EnumProperty();
      methodName.setId("methodName");
      methodName.setLabel("Collector Method Name");
      methodName.setCanBeBlank(false);
      methodName.setHidden(true);
      // Setup the IDs from the Collector methods
      for (Collector m : node.getCollector()) {
         Const enumMethod = new Const();
         enumMethod.setId(m.getMethodName());
         methodName.getConst().add(enumMethod);
         if (methodName.getDefault() == null) {
            methodName.setDefault(m.getMethodName());
         }
      }
      cols.getProperties().add(methodName);
      // Collection Interval
      setIntervalTypeProperty(cols, "interval", "Default Collection Interval", "5", node.isEnableCron());
      // Interval Unit
      EnumProperty unit = new EnumProperty();
      unit.setId("unit");
      unit.setLabel("Time Unit");
      unit.setCanBeBlank(false);
      // setEnumUnits then adds one constant per CollectorIntervalUnits value. CRON is included
      // only when cron is enabled, so the MINUTES default must stay a non-CRON unit.
      unit.setDefault(CollectorIntervalUnits.MINUTES.value());
      setEnumUnits(unit, node.isEnableCron());
      cols.getProperties().add(unit);
      // Fast Mode Interval
      setIntervalTypeProperty(cols, "fastModeInterval", "Fast-Mode Collection Interval", "0", node.isEnableCron());
      // Fast mode time unit
      EnumProperty fsUnit = new EnumProperty();
      fsUnit.setId("fastModeUnit");
      fsUnit.setLabel("Fast-Mode Time Unit");
      fsUnit.setCanBeBlank(false);
      fsUnit.setDefault(CollectorIntervalUnits.SECONDS.value());
      setEnumUnits(fsUnit, node.isEnableCron());
      cols.getProperties().add(fsUnit);
      // fast mode max count
      IntegerProperty fsMaxCount = new IntegerProperty();
      fsMaxCount.setId("fastModeMaxCount");
      fsMaxCount.setLabel("Fast-Mode Max Count");
      fsMaxCount.setCanBeBlank(false);
      fsMaxCount.setGtEqualZero(true);
      fsMaxCount.setDefault(BigInteger.ZERO);
      cols.getProperties().add(fsMaxCount);
      asp.setCols(cols);
      /*
       * The row data for this ASP is just the Collector elements from the
       * DataCollection.
       */
      SecondaryASPLists list = new SecondaryASPLists();
      list.setId("defaultSchedule");
      list.setLabel("Data Collection Schedule");
      // Values in each row are added in the column order: name, methodName, interval, unit,
      // fastModeInterval, fastModeUnit, fastModeMaxCount. The value ids repeat the column ids, so
      // an id or type change must be made in both places.
      for (Collector collector : node.getCollector()) {
         Row row = new Row();
         // Name
         StringValue nameValue = new StringValue();
         nameValue.setId("name");
         nameValue.setValue(collector.getName());
         row.getPropertyValues().add(nameValue);
         // Method Name
         EnumValue methodValue = new EnumValue();
         methodValue.setId("methodName");
         methodValue.setValue(collector.getMethodName());
         row.getPropertyValues().add(methodValue);
         // Interval
         setIntervalTypeValue(row, "interval", collector.getValue(), node.isEnableCron());
         // Units
         EnumValue unitValue = new EnumValue();
         unitValue.setId("unit");
         // setUnitValue rejects CRON again when cron is disabled. validateCronFlags has already
         // rejected those collectors before any row is built.
         setUnitValue(unitValue, collector.getUnit(), node.isEnableCron());
         row.getPropertyValues().add(unitValue);
         // Fast Mode values
         EnumValue fsUnitValue = new EnumValue();
         fsUnitValue.setId("fastModeUnit");
         IntegerValue fsMaxCountValue = new IntegerValue();
         fsMaxCountValue.setId("fastModeMaxCount");
         // Without fast mode, the row gets the same defaults as the columns: interval 0, SECONDS
         // and max count 0.
         if (collector.getFastMode() != null) {
            setIntervalTypeValue(row, "fastModeInterval", collector.getFastMode().getValue(), node.isEnableCron());
            setUnitValue(fsUnitValue, collector.getFastMode().getUnit(), node.isEnableCron());
            fsMaxCountValue.setValue(BigInteger.valueOf(collector.getFastMode().getMaxCount()));
         } else {
            setIntervalTypeValue(row, "fastModeInterval", "0", node.isEnableCron());
            fsUnitValue.setValue(CollectorIntervalUnits.SECONDS.value());
            fsMaxCountValue.setValue(BigInteger.ZERO);
         }
         // These two values are added after the fast-mode interval, which was added inside either
         // branch, so the row keeps its column order.
         row.getPropertyValues().add(fsUnitValue);
         row.getPropertyValues().add(fsMaxCountValue);
         list.getRows().add(row);
      }
      asp.getLists().add(list);
      return asp;
   }

   /**
    * Builds the interval column as a free-text StringProperty when cron is enabled, and otherwise
    * as a non-negative IntegerProperty. The default text is parsed with Integer.valueOf, so "5"
    * becomes BigInteger 5, and non-integer text throws NumberFormatException.
    */
   private static void setIntervalTypeProperty(Cols cols, String id, String description, String value,
         boolean isCronEnabled) {
      if (isCronEnabled) {
         StringProperty fsInterval = new StringProperty();
         fsInterval.setId(id);
         fsInterval.setLabel(description);
         fsInterval.setCanBeBlank(false);
         fsInterval.setDefault(value);
         cols.getProperties().add(fsInterval);
      } else {
         IntegerProperty fsInterval = new IntegerProperty();
         fsInterval.setId(id);
         fsInterval.setLabel(description);
         fsInterval.setGtEqualZero(true);
         fsInterval.setCanBeBlank(false);
         fsInterval.setDefault(BigInteger.valueOf(Integer.valueOf(value)));
         cols.getProperties().add(fsInterval);
      }
   }

   /**
    * Must be called with the same cron flag as setIntervalTypeProperty so that each value's type
    * (StringValue or IntegerValue) matches its column's property type.
    */
   private static void setIntervalTypeValue(Row row, String name, String value, boolean isCronEnabled) {
      if (isCronEnabled) {
         StringValue intervalValue = new StringValue();
         intervalValue.setId(name);
         intervalValue.setValue(value);
         row.getPropertyValues().add(intervalValue);
      } else {
         IntegerValue intervalValue = new IntegerValue();
         intervalValue.setId(name);
         intervalValue.setValue(BigInteger.valueOf(Integer.valueOf(value)));
         row.getPropertyValues().add(intervalValue);
      }
   }

   /**
    * compareTo returning 0 means units is the CRON constant itself. The error message names the
    * field id, such as "Collector.unit", rather than the collector.
    */
   private static void setUnitValue(EnumValue field, CollectorIntervalUnits units, boolean isCronEnabled) {
      if (!isCronEnabled && (units.compareTo(CollectorIntervalUnits.CRON) == 0)) {
         throw new IllegalArgumentException("CRON unit type cannot be set on Collector." + field.getId()
               + " with out the DataCollector enable-cron attribute set to true. "
               + "See FglAM Devkit docs for details on enabling this feature.");
      }
      field.setValue(units.value());
   }

   /**
    * Walks the units in declaration order, so the constants appear in the enum's order, with CRON
    * skipped unless cron is enabled.
    */
   private static void setEnumUnits(EnumProperty property, boolean isCronEnabled) {
      for (CollectorIntervalUnits ciu : CollectorIntervalUnits.values()) {
         if (!ciu.equals(CollectorIntervalUnits.CRON) || isCronEnabled) {
            Const unitConst = new Const();
            unitConst.setId(ciu.value());
            property.getConst().add(unitConst);
         }
      }
   }

   /**
    * Validate that there is no illegal CRON unit usage in the default values
    * 
    * @param node
    *           The data collection config node
    */
   private static void validateCronFlags(DataCollection node) {
      // With cron enabled nothing is checked. Otherwise the first collector whose unit, or whose
      // fast-mode unit, is CRON stops compilation with an error that names that collector.
      if (!node.isEnableCron()) {
         for (Collector collector : node.getCollector()) {
            if ((collector.getUnit().compareTo(CollectorIntervalUnits.CRON) == 0)
                  || ((collector.getFastMode() != null) && (collector.getFastMode().getUnit()
                        .compareTo(CollectorIntervalUnits.CRON) == 0))) {
               throw new IllegalArgumentException("CRON unit type cannot be set on Collector." + collector.getName()
                     + " with out the DataCollector enable-cron attribute set to true. "
                     + "See FglAM Devkit docs for details on enabling this feature.");
            }
         }
      }
   }

}
