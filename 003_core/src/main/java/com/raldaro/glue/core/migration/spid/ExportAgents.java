/*
 * Builds an agent export document from the SPI cache of the runtime home. The constructor gathers
 * plugin definitions from the given base packages, leaving out the core and excluded names. It
 * also reads every plugin property row from Control.xml and fixes the host URI, taken either from
 * the last hosturi in SPI.xml or from the host property of the spi row. export then walks those
 * rows in order and turns each supported row into an SPIAgent. An agent is kept only when its
 * cartridge was deployed and its cache directory exists, and the kept agents are marshalled to the
 * target file. The kept agents' cache directories and a flag saying whether any row went
 * unsupported are left for the caller to read.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.core.deployment.spar.SPIBasePackage;
import com.raldaro.glue.core.deployment.spar.SPIPlugin;
import com.raldaro.glue.core.migration.spid.schema.current.SPIAgent;
import com.raldaro.glue.core.migration.spid.schema.current.SpidExport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the agent instances from the SPID cache and exports their information
 */
public class ExportAgents {

    private static final LogCategory CAT = LogCategory.getInstance(ExportAgents.class);

    /**
     * SPI cache instance directory under the runtime home; Control.xml and SPI.xml are read from
     * it, and its name becomes the network agent's instance name.
     */
    private final File mSPICacheDir;

    private final File mSpidHome;

    /**
     * Plugin definitions keyed by plugin name; a later base package with the same plugin name
     * replaces the earlier entry, and core and excluded names never enter.
     */
    private final Map<String,SPIPlugin> mSpidPlugins;

    /**
     * Property elements named plugin, one per matching Control.xml row, in document order; each
     * one's parent Row holds the rest of that agent's properties.
     */
    private final List<Element> mControlPlugins;

    /**
     * Cache directories of the agents kept by the most recent export call; cleared when export
     * starts.
     */
    private final List<File> mExportedAgentCacheDirs;

    /**
     * Properties for the network agent, which has no row properties of its own to read; shaped
     * like getAgentProperties output so buildInternalName can use it unchanged.
     */
    private final Map<String,String> mSPINetworkProps;

    /**
     * Set once by setHostUri during construction and used in every internal name and by
     * getHostDisplayName.
     */
    private URI mHostUri;
    
    /**
     * Stays false until an export call runs to its end; a cancelled export leaves the previous
     * value.
     */
    private boolean mExportSuccess = false;
    
    /**
     * Plugin names whose rows are not exported from their own properties; of these, only
     * spinetwork yields an agent entry, which is built from mSPINetworkProps.
     */
    private static List<String> CORE_PLUGINS = Arrays.asList(new String[]{
            "spi","spinetwork", "spilibrary", "JFogbank", "JCollector", "Glue","spiinstaller","remoteexec","SPIDtoFglAMUpgrade",
            "SPIUpgrade"
    });

    /**
     * Plugin names never migrated; meeting one of them in Control.xml marks the export as
     * incomplete.
     */
    private static List<String> EXCLUDE_AGENTS = Arrays.asList(new String[]{
            "FTR", "FxM"
    });
    
    /**
     * Order matters: the cache directory must be known before the network properties and
     * Control.xml are read, and mControlPlugins must be filled before setHostUri, which may scan
     * it for the spi row. Throws if the cache directory, Control.xml, SPI.xml or a host URI cannot
     * be found.
     */
    ExportAgents(File spidHome, Map<String,File> basePkgs) throws Exception {
        this.mSpidHome = spidHome;
        this.mSpidPlugins = CollectionUtils.newHashMap();
        this.mExportedAgentCacheDirs = CollectionUtils.newArrayList();
        this.mSPICacheDir = SpidUtils.findSpiCacheDir(mSpidHome);

        //Fake up the network plugin
        mSPINetworkProps = CollectionUtils.newHashMap();
        mSPINetworkProps.put("plugin", "SPINetwork");
        mSPINetworkProps.put("agent", "SPINetwork");
        mSPINetworkProps.put("instance", mSPICacheDir.getName());
        
        for(File basePkg : basePkgs.values()) {
            SPIBasePackage bp = new SPIBasePackage(basePkg, mSpidHome);
            for (SPIPlugin plugin : bp.getPlugins()) {
                // Names are compared with String.equals, so matching is exact and case-sensitive.
                if(!EXCLUDE_AGENTS.contains(plugin.getName()) && !CORE_PLUGINS.contains(plugin.getName())) {
                    mSpidPlugins.put(plugin.getName(), plugin);
                } else {
                    CAT.debug("Skipping agent migration for unsupported agent type: " + plugin.getName());
                }
            }
        }
        mControlPlugins = getPropertySet(getControlXML(), "plugin");
        setHostUri();
    }

    /**
     * cartridges lists the cartridge names already deployed; an agent whose cartridge is absent is
     * left out and marks the export incomplete. Each Control.xml row is one progress step. A
     * cancel seen before a row returns at once, without writing the file or updating
     * allAgentsExported.
     */
    public void export(File spiAgentsXML, List<String> cartridges, MigrationProgressListener progress)
            throws Exception {
        mExportedAgentCacheDirs.clear();
        boolean success = true;
        progress.addNewTask("Exporting Agents from SPID.", mControlPlugins.size());
        SpidExport export = new SpidExport();
        for(int i=0;i<mControlPlugins.size();i++) {
            if(!progress.proceedToNextStep()) return;
            Element plugin = mControlPlugins.get(i);
            String name = plugin.getTextContent();
            if(CORE_PLUGINS.contains(name)) {
                //For spinetwork we need to fake the agent instance name
                if(name.equals("spinetwork")) {
                    SPIAgent agent = new SPIAgent();
                    agent.setCartridge("SPI");
                    agent.setVersion("1.0.0");
                    agent.setType(mSPINetworkProps.get("plugin"));
                    agent.setName(mSPINetworkProps.get("instance"));
                    agent.setState("not_running");
                    agent.setInternalName(buildInternalName(mSPINetworkProps));
                    export.getSpiAgent().add(agent);
                }
                
                CAT.debug("Skipping core plugin " + name);
                // The zero-based row index i is what each row passes to stepComplete.
                progress.stepComplete(i);
            } else if(EXCLUDE_AGENTS.contains(name)) {
                CAT.debug("Skipping unsupported agent instance: " + name);
                progress.stepComplete(i);
                // An excluded row lowers the success flag even though nothing fails, so
                // allAgentsExported reports false afterwards.
                success = false;
            } else {
                // Control.xml rows that are neither core nor excluded are expected to have a plugin
                // definition in a base package; an unknown name is skipped and marks the export
                // incomplete.
                SPIPlugin pluginDef = mSpidPlugins.get(name);
                if(pluginDef == null) {
                    CAT.debug("Skipping agent instance with no plugin definition: " + name);
                    progress.stepComplete(i);
                    success = false;
                    continue;
                }
                // Reads every sibling Property of the row, keyed by its name attribute; the agent,
                // instance, plugin and state values used below come from this map.
                Map<String,String> agentProps = getAgentProperties(XmlHelper.nodeList(plugin.getParentNode()
                                  .getChildNodes()));
                SPIAgent agent = new SPIAgent();
                agent.setCartridge(pluginDef.getCartridge());
                agent.setVersion(pluginDef.getVersion());
                agent.setType(agentProps.get("agent"));
                agent.setName(agentProps.get("instance"));
                // state holds a numeric code: getAgentState maps 1, 2 and 3 to names and anything
                // else to unknown, e.g. "3" becomes not_collecting_data.
                agent.setState(getAgentState(Integer.valueOf(agentProps.get("state"))));
                agent.setInternalName(buildInternalName(agentProps));

                // A missing cache directory is logged but, unlike a missing cartridge, does not
                // lower the success flag.
                if(cartridges.contains(pluginDef.getCartridge())) {
                    File agentCache = getAgentCacheDir(agent);
                    if(agentCache != null) {
                        CAT.log("exportedAgent", agent.getName());
                        export.getSpiAgent().add(agent);
                        mExportedAgentCacheDirs.add(agentCache);
                    } else {
                        CAT.log("skipAgentExport", new Object[]{agent.getName()});
                    }
                } else {
                    CAT.log("noSPAR", new Object[]{agent.getName(), agent.getCartridge()});
                    success = false;
                }
                progress.stepComplete(i);
            }
            
        }
        
        export.setHostUri(mHostUri.toString());
        // When no agent was kept, nothing is marshalled here; SpidMigration checks whether this
        // file exists to decide whether to delete caches.
        if(export.getSpiAgent().size() == 0) {
            CAT.log("noAgentsExported");
        } else {
            SpidExportFactory.INSTANCE.marshal(export, spiAgentsXML);
        }
        CAT.log("exportComplete", new Object[]{export.getSpiAgent().size(), export.getHostUri(), 
                           mSpidHome.getPath()});
        mExportSuccess = success; 
    }
    
    public boolean allAgentsExported() {
        return mExportSuccess;
    }
    
    /**
     * Resolves the path from the directory two levels above the runtime home as
     * <cartridge>/<version>/cache/<type>/<type>/<name>. For example, cartridge C, version 1.0.0,
     * type T and name n give C/1.0.0/cache/T/T/n under that directory. Returns null unless the
     * path exists and is a directory.
     */
    private File getAgentCacheDir(SPIAgent agent) {
        File cartridgeRoot = new File(mSpidHome.getParentFile().getParentFile(), 
                                      agent.getCartridge() + File.separator + agent.getVersion());
        if(cartridgeRoot.exists()) {
            File cache = new File(cartridgeRoot, 
                                  "cache" + File.separator + agent.getType() + 
                                  File.separator + agent.getType() + 
                                  File.separator + agent.getName());
            if(cache.exists() && cache.isDirectory()) {
                return cache;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the live list, which the next export call clears and refills.
     */
    public List<File> getAgentCacheDirs() {
        return mExportedAgentCacheDirs;
    }

    public String getHostDisplayName() {
        return mHostUri.getHost();
    }

    private List<Element> getPropertySet(File propXml, String key) throws Exception {
        FileInputStream fis = null;
        try {
            XPath xp = XmlHelper.getXPath();
            InputSource is = new InputSource(fis = new FileInputStream(propXml));
            return XmlHelper.nodeList((NodeList)xp.evaluate("//Rows/Row/Property[@name='" + key + "']",
                                                            is, XPathConstants.NODESET));
        } finally {
            CommonFileUtil.close(fis);
        }
    }

    /**
     * The last hosturi in SPI.xml takes priority when its text is non-empty; otherwise the first
     * Control.xml row whose plugin text is spi supplies its host property. Throws
     * IllegalStateException when neither yields a URI, and URI.create throws if the text is not a
     * valid URI.
     */
    private void setHostUri() throws Exception {
        if(mHostUri == null) {
            URI override = getSPIHostUri();
            if(override != null) {
                this.mHostUri = override;
            } else {
                for (Element plugin : mControlPlugins) {
                    String name = plugin.getTextContent();
                    if(name.equals("spi") && mHostUri == null) {
                        Map<String,String> props = getAgentProperties(XmlHelper.nodeList(plugin.getParentNode()
                                      .getChildNodes()));
                        mHostUri = URI.create(props.get("host"));
                        break;
                    }
                }

                if(mHostUri == null) {
                    throw new IllegalStateException("Failed to evaluate host uri property in " + 
                                                    getSPIXML().getPath());
                }
            }
        }
    }

    private URI getSPIHostUri() throws Exception {
        List<Element> hostUriProps = getPropertySet(getSPIXML(), "hosturi");
        // The last hosturi property wins when several are present; if SPI.xml has none, null is
        // returned.
        if(hostUriProps.isEmpty()) {
            return null;
        }
        // Only the last hosturi is read; if its text is empty, null is returned even when earlier
        // ones have values.
        Element hostUri = hostUriProps.get(hostUriProps.size() - 1);
        String value = hostUri.getTextContent();
        if(value != null && value.length() > 0) {
          return URI.create(value);
        }
        
        return null;
    }
    
    /**
     * Maps each node's name attribute to its text content; nodes for which no name attribute is
     * read are skipped, and a repeated name keeps its last value.
     */
    private Map<String,String> getAgentProperties(List<Node> agentDef) {
        Map<String,String> props = CollectionUtils.newHashMap();
        for(Node prop : agentDef) {
            String name = XmlHelper.readAttribute(prop,  "name");
            if(name != null) {
                props.put(name, prop.getTextContent());
            }
        }
        
        return props;
    }
    /**
     * Joins host, port, plugin, agent and instance with slashes; e.g. host h, port 8080, plugin P,
     * agent A and instance i give h/8080/P/A/i. A URI without a port puts -1 in that slot, and a
     * missing property appears as the text null.
     */
    private String buildInternalName(Map<String,String> props) {
        StringBuilder sb = new StringBuilder();
        sb.append(mHostUri.getHost()).append('/');
        sb.append(mHostUri.getPort()).append('/');
        sb.append(props.get("plugin")).append('/');
        sb.append(props.get("agent")).append('/');
        sb.append(props.get("instance"));
        return sb.toString();
    }
    
    /**
     * Both file getters throw IOException instead of returning a missing file, so construction
     * fails early when the cache is incomplete.
     */
    private File getControlXML() throws IOException {
        File control = new File(mSPICacheDir, "Control.xml");
        if(!control.exists()) {
            throw new IOException("Could not locate " + control.getPath());
        }
        return control;
    }

    private File getSPIXML() throws IOException {
        File spiXML = new File(mSPICacheDir, "SPI.xml");
        if(!spiXML.exists()) {
            throw new IOException("Could not locate " + spiXML.getPath());
        }
        return spiXML;
    }
       
    private String getAgentState(int spidState) {
        String state;
        switch(spidState) {
            case 1:
                state = "collecting_data";
                break;
            case 2:
                state = "not_running";
                break;
            case 3:
                state = "not_collecting_data";
                break;
            default:
                state = "unknown";
        }
        
        return state;
    }
}
