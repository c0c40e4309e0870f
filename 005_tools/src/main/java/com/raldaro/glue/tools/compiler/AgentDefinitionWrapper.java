package com.raldaro.glue.tools.compiler;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypeName;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

import java.io.File;
import java.net.URI;
import java.util.List;

import javax.annotation.Nonnull;
import javax.xml.bind.JAXBException;

/**
 * Wrapper class for an AgentDefinition, which is convenient since we may have to load the two together.
 */
public class AgentDefinitionWrapper
{
   /** Parsed agent definition */
   private final AgentDefinition mAgentDefinition;
   
   /** Parsed topology types */
   private final Types mTopologyTypes;

   /** Path to the original agent definition, may be null */
   private final File mAgentDefinitionFile;

   /** Path to the topology file parsed, may also be null */
   private final File mTopologyTypesFile;
   
   /** List of types to include from the imported topology.  Never null. */
   private final List<TopologyTypeName> mIncludedTopologyTypes;
   
   /** List of types to exclude from the imported topology.  Never null. */
   private final List<TopologyTypeName> mExcludedTopologyTypes;

   /** 
    * Public constructor to wrap an already parsed agent definition and its topology types.
    */
   public AgentDefinitionWrapper(AgentDefinition def, Types types, File topoFile)
   {
      // Used when the definition is already parsed, so there is no definition file and the include
      // and exclude lists start empty.
      mAgentDefinition = def;
      mTopologyTypes = types;
      
      mAgentDefinitionFile = null;
      mTopologyTypesFile = topoFile;
      mIncludedTopologyTypes = CollectionUtils.newArrayList();
      mExcludedTopologyTypes = CollectionUtils.newArrayList();
   }

   /**
    * Public constructor for parsing an agent definition.
    * @param agentDefFile the agent definition file to parse
    * @throws JAXBException if AgentDefinition or Types cannot be parsed properly.
    */
   public AgentDefinitionWrapper(File agentDefFile)
      throws JAXBException
   {
      mAgentDefinitionFile = agentDefFile;
      // The second argument is passed as false; the factory may return an upgraded object from an
      // older schema version.
      mAgentDefinition = AgentDefinitionFactory.INSTANCE.unmarshal(mAgentDefinitionFile, false);

      // Topology types are optional; when absent every topology field is null or empty, so
      // getTopologyTypes can return null despite its annotation.
      if (mAgentDefinition.getTopologyTypes() != null)
      {
         // Parse the types filename reference, we assume that if it is absolute that is it ok to use it,
         // otherwise we will need to get paths looking right
         final URI uri = mAgentDefinition.getTopologyTypes().getFilename();
         // A relative filename is resolved against the definition file's directory, not the
         // working directory; for example "types.xml" next to "/a/agent.xml" becomes
         // "/a/types.xml".
         final File parentDir = mAgentDefinitionFile.getParentFile();
         if (uri.isAbsolute())
            mTopologyTypesFile = new File(uri);
         else
            mTopologyTypesFile = new File(parentDir, uri.getPath());

         mTopologyTypes = TopologyFactory.INSTANCE.unmarshal(mTopologyTypesFile, false);
         // These lists are the ones held by the parsed definition, not copies.
         mIncludedTopologyTypes = mAgentDefinition.getTopologyTypes().getInclude();
         mExcludedTopologyTypes = mAgentDefinition.getTopologyTypes().getExclude();
      }
      else
      {
         mTopologyTypes = null;
         mTopologyTypesFile = null;
         mIncludedTopologyTypes = CollectionUtils.newArrayList();
         mExcludedTopologyTypes = CollectionUtils.newArrayList();
      }
   }

   
   //// PROPERTIES
   
   public File getTopologyFile()
   {
      return mTopologyTypesFile;
   }

   public AgentDefinition getAgentDefinition()
   {
      return mAgentDefinition;
   }
   
   @Nonnull
   public Types getTopologyTypes()
   {
      return mTopologyTypes;
   }
   
   @Nonnull
   public List<TopologyTypeName> getIncludedTopologyTypes()
   {
      return mIncludedTopologyTypes;
   }
   
   @Nonnull
   public List<TopologyTypeName> getExcludedTopologyTypes()
   {
      return mExcludedTopologyTypes;
   }
}
