/*
 * Builds the JAXB objects for the agent config 1.0.0 schema. One set of methods returns new, empty
 * instances of each bound class. The other set wraps a given value in a JAXBElement. That element
 * carries a fixed qualified name in the urn:X-quest.com:glue/agent/config/1.0.0 namespace and
 * declares the type it holds. All methods are stateless. The only shared state is the static QName
 * constants, and each constant is used by exactly one wrapper method.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * XmlRegistry tells JAXB to read this class when the package's context is built. That is how the
 * XmlElementDecl methods below become the mapping from global element names to classes.
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * The namespace and local name in each QName must match the XmlElementDecl annotation on the
	 * method that uses it. If they differ, the element name written on output no longer matches
	 * the name JAXB maps back on input.
	 */
	private static final QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "samplename");
    private static final QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "sample-types");
    private static final QName _Identity_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "identity");
    private static final QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "sample");
    private static final QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "secondary");
    /**
     * The names string, integer, boolean, float and enum also appear inside Row, where they bind
     * to the *Value classes. Here, as global elements, the same names bind to the *Property_v1_0
     * classes instead.
     */
    private static final QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "string");
    private static final QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "integer");
    private static final QName _Observation_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "observation");
    private static final QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "boolean");
    private static final QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "float");
    private static final QName _Metric_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "metric");
    private static final QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "agent");
    private static final QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "enum");
    private static final QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "properties");
    private static final QName _Table_QNAME = new QName("urn:X-quest.com:glue/agent/config/1.0.0", "table");

    /**
     * JAXB creates the registry by reflection, so it keeps a public no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * These no-argument factories only call the constructor, so every field of the result is
     * unset. In the shown classes, list properties stay null until their getter first creates the
     * list.
     */
    public AgentProperties_v1_0 createAgentProperties_v1_0() {
        return new AgentProperties_v1_0();
    }

    public EnumProperty_v1_0 createEnumProperty_v1_0() {
        return new EnumProperty_v1_0();
    }

    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    public SecondaryASPLists_v1_0 createSecondaryASPLists_v1_0() {
        return new SecondaryASPLists_v1_0();
    }

    public AgentConfig_v1_0 createAgentConfig_v1_0() {
        return new AgentConfig_v1_0();
    }

    public SecondaryASP_v1_0 createSecondaryASP_v1_0() {
        return new SecondaryASP_v1_0();
    }

    public Agent_v1_0 createAgent_v1_0() {
        return new Agent_v1_0();
    }

    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    public SampleMetric_v1_0 createSampleMetric_v1_0() {
        return new SampleMetric_v1_0();
    }

    public StringValue createStringValue() {
        return new StringValue();
    }

    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    public IntegerProperty_v1_0 createIntegerProperty_v1_0() {
        return new IntegerProperty_v1_0();
    }

    public BooleanProperty_v1_0 createBooleanProperty_v1_0() {
        return new BooleanProperty_v1_0();
    }

    public SampleTable_v1_0 createSampleTable_v1_0() {
        return new SampleTable_v1_0();
    }

    public SampleProperty_v1_0 createSampleProperty_v1_0() {
        return new SampleProperty_v1_0();
    }

    public SampleObservation_v1_0 createSampleObservation_v1_0() {
        return new SampleObservation_v1_0();
    }

    public EnumValue createEnumValue() {
        return new EnumValue();
    }

    public SampleTypes_v1_0 createSampleTypes_v1_0() {
        return new SampleTypes_v1_0();
    }

    public StringProperty_v1_0 createStringProperty_v1_0() {
        return new StringProperty_v1_0();
    }

    public FloatProperty_v1_0 createFloatProperty_v1_0() {
        return new FloatProperty_v1_0();
    }

    public SampleName_v1_0 createSampleName_v1_0() {
        return new SampleName_v1_0();
    }

    public SampleIdentity_v1_0 createSampleIdentity_v1_0() {
        return new SampleIdentity_v1_0();
    }

    /**
     * Row is declared with an empty XmlType name, so it has no global element of its own. It
     * appears only nested inside another element, such as the row list of SecondaryASPLists_v1_0,
     * and this factory is one way to create it.
     */
    public Cols createCols() {
        return new Cols();
    }

    public Group createGroup() {
        return new Group();
    }

    public Exclude createExclude() {
        return new Exclude();
    }

    public Row createRow() {
        return new Row();
    }

    public Const createConst() {
        return new Const();
    }

    public HostVersion_v1_0 createHostVersion_v1_0() {
        return new HostVersion_v1_0();
    }

    /**
     * TypedSampleProperty_v1_0 is concrete and can be built directly, as well as through its
     * identity, observation and table subclasses. It adds the required type attribute on top of
     * SampleProperty_v1_0.
     */
    public TypedSampleProperty_v1_0 createTypedSampleProperty_v1_0() {
        return new TypedSampleProperty_v1_0();
    }

    public Sample_v1_0 createSample_v1_0() {
        return new Sample_v1_0();
    }

    /**
     * Each wrapper passes null as the scope, which makes the declaration global. The element can
     * therefore be the root of a document or be referenced anywhere in the namespace.
     */
    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "samplename")
    public JAXBElement<SampleName_v1_0> createSamplename(SampleName_v1_0 value) {
        // The declared type is fixed to SampleName_v1_0.class. If a subclass instance is passed,
        // JAXB writes it with an xsi:type attribute instead of changing the element name.
        return new JAXBElement<SampleName_v1_0>(_Samplename_QNAME, SampleName_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "sample-types")
    public JAXBElement<SampleTypes_v1_0> createSampleTypes(SampleTypes_v1_0 value) {
        return new JAXBElement<SampleTypes_v1_0>(_SampleTypes_QNAME, SampleTypes_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "identity")
    public JAXBElement<SampleIdentity_v1_0> createIdentity(SampleIdentity_v1_0 value) {
        // An identity element always declares SampleIdentity_v1_0. Sample_v1_0 binds the same
        // local name to the same class inside its mixed property list.
        return new JAXBElement<SampleIdentity_v1_0>(_Identity_QNAME, SampleIdentity_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "sample")
    public JAXBElement<Sample_v1_0> createSample(Sample_v1_0 value) {
        // A sample element wraps Sample_v1_0, the same class that SampleTypes_v1_0 holds in its
        // sample list.
        return new JAXBElement<Sample_v1_0>(_Sample_QNAME, Sample_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "secondary")
    public JAXBElement<SecondaryASP_v1_0> createSecondary(SecondaryASP_v1_0 value) {
        // The secondary element maps to SecondaryASP_v1_0, the holder of cols and list children.
        // SecondaryASPLists_v1_0 has no global element here and appears only as its list entries.
        return new JAXBElement<SecondaryASP_v1_0>(_Secondary_QNAME, SecondaryASP_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "string")
    public JAXBElement<StringProperty_v1_0> createString(StringProperty_v1_0 value) {
        return new JAXBElement<StringProperty_v1_0>(_String_QNAME, StringProperty_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "integer")
    public JAXBElement<IntegerProperty_v1_0> createInteger(IntegerProperty_v1_0 value) {
        return new JAXBElement<IntegerProperty_v1_0>(_Integer_QNAME, IntegerProperty_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "observation")
    public JAXBElement<SampleObservation_v1_0> createObservation(SampleObservation_v1_0 value) {
        // Observation, identity and table all wrap TypedSampleProperty_v1_0 subclasses, so each of
        // them requires a type attribute.
        return new JAXBElement<SampleObservation_v1_0>(_Observation_QNAME, SampleObservation_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "boolean")
    public JAXBElement<BooleanProperty_v1_0> createBoolean(BooleanProperty_v1_0 value) {
        return new JAXBElement<BooleanProperty_v1_0>(_Boolean_QNAME, BooleanProperty_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "float")
    public JAXBElement<FloatProperty_v1_0> createFloat(FloatProperty_v1_0 value) {
        return new JAXBElement<FloatProperty_v1_0>(_Float_QNAME, FloatProperty_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "metric")
    public JAXBElement<SampleMetric_v1_0> createMetric(SampleMetric_v1_0 value) {
        // SampleMetric_v1_0 extends SampleProperty_v1_0 directly. Unlike identity, observation and
        // table, a metric element therefore has no type attribute.
        return new JAXBElement<SampleMetric_v1_0>(_Metric_QNAME, SampleMetric_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "agent")
    public JAXBElement<Agent_v1_0> createAgent(Agent_v1_0 value) {
        return new JAXBElement<Agent_v1_0>(_Agent_QNAME, Agent_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "enum")
    public JAXBElement<EnumProperty_v1_0> createEnum(EnumProperty_v1_0 value) {
        // Of the five global value names, only boolean and enum wrap classes that
        // SelectPropertyType_v1_0 lists as its subclasses.
        return new JAXBElement<EnumProperty_v1_0>(_Enum_QNAME, EnumProperty_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "properties")
    public JAXBElement<AgentProperties_v1_0> createProperties(AgentProperties_v1_0 value) {
        // The properties element wraps AgentProperties_v1_0, built empty by
        // createAgentProperties_v1_0 above.
        return new JAXBElement<AgentProperties_v1_0>(_Properties_QNAME, AgentProperties_v1_0.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/config/1.0.0", name = "table")
    public JAXBElement<SampleTable_v1_0> createTable(SampleTable_v1_0 value) {
        // The table element wraps SampleTable_v1_0, the same class Sample_v1_0 binds to its nested
        // table entries.
        return new JAXBElement<SampleTable_v1_0>(_Table_QNAME, SampleTable_v1_0.class, null, value);
    }
}
