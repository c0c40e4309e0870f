package com.raldaro.glue.messages.schema.v1_1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB uses this registry to instantiate the schema classes of this package. Each method must stay
 * public and take no arguments.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.raldaro.glue.messages.schema.v1_1
     */
    public ObjectFactory() {}

    /**
     * Create an instance of {@link Host_v1_1 }
     */
    public Host_v1_1 createHost_v1_1() { return new Host_v1_1(); }

    /**
     * Create an instance of {@link SecondaryASP_v1_1 }
     */
    public SecondaryASP_v1_1 createSecondaryASP_v1_1() { return new SecondaryASP_v1_1(); }

    /**
     * Create an instance of {@link CreateAgent_v1_1 }
     */
    public CreateAgent_v1_1 createCreateAgent_v1_1() { return new CreateAgent_v1_1(); }

    /**
     * Create an instance of {@link UpstreamMessages_v1_1 }
     */
    public UpstreamMessages_v1_1 createUpstreamMessages_v1_1() { return new UpstreamMessages_v1_1(); }

    /**
     * Create an instance of {@link AgentPropertyChange_v1_1 }
     */
    public AgentPropertyChange_v1_1 createAgentPropertyChange_v1_1() { return new AgentPropertyChange_v1_1(); }

    /**
     * Create an instance of {@link Rows }
     */
    public Rows createRows() { return new Rows(); }

    /**
     * Create an instance of {@link DownstreamMessages_v1_1 }
     */
    public DownstreamMessages_v1_1 createDownstreamMessages_v1_1() { return new DownstreamMessages_v1_1(); }

    /**
     * Create an instance of {@link Data }
     */
    public Data createData() { return new Data(); }

    /**
     * Create an instance of {@link Meta }
     */
    public Meta createMeta() { return new Meta(); }

    /**
     * Create an instance of {@link EmptyUpstream_v1_1 }
     */
    public EmptyUpstream_v1_1 createEmptyUpstream_v1_1() { return new EmptyUpstream_v1_1(); }

    /**
     * Create an instance of {@link AgentPropertyChangeRequest_v1_1 }
     */
    public AgentPropertyChangeRequest_v1_1 createAgentPropertyChangeRequest_v1_1() { return new AgentPropertyChangeRequest_v1_1(); }

    /**
     * Create an instance of {@link SpiProperties_v1_1 }
     */
    public SpiProperties_v1_1 createSpiProperties_v1_1() { return new SpiProperties_v1_1(); }

    /**
     * Create an instance of {@link ProcessSpiSampleRequest_v1_1 }
     */
    public ProcessSpiSampleRequest_v1_1 createProcessSpiSampleRequest_v1_1() { return new ProcessSpiSampleRequest_v1_1(); }

    /**
     * Create an instance of {@link DownstreamEnvelope_v1_1 }
     */
    public DownstreamEnvelope_v1_1 createDownstreamEnvelope_v1_1() { return new DownstreamEnvelope_v1_1(); }

    /**
     * Create an instance of {@link Placeholder_v1_1 }
     */
    public Placeholder_v1_1 createPlaceholder_v1_1() { return new Placeholder_v1_1(); }

    /**
     * Create an instance of {@link Field }
     */
    public Field createField() { return new Field(); }

    /**
     * Row is anonymous like Rows and Data, so its factory method carries no version suffix.
     */
    public Row createRow() { return new Row(); }

    /**
     * Create an instance of {@link UpstreamEnvelope_v1_1 }
     */
    public UpstreamEnvelope_v1_1 createUpstreamEnvelope_v1_1() { return new UpstreamEnvelope_v1_1(); }
}
