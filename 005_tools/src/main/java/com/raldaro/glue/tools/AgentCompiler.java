package com.raldaro.glue.tools;

import com.raldaro.common.config.Config;
import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.log.FileLogTarget;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.QuestHome;
import com.raldaro.common.util.SystemProperties;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.util.VersionStringComparator;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.CallbackCodeGenerator;
import com.raldaro.glue.tools.compiler.CodeGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.cdt.CDTGenerator;
import com.raldaro.glue.tools.compiler.datacollector.CollectorInterfaceGenerator;
import com.raldaro.glue.tools.compiler.manifest.ManifestGenerator;
import com.raldaro.glue.tools.compiler.property.asps.ASPServiceGenerator;
import com.raldaro.glue.tools.compiler.property.basepkg.BasePkgGenerator;
import com.raldaro.glue.tools.compiler.property.fmsconfig.MonitoringPolicyGenerator;
import com.raldaro.glue.tools.compiler.property.spiconfig.ConfigDefGenerator;
import com.raldaro.glue.tools.compiler.tables.TableGenerator;
import com.raldaro.glue.tools.compiler.topology.TopologyGenerator;
import com.raldaro.glue.tools.compiler.topology.submitter.TopologySubmitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

/**
 * This is the main entry point used to generate artifacts from a collection of agent
 * definition documents. The descriptors will be loaded and validated, then used to
 * generate the artifacts requested.
 *
 * Several command line switches can be used:
 *
 * -h, --help : Print a help message
 * -l, --legacy : Include legacy SPI tooling generation
 * -o <path>, --outputDir <path> : Path to the root directory  in which output files will be generated.
 * -a, --all : Run all generators.
 *
 * In addition to that set of flags, several flags control whether individual generators are run:
 *
 * -CDT          : Generate the CDT file.
 * -Topology     : Generate the Topology file.
 * -TableWrappers : Generate Java classes for typesafe metric submission
 * -AspWrappers  : Generate Java classes for typesafe access for agent properties.
 * -MonitoringPolicy : Generate a policy file used by the server to display agent properties.
 * -AgentManifest : Generate the agent manifest file
 * -TopologySubmitter : Gen Java classes for topology-based metric submission
 * -CallbackInterface : Generate agent callback interfaces.
 * -DataCollectorInterface : Generate the agent data collector interface.
 * -SpiBasePkg: DEPRECATED: Generate a SPI basepackage definition file.
 * -SpiConfigDefs: DEPRECATED: Generate SPI config definition files.
 *
 * All of these flags may be stacked together to indicate that more than one generator should be used. These are
 * defined at "bootstrap time" in the tooling. Adding new code generators is as simple as creating an indexing key
 * associated with an implementation of {@link com.raldaro.glue.tools.compiler.CodeGenerator} in the static
 * initialization block.
 */
@FindbugsSuppressWarnings(value="QSFT_MAIN_METHOD", justification="command line tool. main method allowed")
public class AgentCompiler
{
   private static final LogCategory  CAT = LogCategory.getInstance(AgentCompiler.class);
 
   private static final String       APP_NAME = "agentc";   
   private static final Options      APP_OPTIONS = new Options();   

   private static final Map<String,CodeGenerator> GENERATORS = CollectionUtils.newHashMap(); 
   private static final Map<String,CodeGenerator> LEGACY     = CollectionUtils.newHashMap();   

   private static final String       HELP_FLAG             = "h";
   private static final String       HELP_LONG_FLAG        = "help";

   private static final String       OUTPUT_DIR_FLAG      = "o";
   private static final String       OUTPUT_DIR_LONG_FLAG = "outputDir";

   private static final String       ENABLE_LEGACY_FLAG      = "l";
   private static final String       ENABLE_LEGACY_LONG_FLAG = "legacy";
    
   private static final String       ALL_FLAG      = "a";
   private static final String       ALL_LONG_FLAG = "all";

   private static final String       CDT_FLAG              = "CDT";
   private static final String       TOPOLOGY_FLAG         = "Topology";
   private static final String       TABLE_WRAPPERS_FLAG   = "TableWrappers";
   private static final String       SPI_CONFIG_DEFS_FLAG  = "SpiConfigDefs";
   private static final String       MONITORING_POLICY_FLAG = "MonitoringPolicy";
   private static final String       ASP_WRAPPERS_FLAG = "AspWrappers";
   private static final String       AGENT_MANIFEST_FLAG = "AgentManifest";
   private static final String       SPI_BASEPKG_FLAG = "SpiBasePkg";
   private static final String       TOPOLOGY_SUBMITTER_FLAG = "TopologySubmitter";
   private static final String       CALLBACK_INTERFACE_FLAG = "CallbackInterface";
   private static final String       COLLECTOR_INTERFACE_FLAG = "DataCollectorInterface";
   private static final DateFormat   DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmm");
   /**
    * This is computed once at class load, so every fallback build ID in one run shares the same
    * minute stamp, e.g. "1.2.0-20240101-0930" style values of version plus yyyyMMdd-HHmm.
    */
   private static final String       TIMESTAMP = DATE_FORMAT.format(new Date(System.currentTimeMillis()));
   public static final String FGLAM_TOOLING_CART_BUILD_ID_PROPERTY = "fglam.tooling.cart.buildId";
   /**
    * This is read once at class load. A property set later in the same JVM is not seen by
    * getBuildId.
    */
   private static final String       BUILD_ID = SystemProperties.get(FGLAM_TOOLING_CART_BUILD_ID_PROPERTY);
   
   static
   {
      // Create populated -> non-legacy -> CDT LITE generators to be run
      GENERATORS.put(CDT_FLAG,
         new CDTGenerator());
       
      // Create populated -> non-legacy -> topology generators to be run
      GENERATORS.put(TOPOLOGY_FLAG,
            new TopologyGenerator());
      
      GENERATORS.put(TABLE_WRAPPERS_FLAG,
            new TableGenerator());
      
      GENERATORS.put(ASP_WRAPPERS_FLAG,
            new ASPServiceGenerator());
      
      GENERATORS.put(MONITORING_POLICY_FLAG,
            new MonitoringPolicyGenerator());
      
      GENERATORS.put(AGENT_MANIFEST_FLAG,
            new ManifestGenerator());
      
      GENERATORS.put(TOPOLOGY_SUBMITTER_FLAG,
            new TopologySubmitter());
      
      GENERATORS.put(CALLBACK_INTERFACE_FLAG,
            new CallbackCodeGenerator());
      
      GENERATORS.put(COLLECTOR_INTERFACE_FLAG,
            new CollectorInterfaceGenerator());

      // Create populated -> legacy spi1 generator list
      LEGACY.put(SPI_CONFIG_DEFS_FLAG,
         new ConfigDefGenerator());
      
      LEGACY.put(SPI_BASEPKG_FLAG,
            new BasePkgGenerator());
   }
    
   @FindbugsSuppressWarnings(value="QSFT_FORBIDDEN_REFERENCE", justification="Command line tool, System.exit() allowed")
   public static void main(String [ ] args)
   {
       // The exit status is 0 on success and 1 on any parse, schema or generation failure.
       System.exit(internalMain(args));
   }
   
   public static Integer internalMain(String ... args)
   {
      initLogging();
      // Options are added to the static APP_OPTIONS on every call. A second internalMain call in
      // one JVM re-adds the same keys to the shared instance.
      initOptions();

      // Parse out the given command line using 'posix' format
      CommandLine commandLine = null;
      try
      {
         // The trailing true stops parsing at the first unrecognized token, so it and every token
         // after it are left as file arguments rather than raising a ParseException.
         commandLine = new PosixParser().parse(APP_OPTIONS, args, true);
      }
      catch (ParseException e)
      {
         CAT.ignoreException("Invalid user input causes parse exceptions.  A help message will be shown to the user.", e);
         printErrorMessage(e);
          
         // A parse failure prints the message and the help text, and returns 1. Help requested
         // explicitly returns 0.
         return 1;
      }
      
      // Print the help message if the user asked for it.
      if (commandLine.hasOption(HELP_FLAG))
      {
         printHelpMessage();
         return 0;
      }
      
      // Enable legacy generation mapping
      if (commandLine.hasOption(ENABLE_LEGACY_FLAG))
      {
         CAT.log("spiLegacy");
         // This mutates the static map, so the legacy generators stay registered for any later
         // internalMain call in the same JVM. Without -l the SpiBasePkg and SpiConfigDefs flags
         // still parse, but no generator is keyed to them.
         GENERATORS.putAll(LEGACY);
      }

      // Create a collection of agent configuration objects from the given file list.
      try
      {
         // File arguments that do not exist are only logged and skipped. If none are given, the
         // list is empty, nothing is generated, and the exit code is 0.
         List<AgentDefinitionWrapper> agentConfigs = readDescriptions(commandLine.getArgs());

         // Configure the output directory
         String outputDir = commandLine.getOptionValue(OUTPUT_DIR_FLAG, ".");
          
         // Loop through all configs, and run generators against them.
         for (AgentDefinitionWrapper wrapper : agentConfigs)
         {
            AgentDefinition agentDefinition = wrapper.getAgentDefinition(); 
            CAT.log("logDefConfig", new Object[]{agentDefinition.getName(), agentDefinition.getVer(),
                    getBuildId(agentDefinition.getVer())});

            // A definition with no host version element skips the minimum-version check entirely.
            if (null != agentDefinition.getHostVersion())
            {
               // Any definition whose minimum host version sorts below 5.5.4 is rejected.
               // compareStrings returns a positive value when the first argument is the greater
               // version, so a minimum of "5.5.3" fails and "5.5.4" passes.
               if (VersionStringComparator.compareStrings("5.5.4", agentDefinition.getHostVersion().getMin()) > 0) 
               {
                  throw new IllegalArgumentException("The minimum Host Version value " + agentDefinition.getHostVersion().getMin() + 
                      " is less then the FglAM Dev-Kit " + "5.5.4" + ". To support this older version, you must" +
                      " build with an equivalent FglAM Dev-Kit release.");
               }
            }
                        
            // Validate legacy mode for legacy-style agents.
            if (commandLine.hasOption(ENABLE_LEGACY_FLAG)
                    && !"SPI".equals(agentDefinition.getConfigNamespace()))
            {
               throw new IllegalArgumentException("Legacy compilation requires configNamespace be specified as \""
                       + "SPI" + "\", got "
                       + agentDefinition.getConfigNamespace());
            }
                           
            // Run all code generators where the user asked for them.
            for (Map.Entry<String,CodeGenerator> codegen : GENERATORS.entrySet())
            {
               // With -a, every registered generator runs. That includes the legacy ones only when
               // -l has already merged them into GENERATORS.
               if (commandLine.hasOption(ALL_FLAG) ||
                   commandLine.hasOption(codegen.getKey()))
               {
                  // run the generator
                  CodeGenerator gen = codegen.getValue(); 
                  // visit must precede generateOutput, because each generator writes only what it
                  // gathered from this wrapper. The same generator instance is reused for every
                  // definition in the loop.
                  gen.visit(wrapper);
                  gen.generateOutput(outputDir);
               }
            }
         }
      }
      // If the schema validation failed, it should be obvious that there was something wrong with
      // the user's definition documents.
      catch (UnmarshalException e)
      {
         CAT.log("schemaValidationError", e);
         return 1;
      }
      // The user made other errors, but we're not sure what now. We just capture it.
      catch (Exception e)
      {
         CAT.log("genericFailure", e);
         return 1;
      }
      
      return 0;
   }

   /**
    * Return the build ID from the fglam.tooling.cart.buildId system property; if that
    * isn't set, or still holds an unexpanded placeholder, build one from the agent
    * version and a timestamp.
    * 
    * @param version agent version (from the agent definition)
    * @return build ID to use in agent deployment
    */
   public static String getBuildId(String version)
   {
      // A value starting with ${ is an unexpanded placeholder and is not used.
      if (BUILD_ID != null && !BUILD_ID.startsWith("${"))
      {
         return BUILD_ID;
      }
      else
      {
         return version + '-' + TIMESTAMP;
      }
   }

   private static void initLogging()
   {
      LogManager logManager = LogManager.getInstance();
      String logFilePath = "config" + File.separator + "tools.config";
      logManager.setAutomaticShutdown(true);
   
      // The per-state-directory config takes precedence over the install copy.
      File configFile = new File(GlueHome.getDefaultStateDir(), logFilePath);
      if (!configFile.exists())
      {
         // fall back to the configuration in the install directory
         configFile = QuestHome.getInstallFile(logFilePath);
      }
   
      try
      {
         Config logConfig = new Config(APP_NAME, configFile);
         logManager.configure("AgentCompiler", logConfig);
         // This cast assumes the log config defines a target named "FILE" of type FileLogTarget.
         FileLogTarget flt = (FileLogTarget) logManager.getLogTarget("FILE");
         CAT.log("outputFile", flt.getFile().getAbsolutePath());
         CAT.debug("LogManager configured");
      }
      catch (InvalidConfigException e)
      {
         CAT.errorUnexpected("The configuration file " + configFile + " is invalid: " + e, e);
      }
      catch (FileNotFoundException e)
      {
         CAT.errorUnexpected("The configuration file " + configFile + " was not found: " + e, e);
      }
   }

   /**
    * Initialize argument parsing logic.
    */
   private static void initOptions()
   {
      APP_OPTIONS.addOption(HELP_FLAG, HELP_LONG_FLAG, false, "Display a help message");
       
      // Enable legacy generation binders
      APP_OPTIONS.addOption(ENABLE_LEGACY_FLAG, ENABLE_LEGACY_LONG_FLAG, false,
              "Include legacy SPI tooling generators");

      APP_OPTIONS.addOption(OUTPUT_DIR_FLAG, OUTPUT_DIR_LONG_FLAG, true,
         "Path to the root directory  in which output files will be generated.");

      APP_OPTIONS.addOption(ALL_FLAG, ALL_LONG_FLAG, false, "Run all generators.");

      APP_OPTIONS.addOption(CDT_FLAG, false, "Enable the generation of a CDT file.");
      
      APP_OPTIONS.addOption(TOPOLOGY_FLAG, false, "Enable the generation of a topology file.");
      
      APP_OPTIONS.addOption(TABLE_WRAPPERS_FLAG, false,
         "Enable the generation of Java classes used to submit metrics in a typesafe way (deprecated).");

      APP_OPTIONS.addOption(TOPOLOGY_SUBMITTER_FLAG, false,
            "Enable generation of the Java classes for the new topology-based data submission.");      
      
      APP_OPTIONS.addOption(MONITORING_POLICY_FLAG, false,
         "Enable the generation of a monitoring policy file used by the server to display agent properties.");
      
      APP_OPTIONS.addOption(ASP_WRAPPERS_FLAG, false,
            "Enable the generation of Java classes used to access agent properties in a typesafe way.");
      
      APP_OPTIONS.addOption(AGENT_MANIFEST_FLAG, false,
            "Enable the generation of the agent manifest file.");

      APP_OPTIONS.addOption(CALLBACK_INTERFACE_FLAG, false,
            "Enable the generation of agent callback interfaces.");

      APP_OPTIONS.addOption(COLLECTOR_INTERFACE_FLAG, false,
            "Enable generation of agent data collector interface");
      
      APP_OPTIONS.addOption(SPI_BASEPKG_FLAG, false,
            "DEPRECATED! Enables the generation of the SPI BasePkg.xml. [requires legacy to activate]");
      
      APP_OPTIONS.addOption(SPI_CONFIG_DEFS_FLAG, false,
            "DEPRECATED! Enables the generation of agent ConfigDefs.xml. [requires legacy to activate]");
   }

   /**
    * Print an error message to the console. This is a separate call from {@link #printHelpMessage()} so that
    * the internal exception {@link ParseException} does not have to be exposed to {@link #printHelpMessage()}'s
    * callers.
    * 
    * @param e
    *           the parse failure whose message is printed
    */
   @FindbugsSuppressWarnings(value="QSFT_FORBIDDEN_REFERENCE", justification="command line tool, need to print to stdout")
   private static void printErrorMessage(ParseException e)
   {
      System.out.println(e.getMessage());
      printHelpMessage();
   }

   /**
    * Print a help message to the console describing proper argument syntax.
    */
   private static void printHelpMessage()
   {
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp(APP_NAME, APP_OPTIONS);
   }

   /**
    * Load the given set of definition files as {@link AgentDefinition} objects. The definition collection is
    * returned.
    * 
    * @param fileNames
    *           List of file names to parse.
    * @return A list of validated definition objects.
    */
   private static List<AgentDefinitionWrapper> readDescriptions(String ... fileNames)
   {
      List<AgentDefinitionWrapper> agentConfigs = CollectionUtils.newArrayList();
       
      // Load the configurations as objects from files.
      boolean configsAreValid = true;
      // All files are attempted before failing, so every bad definition gets logged rather than
      // only the first one.
      for (String fileName : fileNames)
      {
         File configFile = new File(fileName);
         if (!configFile.exists())
         {
            CAT.log("fileDoesNotExist", new Object[]{fileName});
         }
         else
         {
            try
            {
               AgentDefinitionWrapper wrapper = new AgentDefinitionWrapper(configFile);
               agentConfigs.add(wrapper);
            }
            catch (JAXBException e)
            {
               CAT.log("badConfig", new Object[]{configFile.getAbsolutePath()}, e);
               configsAreValid = false;
            }
         }
      }
 
      // fail if any of the definition files could not be parsed
      if (!configsAreValid)
      {
         // Parse failures throw only after the loop, and missing files are not counted as invalid.
         throw new IllegalStateException("Some of the provided configuration files are invalid.");
      }
       
      return agentConfigs;
   }
}
