/*
 * Builds a CDT document from topology types, starting from the CoreTopology map. visit first marks
 * reachable types: it walks declared types and each agent's topology samples through their complex
 * properties, setting reference counts. Excluded and included name lists then set flags on the
 * marked model. A TopologyValidator checks the map before a DOM tree is built, with one node per
 * type that shouldGenerate accepts. Each node holds the CDT fragments of the type's own and
 * inherited properties, and the tree is serialized as indented UTF-8 XML to the PrintStream.
 */
package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.CoreTopology;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologySample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypeName;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.raldaro.glue.tools.compiler.topology.common.TopologyPropertyFactory;
import com.raldaro.glue.tools.compiler.topology.common.TopologyValidator;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyProperty;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JPackage;

import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Does its best to output valid CDT for each of those topology
 * objects that matter. This is all dynamically inferred at run-time
 * from the provided input topology configurations.
 */
public class TopologyCDTWriter {
    private static final LogCategory CAT = LogCategory.getInstance(TopologyCDTWriter.class);

    /**
     * This writer's copy of the core topology map, refilled on each visit; collectReferences adds
     * the definition's types to it.
     */
    private final Map<String, TopologyObject> mTopology;

    /**
     * Types already emitted in the current visit. It keeps a type from being written twice and is
     * cleared at the start of each visit.
     */
    private final Set<TopologyObject> mWrittenTopology;

    /**
     * Constructed with this same mTopology map instance, so types that collectReferences adds are
     * put into the map the helper was given.
     */
    private final TopologyHelper mHelper;

    private final PrintStream mOutput;

    public TopologyCDTWriter(final PrintStream output) {
        this.mTopology = CoreTopology.getTopologyMap();
        this.mWrittenTopology = new HashSet<TopologyObject>();
        this.mOutput = output;
        // The code model and package exist only to construct the helper; nothing in this class
        // builds Java source from them.
        final JCodeModel mCodeModel = new JCodeModel();
        final JPackage mSamplePackage = mCodeModel._package("--cdt-package--");
        this.mHelper = new TopologyHelper(mCodeModel, this.mTopology, mSamplePackage);
    }

    /**
     * The map is refilled from the core types and reference counts are reset first, then marked
     * from the declared types and each agent's topology samples. Excluded and included flags are
     * applied after that, and the model is validated, before anything is serialised, because
     * shouldGenerate reads the counts and flags.
     * Excluded or included type names that are not known are silently ignored.
     */
    public void visit(final AgentDefinitionWrapper agentDef) {
        CAT.log("generatingCDT", new Object[] {agentDef.getTopologyFile()});

        // The reset is needed because collectReferences(TopologyObject) stops at any object whose
        // count is already above zero. Stale counts from an earlier visit would skip the walk and
        // make shouldGenerate accept those types.
        this.mTopology.clear();
        this.mTopology.putAll(CoreTopology.getTopologyMap());
        resetReferenceCounts();
        this.mWrittenTopology.clear();

        // This must be non-null, since collectReferences(Types) iterates it directly; CDTGenerator
        // only picks this writer when it is.
        final Types types = agentDef.getTopologyTypes();

        collectReferences(types);

        // Each agent's topology samples are matched by name against the map;
        // collectReferences(TopologySample) skips names that have no type.
        final List<Agent> agents = agentDef.getAgentDefinition().getAgent();
        for (final Agent a : agents) {
            final List<TopologySample> samples = a.getTopologySample();
            for (final TopologySample sample : samples) {
                collectReferences(sample);
            }
        }

        // Exclusion wins over reachability, because shouldGenerate tests isExcluded before it
        // looks at the reference count.
        final List<TopologyTypeName> excludedTypes = agentDef.getExcludedTopologyTypes();
        for (final TopologyTypeName node : excludedTypes) {
            final TopologyObject obj = this.mHelper.getTopologyObject(node.getName());
            if (obj != null) {
                obj.setExcluded(true);
            }
        }

        // The user-defined flag lets shouldGenerate accept a type whose reference count stayed at
        // zero, unless an earlier check in shouldGenerate rejects it.
        final List<TopologyTypeName> includedTypes = agentDef.getIncludedTopologyTypes();
        for (final TopologyTypeName node : includedTypes) {
            final TopologyObject obj = this.mHelper.getTopologyObject(node.getName());
            if (obj != null) {
                obj.setIsUserDefined(true);
            }
        }

        final TopologyValidator detector = new TopologyValidator(this.mTopology, agentDef.getTopologyFile());
        detector.validate();

        final Document xmldoc = getXMLDocument();

        Comment c = xmldoc.createComment(" CDT generated for the " + agentDef.getAgentDefinition().getName()
                + " version " + agentDef.getAgentDefinition().getVer() + " ");
        xmldoc.getDocumentElement().appendChild(c);
        c = xmldoc.createComment(" This file was generated using version 5.5.4 (554-20091202-0330)\n         of the FglAM developer's kit. ");
        xmldoc.getDocumentElement().appendChild(c);

        final Element root = xmldoc.createElement("transformation");
        xmldoc.getDocumentElement().appendChild(root);

        // Every generated type node is appended under this single start node, whose id and pattern
        // are equal.
        final Element start = xmldoc.createElement("node");
        start.setAttribute("id", "__top_of_tree_5.5.4__");
        start.setAttribute("pattern", "__top_of_tree_5.5.4__");
        root.appendChild(start);

        // Output order follows the map's iteration order; mWrittenTopology keeps each type to at
        // most one node.
        for (final TopologyObject topologyObject : this.mTopology.values()) {
            generateOutput(topologyObject, xmldoc, start);
        }

        serializeDocument(xmldoc);
    }

    /**
     * Creates the DOM document with the topology-adapter root element and the copyright comment.
     * @return The new document.
     */
    private Document getXMLDocument() {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
        } catch (final ParserConfigurationException e) {
            throw new IllegalStateException("Could not configure XML output.", e);
        }

        final DOMImplementation impl = builder.getDOMImplementation();
        // The document is created without a namespace or doctype; serializeDocument supplies the
        // doctype through output properties.
        final Document xmldoc = impl.createDocument(null, "topology-adapter", null);

        final Comment c = xmldoc.createComment(CopyrightHeaders.getCopyright());
        xmldoc.getDocumentElement().appendChild(c);

        return xmldoc;
    }

    /**
     * Writes the document as indented UTF-8 XML to the output.
     * @param xmldoc The document to serialize.
     */
    private void serializeDocument(final Document xmldoc) {
        try {
            final DOMSource domSource = new DOMSource(xmldoc);
            final StreamResult streamResult = new StreamResult(new OutputStreamWriter(this.mOutput, "UTF-8"));
            final TransformerFactory tf = TransformerFactory.newInstance();
            try {
                // indent-number is specific to the implementation. A factory that rejects it
                // throws IllegalArgumentException, which is logged and ignored, leaving that
                // factory's default indentation.
                tf.setAttribute("indent-number", Integer.valueOf(4));
            } catch (final IllegalArgumentException ile) {
                CAT.ignoreException("Parser does not support the indent-number attribute", ile);
            }

            final Transformer serializer = tf.newTransformer();

            serializer.setOutputProperty(OutputKeys.STANDALONE, "no");
            // The DOM has no doctype node, so the public and system identifiers reach the file
            // only through these properties.
            serializer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
                    "-//Quest Software//Catalyst::topology-adapter.dtd//EN");
            serializer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "../../dtd/topology-adapter.dtd");
            serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");

            serializer.transform(domSource, streamResult);
        } catch (final TransformerConfigurationException tce) {
            // Each checked failure becomes an IllegalStateException, so visit declares no checked
            // exceptions.
            throw new IllegalStateException("Could not initialize CDT XML output", tce);
        } catch (final TransformerException te) {
            throw new IllegalStateException("Could not serialize CDT DOM tree to XML", te);
        } catch (final UnsupportedEncodingException uee) {
            throw new IllegalStateException("Output to UTF-8 not supported, but required for CDT XML", uee);
        }
    }

    private void resetReferenceCounts() {
        for (final TopologyObject topologyObject : this.mTopology.values()) {
            topologyObject.resetReferenceCount();
        }
    }

    /**
     * Two passes are used. The first puts every declared type into the map, keeping existing core
     * entries and wrapping new names in a TopologyObject. Only then are references walked. In a
     * single pass, if type A had a property of type B declared after A, isComplexProperty would
     * find no B and throw.
     */
    private void collectReferences(final Types types) {
        // this creates initial structure
        for (final TopologyType t : types.getType()) {
            TopologyObject obj = this.mTopology.get(t.getName());
            if (obj == null) {
                obj = new TopologyObject(t, true);
                CAT.debug("Loaded type: " + t.getName());
                this.mTopology.put(t.getName(), obj);
            }
        }

        // this associates objects
        for (final TopologyType t : types.getType()) {
            final TopologyObject obj = this.mTopology.get(t.getName());
            assert obj != null;
            collectReferences(obj);
        }
    }

    /**
     * Recursive marking raises each count from zero to one at most. It stops at the root type and
     * at objects already counted, which also ends cycles: if A has a B property and B has an A
     * property, the walk A, B, A stops at the second A. Only obj's own properties are followed;
     * the type it extends is not marked here.
     */
    private void collectReferences(final TopologyObject obj) {
        if (obj.getName().equals("TopologyObject")) {
            return;
        }
        if (obj.getReferenceCount() > 0) {
            return;
        }
        obj.incrementReferenceCount();
        for (final TopologyProperty prop : obj.getProperties()) {
            if (isComplexProperty(prop)) {
                final TopologyProperty property = this.mHelper.extractCorrectPropertyType(prop);
                // isComplexProperty has already thrown for an unknown type, so propObj is non-null
                // here.
                final TopologyObject propObj = this.mHelper.getTopologyObject(property.getType());
                collectReferences(propObj);
            }
        }
    }

    /**
     * Complex means a known topology type that is not a Metric descendant, an enumeration or a
     * primitive. The Metric test uses the raw prop.getType(), while the other tests use the type
     * returned by extractCorrectPropertyType. A type with no entry in the map throws instead of
     * returning false.
     */
    private boolean isComplexProperty(final TopologyProperty prop) {
        final TopologyProperty property = this.mHelper.extractCorrectPropertyType(prop);
        final TopologyObject topologyTypeForField = this.mHelper.getTopologyObject(property.getType());
        if (topologyTypeForField == null) {
            throw new NullPointerException("Internal compiler error: could not find the property type for "
                    + prop.getType() + " referenced from " + prop.getName());
        }
        final boolean isPrimitive = TopologyHelper.isPrimitiveObject(topologyTypeForField);
        final boolean isEnum = this.mHelper.isEnumeration(topologyTypeForField);
        final boolean isMetric = this.mHelper.isDescendant(prop.getType(), "Metric");

        if (isMetric) {
            return false;
        }
        if (isEnum) {
            return false;
        }
        if (isPrimitive) {
            return false;
        }

        return true;
    }

    /**
     * A sample whose name has no topology type is ignored.
     */
    private void collectReferences(final TopologySample sample) {
        final TopologyObject obj = this.mTopology.get(sample.getName());
        if (obj != null) {
            collectReferences(obj);
        }
    }

    /**
     * The type is recorded in mWrittenTopology before its node is built. The node is preceded by a
     * marker comment, and its obj element sits inside an if that fires only when no parent
     * variable is defined yet.
     */
    private void generateOutput(final TopologyObject topologyObject, final Document xmldoc, final Element parent) {
        if (shouldGenerate(topologyObject)) {
            this.mWrittenTopology.add(topologyObject);

            final String topoName = topologyObject.getName();
            final Element topoNode = xmldoc.createElement("node");
            topoNode.setAttribute("pattern", topoName);
            Comment c = xmldoc.createComment(" # " + topoName + " # ");
            parent.appendChild(c);
            parent.appendChild(topoNode);

            final Element ifElement = xmldoc.createElement("if");
            topoNode.appendChild(ifElement);
            ifElement.setAttribute("comparator", "is_defined");
            ifElement.setAttribute("negate", "true");
            ifElement.setAttribute("val1", "{parent}");

            Element child = xmldoc.createElement("obj");
            child.setAttribute("type", topoName);
            child.setAttribute("var", "parent");
            ifElement.appendChild(child);

            // The metrics_group goes on the type node itself, outside the if, and only for types
            // the helper does not treat as data objects.
            if (!this.mHelper.isDataObject(topologyObject.getName())) {
                child = xmldoc.createElement("metrics_group");
                child.setAttribute("object", "{parent}");
                topoNode.appendChild(child);
            }

            // walk up the inheritance chain, emitting the properties of each type
            TopologyObject current = topologyObject;
            // For B extends A extends TopologyObject, B's properties are emitted and then A's. The
            // loop ends at the root type, or when the extends name has no entry and the lookup
            // returns null.
            while (current != null) {
                if (current.getName().equals("TopologyObject")) {
                    break;
                }

                final List<TopologyProperty> properties = current.getProperties();
                for (final TopologyProperty prop : properties) {
                    // Properties the helper reports as internal for the declaring type get no CDT
                    // fragment.
                    if (this.mHelper.isInternal(current, prop.getName())) {
                        continue;
                    }
                    final GeneratedTopologyProperty gen = TopologyPropertyFactory.getProperty(prop, this.mHelper);
                    gen.generateCDTFragment(xmldoc, topoNode);
                }

                current = this.mHelper.getTopologyObject(current.getExtends());
            }
        }
    }

    /**
     * The rejections come before the acceptances, so an included or referenced enumeration,
     * Observation or ObservedValue descendant is still never written. A type that passes the
     * rejections is written only if it is referenced or user-defined.
     */
    private boolean shouldGenerate(final TopologyObject topologyObject) {
        if (this.mWrittenTopology.contains(topologyObject)) {
            return false;
        }
        if (topologyObject.isExcluded()) {
            return false;
        }
        if (this.mHelper.isDescendant(topologyObject.getName(), "Observation")
                || this.mHelper.isDescendant(topologyObject.getName(), "ObservedValue")) {
            return false;
        }
        if (this.mHelper.isEnumeration(topologyObject)) {
            return false;
        }
        if (topologyObject.getReferenceCount() > 0) {
            return true;
        }
        if (topologyObject.isUserDefined()) {
            return true;
        }
        return false;
    }
}
