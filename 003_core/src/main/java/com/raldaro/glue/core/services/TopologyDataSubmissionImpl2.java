/*
 * Hands out TopologyDataSubmitter2 instances bound to this agent and its upstream client. It
 * applies the same host checks and canonicalization as TopologyDataSubmissionImpl, but every
 * failure is reported as an InvalidTopologyException that carries the agent's full name. The
 * five-argument method trims and tests each optional field and maps OS and architecture aliases to
 * canonical names through PlatformName before building the submitter.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService2;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Client;

import java.net.InetAddress;

/**
 * Implementation of the TopologyDataSubmissionService2
 */
public class TopologyDataSubmissionImpl2 extends AbstractServiceImpl implements TopologyDataSubmissionService2 {
  private static final LogCategory CAT = LogCategory.getInstance(TopologyDataSubmissionImpl2.class);

  private final Client mUpstreamConnection;

  public TopologyDataSubmissionImpl2(AgentInstance agentInstance, Client upstreamConnection) {
    super(agentInstance);

    this.mUpstreamConnection = upstreamConnection;
  }

  public TopologySubmitter2 getTopologySubmitter() throws ServiceFactory.ServiceNotAvailableException {
    // With no host details, the submitter only gets the agent and the upstream connection.
    return new TopologyDataSubmitter2(getAgentInstance(), mUpstreamConnection);
  }

  public TopologySubmitter2 getTopologySubmitter(String hostName) throws InvalidTopologyException, ServiceFactory.ServiceNotAvailableException {
    // This delegates with nulls, so only the host name is checked.
    return getTopologySubmitter(hostName, null, null, null, null);
  }

  public TopologySubmitter2 getTopologySubmitter(String hostName, InetAddress hostIpAddress, String hostOsName, String hostOsVersion, String hostArchitecture) throws InvalidTopologyException, ServiceFactory.ServiceNotAvailableException {
    String ipaddress = null;

    // Check hostname
    if (hostName == null || hostName.trim().length() == 0) {
      // A null, empty or whitespace-only host name fails here, and the message is tagged with the
      // agent's full name.
      throw new InvalidTopologyException(getAgentInstance().getFullName(), "The required host name was null or empty");
    }
    // check ip address
    if (hostIpAddress != null) {
      if (hostIpAddress.getHostAddress() == null) {
        throw new InvalidTopologyException(getAgentInstance().getFullName(), "No IP address could be determined from: " + hostIpAddress);
      }
      // The textual form of the address is what is passed on. ipaddress stays null when the caller
      // gave none.
      ipaddress = hostIpAddress.getHostAddress();
    }
    // check OS name
    if (hostOsName != null) {
      if (hostOsName.trim().length() == 0) {
        throw new InvalidTopologyException(getAgentInstance().getFullName(), "Empty OS name provided");
      }
      // A non-canonical OS name is accepted only if PlatformName.getOSName maps it to a different
      // string. That result replaces the input and is logged, and an unchanged result means no
      // mapping exists, so the name is rejected.
      if (!PlatformName.getCanonicalOSNames().contains(hostOsName)) {
        // Allow canonical system name to be used
        String name = PlatformName.getOSName(hostOsName, false);
        if (name.equals(hostOsName)) {
          throw new InvalidTopologyException(getAgentInstance().getFullName(), "Unrecognized OS '" + hostOsName + "' not allowed." +
                                                                               " The name of the OS must match one of the canonical names");
        }
        CAT.log("osNameCanonicalized", new Object[]{hostOsName, name});
        hostOsName = name;
      }
    }
    // check OS version
    if (hostOsVersion != null && hostOsVersion.trim().length() == 0) {
      // The version is only checked for blankness, and null passes through.
      throw new InvalidTopologyException(getAgentInstance().getFullName(), "The provided OS version was empty");
    }
    // Check OS architecture
    if (hostArchitecture != null) {
      if (hostArchitecture.trim().length() == 0) {
        throw new InvalidTopologyException(getAgentInstance().getFullName(), "Empty architecture provided");
      }
      // Architecture names are handled in the same way: canonical names pass, mappable aliases are
      // replaced, and anything else throws.
      if (!PlatformName.getCanonicalArchNames().contains(hostArchitecture)) {
        // Allow canonical system name to be used
        String name = PlatformName.getArchName(hostArchitecture, false);
        if (name.equals(hostArchitecture)) {
          throw new InvalidTopologyException(getAgentInstance().getFullName(), "Unrecognized architecture '" + hostArchitecture + "' not allowed." +
                                                                               " The name of the OS must match one of the canonical names");
        }
        CAT.log("archCanonicalized", new Object[]{hostArchitecture, name});
        // The canonical form is kept from here on, so the submitter never sees the alias.
        hostArchitecture = name;
      }
    }

    // Null values for the IP address, OS, version or architecture reach the submitter unchanged.
    return new TopologyDataSubmitter2(getAgentInstance(), hostName, ipaddress, hostOsName, hostOsVersion, hostArchitecture, mUpstreamConnection);
  }

}
