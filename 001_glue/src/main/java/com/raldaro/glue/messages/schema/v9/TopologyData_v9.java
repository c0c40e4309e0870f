package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.adapters.v9.MapTypeAdapter;
import com.raldaro.glue.messages.schema.v5.TopologyDataNode_v5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Topology build a model of the monitored environment from the nodes in its subgroup.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyData", namespace = "urn:X-quest.com:glue/messages/9", propOrder = {
    "metaData",
    "nodes"
})
public class TopologyData_v9
    extends UpstreamAgentBlock_v9 implements Serializable, ITopologyData
{

    // The meta-data element goes through MapTypeAdapter because JAXB has no built-in binding for a
    // HashMap field; propOrder fixes it ahead of the nodes element on output.
    @XmlElement(name = "meta-data", namespace = "urn:X-quest.com:glue/messages/9")
    @XmlJavaTypeAdapter(MapTypeAdapter.class)
    protected HashMap<String, String> metaData;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<TopologyDataNode_v5> nodes;

    /**
     * List of nodes beneath the reporting subgroup    Gets the value of the nodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nodes property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologyDataNode_v5 }
     * 
     * 
     */
    @Override
    public List<? extends ITopologyDataNode> getNodes() {
        // Lazy creation means this never returns null; an absent nodes element and an empty one
        // both read back as an empty list.
        if (nodes == null) {
            nodes = new ArrayList<TopologyDataNode_v5>();
        }
        return nodes;
    }

    /**
     * meta data for the subtree    Gets the value of the metaData property,
     * creating an empty map on first access.
     * 
     * @return
     *     possible object is
     *     {@link HashMap }
     *     
     */
    @Override
    public HashMap<String, String> getMetaData() {
        // Lazy creation gives callers an empty map instead of null, but once setMetaData stores
        // null the next call replaces it with a fresh map.
        if (metaData == null) {
            metaData = new HashMap<String, String>();
        }
        return metaData;
    }

    @Override
    public void  setMetaData(HashMap<String, String> value) {
        this.metaData = value;
    }

    // The cast to TopologyDataNode_v5 throws ClassCastException for any other ITopologyDataNode
    // implementation, so callers should build nodes through createNodes.
    @Override
    public void addNodes(ITopologyDataNode value) {
        ((List) getNodes()).add((TopologyDataNode_v5) value);
    }

    // Returns a new, unattached node; it joins this topology only once passed to addNodes.
    @Override
    public ITopologyDataNode createNodes() {
        return new TopologyDataNode_v5();
    }
}
