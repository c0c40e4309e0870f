package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import com.raldaro.glue.common.util.deployment.resources.schema.current.UpstreamQueue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * The upstream queues of an agent.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamQueues", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "upstreamQueue" })
public class UpstreamQueues implements Serializable {

    /**
     * The upstream queues of an agent.
     */
    @XmlElement(name = "upstream-queue", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", required = true)
    protected List<UpstreamQueue> upstreamQueue;

    /**
     * Gets the value of the upstreamQueue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the upstreamQueue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getUpstreamQueue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UpstreamQueue }
     * 
     * 
     * @return the live list of upstream queues
     */
    public List<UpstreamQueue> getUpstreamQueue() {
        // Built on first use so callers get an empty list rather than null, even though the schema
        // requires at least one upstream-queue element.
        if (upstreamQueue == null) {
            // The element type comes from the resources schema package, while the wrapper lives in
            // the manifest namespace.
            upstreamQueue = new ArrayList<UpstreamQueue>();
        }
        // A live reference; adding to it changes what is marshalled.
        return this.upstreamQueue;
    }

}
