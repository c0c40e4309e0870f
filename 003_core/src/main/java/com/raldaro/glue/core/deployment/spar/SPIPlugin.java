/*
 * Wraps one plugin element from a package descriptor and turns it into the matching agent
 * description for the deployment manifest. Properties come from the element's properties/property
 * children and attributes from the element itself, and the uses attribute selects the conversion.
 * For Fogbank-style agents, the XMLfileName property names an agent manifest under the agent home,
 * which SPIAgentManifest reads for schema, schedules and unit conversions.
 */
package com.raldaro.glue.core.deployment.spar;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JCollectorAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JFogbankAgent;

import java.io.File;
import java.io.IOException;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;

public class SPIPlugin {

   // ================================================================================
   // Class Variables
   // ================================================================================

   private static final LogCategory CAT = LogCategory.getInstance(SPIPlugin.class);

   // ================================================================================
   // Instance Variables
   // ================================================================================

   /**
    * The plugin node this plugin was read from.
    */
   private final Element mNode;

   /**
    * The directory holding the agent's config files.
    */
   private final File mAgentHome;

   // ================================================================================
   // Methods
   // ================================================================================

   public SPIPlugin(Element pluginNode, File spidHome) {
      // mNode must be set before getProperty is called, because the agent home is derived from the
      // Home property.
      mNode = pluginNode;
      String relativeAgentHome = getProperty("Home");
      // When getProperty returns null, agent files are looked for directly in spidHome; otherwise
      // Home is resolved relative to it.
      if (relativeAgentHome == null) {
         mAgentHome = spidHome;
      } else {
         mAgentHome = new File(spidHome, relativeAgentHome);
      }
   }

   /**
    * The version is the last component of the Home path, and the cartridge below is the component
    * before it. For example Home "abc/2.0" gives version "2.0" and cartridge "abc", so
    * getCartridge needs Home to have a parent component.
    */
   public String getVersion() {
      return new File(getProperty("Home")).getName();
   }

   public String getCartridge() {
      return new File(getProperty("Home")).getParentFile().getName();
   }

   public String getBuildId() {
      return getAttribute("pluginBuild");
   }

   public String getProperty(String name) {
      String out = null;
      try {
         // XPath string evaluation returns the text of the first matching property, or an empty
         // string when none matches. Null therefore comes only from a failed evaluation.
         out = XmlHelper.getXPath().evaluate("properties/property[@name='" + name + "']", mNode);
      } catch (XPathExpressionException e) {
         CAT.log("cantFindProperty", new Object[] { name }, e);
      }
      if (out != null) {
         out = out.trim();
      }
      return out;
   }

   public String getAttribute(String name) {
      return XmlHelper.readAttribute(mNode, name);
   }

   private boolean isFogbankAgent() {
      String agentLib = getAttribute("uses");
      // JFogbank and fgllibrary are both treated as Fogbank agents. Because of the null check, a
      // plugin without a uses attribute is none of the three kinds.
      return agentLib != null && (agentLib.equals("JFogbank") || agentLib.equals("fgllibrary"));
   }

   private boolean isCollectorAgent() {
      String agentLib = getAttribute("uses");
      return agentLib != null && agentLib.equals("JCollector");
   }

   private boolean isGlueAgent() {
      /*
       * Collector agents are setup like: <plugin uses="JCollector" name="PERFMON"
       * plugin="com.raldaro.fglsp.monitor.PerfMonSnittler" pluginBuild="">...</plugin> However, glue
       * agents are set up like: <plugin uses="Glue" name="FGLL_MERCURYINT_JMXRMI"
       * plugin="com.raldaro.glue.analysis.ejb.AgentBean" pluginBuild="">...</plugin>
       */
      String agentLib = getAttribute("uses");
      if (agentLib != null && agentLib.equals("Glue")) {
         String agentName = getAttribute("name");
         // The upgrade plugins are listed as agent plugins but they are actually
         // subcomponents.
         return !agentName.equals("SPIUpgrade") && !agentName.equals("SPIDtoFglAMUpgrade");
      }

      return false;
   }

   /**
    * The three checks test distinct uses values, so at most one matches. Any other plugin is
    * logged by name through toString and yields null, which callers must handle.
    */
   public Agent getConvertedAgent() throws IOException {
      if (isFogbankAgent()) {
         return convertFogbankAgent();
      } else if (isCollectorAgent()) {
         return convertCollectorAgent();
      } else if (isGlueAgent()) {
         return convertGlueAgent();
      }

      CAT.log("notSupported", new Object[] { this });
      return null;
   }

   @Override
   public String toString() {
      return getName();
   }

   private JFogbankAgent convertFogbankAgent() throws IOException {

      // The plugin's XMLfileName property names the agent manifest, whose
      // connection/properties/property[@name='XMLfileName'] entries point to the
      // xml files which have information about the schema in them.

      final File agentManifest = new File(mAgentHome, getProperty("XMLfileName"));
      // Constructing the manifest already opens and parses it, so a missing agent manifest
      // surfaces here as an IOException.
      final SPIAgentManifest spiManifest = new SPIAgentManifest(agentManifest);

      final JFogbankAgent converted = new JFogbankAgent();
      converted.setName(getAttribute("name"));
      converted.setExecutable(getAttribute("plugin"));
      final String loader = getProperty("Loader");
      // Elevated permissions are requested whenever a non-empty Loader property is present.
      // getProperty has already trimmed it, so a value of only whitespace counts as empty.
      converted.setElevatePermissions(loader != null && loader.length() > 0);
      // The schema is added only for FDK agents and comes first, followed by the schedules and
      // then the unit conversions, so the mixed list keeps that order.
      if (spiManifest.isFdkAgent()) {
         converted.getScheduleOrSchemaOrUnits().add(spiManifest.getConvertedSchema());
      }
      converted.getScheduleOrSchemaOrUnits().addAll(spiManifest.getConvertedSchedules());
      converted.getScheduleOrSchemaOrUnits().addAll(spiManifest.getUnitConversions());

      return converted;
   }

   public String getName() {
      return getAttribute("name");
   }

   /**
    * Collector agents carry only their name; nothing from the agent home is read.
    */
   private JCollectorAgent convertCollectorAgent() {
      JCollectorAgent converted = new JCollectorAgent();

      converted.setName(getAttribute("name"));

      return converted;
   }

   /**
    * Glue agents get their name and, from the plugin attribute, the class to run.
    */
   private FglAMAgent convertGlueAgent() {
      FglAMAgent converted = new FglAMAgent();

      converted.setName(getAttribute("name"));
      converted.setClazz(getAttribute("plugin"));

      return converted;
   }

}
