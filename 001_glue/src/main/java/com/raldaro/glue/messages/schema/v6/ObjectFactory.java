package com.raldaro.glue.messages.schema.v6;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.raldaro.glue.messages.schema.v6 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
@SuppressWarnings("unchecked")
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.raldaro.glue.messages.schema.v6
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UpstreamEnvelope_v6 }
     * 
     */
    public UpstreamEnvelope_v6 createUpstreamEnvelope_v6() {
        // Each factory method returns a new, empty instance. JAXB finds this class through
        // @XmlRegistry when it builds a context for the v6 package.
        return new UpstreamEnvelope_v6();
    }

    /**
     * Create an instance of {@link Headers_v6 }
     * 
     */
    public Headers_v6 createHeaders_v6() {
        return new Headers_v6();
    }

    /**
     * Create an instance of {@link UpstreamMessages_v6 }
     * 
     */
    public UpstreamMessages_v6 createUpstreamMessages_v6() {
        return new UpstreamMessages_v6();
    }

    /**
     * Create an instance of {@link DownstreamEnvelope_v6 }
     * 
     */
    public DownstreamEnvelope_v6 createDownstreamEnvelope_v6() {
        return new DownstreamEnvelope_v6();
    }

    /**
     * Create an instance of {@link DownstreamMessages_v6 }
     * 
     */
    public DownstreamMessages_v6 createDownstreamMessages_v6() {
        return new DownstreamMessages_v6();
    }

    /**
     * Create an instance of {@link Restart_v6 }
     * 
     */
    public Restart_v6 createRestart_v6() {
        return new Restart_v6();
    }

    /**
     * Create an instance of {@link Host_v6 }
     * 
     */
    public Host_v6 createHost_v6() {
        // Unlike Headers_v6.createHostv6, this does not set a schema version, so the version field
        // stays unset.
        return new Host_v6();
    }

    /**
     * Create an instance of {@link PlaceholderDownstream2_v6 }
     * 
     */
    public PlaceholderDownstream2_v6 createPlaceholderDownstream2_v6() {
        return new PlaceholderDownstream2_v6();
    }

    /**
     * Create an instance of {@link PlaceholderUpstream1_v6 }
     * 
     */
    public PlaceholderUpstream1_v6 createPlaceholderUpstream1_v6() {
        return new PlaceholderUpstream1_v6();
    }

    /**
     * Create an instance of {@link PlaceholderUpstream2_v6 }
     * 
     */
    public PlaceholderUpstream2_v6 createPlaceholderUpstream2_v6() {
        return new PlaceholderUpstream2_v6();
    }
}
