package com.raldaro.glue.common.util.deployment.manifest.schema.v1_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.raldaro.glue.common.util.deployment.manifest.schema.v1_0 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.raldaro.glue.common.util.deployment.manifest.schema.v1_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Creates a new instance of {@link AgentManifest_v1_0 }
     * 
     */
    public AgentManifest_v1_0 createAgentManifest_v1_0() {
        // Plain construction; the result has every field null and secure treated as true.
        return new AgentManifest_v1_0();
    }

    /**
     * Creates a new instance of {@link HostVersion_v1_0 }
     * 
     */
    public HostVersion_v1_0 createHostVersion_v1_0() {
        // The exclude list starts null and is created on first getExclude call.
        return new HostVersion_v1_0();
    }

    /**
     * Creates a new instance of {@link Agents_v1_0 }
     * 
     */
    public Agents_v1_0 createAgents_v1_0() {
        // The agent list starts null until getAgent is called.
        return new Agents_v1_0();
    }

    /**
     * Creates a new instance of {@link Agent_v1_0 }
     * 
     */
    public Agent_v1_0 createAgent_v1_0() {
        // Name and class start null; both must be set before the result is valid against the
        // schema.
        return new Agent_v1_0();
    }

    /**
     * Creates a new instance of {@link Exclude }
     * 
     */
    public Exclude createExclude() {
        // The version is unset until setVersion is called.
        return new Exclude();
    }

}
