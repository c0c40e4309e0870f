/*
 * Loads agent definition XML and upgrades older documents to the current object model. The object
 * is first bound against the current 1.5 schema, with the 1.4 down to 1.0 schemas as alternative
 * bindings. For each older root or nested type, a converter is registered that builds the matching
 * current type. Each converter creates a fresh current object and sets by hand any value whose
 * shape changed between versions. It then calls convertPropertyMembers, passing property names to
 * leave out on the source side and on the destination side, and the inherited copy handles every
 * other property.
 */
package com.raldaro.glue.tools.compiler;

import com.raldaro.glue.common.schema.current.OutOfProcessType;
import com.raldaro.glue.common.util.AbstractJaxbFactory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DataCollection;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.HostVersion;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SimulatorAgentConfig;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypes;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_0.AgentConfig_v1_0;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_0.Agent_v1_0;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_0.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_0.HostVersion_v1_0;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_1.AgentDefinition_v1_1;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_1.Agent_v1_1;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_1.SimulatorAgentConfig_v1_1;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_2.AgentDefinition_v1_2;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_2.Agent_v1_2;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_2.SimulatorAgentConfig_v1_2;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_3.AgentDefinition_v1_3;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_3.DataCollection_v1_3;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_4.AgentDefinition_v1_4;
import com.raldaro.glue.tools.compiler.agentdef.schema.v1_4.DataCollection_v1_4;

import java.lang.reflect.InvocationTargetException;

public class AgentDefinitionFactory extends AbstractJaxbFactory<AgentDefinition>
{
   /**
    * Shared singleton; AgentDefinitionWrapper unmarshals through this instance, so every caller
    * uses the same bindings and converters.
    */
   public static final AgentDefinitionFactory INSTANCE = new AgentDefinitionFactory();

   /**
    * Private so that INSTANCE is the only object, and all converter registration happens exactly
    * once, here.
    */
   private AgentDefinitionFactory()
   {
      // The first binding is the current schema; the array lists older schemas newest first. The
      // 1.0 root class is AgentConfig_v1_0 rather than an AgentDefinition type, so a 1.0 document
      // still has its own entry.
      super(binding(AgentDefinition.class, "/xml/schema/agent.definition.1.5.xsd"),
         new SchemaBinding[] {
         binding(AgentDefinition_v1_4.class, "/xml/schema/agent.definition.1.4.xsd"),
         binding(AgentDefinition_v1_3.class, "/xml/schema/agent.definition.1.3.xsd"),
         binding(AgentDefinition_v1_2.class, "/xml/schema/agent.definition.1.2.xsd"),
         binding(AgentDefinition_v1_1.class, "/xml/schema/agent.definition.1.1.xsd"),
         binding(AgentConfig_v1_0.class, "/xml/schema/agent.definition.1.0.xsd")});

      // Every older root type converts straight to the current AgentDefinition, so a 1.0 document
      // is upgraded in one step rather than through 1.1 to 1.4 in turn.
      registerTypeConverter(AgentDefinition_v1_4.class, AgentDefinition.class, new AgentDefinition14Converter());
      registerTypeConverter(AgentDefinition_v1_3.class, AgentDefinition.class, new AgentDefinition13Converter());
      registerTypeConverter(AgentDefinition_v1_2.class, AgentDefinition.class, new AgentDefinition12Converter());
      registerTypeConverter(AgentDefinition_v1_1.class, AgentDefinition.class, new AgentDefinition11Converter());
      registerTypeConverter(AgentConfig_v1_0.class, AgentDefinition.class, new AgentConfig10Converter());
      
      // Converters for nested element types, so that children of an older document can also become
      // current types when their classes differ.
      registerTypeConverter(HostVersion_v1_0.class, HostVersion.class, new HostVersion10Converter());
      registerTypeConverter(Agent_v1_0.class, Agent.class, new AgentVersion10Converter());
      registerTypeConverter(Agent_v1_1.class, Agent.class, new AgentVersion11Converter());
      registerTypeConverter(Agent_v1_2.class, Agent.class, new AgentVersion12Converter());
      
      // Three schema packages each define a Const class. Only the 1.0 one is imported by its short
      // name, so the other two and the current target must be fully qualified.
      registerTypeConverter(Const.class, com.raldaro.glue.tools.compiler.agentdef.schema.current.Const.class, new EnumPropertyConst10Converter());
      registerTypeConverter(com.raldaro.glue.tools.compiler.agentdef.schema.v1_1.Const.class,
                            com.raldaro.glue.tools.compiler.agentdef.schema.current.Const.class,
                            new EnumPropertyConst11Converter());
      registerTypeConverter(com.raldaro.glue.tools.compiler.agentdef.schema.v1_2.Const.class,
                            com.raldaro.glue.tools.compiler.agentdef.schema.current.Const.class,
                            new EnumPropertyConst12Converter());

      // The 1.1 and 1.2 simulator configs get their own converters because the current class has a
      // dataSubmitter value they lack.
      registerTypeConverter(SimulatorAgentConfig_v1_1.class, SimulatorAgentConfig.class, new SimulatorAgentConfig11Converter());
      registerTypeConverter(SimulatorAgentConfig_v1_2.class, SimulatorAgentConfig.class, new SimulatorAgentConfig12Converter());

      // Collector and fast-mode values were numbers before they could hold cron expressions, and
      // the enable-cron flag is new in the current data collection.
      registerTypeConverter(Long.class, String.class, new LongToStringConverter());
      // The 1.3 and 1.4 data collections both need the current enableCron left out, and they rely
      // on the Long to String converter for their numeric fields.
      registerTypeConverter(DataCollection_v1_3.class, DataCollection.class, new DataCollection13Converter());
      registerTypeConverter(DataCollection_v1_4.class, DataCollection.class, new DataCollection14Converter());
   }

   /**
    * Rebuilds topologyTypes by hand, copying only the filename into a new current TopologyTypes,
    * because the 1.4 and current classes for that element differ.
    */
   private class AgentDefinition14Converter implements TypeConverter<AgentDefinition_v1_4, AgentDefinition>
   {
      @Override
      public AgentDefinition convert(AgentDefinition_v1_4 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final AgentDefinition dest = new AgentDefinition();

         // An absent element leaves the destination's topologyTypes null. AgentDefinitionWrapper
         // then skips loading any topology file.
         if (source.getTopologyTypes() != null)
         {
            final TopologyTypes type = new TopologyTypes();
            type.setFilename(source.getTopologyTypes().getFilename());
            dest.setTopologyTypes(type);
         }

         // topologyTypes is excluded on both sides since it was set above. allowAsynchronousAccess
         // is excluded only on the destination, so it keeps whatever default a new AgentDefinition
         // has.
         convertPropertyMembers(source, new String[] {"topologyTypes"}, dest, new String[] {"topologyTypes", "allowAsynchronousAccess"});

         return dest;
      }
   }

   /**
    * In 1.3, outOfProcess was a boolean, while the current model uses OutOfProcessType. This
    * converter maps true to ENABLED, and maps topologyTypes as the 1.4 converter does.
    */
   private class AgentDefinition13Converter implements TypeConverter<AgentDefinition_v1_3, AgentDefinition>
   {
      @Override
      public AgentDefinition convert(AgentDefinition_v1_3 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final AgentDefinition dest = new AgentDefinition();
         
         // A false value sets nothing, so the destination keeps the default of a new
         // AgentDefinition rather than an explicit disabled value.
         if (source.isOutOfProcess())
         {
            dest.setOutOfProcess(OutOfProcessType.ENABLED);
         }

         if (source.getTopologyTypes() != null)
         {
            final TopologyTypes type = new TopologyTypes();
            type.setFilename(source.getTopologyTypes().getFilename());
            dest.setTopologyTypes(type);
         }
         
         // outOfProcess and topologyTypes are handled above, so they are excluded on both sides to
         // stop the generic copy from touching them.
         convertPropertyMembers(source, new String[] {"outOfProcess", "topologyTypes"}, dest, new String[] {"outOfProcess", "topologyTypes", "allowAsynchronousAccess"});
         
         return dest;
      }
   }
   
   /**
    * A 1.2 source has no topologyTypes to copy. Only outOfProcess is mapped by hand;
    * topologySample and topologyTypes are also excluded on the destination.
    */
   private class AgentDefinition12Converter implements TypeConverter<AgentDefinition_v1_2, AgentDefinition>
   {
      @Override
      public AgentDefinition convert(AgentDefinition_v1_2 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final AgentDefinition dest = new AgentDefinition();
         
         if (source.isOutOfProcess())
            dest.setOutOfProcess(OutOfProcessType.ENABLED);
         
         // The destination list is longer than the source list because it names current properties
         // with no 1.2 counterpart that the copy should not fill.
         convertPropertyMembers(source, new String[] {"outOfProcess"}, dest, new String[] {"topologySample", "topologyTypes", "outOfProcess", "allowAsynchronousAccess"});
         
         return dest;
      }
   }
   
   /**
    * Same as the 1.2 converter, except that jvmConfig is also excluded on the destination side.
    */
   private class AgentDefinition11Converter implements TypeConverter<AgentDefinition_v1_1, AgentDefinition>
   {
      @Override
      public AgentDefinition convert(AgentDefinition_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final AgentDefinition dest = new AgentDefinition();
         
         if (source.isOutOfProcess())
            dest.setOutOfProcess(OutOfProcessType.ENABLED);
         
         convertPropertyMembers(source, new String[] {"outOfProcess"}, dest, new String[] {"jvmConfig", "topologySample", "topologyTypes", "outOfProcess", "allowAsynchronousAccess"});
         return dest;
      }
   }
   
   /**
    * A 1.0 config has a secure flag instead of outOfProcess, and the meaning is inverted. For
    * example, secure=false gives OutOfProcessType.ENABLED, while secure=true leaves outOfProcess
    * unset.
    */
   private class AgentConfig10Converter implements TypeConverter<AgentConfig_v1_0, AgentDefinition>
   {
      @Override
      public AgentDefinition convert(AgentConfig_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final AgentDefinition dest = new AgentDefinition();
         
         if (source.isSecure() == false)
            dest.setOutOfProcess(OutOfProcessType.ENABLED);
         
         // The destination list names every current property that the copy should skip for a 1.0
         // source. To support another property that a 1.0 document cannot hold, add its name here.
         convertPropertyMembers(source, new String[] {"secure"}, dest, new String[] {"outOfProcess", "simulatorAgent", "configNamespace", "jvmConfig", "remote-managed", "ipv6", "topologySample", "topologyTypes", "allowAsynchronousAccess"});
         return dest;
      }
   }
   
   /**
    * Copies a 1.0 host version except maxTested, which is left out on the source side only.
    */
   private class HostVersion10Converter implements TypeConverter<HostVersion_v1_0, HostVersion>
   {
      @Override
      public HostVersion convert(HostVersion_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         HostVersion dest = new HostVersion();
         
         // Passing null for the destination list means no destination property is excluded by
         // name.
         convertPropertyMembers(source, new String[] {"maxTested"}, dest, null);
         
         return dest;
      }
   }
   
   /**
    * The three Agent converters differ only in source type. Each excludes topologySample, callback
    * and dataCollection on the destination, so those stay at the defaults of a new Agent.
    */
   private class AgentVersion10Converter implements TypeConverter<Agent_v1_0, Agent>
   {
      @Override
      public Agent convert(Agent_v1_0 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final Agent dest = new Agent();
         convertPropertyMembers(source, new String[] {}, dest, new String[] {"topologySample", "callback", "dataCollection"});
         return dest;
      }
   }

   private class AgentVersion11Converter implements TypeConverter<Agent_v1_1, Agent>
   {
      @Override
      public Agent convert(Agent_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final Agent dest = new Agent();
         convertPropertyMembers(source, new String[] {}, dest, new String[] {"topologySample", "callback", "dataCollection"});
         return dest;
      }
   }

   private class AgentVersion12Converter implements TypeConverter<Agent_v1_2, Agent>
   {
      @Override
      public Agent convert(Agent_v1_2 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final Agent dest = new Agent();
         convertPropertyMembers(source, new String[] {}, dest, new String[] {"topologySample", "callback", "dataCollection"});
         return dest;
      }
   }
   
   /**
    * The three Const converters differ only in source package. Each copies everything except the
    * current label, which stays at its default.
    */
   private class EnumPropertyConst10Converter implements TypeConverter<Const, com.raldaro.glue.tools.compiler.agentdef.schema.current.Const>
   {
      @Override
      public com.raldaro.glue.tools.compiler.agentdef.schema.current.Const convert(Const source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final com.raldaro.glue.tools.compiler.agentdef.schema.current.Const dest = new com.raldaro.glue.tools.compiler.agentdef.schema.current.Const();
         convertPropertyMembers(source, new String[] {}, dest, new String[] {"label"});
         return dest;
      }
   }

   private class EnumPropertyConst11Converter implements TypeConverter<com.raldaro.glue.tools.compiler.agentdef.schema.v1_1.Const, com.raldaro.glue.tools.compiler.agentdef.schema.current.Const>
   {
      @Override
      public com.raldaro.glue.tools.compiler.agentdef.schema.current.Const convert(com.raldaro.glue.tools.compiler.agentdef.schema.v1_1.Const source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final com.raldaro.glue.tools.compiler.agentdef.schema.current.Const dest = new com.raldaro.glue.tools.compiler.agentdef.schema.current.Const();
         convertPropertyMembers(source, new String[] {}, dest, new String[] {"label"});
         return dest;
      }
   }
   
   private class EnumPropertyConst12Converter implements TypeConverter<com.raldaro.glue.tools.compiler.agentdef.schema.v1_2.Const, com.raldaro.glue.tools.compiler.agentdef.schema.current.Const>
   {
      @Override
      public com.raldaro.glue.tools.compiler.agentdef.schema.current.Const convert(com.raldaro.glue.tools.compiler.agentdef.schema.v1_2.Const source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final com.raldaro.glue.tools.compiler.agentdef.schema.current.Const dest = new com.raldaro.glue.tools.compiler.agentdef.schema.current.Const();
         convertPropertyMembers(source, new String[] {}, dest, new String[] {"label"});
         return dest;
      }
   }
   
   /**
    * The current simulator config has a dataSubmitter that 1.1 lacks, so it is preset to "RowSet".
    */
   private class SimulatorAgentConfig11Converter implements TypeConverter<SimulatorAgentConfig_v1_1, SimulatorAgentConfig>
   {
      @Override
      public SimulatorAgentConfig convert(SimulatorAgentConfig_v1_1 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final SimulatorAgentConfig dest = new SimulatorAgentConfig();
         dest.setDataSubmitter("RowSet");
         // dataSubmitter is excluded on the destination side so the copy cannot overwrite the
         // preset "RowSet". The null source list means no source property is excluded.
         convertPropertyMembers(source, null, dest, new String[] {"dataSubmitter"});
         return dest;
      }
   }
   
   /**
    * Identical to the 1.1 converter for 1.2 sources, with dataSubmitter preset to "RowSet" in the
    * same way.
    */
   private class SimulatorAgentConfig12Converter implements TypeConverter<SimulatorAgentConfig_v1_2, SimulatorAgentConfig>
   {
      @Override
      public SimulatorAgentConfig convert(SimulatorAgentConfig_v1_2 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final SimulatorAgentConfig dest = new SimulatorAgentConfig();
         dest.setDataSubmitter("RowSet");
         convertPropertyMembers(source, null, dest, new String[] {"dataSubmitter"});
         return dest;
      }
   }

   /**
    * Static because it uses no factory state. Numeric values become their decimal text; for
    * example, 300L becomes "300". A null source throws NullPointerException from toString.
    */
   private static class LongToStringConverter implements TypeConverter<Long, String>
   {
      @Override
      public String convert(Long source)
      {
         return source.toString();
      }
   }

   /**
    * Copies every 1.3 data collection property and leaves the current enableCron out, so it keeps
    * the default of a new DataCollection.
    */
   private class DataCollection13Converter implements TypeConverter<DataCollection_v1_3, DataCollection>
   {
      @Override
      public DataCollection convert(DataCollection_v1_3 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final DataCollection dest = new DataCollection();
         convertPropertyMembers(source, null, dest, new String[] {"enableCron"});
         return dest;
      }
   }

   /**
    * Same as the 1.3 converter for 1.4 sources, again leaving enableCron out of the copy.
    */
   private class DataCollection14Converter implements TypeConverter<DataCollection_v1_4, DataCollection>
   {
      @Override
      public DataCollection convert(DataCollection_v1_4 source) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, ClassNotFoundException
      {
         final DataCollection dest = new DataCollection();
         convertPropertyMembers(source, null, dest, new String[] {"enableCron"});
         return dest;
      }
   }
}
