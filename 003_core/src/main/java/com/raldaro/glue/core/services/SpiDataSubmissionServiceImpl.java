package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.PlatformName;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.core.agent.AgentInstance;

import java.net.InetAddress;

public class SpiDataSubmissionServiceImpl extends AbstractServiceImpl implements SpidDataSubmissionService {
    private static final LogCategory CAT = LogCategory.getInstance(SpiDataSubmissionServiceImpl.class);
    
    /**
     * Constructs a new instance of this <tt>SpiDataSubmissionServiceImpl</tt>
     * class.
     * 
     * @param agentInstance The core AgentInstance that is remotely managing the
     *        agent with this service
     */
    public SpiDataSubmissionServiceImpl(AgentInstance agentInstance) {
        super(agentInstance);
    }

    /**
     * Returns a data submitter for the local host of the associated
     * AgentInstance.
     * 
     * @throws ServiceFactory.ServiceNotAvailableException
     */
    @Override
    public DataSubmitter getDataSubmitter() throws ServiceFactory.ServiceNotAvailableException {
        return new SpidLocalDataSubmitterImpl(getAgentInstance());
    }

    /**
     * This method does the same as calling the method
     * {@link #getDataSubmitter(String, InetAddress, String, String, String)}
     * with the {@code ipaddress}, {@code os}, {@code osversion}, and
     * {@code arch} set to {@code null}.
     * 
     * @throws InvalidArgumentException
     * @throws ServiceFactory.ServiceNotAvailableException
     */
    public DataSubmitter getDataSubmitter(String hostName) throws InvalidArgumentException, ServiceFactory.ServiceNotAvailableException {
        return getDataSubmitter(hostName, null, null, null, null);
    }

    /**
     * Implements {@link SpidDataSubmissionService#getDataSubmitter(String, InetAddress, String, String, String)}
     * by ensuring that {@code host} is not null and not an empty string, and
     * that each of the others is a valid value if passed on.
     * 
     * <p>For the OS name and OS architecture, the exact version in
     * {@link PlatformName#getCanonicalOSNames()} and
     * {@link PlatformName#getCanonicalArchNames()} are considered usable.
     * Otherwise, the methods {@link PlatformName#getOSName(String, boolean)} and
     * {@link PlatformName#getArchName(String, boolean)}, respectively, are used
     * to determine a valid OS name from what was passed in. If any of the other
     * fields cannot be interpreted, an exception is thrown.
     * 
     * <p>The other values are tested for empty and blank content if non-null.
     * 
     * @param hostName a non-null, non-blank host name
     * @param hostIpAddress an optional IP address through which the host is
     *        accessible
     * @param hostOsName an optional, non-blank, recognized OS name
     * @param hostOsVersion an optional, non-blank OS version
     * @param hostArchitecture an optional, non-blank, recognized OS architecture
     * @throws InvalidArgumentException if {@code hostName} is {@code null} or
     *         blank, or any other value is not valid
     * @throws ServiceFactory.ServiceNotAvailableException
     */
    @Override
    public DataSubmitter getDataSubmitter(String hostName,
                                          InetAddress hostIpAddress,
                                          String hostOsName,
                                          String hostOsVersion,
                                          String hostArchitecture) 
                                                          throws InvalidArgumentException, 
                                                          ServiceFactory.ServiceNotAvailableException {
        // Blank checks use trim(), so a name made only of whitespace is rejected the same as an
        // empty one; a null name never reaches trim().
        if (hostName == null || hostName.trim().length() == 0) throw new InvalidArgumentException("The required host name was null or empty");
        String ipaddress = null;
        
        // The address is passed on as its textual form, so the submitter only ever holds a string;
        // a null address leaves it null.
        if (hostIpAddress != null) {
            if (hostIpAddress.getHostAddress() == null) throw new InvalidArgumentException("No IP address could be determined from: " + hostIpAddress);
            ipaddress = hostIpAddress.getHostAddress();
        }
        
        if (hostOsName != null) {
            if (hostOsName.trim().length() == 0) throw new InvalidArgumentException("Empty OS name provided");
            // A name already in the canonical set is kept as given. Any other name goes through
            // getOSName, and a result equal to the input is taken to mean no mapping was found.
            if (!PlatformName.getCanonicalOSNames().contains(hostOsName)) {
                String name = PlatformName.getOSName(hostOsName, false);
                // A name that is neither canonical nor mapped to something different is rejected
                // rather than sent on as is.
                if (name.equals(hostOsName)) throw new InvalidArgumentException("Unrecognized OS '" + hostOsName + "' not allowed." +
                                                                                       " The name of the OS must match one of the canonical names");
                // The rename is logged so the substitution of the caller's value can be traced in
                // the log.
                CAT.log("osNameCanonicalized", new Object[] {hostOsName, name});
                hostOsName = name;
            }
        }
        
        // The version is not checked against any list; only a blank value is refused, and null is
        // allowed.
        if (hostOsVersion != null && hostOsVersion.trim().length() == 0) throw new InvalidArgumentException("The provided OS version was empty");
        
        if (hostArchitecture != null) {
            if (hostArchitecture.trim().length() == 0) throw new InvalidArgumentException("Empty architecture provided");
            // Same rule as the OS name: a canonical value is kept, otherwise getArchName must
            // return a different value or the call fails.
            if (!PlatformName.getCanonicalArchNames().contains(hostArchitecture)) {
                String name = PlatformName.getArchName(hostArchitecture, false);
                if (name.equals(hostArchitecture)) throw new InvalidArgumentException("Unrecognized architecture '" + hostArchitecture + "' not allowed." +
                                                                                             " The name of the OS must match one of the canonical names");
                CAT.log("archCanonicalized", new Object[] {hostArchitecture, name});
                hostArchitecture = name;
            }
        }
        
        // Every value here has been checked or canonicalized; the port is not validated a second
        // time.
        return new SpidDataSubmitter(getAgentInstance(),
                                     hostName,
                                     ipaddress,
                                     hostOsName,
                                     hostOsVersion,
                                     hostArchitecture);
    }
}
