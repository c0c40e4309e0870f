package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.agent.AgentInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * This class simply stores a mapping of connection string to established
 * connection type so that agents can easily determine what connection type
 * objects were cast to.
 */
public class AgentEstablishedConnectionStore {
    /**
     * A single log category is shared by all stores, so entries are told apart by the log source,
     * not by the category.
     */
    private static final LogCategory CAT = LogCategory.getInstance(AgentEstablishedConnectionStore.class);
    private final boolean mDebug;
    /**
     * Keyed by agent instance id, then by connection string, giving the last class name recorded
     * for that connection.
     */
    private final Map<String, Map<String, String>> mAgentEstablishedConnections = new HashMap<String, Map<String, String>>();

    /**
     * Default constructor.
     */
    public AgentEstablishedConnectionStore() {
        this(false);
    }

    /**
     * Allow the specifying of logging verbosity.
     * 
     * @param verboseLogging
     *            If true established connection types are always logged.
     */
    public AgentEstablishedConnectionStore(boolean verboseLogging) {
        mDebug = verboseLogging;
    }

    /**
     * Adds any necessary information about the established connection class name
     * to the agent's table of established connections.
     * 
     * @param instance
     *            The agent instance.
     * @param establishedConnectionClassName
     *            The classname casted to by the agent.
     * @param hostname
     *            The host acted upon by the agent.
     * @param connectionProperties
     *            An array of other non-credential properties of the connection,
     *            to identify it uniquely, such as URL, port number, calculated
     *            instance name, ...
     */
    public void addAgentEstablishedConnection(AgentInstance instance, String establishedConnectionClassName, String hostname, String... connectionProperties) {
        if (instance != null) {
            // The id string is the outer key, so two instances with the same name still keep
            // separate tables.
            String uuid = instance.getId().toString();
            // because this can be updated and pumped from an outside entry
            // point we'll lock this baby. But first, we need to make sure we
            // get the initial setup made
            synchronized (mAgentEstablishedConnections) {
                // The get-or-create and the later read-compare-write must share one lock, or two
                // threads could both see no previous value and both log it as new.
                Map<String, String> agentConnections = mAgentEstablishedConnections.get(uuid);
                if (agentConnections == null) {
                    agentConnections = new HashMap<String, String>();
                    mAgentEstablishedConnections.put(uuid, agentConnections);
                }

                // Create a key string to store the connection information
                String connectionString = generateConnectionString(hostname, connectionProperties);

                // because we don't want to spam logs, record anything that is
                // new, or changed, and using "is this new?" give us the values
                // to decide how to make an entry
                String previousConnectionClassName = agentConnections.get(connectionString);
                // Only the first sighting or a changed class name is logged by default, so
                // repeated calls with identical input stay quiet.
                if (previousConnectionClassName != null) {
                    // Throws NullPointerException if a stored value is non-null and the incoming
                    // class name is null; a null class name is only accepted on first insert.
                    if (!previousConnectionClassName.equals(establishedConnectionClassName)) {
                        // we got a changed value!
                        agentConnections.put(connectionString, establishedConnectionClassName);
                        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                        CAT.log("establishedConnectionTypeModified", new Object[] { establishedConnectionClassName, connectionString, previousConnectionClassName }, logSource);
                    } else if (mDebug) {
                        // when debugging, always drop the value back, should you
                        // choose to examine the log.
                        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                        // Same message key as a first sighting, so in verbose mode a repeat cannot
                        // be told apart from a new entry in the log.
                        CAT.log("establishedConnectionType", new Object[] { establishedConnectionClassName, connectionString }, logSource);
                    }
                } else {
                    // we got a new value, not previously seen
                    agentConnections.put(connectionString, establishedConnectionClassName);
                    String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                    CAT.log("establishedConnectionType", new Object[] { establishedConnectionClassName, connectionString }, logSource);
                }
            }
        }
    }

    /**
     * Builds the per-agent key, e.g. host "db1" with properties "1521" and "ORCL" gives "db1
     * [1521, ORCL]"; with no properties it is just "db1".
     */
    private String generateConnectionString(String hostname, String[] connectionProperties) {
        // A null hostname makes the StringBuilder constructor throw NullPointerException.
        StringBuilder connectionString = new StringBuilder(hostname);

        if ((connectionProperties != null) && (connectionProperties.length > 0)) {
            connectionString.append(" [");
            for (int i = 0; i < connectionProperties.length; i++) {
                connectionString.append(connectionProperties[i]);
                // The separator goes only between items, so no trailing ", " appears before the
                // closing bracket.
                if ((i + 1) < connectionProperties.length) {
                    connectionString.append(", ");
                }
            }

            connectionString.append(']');
        }

        return connectionString.toString();
    }
}
