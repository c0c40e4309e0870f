/*
 * Matches agent and host records against remote query criteria and renders those criteria as log
 * text. Each resolve method treats a null criterion as any value and otherwise requires equality.
 * Checks run in a fixed order and return false at the first mismatch. A non-null id criterion
 * decides the result on its own. The to-string methods read the same getters and write out only
 * the criteria that are set.
 */
package com.raldaro.glue.common.util;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQuery;
import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQuery;
import com.raldaro.glue.messages.IHost;

public class AgentControlServiceQueryResolver {

    /**
     * Returns true when the host meets every non-null criterion, so a query with nothing set
     * matches any host. Each comparison calls equals on the query's value, so a host field that is
     * null fails any criterion set against it.
     */
    public static boolean resolveHostQuery(IHost host, IAgentControlServiceRemoteHostQuery query) {
        boolean ret = true;

        // An id criterion decides alone: when it is set, the name, hostname, address, version,
        // build and OS criteria are never consulted. For example, a matching id with a mismatching
        // hostname still yields true.
        if (query.getRemoteHostId() != null) {
            return query.getRemoteHostId().equals(host.getId());
        }

        // From here ret stays true only while each set criterion matches, and the first mismatch
        // returns false without evaluating the rest.
        if (query.getRemoteHostDisplayName() != null) {
            ret = query.getRemoteHostDisplayName().equals(host.getDisplayName());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostHostname() != null) {
            ret = query.getRemoteHostHostname().equals(host.getRawHostname());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostAddress() != null) {
            ret = query.getRemoteHostAddress().equals(host.getAddress());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostVersion() != null) {
            ret = query.getRemoteHostVersion().equals(host.getVersion());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostBuildNumber() != null) {
            ret = query.getRemoteHostBuildNumber().equals(host.getBuild());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostOsName() != null) {
            ret = query.getRemoteHostOsName().equals(host.getOsName());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostOsArch() != null) {
            ret = query.getRemoteHostOsArch().equals(host.getOsArch());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteHostOsVersion() != null) {
            ret = query.getRemoteHostOsVersion().equals(host.getOsVersion());
            if (ret == false) {
                return ret;
            }
        }

        // Reached only when no id was given and every set criterion matched, or none was set.
        return ret;
    }

    /**
     * Uses the same scheme for agents: instance name, package, type, internal name, version and
     * build are each optional filters. Only agent criteria are tested here, and the query's host
     * getters are not read. The host argument is only used to build the internal name, so it is
     * dereferenced only when that criterion is set.
     */
    public static boolean resolveAgentQuery(IAgent agent, IHost host, IAgentControlServiceRemoteAgentQuery query) {
        boolean ret = true;

        // A set agent id overrides all other agent criteria, and the match is made on id alone.
        if (query.getRemoteAgentId() != null) {
            return query.getRemoteAgentId().equals(agent.getId());
        }

        if (query.getRemoteAgentInstanceName() != null) {
            ret = query.getRemoteAgentInstanceName().equals(agent.getName());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteAgentPackage() != null) {
            ret = query.getRemoteAgentPackage().equals(agent.getCartridge());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteAgentType() != null) {
            ret = query.getRemoteAgentType().equals(agent.getType());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteAgentInternalName() != null) {
            // The internal name is derived rather than stored: type, name and host id are joined
            // with '#'. For example, type "T", name "a1" and host id "h" give "T#a1#h", so the
            // query value must have exactly that form.
            ret = query.getRemoteAgentInternalName().equals(AgentNameFormatter.getAdapterInternalAgentName(agent, host.getId()));
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteAgentVersion() != null) {
            ret = query.getRemoteAgentVersion().equals(agent.getVersion());
            if (ret == false) {
                return ret;
            }
        }

        if (query.getRemoteAgentBuildNumber() != null) {
            ret = query.getRemoteAgentBuildNumber().equals(agent.getBuildId());
            if (ret == false) {
                return ret;
            }
        }

        return ret;
    }
    
    /**
     * Builds a one-line log description of the agent criteria, then the host criteria. Unset
     * criteria are omitted. Each set criterion is written as key=value followed by ", ", except
     * the build number and OS version entries. For example, a query with only id "x" gives
     * "[RemoteAgentProxy Query Parameters:id=x, ], [RemoteHostInfo Query Parameters: ]".
     */
    public static String agentQueryToString(IAgentControlServiceRemoteAgentQuery query) {
        // create a textual representation of the query
        StringBuilder sb = new StringBuilder();
        sb.append("[RemoteAgentProxy Query Parameters:");
        if (query.getRemoteAgentId() != null) {
            sb.append("id=")
              .append(query.getRemoteAgentId())
              .append(", ");
        }
        if (query.getRemoteAgentPackage() != null) {
            sb.append("agentPackage=")
              .append(query.getRemoteAgentPackage())
              .append(", ");
        }
        if (query.getRemoteAgentType() != null) {
            sb.append("type=")
              .append(query.getRemoteAgentType())
              .append(", ");
        }
        if (query.getRemoteAgentInstanceName() != null) {
            sb.append("name=")
              .append(query.getRemoteAgentInstanceName())
              .append(", ");
        }
        if (query.getRemoteAgentInternalName() != null) {
            sb.append("internalName=")
              .append(query.getRemoteAgentInternalName())
              .append(", ");
        }
        if (query.getRemoteAgentVersion() != null) {
            sb.append("version=")
              .append(query.getRemoteAgentVersion())
              .append(", ");
        }
        if (query.getRemoteAgentBuildNumber() != null) {
            sb.append("buildNumber=")
              .append(query.getRemoteAgentBuildNumber());
        }

        // The agent group's closing bracket and the host group's opening are written together, so
        // both groups appear even when empty.
        sb.append("], [RemoteHostInfo Query Parameters: ");
        if (query.getRemoteHostId() != null) {
            sb.append("id=")
              .append(query.getRemoteHostId())
              .append(", ");
        }
        if (query.getRemoteHostDisplayName() != null) {
            sb.append("name=")
              .append(query.getRemoteHostDisplayName())
              .append(", ");
        }
        if (query.getRemoteHostHostname() != null) {
            sb.append("hostname=")
              .append(query.getRemoteHostHostname())
              .append(", ");
        }
        if (query.getRemoteHostAddress() != null) {
            sb.append("address=")
              .append(query.getRemoteHostAddress())
              .append(", ");
        }
        if (query.getRemoteHostVersion() != null) {
            sb.append("version=")
              .append(query.getRemoteHostVersion())
              .append(", ");
        }
        if (query.getRemoteHostBuildNumber() != null) {
            sb.append("buildNumber=")
              .append(query.getRemoteHostBuildNumber())
              .append(", ");
        }
        if (query.getRemoteHostOsName() != null) {
            sb.append("os=")
              .append(query.getRemoteHostOsName())
              .append(", ");
        }
        if (query.getRemoteHostOsArch() != null) {
            sb.append("osArch=")
              .append(query.getRemoteHostOsArch())
              .append(", ");
        }
        if (query.getRemoteHostOsVersion() != null) {
            sb.append("osVersion=")
              .append(query.getRemoteHostOsVersion());
        }
        sb.append(']');

        return sb.toString();
    }

    /**
     * Renders only the host criteria, with the same keys and separator rule as the host group of
     * agentQueryToString. With nothing set, the result is "[RemoteHostInfo Query Parameters: ]".
     */
    public static String hostQueryToString(IAgentControlServiceRemoteHostQuery query) {
        // create a textual representation of the query
        StringBuilder sb = new StringBuilder();

        sb.append("[RemoteHostInfo Query Parameters: ");
        if (query.getRemoteHostId() != null) {
            sb.append("id=")
              .append(query.getRemoteHostId())
              .append(", ");
        }
        if (query.getRemoteHostDisplayName() != null) {
            sb.append("name=")
              .append(query.getRemoteHostDisplayName())
              .append(", ");
        }
        if (query.getRemoteHostHostname() != null) {
            sb.append("hostname=")
              .append(query.getRemoteHostHostname())
              .append(", ");
        }
        if (query.getRemoteHostAddress() != null) {
            sb.append("address=")
              .append(query.getRemoteHostAddress())
              .append(", ");
        }
        if (query.getRemoteHostVersion() != null) {
            sb.append("version=")
              .append(query.getRemoteHostVersion())
              .append(", ");
        }
        if (query.getRemoteHostBuildNumber() != null) {
            sb.append("buildNumber=")
              .append(query.getRemoteHostBuildNumber())
              .append(", ");
        }
        if (query.getRemoteHostOsName() != null) {
            sb.append("os=")
              .append(query.getRemoteHostOsName())
              .append(", ");
        }
        if (query.getRemoteHostOsArch() != null) {
            sb.append("osArch=")
              .append(query.getRemoteHostOsArch())
              .append(", ");
        }
        if (query.getRemoteHostOsVersion() != null) {
            sb.append("osVersion=")
              .append(query.getRemoteHostOsVersion());
        }
        sb.append(']');

        return sb.toString();
    }
}
