package com.raldaro.glue.common.util.deployment.resources.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamQueues complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="UpstreamQueues">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/resource.settings.override/1}upstream-queue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamQueues", namespace = "urn:X-quest.com:glue/resource.settings.override/1", propOrder = {
    "upstreamQueue"
})
public class UpstreamQueues implements Serializable {

    // JAXB fills this field directly. It stays null when no upstream-queue element is present, and
    // elements keep document order.
    @XmlElement(name = "upstream-queue", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
    protected List<UpstreamQueue> upstreamQueue;

    /**
     * Gets the value of the upstreamQueue property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUpstreamQueue().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link UpstreamQueue }
     */
    public List<UpstreamQueue> getUpstreamQueue() {
        // Lazy creation means the getter never returns null and hands back the live list. With no
        // setter, add or remove queues through it.
        if (upstreamQueue == null) {
            upstreamQueue = new ArrayList<>();
        }
        return upstreamQueue;
    }
}
