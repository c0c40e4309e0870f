/*
 * Creates TopologyDataSubmitter instances bound to this agent and its upstream client, either for
 * the agent's own host or for a named host described by the caller. The five-argument form
 * validates each host field, turns non-canonical OS and architecture names into canonical ones
 * through PlatformName, and throws InvalidArgumentException on any bad input. The one-argument
 * form only supplies nulls for the optional fields.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Client;

import java.net.InetAddress;

/**
 * Implementation of the TopologyDataSubmissionService
 */
@Deprecated
public class TopologyDataSubmissionImpl extends AbstractServiceImpl implements TopologyDataSubmissionService {
  private static final LogCategory CAT = LogCategory.getInstance(TopologyDataSubmissionImpl.class);

  private final Client mUpstreamConnection;

  public TopologyDataSubmissionImpl(AgentInstance agentInstance, Client upstreamConnection) {
    super(agentInstance);

    this.mUpstreamConnection = upstreamConnection;
  }

  public TopologySubmitter getTopologySubmitter() throws ServiceFactory.ServiceNotAvailableException {
    // No host details are passed, so the submitter is built with only the agent and the
    // connection.
    return new TopologyDataSubmitter(getAgentInstance(), mUpstreamConnection);
  }

  public TopologySubmitter getTopologySubmitter(String hostName) throws InvalidArgumentException, ServiceFactory.ServiceNotAvailableException {
    // Only the host name is required. Null for each optional field skips that field's check.
    return getTopologySubmitter(hostName, null, null, null, null);
  }

  public TopologySubmitter getTopologySubmitter(String hostName, InetAddress hostIpAddress, String hostOsName, String hostOsVersion, String hostArchitecture) throws InvalidArgumentException, ServiceFactory.ServiceNotAvailableException {
    String ipaddress = null;

    // Check hostname
    if (hostName == null || hostName.trim().length() == 0) {
      // A host name made only of whitespace is rejected the same way as null.
      throw new InvalidArgumentException("The required host name was null or empty");
    }
    // check ip address
    if (hostIpAddress != null) {
      if (hostIpAddress.getHostAddress() == null) {
        throw new InvalidArgumentException("No IP address could be determined from: " + hostIpAddress);
      }
      // Only the textual address is passed on. ipaddress stays null when no InetAddress was given.
      ipaddress = hostIpAddress.getHostAddress();
    }
    // check OS name
    if (hostOsName != null) {
      if (hostOsName.trim().length() == 0) {
        throw new InvalidArgumentException("Empty OS name provided");
      }
      // A name outside the canonical list is run through PlatformName.getOSName. If the result
      // equals the input, no mapping exists and the name is rejected. Otherwise the canonical
      // result replaces it and the change is logged.
      if (!PlatformName.getCanonicalOSNames().contains(hostOsName)) {
        // Allow canonical system name to be used
        String name = PlatformName.getOSName(hostOsName, false);
        if (name.equals(hostOsName)) {
          throw new InvalidArgumentException("Unrecognized OS '" + hostOsName + "' not allowed." +
                                             " The name of the OS must match one of the canonical names");
        }
        CAT.log("osNameCanonicalized", new Object[]{hostOsName, name});
        hostOsName = name;
      }
    }
    // check OS version
    if (hostOsVersion != null && hostOsVersion.trim().length() == 0) {
      // The OS version is never canonicalized. It is rejected only when blank, and null is
      // allowed.
      throw new InvalidArgumentException("The provided OS version was empty");
    }
    // Check OS architecture
    if (hostArchitecture != null) {
      if (hostArchitecture.trim().length() == 0) {
        throw new InvalidArgumentException("Empty architecture provided");
      }
      // Architecture follows the same rule as the OS name: accept a canonical name, map an alias
      // to its canonical form, and reject anything unmapped.
      if (!PlatformName.getCanonicalArchNames().contains(hostArchitecture)) {
        // Allow canonical system name to be used
        String name = PlatformName.getArchName(hostArchitecture, false);
        if (name.equals(hostArchitecture)) {
          throw new InvalidArgumentException("Unrecognized architecture '" + hostArchitecture + "' not allowed." +
                                             " The name of the OS must match one of the canonical names");
        }
        CAT.log("archCanonicalized", new Object[]{hostArchitecture, name});
        hostArchitecture = name;
      }
    }

    // The submitter receives the possibly canonicalized OS and architecture names, not the
    // caller's originals.
    return new TopologyDataSubmitter(getAgentInstance(), hostName, ipaddress, hostOsName, hostOsVersion, hostArchitecture, mUpstreamConnection);
  }
}
