package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialException;
import com.raldaro.glue.api.services.CredentialValidator;
import com.raldaro.glue.api.services.WindowsInfoConnectionParameters;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.UriHelper;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentCredentialValidators;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.credentials.CredentialConfig;
import com.raldaro.glue.core.credentials.CredentialConfigImpl;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.credentials.CredentialsUtil;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.ConnectionFactory;
import com.raldaro.glue.core.remoteconnection.ConnectionTestCallbackImpl;
import com.raldaro.glue.core.remoteconnection.SSHConnectionTest2;
import com.raldaro.glue.core.remoteconnection.SSHSettings;
import com.raldaro.glue.core.remoteconnection.WinInfoParameters;
import com.raldaro.glue.core.services.CoreCredentialValidator;
import com.raldaro.glue.core.services.windowsinfo.WMIInfoConnectionParametersImpl;
import com.raldaro.glue.core.services.windowsinfo.WinRMInfoConnectionParametersImpl;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoConnectionTestImpl;
import com.raldaro.glue.core.services.winshell.WindowsShellConnectionTest;
import com.raldaro.glue.messages.CredentialEventSeverity;
import com.raldaro.glue.messages.ICredentialConnectionTest;
import com.raldaro.glue.messages.ICredentialConnectionTestResult;
import com.raldaro.glue.messages.ICredentialEventPropertyType;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialType;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.SchemaFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.Key;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Handles credential connection test messages. Validators are routed based on URI Scheme: the validator of the agent
 * given in the request is preferred, otherwise one of the core validators is used.
 */
public class CredentialConnectionTestListener implements DownstreamMessageListener
{
    /**
     * The validator map keys are lower-case schemes; lookup compares ignoring case.
     */
    private static final LogCategory CAT = LogCategory.getInstance(CredentialConnectionTestListener.class);

    private final AgentController mAgentController;
    private final CredentialManager mCredentialManager;
    private final HashMap<String, CredentialValidator> mCoreValidators;

    /**
     * URI schemes handled by the core validators implementing the CredentialValidator interface.
     */
    public static final String CORE_VALIDATOR_SCHEME_SSH = "ssh";
    public static final String CORE_VALIDATOR_SCHEME_WMI = "wmi";
    public static final String CORE_VALIDATOR_SCHEME_WINRM = "winrm";
    public static final String CORE_VALIDATOR_SCHEME_WINSHELL = "winshell";
    public static final String CORE_VALIDATOR_SCHEME_WININFO = "wininfo";

    public CredentialConnectionTestListener(AgentController agentController, CredentialManager credentialManager,
            ConnectionFactory<WinInfoParameters, AbstractWindowsInfoConnectionImpl> windowsInfoConnectionFactory,
            SSHSettings sshSettings)
    {
        mAgentController = agentController;
        mCredentialManager = credentialManager;

        // winrm, wmi and wininfo all share one WindowsInfoConnectionTestImpl, which tries WinRM
        // parameters first, then WMI.
        mCoreValidators = new HashMap<String, CredentialValidator>(5);

        mCoreValidators.put(CORE_VALIDATOR_SCHEME_SSH, new SSHConnectionTest2(mCredentialManager, sshSettings,
                new ConnectionTestCallbackImpl<>()));
        mCoreValidators.put(CORE_VALIDATOR_SCHEME_WINSHELL, new WindowsShellConnectionTest(mCredentialManager,
                new ConnectionTestCallbackImpl<>(), 0));

        List<WindowsInfoConnectionParameters> windowsInfoParams = Arrays.asList(
                new WinRMInfoConnectionParametersImpl(), new WMIInfoConnectionParametersImpl());
        WindowsInfoConnectionTestImpl winInfoConn = new WindowsInfoConnectionTestImpl(windowsInfoConnectionFactory,
                windowsInfoParams, new ConnectionTestCallbackImpl<>());
        mCoreValidators.put(CORE_VALIDATOR_SCHEME_WININFO, winInfoConn);
        mCoreValidators.put(CORE_VALIDATOR_SCHEME_WINRM, winInfoConn);
        mCoreValidators.put(CORE_VALIDATOR_SCHEME_WMI, winInfoConn);
    }

    /**
     * Returns a union of all URI Schemes that have a registered Credential Validator.
     */
    public Set<String> getRegisteredValidatorSchemes()
    {
        // Copied so adding agent schemes never changes the core validator map.
        Set<String> names = new HashSet<String>(mCoreValidators.keySet());
        for (AgentInstance agent: mAgentController.getAgentInstances())
        {
            names.addAll(agent.getValidatorSchemes());
        }
        return names;
    }

    /**
     * Returns the Agent Instance that can validate the given URIScheme or null if one isn't found. CoreValidators do not
     * have true Agent's, and as a result are never returned.
     * 
     * @return the first agent that can validate the scheme, or null if there is none
     */
    public AgentInstance getAgentValidatorByScheme(final String scheme)
    {
        for (AgentInstance agent: mAgentController.getAgentInstances())
        {
            if (agent.getCredentialValidator(scheme) != null)
            {
                return agent;
            }

        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.raldaro.glue.common.comms.DownstreamMessageListener#newDownstreamMessage(com.raldaro.glue.common.comms.MessageCenter
     * , com.raldaro.glue.common.comms.Message)
     */
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
    {
        // Handled unconditionally and cast without a type check, so this listener must be
        // registered only for connection test messages.
        m.setHandled(true);

        IHost host = m.getHost();
        IDownstreamContentBlock content = m.getMessageContent();

        SchemaFactory factory = SchemaFactory.getInstance(host);
        ICredentialConnectionTestResult result = factory.createICredentialConnectionTestResult();

        ICredentialConnectionTest request = (ICredentialConnectionTest)content;
        // Stays empty if the failure comes before a validator is found, so error events then carry
        // no tags.
        Collection<String> tags = Collections.emptyList();
        try
        {
            URI resource = UriHelper.createURI(request.getResourceLocation(), true);

            String scheme = resource.getScheme();

            UUID agentId = request.getAgentid();

            // A URI that parses but has no host, for example one with an underscore in the
            // hostname, is rejected here with a readable message.
            if (resource.getHost() == null)
            {
                throw new URISyntaxException(
                        request.getResourceLocation(),
                        "A valid hostname could not be parsed from provided resource. Please ensure that the hostname characters are drawn from the alphabet (A-Z), digits (0-9), minus sign (-), and period (.)");
            }

            CredentialValidator validator = findValidator(scheme, agentId);
            tags = validator.getTags();

            testCredential(request.getCredential(), resource, agentId, validator);
            addEventToResult(result, CredentialEventSeverity.INFO, "Credential Test Validation complete.", "SUCCESS",
                    request.getCredential(), tags);
        }
        catch (Throwable t)
        {
            // ThreadDeath is rethrown so thread stopping still works; every other Throwable
            // becomes a FAILED event.
            if (t instanceof ThreadDeath)
            {
                throw (ThreadDeath)t;
            }

            CAT.log("testFailed", new Object[]
            { request.getResourceLocation() }, t);

            String message = t.getLocalizedMessage();
            addEventToResult(result, CredentialEventSeverity.ERROR, "Credential Test Validation failed: " + message,
                    "FAILED", request.getCredential(), tags);
        }
        finally
        {
            // Exactly one reply is always sent, success or failure.
            center.addUpstreamReplyMessage(m, result);
        }
    }

    /**
     * Attempts to determine a credential validator based on the parameters provided. Throws an exception if matching
     * validator cannot be found, or if a credential fails validation.
     * 
     * @param credential
     *            Credential to be validated
     * @param resource
     *            the resource being tested
     * 
     * @throws Exception
     */
    public void testCredential(ICredentialType credential, URI resource) throws Exception
    {
        testCredential(credential, resource, null);
    }

    /**
     * Attempts to determine a credential validator based on the parameters provided. If an agentId is provided, that
     * agent's validator for the resource scheme is preferred; otherwise a core validator is used. Throws an exception if
     * matching validator cannot be found, or if a credential fails validation.
     * 
     * @param credential
     *            Credential to be validated
     * @param resource
     *            the resource being tested
     * @param agentId
     *            agentId (optional)
     * 
     * @throws Exception
     */
    public void testCredential(ICredentialType credential, URI resource, UUID agentId) throws Exception
    {
        CredentialValidator test = findValidator(resource.getScheme(), agentId);
        testCredential(credential, resource, agentId, test);
    }

    private void testCredential(ICredentialType credential, URI resource, UUID agentId, CredentialValidator validator)
            throws Exception
    {
        // Decryption comes first, so a missing lockbox key fails before any validation.
        CredentialConfig config = decryptCredential(credential);
        // check if this agent can handle connection tests for the given credential
        if (agentId != null && !isCoreValidator(validator) && !config.isAgentAuthorized())
        {
            throw new CredentialException("Credential " + config.getCredential().getType() + " with purpose "
                    + config.getCredential().getPurpose() + " is not authorized to be handled by Agent ID: " + agentId);
        }

        boolean didAuthenticate = false;

        Credential cred = config.getCredential();
        try
        {
            cred.checkPolicies();
            validator.validate(cred, resource);
            didAuthenticate = true;
        }
        finally
        {
            // Release runs even when policies or validation throw, reporting whether
            // authentication succeeded.
            cred.release(didAuthenticate);
        }
    }

    private boolean isCoreValidator(CredentialValidator validator)
    {
        if (validator instanceof CoreCredentialValidator)
            return true;

        // Agent validators may be dynamic proxies; unwrap the handler to see whether the real
        // implementation is a core one.
        if (validator instanceof Proxy)
        {

            InvocationHandler handler = Proxy.getInvocationHandler(validator);
            if (handler instanceof AgentInteractionHandler)
            {
                AgentInteractionHandler agentHandler = (AgentInteractionHandler)handler;
                if (agentHandler.getAgentImpl() instanceof CoreCredentialValidator)
                    return true;
            }
        }

        return false;
    }

    /**
     * Finds the validator to use to perform credential test.
     * 
     * @param urlScheme
     *            the scheme of the resource being tested
     * @return the agent's validator for the scheme, else the first core validator matching it
     * @throws Exception
     *             if the agent does not exist or no validator matches the scheme
     */
    private CredentialValidator findValidator(String urlScheme, UUID agentId) throws Exception
    {
        CredentialValidator validator = null;

        // An unknown agent id is an error, but a known agent without a validator for the scheme
        // falls back to the core validators.
        if (agentId != null)
        {
            AgentCredentialValidators agent = mAgentController.getInstance(agentId);
            if (agent != null)
            {
                validator = agent.getCredentialValidator(urlScheme);
            }
            else
            {
                throw new Exception("there is no agent for " + agentId + " to validator this credential");
            }
        }

        if (validator == null)
        {
            for (Map.Entry<String, CredentialValidator> entry: mCoreValidators.entrySet())
            {
                if (entry.getKey().compareToIgnoreCase(urlScheme) == 0)
                {
                    validator = entry.getValue();
                    break;
                }
            }
        }

        if (validator == null)
        {
            throw new Exception("cannot find a validator for " + urlScheme);
        }

        return validator;
    }

    private CredentialConfig decryptCredential(ICredentialType credential) throws CredentialException
    {
        UUID lockboxId = credential.getKeychainId();
        Key key = mCredentialManager.getLockbox(lockboxId);

        // The log message text is also used for the exception, so the caller's event shows the
        // same wording.
        if (key == null)
        {
            Object[] params =
            { credential.getType(), credential.getPurpose() };
            LogMessage msg = CAT.getMessage("noKeyForCredential", params, null);
            CAT.log("noKeyForCredential", params);
            throw new CredentialException(msg.getMessage());
        }

        CredentialConfig config = new CredentialConfigImpl(credential, key);
        return config;
    }

    private static void addEventToResult(ICredentialConnectionTestResult result, CredentialEventSeverity severity,
            String message, String errorCode, ICredentialType credential, Collection<String> tags)
    {
        ICredentialEventType event = result.createCredentialEvent();
        event.setSeverity(severity);
        event.setRootCause(message);
        event.setErrorCode(errorCode);
        event.setKeychainId(credential.getKeychainId());
        event.setCredentialId(credential.getId());
        String buildTags = CredentialsUtil.buildTags(tags);
        // The tags property is added only when CredentialsUtil produces a value.
        if (buildTags != null)
        {
            ICredentialEventPropertyType prop = event.createProperties();
            prop.setName("tags");
            prop.setValue(buildTags);
            event.addProperties(prop);
        }
        result.addCredentialEvent(event);
    }
}
