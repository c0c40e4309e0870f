/*
 * Registers the version 1.1 agent-definition schema types with JAXB and builds their objects on
 * request. Each no-argument create method returns a new, empty instance of one bound class. Each
 * create method that takes a value wraps it in a JAXBElement carrying one of the static QName
 * constants, so the value is written as a top-level element in the schema namespace. The
 * @XmlElementDecl annotations on those methods tell a JAXBContext built on this package which
 * class each top-level element binds to when reading. The only state is the constant names, so one
 * instance can serve any number of calls.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.raldaro.glue.tools.compiler.agentdef.schema.v1_1 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

        private static final QName _Boolean_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "boolean");
        private static final QName _Float_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "float");
        private static final QName _Agent_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "agent");
        private static final QName _Properties_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "properties");
        private static final QName _Enum_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "enum");
        private static final QName _SampleTypes_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "sample-types");
        private static final QName _Samplename_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "samplename");
        private static final QName _Sample_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "sample");
        private static final QName _Secondary_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "secondary");
        private static final QName _String_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "string");
        private static final QName _Integer_QNAME = new QName("urn:X-quest.com:glue/agent/definition/1.1", "integer");

        /**
         * Each call returns a distinct new object. List properties in classes such as Row and
         * SampleTypes_v1_1 start as null and are created on the first getter call, so a fresh
         * object marshals without those child elements.
         */
        public IntegerValue createIntegerValue()
        {
            return new IntegerValue();
        }

        public AgentProperties_v1_1 createAgentProperties_v1_1()
        {
            return new AgentProperties_v1_1();
        }

        public EnumValue createEnumValue()
        {
            return new EnumValue();
        }

        public EnumProperty_v1_1 createEnumProperty_v1_1()
        {
            return new EnumProperty_v1_1();
        }

        /**
         * This returns only the content object. To write it as a top-level agent element, pass it
         * to createAgent, which adds the element name.
         */
        public Agent_v1_1 createAgent_v1_1()
        {
            return new Agent_v1_1();
        }

        public StringProperty_v1_1 createStringProperty_v1_1()
        {
            return new StringProperty_v1_1();
        }

        public SampleProperty_v1_1 createSampleProperty_v1_1()
        {
            return new SampleProperty_v1_1();
        }

        public SampleName_v1_1 createSampleName_v1_1()
        {
            return new SampleName_v1_1();
        }

        public SampleTable_v1_1 createSampleTable_v1_1()
        {
            return new SampleTable_v1_1();
        }

        public SampleObservation_v1_1 createSampleObservation_v1_1()
        {
            return new SampleObservation_v1_1();
        }

        /**
         * The returned object has no cols element set, even though its binding marks that element
         * required, so callers must set it before it matches the schema.
         */
        public SecondaryASP_v1_1 createSecondaryASP_v1_1()
        {
            return new SecondaryASP_v1_1();
        }

        public Cols createCols()
        {
            return new Cols();
        }

        public FloatValue createFloatValue()
        {
            return new FloatValue();
        }

        public SampleTopologyProperty_v1_1 createSampleTopologyProperty_v1_1()
        {
            return new SampleTopologyProperty_v1_1();
        }

        public BooleanProperty_v1_1 createBooleanProperty_v1_1()
        {
            return new BooleanProperty_v1_1();
        }

        public Const createConst()
        {
            return new Const();
        }

        public SampleMetric_v1_1 createSampleMetric_v1_1()
        {
            return new SampleMetric_v1_1();
        }

        /**
         * A new Sample_v1_1 has no extends attribute, so getExtends returns TopologyObject until
         * setExtends is called. Its otherAttributes map starts empty rather than null.
         */
        public Sample_v1_1 createSample_v1_1()
        {
            return new Sample_v1_1();
        }

        public AgentDefinition_v1_1 createAgentDefinition_v1_1()
        {
            return new AgentDefinition_v1_1();
        }

        public SampleTypes_v1_1 createSampleTypes_v1_1()
        {
            return new SampleTypes_v1_1();
        }

        public Group createGroup()
        {
            return new Group();
        }

        public TypedSampleProperty_v1_1 createTypedSampleProperty_v1_1()
        {
            return new TypedSampleProperty_v1_1();
        }

        public IntegerProperty_v1_1 createIntegerProperty_v1_1()
        {
            return new IntegerProperty_v1_1();
        }

        /**
         * Entries added to a Row must be one of the five value classes in its element mapping,
         * because each entry is written under the element name tied to its class.
         */
        public Row createRow()
        {
            return new Row();
        }

        public HostVersion_v1_1 createHostVersion_v1_1()
        {
            return new HostVersion_v1_1();
        }

        public Exclude createExclude()
        {
            return new Exclude();
        }

        public SecondaryASPLists_v1_1 createSecondaryASPLists_v1_1()
        {
            return new SecondaryASPLists_v1_1();
        }

        /**
         * On the returned object, the required properties element and the name, package and type
         * attributes all start null.
         */
        public SimulatorAgentConfig_v1_1 createSimulatorAgentConfig_v1_1()
        {
            return new SimulatorAgentConfig_v1_1();
        }

        public StringValue createStringValue()
        {
            return new StringValue();
        }

        public SampleIdentity_v1_1 createSampleIdentity_v1_1()
        {
            return new SampleIdentity_v1_1();
        }

        public FloatProperty_v1_1 createFloatProperty_v1_1()
        {
            return new FloatProperty_v1_1();
        }

        public BooleanValue createBooleanValue()
        {
            return new BooleanValue();
        }

        /**
        * 
        * @param value BooleanProperty_v1_1 value property
        * @return JAXBElement<BooleanProperty_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "boolean")
       public JAXBElement<BooleanProperty_v1_1> createBoolean(BooleanProperty_v1_1 value) {
           // The scope argument is null, which marks a global element rather than one local to an
           // enclosing type. If value is null, the JAXBElement reports itself as nil.
           return new JAXBElement<BooleanProperty_v1_1>(_Boolean_QNAME, BooleanProperty_v1_1.class, null, value);
       }

       /**
        * 
        * @param value FloatProperty_v1_1 value property
        * @return JAXBElement<FloatProperty_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "float")
       public JAXBElement<FloatProperty_v1_1> createFloat(FloatProperty_v1_1 value) {
           return new JAXBElement<FloatProperty_v1_1>(_Float_QNAME, FloatProperty_v1_1.class, null, value);
       }

       /**
        * 
        * @param value Agent_v1_1 value property
        * @return JAXBElement<Agent_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "agent")
       public JAXBElement<Agent_v1_1> createAgent(Agent_v1_1 value) {
           return new JAXBElement<Agent_v1_1>(_Agent_QNAME, Agent_v1_1.class, null, value);
       }

       /**
        * 
        * @param value AgentProperties_v1_1
        * @return JAXBElement<AgentProperties_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "properties")
       public JAXBElement<AgentProperties_v1_1> createProperties(AgentProperties_v1_1 value) {
           // This wraps AgentProperties_v1_1, the same class that SimulatorAgentConfig_v1_1 holds
           // as its required properties child.
           return new JAXBElement<AgentProperties_v1_1>(_Properties_QNAME, AgentProperties_v1_1.class, null, value);
       }

       /**
        * 
        * @param value EnumProperty_v1_1
        * @return JAXBElement<EnumProperty_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "enum")
       public JAXBElement<EnumProperty_v1_1> createEnum(EnumProperty_v1_1 value) {
           // If value is a subclass of the declared class, JAXB marks the written element with an
           // xsi:type for that subclass.
           return new JAXBElement<EnumProperty_v1_1>(_Enum_QNAME, EnumProperty_v1_1.class, null, value);
       }

       /**
        * 
        * @param value SampleTypes_v1_1
        * @return JAXBElement<SampleTypes_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "sample-types")
       public JAXBElement<SampleTypes_v1_1> createSampleTypes(SampleTypes_v1_1 value) {
           // The element name sample-types contains a hyphen, so no Java method name can match it;
           // the annotation, not the method name, fixes the XML name.
           return new JAXBElement<SampleTypes_v1_1>(_SampleTypes_QNAME, SampleTypes_v1_1.class, null, value);
       }

       /**
        * 
        * @param value SampleName_v1_1
        * @return JAXBElement<SampleName_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "samplename")
       public JAXBElement<SampleName_v1_1> createSamplename(SampleName_v1_1 value) {
           // The local name samplename is all lower case, and XML names are case-sensitive, so it
           // must be written exactly so.
           return new JAXBElement<SampleName_v1_1>(_Samplename_QNAME, SampleName_v1_1.class, null, value);
       }

       /**
        * 
        * @param value Sample_v1_1
        * @return JAXBElement<Sample_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "sample")
       public JAXBElement<Sample_v1_1> createSample(Sample_v1_1 value) {
           return new JAXBElement<Sample_v1_1>(_Sample_QNAME, Sample_v1_1.class, null, value);
       }

       /**
        * 
        * @param value SecondaryASP_v1_1
        * @return JAXBElement<SecondaryASP_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "secondary")
       public JAXBElement<SecondaryASP_v1_1> createSecondary(SecondaryASP_v1_1 value) {
           return new JAXBElement<SecondaryASP_v1_1>(_Secondary_QNAME, SecondaryASP_v1_1 .class, null, value);
       }

       /**
        * 
        * @param value StringProperty_v1_1
        * @return JAXBElement<StringProperty_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "string")
       public JAXBElement<StringProperty_v1_1> createString(StringProperty_v1_1 value) {
           return new JAXBElement<StringProperty_v1_1>(_String_QNAME, StringProperty_v1_1.class, null, value);
       }

       /**
        * 
        * @param value IntegerProperty_v1_1
        * @return JAXBElement<IntegerProperty_v1_1>
        */
       @XmlElementDecl(namespace = "urn:X-quest.com:glue/agent/definition/1.1", name = "integer")
       public JAXBElement<IntegerProperty_v1_1> createInteger(IntegerProperty_v1_1 value) {
           return new JAXBElement<IntegerProperty_v1_1>(_Integer_QNAME, IntegerProperty_v1_1.class, null, value);
       }

}
