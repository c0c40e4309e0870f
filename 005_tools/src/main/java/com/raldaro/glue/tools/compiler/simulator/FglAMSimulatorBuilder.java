/*
 * turns an FglAM CAR archive into simulator.xml and topology-types-simulator.xml in the output
 * directory. createSimulatorDataXML first calls initTopologyTypes. That method merges the core
 * topology types with each topology type file in the archive, attaches table types to their agent
 * type, reads units, the manifest and the monitoring policy, and applies the units to table
 * properties. It then writes the merged types and returns a map from type name to TopologyObject.
 * Command-line settings are kept, archive values only fill fields that are still null, and a
 * buildId system property overrides both. Each user defined type then becomes a SimAgent whose
 * tables are marked sampled, and the SimulatorData is marshalled to simulator.xml.
 */
package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.unit.Unit;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.SystemProperties;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.core.agent.simulator.SimulatorDataFactory;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.core.agent.simulator.schema.current.SimulatorData;
import com.raldaro.glue.tools.AgentCompiler;
import com.raldaro.glue.tools.compiler.CoreTopology;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * tool for generating a simulator.xml from an FglAM CAR file.
 * <p/>
 * the topology types found in the CAR are also written to topology-types-simulator.xml.
 */
@FindbugsSuppressWarnings(value = "QSFT_MAIN_METHOD", justification = "comand line tools need a main method")
public class FglAMSimulatorBuilder extends AbstractSimulatorBuilder {
    private static final LogCategory CAT = LogCategory.getInstance(FglAMSimulatorBuilder.class);

    private final File mArchive;
    /**
     * created empty in the constructor and filled in place. The constructor sets package and
     * version, initTopologyTypes may fill missing identity fields, build id and config namespace,
     * and createSimulatorDataXML adds the agents.
     */
    private final SimulatorData mData;

    private FglAMSimulatorBuilder(final File archive, final File outputDir, final String type, final String version,
                                  final String name) {
        super(outputDir);
        mArchive = archive;
        mData = new SimulatorData();
        // stored through the inherited setName; it is null when --name was not given, which leaves
        // it for the manifest to supply.
        setName(name);
        mData.setPackage(type);
        mData.setVersion(version);
    }

    public static void main(final String[] args)
        throws Exception {
        initLogging();

        File archive = null;
        File outputDir = new File(SystemProperties.get("user.dir"));
        String type = null;
        String version = null;
        String name = null;
        // stops one short of the end because each flag consumes the next argument; a flag given
        // last is ignored.
        for (int i = 0; i < args.length - 1; i++) {
            final String arg = args[i];
            if (arg.equals("--car")) {
                // unlike the other flags, --car has no "${" check; whether the file exists is
                // checked below.
                archive = new File(args[++i]);
            }
            else if (arg.equals("--output")) {
                final int pos = ++i;
                // a "${" value keeps the working-directory default; for type, version and name it
                // means null, so the manifest can fill them.
                outputDir = args[pos].startsWith("${") ? outputDir : new File(args[pos]);
            }
            else if (arg.equals("--type")) {
                final int pos = ++i;
                type = args[pos].startsWith("${") ? null : args[pos];
            }
            else if (arg.equals("--version")) {
                final int pos = ++i;
                version = args[pos].startsWith("${") ? null : args[pos];
            }
            else if (arg.equals("--name")) {
                final int pos = ++i;
                name = args[pos].startsWith("${") ? null : args[pos];
            }
        }

        // verify file exists
        if (archive == null || !archive.exists()) {
            printUsage();
            throw new IllegalArgumentException("Archive file does not exist");
        }

        // make output directory
        CommonFileUtil.mkdirsWithWarning(outputDir);
        if (!outputDir.isDirectory()) {
            printUsage();
            throw new IllegalArgumentException("Output directory is invalid");
        }

        final AbstractSimulatorBuilder sim = new FglAMSimulatorBuilder(archive, outputDir, type, version, name);
        sim.build();

        System.exit(0);
    }

    @Override
    public SimulatorData createSimulatorDataXML()
        throws IOException, XMLStreamException, JAXBException {
        // must run first: besides building the type map it may fill name, package, version, build
        // id and config namespace from the archive, and the steps below read those values.
        final Map<String, TopologyObject> typeMap = initTopologyTypes();
        final SimulatorDataWriter sdw = new SimulatorDataWriter(typeMap);

        // the build id from the system property wins, then the one read from the manifest,
        // otherwise the AgentCompiler supplies one for the version
        final String envBuildId = SystemProperties.get("fglam.tooling.cart.buildId");
        // a property value starting with "${" is treated as unset.
        if ((envBuildId != null) && !envBuildId.startsWith("${")) {
            mData.setBuildId(envBuildId);
        }
        else {
            if (mData.getBuildId() == null) {
                // the version passed here may itself have been read from the manifest.
                mData.setBuildId(AgentCompiler.getBuildId(mData.getVersion()));
            }
        }

        // default the config namespace to the package
        if (mData.getConfigNamespace() == null) {
            mData.setConfigNamespace(mData.getPackage());
        }

        // add a simulated agent for every user defined type
        for (final TopologyObject topObj : typeMap.values()) {
            // only types reporting isUserDefined become simulated agents.
            if (topObj.isUserDefined()) {
                final SimAgent simAgent = sdw.getSimulatorData(topObj.getProperties());
                simAgent.setName(topObj.getName());
                for (final SimTable table : simAgent.getTable()) {
                    table.setIsSampled(true);
                    // strips the agent prefix; e.g. agent "Host" with table "Host_Cpu" gives idx 5
                    // and submit name "Cpu".
                    if (table.getName().startsWith(simAgent.getName() + '_')) {
                        final int idx = simAgent.getName().length() + 1;
                        // a table named exactly "Host_" gives idx 5, equal to its length, so no
                        // empty submit name is set.
                        if (idx < table.getName().length()) {
                            table.setSubmitName(table.getName().substring(idx));
                        }
                    }
                }
                mData.getSimAgent().add(simAgent);
            }
        }

        CAT.log("writing", "simulator.xml");
        OutputStream os = null;
        try {
            os = new FileOutputStream(new File(getOutputDir(), "simulator.xml"));
            // marshalled only after all agents have been added; the stream is closed in the
            // finally even if marshalling fails.
            new SimulatorDataFactory().marshal(mData, os);
        }
        finally {
            CommonFileUtil.close(os);
        }

        return mData;
    }

    @Override
    public boolean isLegacy() {
        return true;
    }


    //
    // reading topology-types.xml and the related files from the CAR
    //

    private void extractFile(final ZipInputStream zis, final File file)
        throws IOException {
        // copies only the current entry: ZipInputStream.read returns -1 at the end of the entry,
        // which ends the loop, and the caller's getNextEntry then moves on.
        final FileOutputStream fos = new FileOutputStream(file);
        try {
            final byte[] buf = new byte[4096];
            int length;
            while ((length = zis.read(buf, 0, buf.length)) > 0) {
                fos.write(buf, 0, length);
            }
        }
        finally {
            CommonFileUtil.close(fos);
        }
    }

    private Map<String, TopologyObject> initTopologyTypes()
        throws IOException {
        // collects the core types first and then each archive file that loads, and is written out
        // whole at the end.
        final Types allTypes = new Types();

        // we store the table to <field, unit mapping>
        final Map<String, Map<String, String>> unitMap = CollectionUtils.newHashMap();

        // start with the core topology types
        final Types core = CoreTopology.getCoreTopologyTypes();
        if (core != null) {
            allTypes.getType().addAll(core.getType());
            CAT.log("typesCore");
        }

        // entries are handled in archive order in a single pass, and the stream is closed in the
        // finally below.
        final ZipInputStream zis = new ZipInputStream(new FileInputStream(mArchive));
        CAT.log("typesArchive", mArchive.getName());

        try {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                if (entry.isDirectory()) {
                    continue;
                }

                // endsWith also matches names such as custom-topology-types.xml or any path ending
                // in topology.xml.
                if (entry.getName().endsWith("topology-types.xml") ||
                    entry.getName().endsWith("topology.xml")) {
                    CAT.log("typesFound", entry.getName());
                    // each matching entry is copied to its own temporary file, deleted when the
                    // JVM exits, and parsed from there.
                    final File extract = File.createTempFile("topology-types", ".xml");
                    extract.deleteOnExit();
                    extractFile(zis, extract);

                    // null from a parse failure leaves this entry out without stopping the scan.
                    final Types loaded = loadTopologyTypes(new FileInputStream(extract));
                    if (loaded != null) {
                        // initialize the type of the agent
                        TopologyType f4Agent = null;
                        for (final TopologyType type : loaded.getType()) {
                            // find the agent
                            if (type.getExtends() != null && type.getExtends().equals("F4Agent")) {
                                f4Agent = type;
                                if (f4Agent.getName().endsWith("Agent")) {
                                    // cuts at the first occurrence of "Agent"; e.g. "HostAgent"
                                    // gives idx 4 and the name "Host".
                                    final int idx = f4Agent.getName().indexOf("Agent");
                                    f4Agent.setName(f4Agent.getName().substring(0, idx));
                                }
                                CAT.log("typesAgent", f4Agent.getName());
                                break;
                            }
                        }

                        // move any tables to the agent
                        if (f4Agent != null) {
                            // tables are attached only to the agent from the same file; in a file
                            // with no F4Agent type the tables stay unattached.
                            for (final TopologyType table : loaded.getType()) {
                                if (table.getExtends() != null &&
                                    table.getExtends().endsWith("F4Table")) {
                                    // table types with no annotations, properties or instances are
                                    // not linked to the agent.
                                    if (table.getAnnotationOrPropertyOrInstances().isEmpty()) {
                                        continue;
                                    }
                                    // a containment property named and typed after the table links
                                    // the agent type to it.
                                    final TopologyProperty prop = new TopologyProperty();
                                    prop.setIsContainment(true);
                                    prop.setName(table.getName());
                                    prop.setType(table.getName());
                                    f4Agent.getAnnotationOrPropertyOrInstances().add(prop);
                                    CAT.log("typesTable", prop.getName(), f4Agent.getName());
                                }
                            }
                        }

                        // all loaded types, agent and tables included, join the merged set whether
                        // or not an agent was found.
                        allTypes.getType().addAll(loaded.getType());
                    }
                }
                else if (entry.getName().equals("manifest.xml")) {
                    // Parse the manifest for installer attributes, taken from the identity next to:
                    //  /manifest/cartridge/component[@type='Installers']

                    final File manifestXML = File.createTempFile("manifest", ".xml");
                    manifestXML.deleteOnExit();
                    extractFile(zis, manifestXML);
                    final Element manifest = XmlHelper.parseDocument(manifestXML);
                    try {
                        // selects the first component whose type attribute is Installers; the
                        // identity is then looked for among its siblings.
                        final Node installer =
                            (Node)XmlHelper.getXPath().evaluate("/manifest/cartridge/component[@type='Installers']",
                                                                manifest,
                                                                XPathConstants.NODE);

                        if (installer == null) {
                            CAT.log("noInstaller");
                        }
                        else {
                            // searches the children of the installer's parent, so the identity
                            // sits next to the installer; the first identity element found is used
                            // and the loop stops.
                            final List<Node> c = XmlHelper.nodeList(installer.getParentNode().getChildNodes());
                            for (final Node node : c) {
                                if (!node.getNodeName().equals("identity")) {
                                    continue;
                                }

                                // each field is filled only while still null, so constructor and
                                // command-line values take precedence.
                                if (getName() == null) {
                                    setName(XmlHelper.readAttribute(node, "name"));
                                }
                                if (mData.getPackage() == null) {
                                    // the package is the name up to the first '-'; e.g. "foo-bar"
                                    // gives idx 3 and package "foo", and a name without '-' is
                                    // used whole.
                                    final int idx = getName().indexOf('-');
                                    mData.setPackage(idx == -1 ? getName() : getName().substring(0, idx));
                                }
                                if (mData.getVersion() == null) {
                                    mData.setVersion(XmlHelper.readAttribute(node, "version"));
                                }
                                if (mData.getBuildId() == null) {
                                    mData.setBuildId(XmlHelper.readAttribute(node, "buildId"));
                                }

                                break;
                            }
                        }
                    }
                    catch (final XPathExpressionException e) {
                        // an XPath failure is logged and the archive scan continues.
                        CAT.errorUnexpected("Failed to parse Installer attributes from CAR manifest.xml", e);
                    }
                }
                else if (entry.getName().endsWith("units.xml")) {
                    // read the unit attribute of each metric of each rowset in units.xml

                    final File units = File.createTempFile("units", ".xml");
                    units.deleteOnExit();
                    extractFile(zis, units);

                    // the table key takes the entry's parent directory name; e.g.
                    // "agents/Host/units.xml" gives "Host".
                    final String agentDir = new File(entry.getName()).getParentFile().getName();

                    final Element unitXml = XmlHelper.parseDocument(units);
                    try {
                        // each child of the document element is read as a rowset, and each of its
                        // children as a metric.
                        final List<Node> rowsets = XmlHelper.nodeList(unitXml.getChildNodes());

                        // put the units on the table
                        for (final Node rowset : rowsets) {
                            final String table = XmlHelper.readAttribute(rowset, "name");
                            final Map<String, String> typeUnit = CollectionUtils.newHashMap();

                            final List<Node> metrics = XmlHelper.nodeList(rowset.getChildNodes());
                            for (final Node metric : metrics) {
                                final String name = XmlHelper.readAttribute(metric, "name");
                                final String unit = XmlHelper.readAttribute(metric, "unit");
                                // metrics with no unit or with the unit "msg" get no entry, so
                                // their later lookup yields null.
                                if (unit != null && !unit.equals("msg")) {
                                    typeUnit.put(name, unit);
                                }
                            }

                            // the key, e.g. "Host_Cpu" for rowset "Cpu", is only used if it equals
                            // a topology type name; a later file with the same key replaces this
                            // map.
                            unitMap.put(agentDir + "_" + table, typeUnit);
                        }
                    }
                    catch (final Exception e) {
                        // any failure while reading this file is logged and the scan continues.
                        CAT.errorUnexpected("Failed to parse units-def from " + units.getPath(), e);
                    }
                }
                else if (mData.getConfigNamespace() == null &&
                         entry.getName().endsWith("monitoring-policy.xml")) {
                    // we grab the config namespace from the adapter of the persistable-config-model
                    // in monitoring-policy.xml

                    final File mpXML = File.createTempFile("monitoring-policy", ".xml");
                    mpXML.deleteOnExit();
                    extractFile(zis, mpXML);

                    final Element mp = XmlHelper.parseDocument(mpXML);
                    try {
                        // each persistable-config-model's adapter text overwrites the namespace,
                        // so the last model with an adapter wins; once it is set, the condition
                        // above skips later monitoring-policy.xml entries.
                        final List<Node> rowsets = XmlHelper.nodeList(mp.getChildNodes());
                        for (final Node rowset : rowsets) {
                            if (rowset.getNodeName().equals("persistable-config-model")) {
                                final List<Node> pcmNodes = XmlHelper.nodeList(rowset.getChildNodes());
                                for (final Node pcmNode : pcmNodes) {
                                    if (pcmNode.getNodeName().equals("adapter")) {
                                        mData.setConfigNamespace(pcmNode.getTextContent());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    catch (final Exception e) {
                        CAT.errorUnexpected("Failed to parse monitoring-policy from " + mpXML.getPath(), e);
                    }
                }
            }
        }
        finally {
            CommonFileUtil.close(zis);
        }

        // get the mapping of the types
        final Map<String, TopologyObject> topoMap = getTopologyMap(allTypes);

        // update the unit for all the tables
        for (final Map.Entry<String, Map<String, String>> agent : unitMap.entrySet()) {
            // unit maps whose key names no known type are ignored.
            final TopologyObject to = topoMap.get(agent.getKey());
            if (to != null) {
                final Map<String, String> units = unitMap.get(agent.getKey());
                final Collection<TopologyProperty> properties = to.getProperties();
                for (final TopologyProperty prop : properties) {
                    // observation properties take their units from the "<property name>_Entry"
                    // type; e.g. property "Latency" updates the properties of type
                    // "Latency_Entry".
                    if (prop.getType().endsWith("_Observation")) {
                        final TopologyObject obEntry = topoMap.get(prop.getName() + "_Entry");
                        if (obEntry != null) {
                            final Collection<TopologyProperty> obProps = obEntry.getProperties();
                            for (final TopologyProperty obProp : obProps) {
                                obProp.setUnitName(validateUnitType(units.get(obProp.getName())));
                            }
                        }
                    }
                    else {
                        // a property without a unit entry still gets whatever validateUnitType
                        // returns for null.
                        prop.setUnitName(validateUnitType(units.get(prop.getName())));
                    }
                }
            }
        }

        CAT.log("writing", "topology-types-simulator.xml");
        OutputStream os = null;
        try {
            os = new FileOutputStream(new File(getOutputDir(), "topology-types-simulator.xml"));
            // written after the unit pass so the file reflects the agent containment properties
            // and units set above.
            JAXB.marshal(allTypes, os);
        }
        finally {
            CommonFileUtil.close(os);
        }

        return topoMap;
    }


    private Types loadTopologyTypes(final InputStream topologyXml) {
        // prepare the parser
        final InputStream dtdStream = FglAMSimulatorBuilder.class.getResourceAsStream("/dtd/topology-types.dtd");
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setValidating(false);
            final SAXParser parser = factory.newSAXParser();
            final XMLReader reader = parser.getXMLReader();

            // setup the entity resolver
            reader.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(final String publicId, final String systemId) {
                    return new InputSource(dtdStream);
                }
            });

            final SAXSource xmlSource = new SAXSource(reader, new InputSource(topologyXml));
            // JAXB.unmarshal reports its failures as the unchecked DataBindingException handled
            // below.
            return JAXB.unmarshal(xmlSource, Types.class);
        }
        catch (final ParserConfigurationException e) {
            CAT.errorUnexpected("Internal Java XML parser is misconfigured: " + e, e);
            // each parse failure is logged and returns null, which the caller skips.
            return null;
        }
        catch (final SAXException e) {
            CAT.errorUnexpected("Internal core topology types contains invalid XML: " + e, e);
            return null;
        }
        catch (final DataBindingException e) {
            CAT.errorUnexpected("Should be able to parse internal resources: " + e, e);
            return null;
        }
        finally {
            CommonFileUtil.close(dtdStream);
        }
    }

    private Map<String, TopologyObject> getTopologyMap(final Types types) {
        final Map<String, TopologyObject> map = CollectionUtils.newHashMap();

        for (final TopologyType type : types.getType()) {
            boolean isAgent = false;
            if (type.getExtends() != null) {
                // a type counts as an agent when it extends F4Agent or Agent directly.
                isAgent = type.getExtends().equals("F4Agent") || type.getExtends().equals("Agent");
            }
            // when names repeat, a later type replaces an earlier one, so an archive type
            // overrides a core type of the same name.
            map.put(type.getName(), new TopologyObject(type, isAgent));
        }

        // needs types named Metric and StringObservation in the set; metric values are then typed
        // as Double and string observations as String.
        map.get("Metric").setInstanceClass("java.lang.Double");
        map.get("StringObservation").setInstanceClass("java.lang.String");

        return map;
    }

    private String validateUnitType(final String unitValue) {
        try {
            // any unit string that Unit.getUnit rejects with IllegalArgumentException falls back
            // to COUNT instead of failing the build.
            return Unit.getUnit(unitValue).getNameToken();
        }
        catch (final IllegalArgumentException e) { // we don't care
            CAT.ignoreException("Unit Type '" + unitValue + "' is not valid. Defaulting unit to COUNT", e);
            return Unit.COUNT.getNameToken();
        }
    }

    /**
     * logs the FglAM usage message and ends the JVM with status -1 before the caller's exception
     * is thrown.
     */
    private static void printUsage() {
        CAT.log("fglamUsage");
        System.exit(-1);
    }
}
