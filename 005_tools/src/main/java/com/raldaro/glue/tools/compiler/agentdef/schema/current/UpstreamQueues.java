/*
 * JAXB binding that wraps a repeated upstream-queue element in a list.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamQueues", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", propOrder = {
    "upstreamQueue"
})
public class UpstreamQueues
    implements Serializable
{

    @XmlElement(name = "upstream-queue", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", required = true)
    protected List<UpstreamQueue> upstreamQueue;

    // This never returns null: the list is created lazily, and callers add queues through the
    // returned live list because there is no setter.
    public List<UpstreamQueue> getUpstreamQueue() {
        if (upstreamQueue == null) {
            upstreamQueue = new ArrayList<UpstreamQueue>();
        }
        return upstreamQueue;
    }

    // Passes this object to the visitor's visit overload for UpstreamQueues.
    public void accept(Visitor v) {
        v.visit(this);
    }
}
