package com.raldaro.glue.common.util.deployment.resources.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB scans this registry for factory methods. Each one returns a new, empty instance, with list
 * getters still lazy and optional fields null.
 */
@XmlRegistry
public class ObjectFactory {


    public ResourceSettingsOverride createResourceSettingsOverride() {
        return new ResourceSettingsOverride();
    }

    /**
     * Create an instance of {@link UpstreamQueues }
     */
    public UpstreamQueues createUpstreamQueues() {
        return new UpstreamQueues();
    }

    /**
     * Create an instance of {@link JVMMemory }
     */
    public JVMMemory createJVMMemory() {
        return new JVMMemory();
    }

    /**
     * Create an instance of {@link JVMArgs }
     */
    public JVMArgs createJVMArgs() {
        return new JVMArgs();
    }

    /**
     * Create an instance of {@link UpstreamQueue }
     */
    public UpstreamQueue createUpstreamQueue() {
        return new UpstreamQueue();
    }

    /**
     * Create an instance of {@link JVMArg }
     */
    public JVMArg createJVMArg() {
        return new JVMArg();
    }

    /**
     * Lets callers build the per-agent subtype of JVMMemory through the same factory.
     */
    public JVMMemoryPerAgent createJVMMemoryPerAgent() {
        return new JVMMemoryPerAgent();
    }
}
