/*
 * Holds string constants shared by the topology generators: the id of the top-of-tree node, the
 * generated node-name method, the XML doctype identifiers and an agent id marker.
 */
package com.raldaro.glue.tools.compiler.topology.common;

public final class TopologyConstants {

    /**
     * Name of the node that marks top of tree.
     */
    public final static String TOP_OF_TREE = "__top_of_tree_5.5.4__";

    public static final String GET_NODE_NAME = "__getNodeName";

    public static final String CDT_DOCTYPE_PUBLIC = "-//Quest Software//Catalyst::topology-adapter.dtd//EN";
    public static final String CDT_DOCTYPE_SYSTEM = "../../dtd/topology-adapter.dtd";

    public static final String AGENT_ID_MARKER = "__server_puts_the_agent_id_here__";
}
