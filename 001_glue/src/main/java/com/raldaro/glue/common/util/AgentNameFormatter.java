package com.raldaro.glue.common.util;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.ICreateAgent;

import java.util.UUID;

/**
 * This class is responsible for managing agent names.
 * All existing name formats are handled by this utility so
 * they can be found and changed if necessary later.
 */
public class AgentNameFormatter {

    /**
     * Returns a globally unique internal agent name for a given host.
     *
     */
    public static String getAdapterInternalAgentName(IAgent agent, String hostId) {
        return builderAdapterInternalAgentName(agent.getType(), agent.getName(), hostId);
    }

    /**
     * Returns a globally unique internal agent name for a given host.
     */
    public static String getAdapterInternalAgentName(IAgent agent, UUID hostId) {
        // UUID.toString gives the lowercase hyphenated form, so the result equals the String
        // overload given that text.
        return getAdapterInternalAgentName(agent, hostId.toString());
    }

    /**
     * Returns a globally unique internal agent name for a given host.
     */
    public static String getAdapterInternalAgentName(ICreateAgent agent, UUID hostId) {
        // Yields the same format as the IAgent overloads, so names built at creation match later
        // lookups.
        return builderAdapterInternalAgentName(agent.getType(), agent.getName(), hostId.toString());
    }

    /**
     * Format is type#name#hostId, for example "T#a#h". A null part appears as the text "null".
     */
    private static String builderAdapterInternalAgentName(final String type, final String name, final String hostId) {
        return type + '#' + name + '#' + hostId;
    }

    /**
     * Returns the persistent form of the agent's name.
     *
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    public static String getFormalAgentName(IAgent agent) {
        // Format is cartridge/version/type/name, for example "C/1.0/T/a". Null parts print as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append(agent.getCartridge())
          .append('/')
          .append(agent.getVersion())
          .append('/')
          .append(agent.getType())
          .append('/')
          .append(agent.getName());
        return sb.toString();
    }
}
