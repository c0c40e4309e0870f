package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.CredentialRejectedException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.performance.MemoryPoolListener;
import com.raldaro.glue.core.performance.MemoryRecoverySettings;
import com.raldaro.glue.core.performance.MemoryUsageInfo;
import com.raldaro.glue.core.performance.MemoryWarningSystem;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.util.XMLNamespaceUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.stringtemplate.v4.ST;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Executes WMI queries against a remote host using WinRM (Web Services for Management).
 */
public class WinRMConnection extends AbstractWindowsInfoConnectionImpl {
    /**
     * Log category shared by every WinRM connection; the error paths below log unexpected failures
     * through it before rethrowing.
     */
    private static final LogCategory CAT = LogCategory.getInstance(WinRMConnection.class);

    private static final String MICROSOFT_XML_SCHEMA_HOST = "schemas.microsoft.com";
    private static final String MICROSOFT_XML_WMI_BASE_PATH = "/wbem/wsman/1/wmi/";

    /**
     * Fraction of memory use at which a long pull enumeration gives up. It defaults to 0.90 and
     * can be changed with the system property winrm.connection.memoryusage.threshold. The value is
     * read once, when the class loads.
     */
    private static final Double MEMORY_USAGE_THRESHOLD = Double.valueOf(System.getProperty("winrm.connection.memoryusage.threshold", "0.90"));

    /**
     * The SOAP envelope for an WS-MAN invocation.
     */
    private static final String INVOKE_DOCUMENT = "<s:Envelope xmlns:s='http://www.w3.org/2003/05/soap-envelope' xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd' xmlns:p='http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd'>" +
        "  <s:Header>" +
        "    <a:To>$target$</a:To>" +
        "    <w:ResourceURI s:mustUnderstand='true'>$resourceURI$</w:ResourceURI>" +
        "    <a:ReplyTo>" +
        "      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" +
        "    </a:ReplyTo>" +
        "    <a:Action s:mustUnderstand='true'>$methodURI$</a:Action>" +
        "    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" +
        "    <a:MessageID>uuid:30F6D0D7-12CF-498F-9C40-56EB28451308</a:MessageID>" +
        "    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" +
        "    <p:DataLocale xml:lang='$locale$' s:mustUnderstand='false' />" +
        "    $selectorsXML$" +
        "    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" +
        "  </s:Header>" +
        "  <s:Body>" +
        "    <p:$methodName$_INPUT xmlns:p='$resourceURI$'>$parameterXML$</p:$methodName$_INPUT>" +
        "  </s:Body>" +
        "</s:Envelope>";

    /**
     * The SOAP envelope for an WS-MAN query request.
     */
    private static final String QUERY_DOCUMENT = "<s:Envelope xmlns:s='http://www.w3.org/2003/05/soap-envelope' xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' xmlns:n='http://schemas.xmlsoap.org/ws/2004/09/enumeration' xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd' xmlns:p='http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd' xmlns:b='http://schemas.dmtf.org/wbem/wsman/1/cimbinding.xsd'>" +
        "  <s:Header>" +
        "    <a:To>$target$</a:To>" +
        "    <w:ResourceURI s:mustUnderstand='true'>$resourceURI$</w:ResourceURI>" +
        "    <a:ReplyTo>" +
        "      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" +
        "    </a:ReplyTo>" +
        "    <a:Action s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/09/enumeration/Enumerate</a:Action>" +
        "    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" +
        "    <a:MessageID>uuid:A3907E16-743C-46AA-ADA4-95424A4CE867</a:MessageID>" +
        "    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" +
        "    <p:DataLocale xml:lang='$locale$' s:mustUnderstand='false' />" +
        "    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" +
        "  </s:Header>" +
        "  <s:Body>" +
        "    <n:Enumerate>" +
        "      <w:OptimizeEnumeration/>" +
        "      <w:MaxElements>32000</w:MaxElements>" +
        "      <w:Filter Dialect='http://schemas.microsoft.com/wbem/wsman/1/WQL'>$query$</w:Filter>" +
        "    </n:Enumerate>" +
        "  </s:Body>" +
        "</s:Envelope>";

    /**
     * The SOAP envelope for a WS-MAN enumeration pull request.
     */
    private static final String PULL_REQUEST_DOCUMENT = "<s:Envelope xmlns:s='http://www.w3.org/2003/05/soap-envelope' xmlns:a='http://schemas.xmlsoap.org/ws/2004/08/addressing' xmlns:n='http://schemas.xmlsoap.org/ws/2004/09/enumeration' xmlns:p='http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd' xmlns:w='http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd'>" +
        "  <s:Header>" +
        "    <a:To>$target$</a:To>" +
        "    <w:ResourceURI s:mustUnderstand='true'>$resourceURI$</w:ResourceURI>" +
        "    <a:ReplyTo>" +
        "      <a:Address s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address>" +
        "    </a:ReplyTo>" +
        "    <a:Action s:mustUnderstand='true'>http://schemas.xmlsoap.org/ws/2004/09/enumeration/Pull</a:Action>" +
        "    <w:MaxEnvelopeSize s:mustUnderstand='true'>153600</w:MaxEnvelopeSize>" +
        "    <a:MessageID>uuid:54E3FD6C-A83E-454C-A2F6-0BDABF5F14D7</a:MessageID>" +
        "    <w:Locale xml:lang='$locale$' s:mustUnderstand='false' />" +
        "    <p:DataLocale xml:lang='$locale$' s:mustUnderstand='false' />" +
        "    <w:OperationTimeout>PT$timeout$S</w:OperationTimeout>" +
        "  </s:Header>" +
        "  <s:Body>" +
        "    <n:Pull>" +
        "      <n:EnumerationContext>$enumContext$</n:EnumerationContext>" +
        "      <n:MaxElements>32000</n:MaxElements>" +
        "    </n:Pull>" +
        "  </s:Body>" +
        "</s:Envelope>";

    // Controls the default connection timeout for WMI queries via WinRM (in milliseconds)
    private static final long DEFAULT_WINRM_CONNECTION_TIMEOUT = Long.parseLong(System.getProperty("winrm.connection.timeout.milliseconds", AbstractConnectionImpl.DEFAULT_CONNECTION_TIMEOUT_PROPERTY));

    // Executor service so that we can set a timeout for WinRM queries.
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("WinRMConnection"));

    /**
     * Endpoint of the WinRM host. Its string form goes into the a:To header of every request, and
     * its host names the result sets.
     */
    private final URI mURI;
    /**
     * Namespace kept in lower case with forward slashes, so it can be used directly as a URI path
     * segment. For example, root\CIMV2 becomes root/cimv2.
     */
    private final String mNamespace;
    /**
     * Transport that every request goes through. close() closes it, including when it was handed
     * in by the package-private constructor.
     */
    private final WinRMWebServiceManagementConnection mWSMANConnection;

    /**
     * Creates a new {@link WinRMConnection} from the given information.
     *
     * @param caCerts the certificate store to use
     * @param uri the URI of the WinRM host
     * @param namespace the namespace to use (e.g. <code>root\cimv2</code>
     * @param credential the credential to use
     * @throws com.raldaro.glue.api.services.RemoteConnectionException if the connection could not be initialized
     */
    public WinRMConnection(final KeyStoreManager caCerts, final URI uri, final String namespace, final WindowsCredential credential) throws RemoteConnectionException {
        // The base class gets the host and the namespace exactly as the caller passed them. Only
        // mNamespace holds the normalized form.
        super(uri.getHost(), namespace);

        mURI = uri;
        // Lower-casing with Locale.ENGLISH keeps the result the same whatever the default locale
        // is. The backslash is swapped for '/' because a backslash cannot appear in the URI path
        // built by generateHttpUriPath.
        mNamespace = namespace.toLowerCase(Locale.ENGLISH).replace('\\', '/');
        // The transport's own timeout is the default connection timeout, narrowed to int. For it
        // to fit, the configured value must stay below 2^31-1 ms.
        mWSMANConnection = new WinRMWebServiceManagementConnection(caCerts, uri, credential, (int)getDefaultConnectionTimeout());

        // Short timeout (5 seconds) for the initial probe query
        long timeout = 5000;

        // A cheap enumeration of __NAMESPACE is sent at construction. A host that cannot be
        // reached, or that refuses the credential, then fails here rather than on the first real
        // query. Any exception thrown by sendRequest propagates out of the constructor.
        try {
            String request = formatQuery("SELECT * FROM __NAMESPACE", timeout);
            mWSMANConnection.sendRequest(request, false);
        } catch (URISyntaxException ue) {
            // The URI error is logged against the current proxy log source, so it can be tied to
            // the service call that triggered it.
            final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.errorUnexpected("problem generating request", ue, logSource);
            throw new RemoteConnectionException("unable to generate request", ue);
        }
    }

    /**
     * Creates a new {@link WinRMConnection} from a prebuilt connection. This utilizes an existing
     * {@link WinRMWebServiceManagementConnection} when performing request instead of creating a new
     * one.
     * @param wsmanConnection the WS-MAN connection for communicating with the WS-MAN service
     * @param namespace the namespace to target
     */
    WinRMConnection(final WinRMWebServiceManagementConnection wsmanConnection, final String namespace) {
        // This constructor sends no probe request. It relies on the passed connection already
        // being usable.
        super(wsmanConnection.getURI().getHost(), namespace);
        mWSMANConnection = wsmanConnection;
        mURI = wsmanConnection.getURI();
        // The namespace is normalized the same way as in the public constructor, so resource URIs
        // come out identical whichever constructor is used.
        mNamespace = namespace.toLowerCase(Locale.ENGLISH).replace('\\', '/');
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getDefaultConnectionTimeout() {
        // Comes from the winrm.connection.timeout.milliseconds system property, or the base class
        // default when that property is unset.
        return DEFAULT_WINRM_CONNECTION_TIMEOUT;
    }

    /**
     * Fills a $-delimited StringTemplate envelope. The target, resource URI, locale and timeout
     * are common to every envelope, and the caller's parameters fill the rest. Every parameter
     * value is XML-escaped, so callers pass raw text.
     */
    private String formatRequest(final String document, long timeoutMillis, final Map<String, String> parameters) throws URISyntaxException {
        // Simulation of no timeout
        if (timeoutMillis == 0L) {
            // A zero timeout becomes Long.MAX_VALUE. Math.round(float) returns an int and
            // saturates, so this is sent as PT2147483647S (about 68 years). That is as close to no
            // timeout as the header allows.
            timeoutMillis = Long.MAX_VALUE;
        }

        // Assume timeoutMillis < 2^31-1 (a lot less than "forever" but practically OK)
        final float timeoutSeconds = (timeoutMillis / 1000.0f);

        final String target = mURI.toString();
        final String locale = Locale.getDefault().toString();

        // '$' is used as the delimiter, so the '<' and '>' of the XML are not taken as template
        // markers.
        final ST template = new ST(document, '$', '$');

        final String resourceURI = generateHttpUriPath(MICROSOFT_XML_SCHEMA_HOST, MICROSOFT_XML_WMI_BASE_PATH, mNamespace, "*");
        template.add("resourceURI", XmlHelper.escapeInvalidXml(resourceURI));
        template.add("timeout", Math.round(timeoutSeconds));
        template.add("locale", XmlHelper.escapeInvalidXml(locale));
        template.add("target", XmlHelper.escapeInvalidXml(target));

        // Each key must match a $name$ placeholder in the document, such as query or enumContext.
        // A value given for a name that is already set, such as timeout, would be added to it
        // rather than replace it.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            template.add(entry.getKey(), XmlHelper.escapeInvalidXml(entry.getValue()));
        }

        return template.render();
    }

    /**
     * The WQL text is placed inside w:Filter after XML escaping. Characters such as '<' in a WHERE
     * clause therefore do not break the envelope.
     */
    private String formatQuery(final String query, final long timeout) throws URISyntaxException {
        final Map<String, String> values = new HashMap<String, String>(1);
        values.put("query", query);

        return formatRequest(QUERY_DOCUMENT, timeout, values);
    }

    /**
     * The enumeration context is the opaque token returned by the previous response. It must be
     * sent back unchanged for the server to continue the same enumeration.
     */
    private String formatPullRequest(final String enumContext, final long timeout) throws URISyntaxException {
        final Map<String, String> values = new HashMap<String, String>(1);
        values.put("enumContext", enumContext);

        return formatRequest(PULL_REQUEST_DOCUMENT, timeout, values);
    }

    /**
     * A zero timeout is passed straight to the transport. The error paths use this check to decide
     * between QueryFailedException and ConnectionBrokenException.
     */
    private boolean isConnectionBroken() {
        return isConnectionBroken(0L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isConnectionBroken(final long timeout) {
        return mWSMANConnection.isConnectionBroken(timeout);
    }

    /**
     * Pulls the remaining batches of an enumeration into currentResultSet until the server reports
     * EndOfSequence. Each response supplies the context for the next pull. On low memory the
     * partial results are closed and the query fails.
     */
    private void getAllRemainingResponseItems(final WinRMResultSet currentResultSet, final String enumContext, final long timeoutMillis) throws ConnectionBrokenException, QueryFailedException {
        // Monitors for excessive memory usage while collecting the remaining results.
        final LowMemoryListener memoryListener = new LowMemoryListener();
        // The listener is registered before the first pull, so a warning during any batch is seen
        // on the next pass through the loop.
        MemoryWarningSystem.getInstance().addListener(memoryListener, MEMORY_USAGE_THRESHOLD);
        try {
            String currentEnumContext = enumContext;
            final XPath xpath = XPathFactory.newInstance().newXPath();

            while (true) {
                // Memory is checked before each pull and not in the middle of one. A single batch
                // of up to 32000 elements can still arrive after the threshold has been crossed.
                if (memoryListener.isMemoryLow()) {
                    // Give up on the query and release the partial results.
                    int currentSize = currentResultSet.size();
                    // The set is closed before the throw, because the caller never receives it and
                    // could not release it otherwise.
                    currentResultSet.close();

                    throw new QueryFailedException("The query could not be completed after collecting " + currentSize + " results because memory was running low");
                }

                InputSource source;

                try {
                    String request = formatPullRequest(currentEnumContext, timeoutMillis);
                    // The same timeout applies to each pull on its own. Across many batches the
                    // whole enumeration can therefore take longer than timeoutMillis, unless the
                    // outer Future cuts it off.
                    source = mWSMANConnection.sendRequest(request, timeoutMillis);
                } catch (CredentialRejectedException e) {
                    // A credential rejected in the middle of an enumeration is reported as a
                    // broken connection. Retrying the same query would not help.
                    throw new ConnectionBrokenException("credentials have been rejected", e);
                } catch (URISyntaxException ue) {
                    CAT.errorUnexpected("problem generating request", ue);
                    if (!isConnectionBroken()) {
                        throw new QueryFailedException("problem generating request", ue);
                    } else {
                        throw new ConnectionBrokenException("problem generating request", ue);
                    }
                }

                try {
                    // The namespace context is set again before every parse. This call uses its own
                    // XPath instance, because XPath is not thread-safe.
                    xpath.setNamespaceContext(XMLNamespaceUtils.generateNamespaceContext(
                            XMLNamespaceUtils.namespace("s", "http://www.w3.org/2003/05/soap-envelope"),
                            XMLNamespaceUtils.namespace("a", "http://schemas.xmlsoap.org/ws/2004/08/addressing"),
                            XMLNamespaceUtils.namespace("n", "http://schemas.xmlsoap.org/ws/2004/09/enumeration"),
                            XMLNamespaceUtils.namespace("w", "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd"),
                            XMLNamespaceUtils.namespace("p", "http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd"),
                            XMLNamespaceUtils.namespace("cim", "http://schemas.dmtf.org/wbem/wscim/1/common")
                    ));

                    // The response is parsed once into a node, and all later expressions run on
                    // that node. Evaluating them on the InputSource itself would try to read the
                    // stream again.
                    final Node rootNode = (Node)xpath.evaluate("/", source, XPathConstants.NODE);

                    final Object o = xpath.evaluate("//s:Body/n:PullResponse/n:Items/*", rootNode, XPathConstants.NODESET);
                    // The items are appended before the end-of-sequence check, so the last batch
                    // is kept too.
                    currentResultSet.addObjects((NodeList)o);

                    // XPath count() returns a number. As a string it is "0" or "1", which parseInt
                    // accepts.
                    final int pullEndOfSequence = Integer.parseInt(xpath.evaluate("count(//s:Body/n:PullResponse/n:EndOfSequence)", rootNode));
                    if (pullEndOfSequence != 0) {
                        // When EndOfSequence is present, no context follows, and sending another
                        // pull would be rejected.
                        break;
                    }

                    // If there have been more items in this packet and enumeration hasn't been completed, then we fetch
                    // the enumeration context and issue another pull request.
                    currentEnumContext = xpath.evaluate("//s:Body/n:PullResponse/n:EnumerationContext/text()", rootNode);
                } catch (XPathExpressionException e) {
                    // Both parse failures are reported the same way. They count as a broken
                    // connection only when the transport also reports it as broken.
                    CAT.errorUnexpected("bad XPath query", e);
                    if (!isConnectionBroken()) {
                        throw new QueryFailedException("invalid data was returned", e);
                    } else {
                        throw new ConnectionBrokenException("invalid data was returned", e);
                    }
                } catch (NumberFormatException nfe) {
                    CAT.errorUnexpected("bad end of sequence count", nfe);
                    if (!isConnectionBroken()) {
                        throw new QueryFailedException("invalid data was returned", nfe);
                    } else {
                        throw new ConnectionBrokenException("invalid data was returned", nfe);
                    }
                }
            }
        } finally {
            // The listener is removed on every exit path. Without this, the memory system would
            // keep a reference to the listener after the query ends.
            MemoryWarningSystem.getInstance().removeListener(memoryListener);
        }
    }

    /**
     * Performs a WMI (WQL) query on the remote system and returns the results.
     *
     * @param query the WMI query to run
     * @param timeoutMillis a timeout for the query (in milliseconds)
     * @return the resulting objects from the query
     * @throws com.raldaro.glue.api.services.QueryFailedException if the query fails
     * @throws com.raldaro.glue.api.services.ConnectionBrokenException if the connection to the remote host is broken
     */
    @Override
    public WinRMResultSet executeQuery(final String query, long timeoutMillis) throws QueryFailedException, ConnectionBrokenException, InterruptedException, TimeoutException {
        // After this, zero means the default timeout is also zero, and in that case the query runs
        // unbounded on the calling thread.
        timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);

        final WinRMQueryCallable queryCallable = new WinRMQueryCallable(query, timeoutMillis);

        if (timeoutMillis == 0L) {
            // With no timeout there is nothing to wait on, so the query runs inline and no pool
            // thread is used.
            return queryCallable.call();
        }

        // The query runs on the shared cached pool, so the caller can stop waiting after
        // timeoutMillis. TimeoutException from f.get reaches the caller directly.
        final Future<WinRMResultSet> f = EXECUTOR_SERVICE.submit(queryCallable);
        try {
            return f.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // Only the wrapper is logged as ignored. The cause is rethrown as is, so callers see
            // the same exception types as with the inline call.
            CAT.ignoreException("root cause for WinRM query failure is getting rethrown", e);
            final Throwable cause = e.getCause();

            if (cause instanceof QueryFailedException) {
                throw (QueryFailedException)cause;
            }
            if (cause instanceof ConnectionBrokenException) {
                throw (ConnectionBrokenException)cause;
            }
            if (cause instanceof TimeoutException) {
                throw (TimeoutException)cause;
            }
            if (cause instanceof InterruptedException) {
                throw (InterruptedException)cause;
            }

            // Any other cause, such as a runtime exception, is wrapped. The wrapper type follows
            // the current state of the connection.
            if (!isConnectionBroken()) {
                throw new QueryFailedException("query failed: " + query, cause);
            } else {
                throw new ConnectionBrokenException("query failed: " + query, cause);
            }
        } finally {
            // Interrupts the worker when the wait timed out or was interrupted, so it does not
            // keep pulling batches. After a normal completion the cancel has no effect.
            f.cancel(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        // Closes the transport first, then releases the base class state without letting its
        // exceptions escape.
        mWSMANConnection.close();
        closeNoException();
    }

    /**
     * Executes a WMI method on the remote system and returns the results.
     *
     * @param objectType the name of the object-type for the object to execute the method against (e.g. <code>Win32_Process</code>)
     * @param objectIdentity a name-value pair of the object identity (e.g. <code>DeviceId=Processor1</code>)
     * @param methodName the name of the method to execute
     * @param methodParameters the list of method parameters for the method
     * @param timeoutMillis a timeout for the query (in milliseconds)
     * @return the resulting objects from the query
     * @throws com.raldaro.glue.api.services.QueryFailedException if the query fails
     * @throws com.raldaro.glue.api.services.ConnectionBrokenException if the connection to the remote host is broken
     */
    @Override
    public Map<String, String> executeMethod(final String objectType, final Map<String, Object> objectIdentity, final String methodName, final Map<String, Object> methodParameters, long timeoutMillis) throws QueryFailedException, ConnectionBrokenException, InterruptedException, TimeoutException {
        // The timeout handling matches executeQuery: a zero default runs inline, otherwise the
        // call runs on the pool with a bounded wait.
        timeoutMillis = useDefaultTimeoutIfTimeoutIsZero(timeoutMillis);

        final WinRMMethodCallable methodCallable = new WinRMMethodCallable(objectType, objectIdentity, methodName, methodParameters, timeoutMillis);
        if (timeoutMillis == 0L) {
            return methodCallable.call();
        }

        final Future<Map<String,String>> f = EXECUTOR_SERVICE.submit(methodCallable);
        try {
            return f.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            CAT.ignoreException("root cause for WinRM method failure is getting rethrown", e);
            final Throwable cause = e.getCause();

            if (cause instanceof QueryFailedException) {
                throw (QueryFailedException)cause;
            }
            if (cause instanceof ConnectionBrokenException) {
                throw (ConnectionBrokenException)cause;
            }
            if (cause instanceof TimeoutException) {
                throw (TimeoutException)cause;
            }
            if (cause instanceof InterruptedException) {
                throw (InterruptedException)cause;
            }

            if (!isConnectionBroken()) {
                throw new QueryFailedException("method failed: " + methodName, cause);
            } else {
                throw new ConnectionBrokenException("methodName failed: " + methodName, cause);
            }
        } finally {
            f.cancel(true);
        }
    }

    /**
     * Builds an invoke envelope. The resource URI names the class and the action URI adds the
     * method. For example, .../wmi/root/cimv2/Win32_Process and
     * .../wmi/root/cimv2/Win32_Process/Terminate.
     */
    private String generateMethodRequest(final String objectType, final Map<String, Object> objectIdentity, final String methodName, final Map<String, Object> methodParameters, long timeoutMillis) throws URISyntaxException {
        final String target = mURI.toString();
        final String locale = Locale.getDefault().toString();
        // The selector and parameter XML are escaped item by item while they are built. They are
        // then added raw at lines 458-459, because escaping them again would turn their tags into
        // text.
        final String selectorsXML = formatSelectors(objectIdentity);
        final String parameterXML = formatParameters(methodParameters);

        // Simulation of no timeout
        if (timeoutMillis == 0L) {
            // Same conversion as in formatRequest: a zero timeout saturates to PT2147483647S.
            timeoutMillis = Long.MAX_VALUE;
        }

        // Assume timeoutMillis < 2^31-1 (a lot less than "forever" but practically OK)
        final float timeoutSeconds = (timeoutMillis / 1000.0f);

        final ST template = new ST(INVOKE_DOCUMENT, '$', '$');
        template.add("target", XmlHelper.escapeInvalidXml(target));

        // Also used as the namespace of the method's _INPUT element. The server reads the
        // parameters in the class's own namespace.
        final String resourceURI = generateHttpUriPath(MICROSOFT_XML_SCHEMA_HOST, MICROSOFT_XML_WMI_BASE_PATH, mNamespace, objectType);
        template.add("resourceURI", XmlHelper.escapeInvalidXml(resourceURI));
        template.add("timeout", Math.round(timeoutSeconds));

        final String methodURI = generateHttpUriPath(MICROSOFT_XML_SCHEMA_HOST, MICROSOFT_XML_WMI_BASE_PATH, mNamespace, objectType, methodName);
        template.add("methodURI", XmlHelper.escapeInvalidXml(methodURI));
        template.add("methodName", XmlHelper.escapeInvalidXml(methodName));

        template.add("locale", XmlHelper.escapeInvalidXml(locale));
        template.add("selectorsXML", selectorsXML);
        template.add("parameterXML", parameterXML);

        return template.render();
    }

    /**
     * Generates a path and scheme from the components.
     *
     * @param host the host or authority for the path
     * @param basePath the base path (e.g. <code>/wbem/wsman/1/wmi/</code>)
     * @param pathEntries the entries for the path (appended after <i>basePath</i>, separated by <code>/</code>)
     * @return a path with the preceding scheme
     * @throws URISyntaxException if the path is invalid
     */
    private String generateHttpUriPath(final String host, final String basePath, final String... pathEntries) throws URISyntaxException {
        // Entries are joined with '/' and there is no trailing slash. Each entry must already be
        // free of leading or trailing slashes, or the path gets doubled separators.
        final StringBuilder path = new StringBuilder(basePath);

        final int numEntities = pathEntries.length;
        for (int i = 0; i < numEntities; i++) {
            path.append(pathEntries[i]);
            if (i < (numEntities - 1)) {
                path.append('/');
            }
        }

        // The multi-argument URI constructor quotes characters that are illegal in a path, such as
        // spaces. Only a path it cannot quote makes it throw URISyntaxException.
        return new URI("http", host, path.toString(), null).toString();
    }

    /**
     * A null or empty map gives an empty string, and the body element is left empty.
     */
    private static String formatParameters(final Map<String, Object> methodParameters) {
        String formatted = "";
        if (methodParameters != null && !methodParameters.isEmpty()) {
            formatted = formatParams("<p:{0}>{1}</p:{0}>", methodParameters);
        }
        return formatted;
    }

    /**
     * A null or empty identity leaves out the whole SelectorSet, so the call is made against the
     * class rather than an instance.
     */
    private static String formatSelectors(final Map<String, Object> params) {
        String formatted = "";
        if (params != null && !params.isEmpty()) {
            formatted = "<w:SelectorSet>" + formatParams("<w:Selector Name=\"{0}\">{1}</w:Selector>", params) + "</w:SelectorSet>";
        }
        return formatted;
    }

    /**
     * The name and value are passed as MessageFormat arguments, not as the pattern, so quotes or
     * braces in them are inserted literally. Every value must be non-null, because toString() is
     * called on it. Entries come out in the map's iteration order.
     */
    private static String formatParams(final String format, final Map<String, Object> params) {
        final StringBuilder result = new StringBuilder();

        for (Map.Entry<String, Object> param : params.entrySet()) {
            String paramName = XmlHelper.escapeInvalidXml(param.getKey());
            String paramValue = XmlHelper.escapeInvalidXml(param.getValue().toString());

            final String formatted = MessageFormat.format(format, paramName, paramValue);
            result.append(formatted);
        }

        return result.toString();
    }

    /**
     * Runs the query and handles getting each result as part of the callable.
     */
    private class WinRMQueryCallable implements Callable<WinRMResultSet> {
        private final String mQuery;
        private final long mTimeoutMillis;

        /**
         * Creates a new {@link WinRMConnection.WinRMQueryCallable} for the given information.
         *
         * @param query the query to run
         * @param timeoutMillis the timeout for the query (in milliseconds)
         */
        public WinRMQueryCallable(final String query, final long timeoutMillis) {
            mQuery = query;
            mTimeoutMillis = timeoutMillis;
        }

        /**
         * Executes the query and returns the results.
         *
         * @return the results from the query
         * @throws com.raldaro.glue.api.services.QueryFailedException if the query was unable to run
         * @throws com.raldaro.glue.api.services.ConnectionBrokenException if the query was attempted on a broken connection
         * @throws InterruptedException if the query request was interrupted
         */
        @Override
        public WinRMResultSet call() throws QueryFailedException, ConnectionBrokenException, InterruptedException, TimeoutException {
            // The first response is an Enumerate. It may hold every item, or only the first batch
            // plus a context for pulls.
            InputSource source;

            try {
                String request = formatQuery(mQuery, mTimeoutMillis);
                source = mWSMANConnection.sendRequest(request, mTimeoutMillis);
            } catch (CredentialRejectedException e) {
                throw new ConnectionBrokenException("credentials have been rejected", e);
            } catch (URISyntaxException ue) {
                CAT.errorUnexpected("problem generating request", ue);
                // A request that cannot be built here is reported as a broken connection, unlike
                // the pull path, which checks the connection state first.
                throw new ConnectionBrokenException("unable to generate request", ue);
            }

            try {
                // This call uses its own XPath instance, because XPath is not thread-safe.
                final XPath xpath = XPathFactory.newInstance().newXPath();
                xpath.setNamespaceContext(XMLNamespaceUtils.generateNamespaceContext(
                        XMLNamespaceUtils.namespace("s", "http://www.w3.org/2003/05/soap-envelope"),
                        XMLNamespaceUtils.namespace("a", "http://schemas.xmlsoap.org/ws/2004/08/addressing"),
                        XMLNamespaceUtils.namespace("n", "http://schemas.xmlsoap.org/ws/2004/09/enumeration"),
                        XMLNamespaceUtils.namespace("w", "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd"),
                        XMLNamespaceUtils.namespace("p", "http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd"),
                        XMLNamespaceUtils.namespace("cim", "http://schemas.dmtf.org/wbem/wscim/1/common")
                ));

                final Node rootNode = (Node)xpath.evaluate("/", source, XPathConstants.NODE);

                // Items returned with the enumerate response
                final Object o = xpath.evaluate("//s:Body/n:EnumerateResponse/w:Items/*", rootNode, XPathConstants.NODESET);

                // Enumerate responses put Items and EndOfSequence in the w: namespace, while pull
                // responses use n:. The expressions differ because of this.
                final int enumEndOfSequence = Integer.parseInt(xpath.evaluate("count(//s:Body/n:EnumerateResponse/w:EndOfSequence)", rootNode));
                if (enumEndOfSequence != 0) {
                    return new WinRMResultSet(mURI.getHost(), (NodeList)o);
                }

                // Need to fetch all the remaining entries, so turn to PULL to finish the rest
                final WinRMResultSet resultSet = new WinRMResultSet(mURI.getHost(), (NodeList)o);
                final String enumContext = xpath.evaluate("//s:Body/n:EnumerateResponse/n:EnumerationContext/text()", rootNode);

                getAllRemainingResponseItems(resultSet, enumContext, mTimeoutMillis);

                return resultSet;
            } catch (XPathExpressionException e) {
                CAT.errorUnexpected("bad XPath query", e);
                if (!isConnectionBroken()) {
                    throw new QueryFailedException("invalid data was returned", e);
                } else {
                    throw new ConnectionBrokenException("invalid data was returned", e);
                }
            } catch (NumberFormatException nfe) {
                CAT.errorUnexpected("bad end of sequence count", nfe);
                if (!isConnectionBroken()) {
                    throw new QueryFailedException("invalid data was returned", nfe);
                } else {
                    throw new ConnectionBrokenException("invalid data was returned", nfe);
                }
            }
        }
    }

    /**
     * Runs the method and returns the results within a callable.
     */
    private class WinRMMethodCallable implements Callable<Map<String, String>> {
        private final String mObjectType;
        private final Map<String, Object> mObjectIdentity;
        private final String mMethodName;
        private final Map<String, Object> mMethodParameters;
        private final long mTimeoutMillis;

        /**
         * Creates a new {@link WinRMConnection.WinRMMethodCallable} with the given information.
         *
         * @param objectType the name of the object-type for the object to execute the method against (e.g. <code>Win32_Process</code>)
         * @param objectIdentity a name-value pair of the object identity (e.g. <code>DeviceId=Processor1</code>)
         * @param methodName the name of the method to execute
         * @param methodParameters the list of method parameters for the method
         * @param timeoutMillis a timeout for the query (in milliseconds)
         */
        public WinRMMethodCallable(final String objectType, final Map<String, Object> objectIdentity, final String methodName, final Map<String, Object> methodParameters, final long timeoutMillis) {
            mObjectType = objectType;
            mObjectIdentity = objectIdentity;
            mMethodName = methodName;
            mMethodParameters = methodParameters;
            mTimeoutMillis = timeoutMillis;
        }

        /**
         * Executes the method and returns the results as a map.
         *
         * @return the results from the query
         * @throws com.raldaro.glue.api.services.QueryFailedException if the query was unable to run
         * @throws com.raldaro.glue.api.services.ConnectionBrokenException if the query was attempted on a broken connection
         * @throws InterruptedException if the query request was interrupted
         */
        @Override
        public Map<String, String> call() throws QueryFailedException, ConnectionBrokenException, InterruptedException, TimeoutException {
            InputSource response;

            try {
                String request = generateMethodRequest(mObjectType, mObjectIdentity, mMethodName, mMethodParameters, mTimeoutMillis);
                response = mWSMANConnection.sendRequest(request, mTimeoutMillis);
            } catch (CredentialRejectedException e) {
                throw new ConnectionBrokenException("credentials have been rejected", e);
            } catch (URISyntaxException ue) {
                CAT.errorUnexpected("problem generating request", ue);
                throw new ConnectionBrokenException("unable to generate request", ue);
            }

            // Output elements map local name to text content. A repeated name keeps only its last
            // value.
            final HashMap<String, String> methodReturnValues = new HashMap<String, String>();
            try {
                // The response's _OUTPUT element is in the class's resource URI, so "p" must be
                // bound to it. It cannot use the generic wsman namespace for this lookup.
                final String pNamespaceURI = generateHttpUriPath(MICROSOFT_XML_SCHEMA_HOST, MICROSOFT_XML_WMI_BASE_PATH, mNamespace, mObjectType);
                final XPath xpath = XPathFactory.newInstance().newXPath();

                xpath.setNamespaceContext(XMLNamespaceUtils.generateNamespaceContext(
                        XMLNamespaceUtils.namespace("s", "http://www.w3.org/2003/05/soap-envelope"),
                        XMLNamespaceUtils.namespace("a", "http://schemas.xmlsoap.org/ws/2004/08/addressing"),
                        XMLNamespaceUtils.namespace("x", "http://schemas.xmlsoap.org/ws/2004/09/transfer"),
                        XMLNamespaceUtils.namespace("w", "http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd"),
                        XMLNamespaceUtils.namespace("p", "http://schemas.microsoft.com/wbem/wsman/1/wsman.xsd"),
                        XMLNamespaceUtils.namespace("xsi", "http://www.w3.org/2001/XMLSchema-instance"),
                        XMLNamespaceUtils.namespace("p", pNamespaceURI),
                        XMLNamespaceUtils.namespace("cim", "http://schemas.dmtf.org/wbem/wscim/1/common")
                ));

                // The method name is concatenated into the expression. It must be a plain XML
                // name, or the XPath fails to compile.
                final Object o = xpath.evaluate("//p:" + mMethodName + "_OUTPUT/*", response, XPathConstants.NODESET);
                final NodeList nodes = (NodeList)o;
                for (int i = 0; i < nodes.getLength(); i++) {
                    final Node node = nodes.item(i);
                    String name = node.getLocalName();
                    String value = node.getTextContent();
                    methodReturnValues.put(name, value);
                }

                return methodReturnValues;
            } catch (XPathExpressionException e) {
                CAT.errorUnexpected("bad XPath query", e);
                if (!isConnectionBroken()) {
                    throw new QueryFailedException("invalid data was returned", e);
                } else {
                    throw new ConnectionBrokenException("invalid data was returned", e);
                }
            } catch (URISyntaxException ue) {
                CAT.errorUnexpected("bad URI path", ue);
                if (!isConnectionBroken()) {
                    throw new QueryFailedException("invalid URI", ue);
                } else {
                    throw new ConnectionBrokenException("invalid URI", ue);
                }
            }
        }
    }

    /**
     * Toggles a flag when memory usage for a particular resource reaches critical levels.
     */
    private static class LowMemoryListener implements MemoryPoolListener {
        /**
         * Atomic because the memory system may call this listener from another thread while the
         * pull loop reads it.
         */
        private final AtomicBoolean mIsMemoryLow = new AtomicBoolean(false);

        /**
         * {@inheritDoc}
         */
        @Override
        public void memoryUsageLow(final MemoryUsageInfo memoryUsageInfo, final MemoryRecoverySettings usageRecovery) {
            // The flag never clears, even after memory recovers. Once set, the enumeration being
            // collected is abandoned.
            mIsMemoryLow.set(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void memoryUsageRecovered(final MemoryUsageInfo memoryUsageInfo) {
            // Nothing to do
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void memoryUsageNotRecovered(final MemoryUsageInfo memoryUsageInfo) {
            // Nothing to do
        }

        /**
         * Returns <code>true</code> if a memory usage warning occurred.
         * @return <code>true</code> if a memory usage warning occurred
         */
        public boolean isMemoryLow() {
            return mIsMemoryLow.get();
        }
    }
}
