/*
 * JAXB binding for the runtime settings block, with up to three optional children:
 * upstream-queues, jvm-memory and jvm-args.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMMemory;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder tells JAXB that the children have no required order, so they may appear in
 * any sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuntimeSettings", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", propOrder = {

})
public class RuntimeSettings
    implements Serializable
{

    // Unlike the lazily created lists of the other bindings, these single-child fields stay null
    // when the element is absent, and their getters return that null.
    @XmlElement(name = "upstream-queues", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1")
    protected UpstreamQueues upstreamQueues;
    @XmlElement(name = "jvm-memory", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1")
    protected JVMMemory jvmMemory;
    @XmlElement(name = "jvm-args", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1")
    protected JVMArgs jvmArgs;

    public UpstreamQueues getUpstreamQueues() {
        return upstreamQueues;
    }

    public void setUpstreamQueues(UpstreamQueues value) {
        this.upstreamQueues = value;
    }

    public JVMMemory getJvmMemory() {
        return jvmMemory;
    }

    public void setJvmMemory(JVMMemory value) {
        this.jvmMemory = value;
    }

    public JVMArgs getJvmArgs() {
        return jvmArgs;
    }

    public void setJvmArgs(JVMArgs value) {
        this.jvmArgs = value;
    }

    // Passes this object to the visitor's visit overload for RuntimeSettings.
    public void accept(Visitor v) {
        v.visit(this);
    }
}
