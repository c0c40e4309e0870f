/*
 * Opens an HTTP(S) connection to a WS-Management (WinRM) listener and exchanges SOAP envelopes
 * with it. The constructor builds an Apache HttpClient with an optional TLS trust manager,
 * registers the credential for both Basic and SPNEGO authentication, then sends an Identify
 * request and rejects a stack version of 1.0. Every sendRequest overload funnels into one method.
 * That method posts the body through a single shared HttpPost and context and returns the buffered
 * response on HTTP 200. Otherwise it maps the failure to an exception, probing the endpoint with
 * another Identify request to choose between a query failure and a broken connection. On Windows,
 * loading the class first makes sure the Kerberos registry value allowtgtsessionkey is set to 1.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.ConnectionBrokenException;
import com.raldaro.glue.api.services.CredentialRejectedException;
import com.raldaro.glue.api.services.QueryFailedException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.api.services.UnsupportedRemoteProtocolException;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.core.comms.certs.FglAMX509TrustManager;
import com.raldaro.glue.core.credentials.types.WindowsCredential;
import com.raldaro.glue.core.remoteconnection.negotiate.SPNEGOAuthenticationSchemeFactory;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.util.XMLNamespaceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.AuthPolicy;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Class for communicating with a WinRM server listening on a URI.
 */
public class WinRMWebServiceManagementConnection implements ConnectionBrokenTest, Closeable {

    /**
     * SOAP Identify request with an empty header. It serves both for the version check during
     * construction and as the liveness probe in isConnectionBroken.
     */
    public static final String WINRM_VERSION_DOCUMENT = "<s:Envelope xmlns:s='http://www.w3.org/2003/05/soap-envelope' " +
    			                                          "xmlns:wsmid='http://schemas.dmtf.org/wbem/wsman/identity/1/wsmanidentity.xsd'" +
    			                                          ">" +
    			                                          "  <s:Header/>" +
    			                                          "  <s:Body>" +
    			                                          "   <wsmid:Identify/>" +
    			                                          "  </s:Body>" +
    			                                          "</s:Envelope>";

    private static final LogCategory CAT = LogCategory.getInstance(WinRMWebServiceManagementConnection.class);

    /**
     * System property used to tell older Windows releases apart, because their Kerberos settings
     * live under a different registry key.
     */
    private static final String OS_NAME_ENV = "os.name";
    private static final String WINDOWS_XP = "Windows XP";
    private static final String WINDOWS_2000 = "Windows 2000";
    private static final String KERBEROS_OLD_PATH = "HKLM\\System\\CurrentControlSet\\Control\\Lsa\\Kerberos";
    private static final String KERBEROS_NEW_PATH = "HKLM\\System\\CurrentControlSet\\Control\\Lsa\\Kerberos\\Parameters";

    /**
     * The charset named here must match WINRM_REQUEST_ENCODING, which turns the request text into
     * bytes.
     */
    private static final String WINRM_REQUEST_CONTENT_TYPE = "application/soap+xml;charset=UTF-8";
    private static final Charset WINRM_REQUEST_ENCODING = Charset.forName("UTF-8");

    /**
     * Matched as a substring of the response Content-Type, so values that carry parameters such as
     * a charset still count as SOAP.
     */
    private static final String APPLICATION_SOAP_XML = "application/soap+xml";

    /**
     * Bound to the prefixes s and f when fault details are read from a failed response.
     */
    private static final String NAMESPACE_SOAP_ENVELOPE = "http://www.w3.org/2003/05/soap-envelope";
    private static final String NAMESPACE_MICROSOFT_WSMANFAULT = "http://schemas.microsoft.com/wbem/wsman/1/wsmanfault";

    /**
     * Both flags are read once at class load and are on whenever the property is present at all.
     */
    private static final boolean DEBUG_WINRM_CONNECTION_BROKEN_REASON =
            System.getProperty("quest.debug.winrm.connection.broken.reason") != null;

    private static final boolean LOG_WINRM_CONNECTION_MESSAGES =
        System.getProperty("quest.debug.winrm.connection.log.messages") != null;

    /**
     * Runs once from the static initializer and does nothing off Windows. It reads the current
     * value and writes 1 only when the value differs, so a host that is already configured is left
     * alone. A failed read counts as 0 and so leads to a write attempt. Failures are logged and
     * never stop class loading.
     */
    private static void allowTGTSessionKeyAccess() {
        if (SysInfo.isWindows()) {
            /*
             * We set the "allowtgtsessionkey" registry value. The key is
             * HKLM\System\CurrentControlSet\Control\Lsa\Kerberos for
             * Windows XP and 2000, and
             * HKLM\System\CurrentControlSet\Control\Lsa\Kerberos\Parameters
             * otherwise.
             */

            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.debug("attempting to update registry to allow TGT session key access", logSource);
            String osName = System.getProperty(OS_NAME_ENV);
            String key;
            // Exact match on the os.name value; every other name, including unknown ones, uses the
            // Parameters subkey.
            if (WINDOWS_XP.equals(osName) || WINDOWS_2000.equals(osName)) {
                key = KERBEROS_OLD_PATH;
            }
            else {
                key = KERBEROS_NEW_PATH;
            }

            int current = readTGTSessionKeyAccess(key);
            if (current != 1) {
                CAT.debug("setting the value of registry key " + key
                        + " entry allowtgtsessionkey to 0x01");
                writeTGTSessionKeyAccess(key);
            }
        }
    }

    /**
     * Returns the value of allowtgtsessionkey under the key. It returns 0 when the query throws,
     * exits non-zero, or prints fewer than four whitespace-separated tokens.
     */
    private static int readTGTSessionKeyAccess(String key) {
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
        int accessCode = 0;
        try {
            String[] args = new String[]{"reg", "query", key, "/v", "allowtgtsessionkey"};
            ProcessExec p = new ProcessExec(args[0], args, true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            run(p, bos);
            String result = bos.toString();
            // The output is split on whitespace. For a line like
            // "HKEY_LOCAL_MACHINE\...\Parameters allowtgtsessionkey REG_DWORD 0x1", the tokens are
            // the key, the value name, the type and the data, so index 3 holds "0x1".
            String[] parts = result.trim().split("\\s+");
            if (parts.length < 4) {
                throw new IOException("Invalid allowtgtsessionkey query results: " + result);
            }
            String value = parts[3];
            // Strips the two-character "0x" prefix so the rest parses as hex: "0x1" becomes "1",
            // which gives 1.
            value = value.substring(2);
            accessCode = Integer.parseInt(value, 16);
        }
        catch (IOException e) {
            CAT.log("cannotGetTGTSessionKey", new Object[] {key}, logSource);
            CAT.ignoreException("Error reading the TGT session key from the registry", e, logSource);
        }
        catch (IllegalStateException e) {
            CAT.log("cannotGetTGTSessionKey", new Object[] {key}, logSource);
            CAT.ignoreException("Error reading the TGT session key from the registry", e, logSource);
        }
        catch (InterruptedException e) {
            CAT.log("cannotGetTGTSessionKey", new Object[] {key}, logSource);
            CAT.ignoreException("Error reading the TGT session key from the registry", e, logSource);
        }
        return accessCode;
    }

    /**
     * Adds or overwrites the value as REG_DWORD 1, with /f so reg does not prompt before
     * overwriting. Errors, including a non-zero exit, are only logged.
     */
    private static void writeTGTSessionKeyAccess(String key) {
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
        try {
            String[] args = new String[]{"reg", "add", key, "/v", "allowtgtsessionkey", "/t",
                    "REG_DWORD", "/d", "0x01", "/f"};
            ProcessExec p = new ProcessExec(args[0], args, true);
            run(p, null);
        }
        catch (IOException e) {
            CAT.log("cannotPutTGTSessionKey", new Object[] {key}, logSource);
            CAT.ignoreException("Error writing the TGT session key to the registry", e, logSource);
        }
        catch (IllegalStateException e) {
            CAT.log("cannotPutTGTSessionKey", new Object[] {key}, logSource);
            CAT.ignoreException("Error writing the TGT session key to the registry", e, logSource);
        }
        catch (InterruptedException e) {
            CAT.log("cannotPutTGTSessionKey", new Object[] {key}, logSource);
            CAT.ignoreException("Error writing the TGT session key to the registry", e, logSource);
        }
    }

    /**
     * Runs the process to completion and turns any non-zero exit code into an IOException, so
     * callers handle a single failure path. Standard output is copied only on success and only
     * when a stream is given, encoded with the platform default charset.
     */
    private static void run(ProcessExec p, @Nullable OutputStream stdout)
        throws IOException, IllegalStateException, InterruptedException
    {
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
        p.setLogSource(logSource);
        p.run();
        int exitCode = p.getExitCode();
        if (exitCode != 0) {
            throw new IOException("process exited with non-zero exit code " + exitCode);
        }
        if (stdout != null) {
            stdout.write(p.getStdoutText().getBytes());
        }
    }

    static {
        // Class loading triggers the registry check once per class loader, before any connection
        // is built.
        allowTGTSessionKeyAccess();
    }

    /**
     * Used only by the version check, which resets its namespace context on each call. Response
     * parsing in sendRequest builds its own XPath instead.
     */
    private final XPath mXPath;

    /**
     * Owns the connection manager that close() shuts down. The connect timeout is set on it once;
     * the socket timeout is set per request.
     */
    private final DefaultHttpClient mHttpClient;
    /**
     * One context and one POST method to the listener's URI are reused for every request. State
     * the client keeps in the context, such as authentication state, therefore carries from one
     * request to the next, and each request replaces the method's entity.
     */
    private final HttpContext mHttpContext;
    private final HttpPost mHttpMethod;
    /**
     * In milliseconds. Used as the connect timeout, and as the socket timeout for the overloads
     * that take no timeout.
     */
    private final int mDefaultConnectionTimeout;

    /**
     *  Constructor for a connection to a specific HTTP location, using a
     *  username, domain and password.  If successful, the connection is
     *  established and the WSMan identify response is parsed from the end point
     *  to confirm its correctness.
     *  <p>
     *
     *  Once you have a connection you can send requests with the
     *  {@link #sendRequest(String)} call.
     *
     * @param caCerts CA Certs
     * @param uri URI of WinRM listener
     * @param credential Windows credentials
     * @param defaultConnectionTimeout the default connection timeout
     * @throws RemoteConnectionException if the connection fails
     */

    @SuppressWarnings("resource")
    public WinRMWebServiceManagementConnection(
            KeyStoreManager caCerts, URI uri, WindowsCredential credential, int defaultConnectionTimeout)
                    throws RemoteConnectionException {

        mHttpContext = new BasicHttpContext();
        mHttpMethod = new HttpPost(uri);
        mXPath = XPathFactory.newInstance().newXPath();
        mDefaultConnectionTimeout = defaultConnectionTimeout;

        SingleClientConnManager connManager = null;
        // Without CA certificates connManager stays null, and the client creates its default
        // connection manager. The same happens when a TLS setup step throws: the error is logged
        // and construction continues.
        if (caCerts != null) {
            try {
                // Create a trust manager backed by the given CA certificates
                FglAMX509TrustManager trustManager = new FglAMX509TrustManager(false, caCerts);

                // Install the trust manager in a TLS context
               SSLContext sslcontext = SSLContext.getInstance("TLS");
               sslcontext.init(null, new TrustManager[] {trustManager}, null);
               // Server certificates must be accepted by the trust manager built from the given CA
               // certificates, and hostnames are matched under the browser-compatible rules.
               SSLSocketFactory sf = new SSLSocketFactory(sslcontext, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

               // Add a scheme when used with the port that needs SSL and this socket factory
               SchemeRegistry schemeRegistry = new SchemeRegistry();
               // These ports apply when the URI gives none; they are the standard WinRM HTTP and
               // HTTPS listener ports.
               schemeRegistry.register(new Scheme("http", 5985, PlainSocketFactory.getSocketFactory()));
               schemeRegistry.register(new Scheme("https", 5986, sf));

               connManager = new SingleClientConnManager(schemeRegistry);
            }
            catch (NoSuchAlgorithmException nse) {
                String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.errorUnexpected("Could not initialize the SSL context", nse, logSource);
            }
            catch (KeyManagementException kme) {
                String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.errorUnexpected("Error loading key manager for SSL context", kme, logSource);
            }
            catch (KeyStoreException kse) {
                String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.errorUnexpected("Error reading keys for the SSL context", kse, logSource);
            }
            catch (IOException e) {
                String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.errorUnexpected("Cannot initialize trust manager", e, logSource);
            }
            catch (GeneralSecurityException e) {
                String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.errorUnexpected("Cannot initialize trust manager", e, logSource);
            }
        }
        mHttpClient = new DefaultHttpClient(connManager);
        // The connect timeout is set once here; sendRequest applies the socket timeout on each
        // call.
        HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), mDefaultConnectionTimeout);

        String host = uri.getHost();
        // getPort() is -1 when the URI has no explicit port, and an AuthScope with port -1 matches
        // any port on the host.
        int port = uri.getPort();
        String username = credential.getUsername();
        String domain = credential.getDomain();
        String password = credential.getPassword();
        // The domain is passed through WMIUtils.fixDomainName with the host before it goes into
        // the NT credentials; the Basic credentials use only the username and password.
        domain = WMIUtils.fixDomainName(host, domain);

        CredentialsProvider credentialsProvider = mHttpClient.getCredentialsProvider();
        // The same username and password are registered under two scopes, so whichever of Basic or
        // SPNEGO the server offers finds matching credentials.
        Credentials basicCredentials = new UsernamePasswordCredentials(username, password);
        AuthScope basicScope = new AuthScope(host, port, AuthScope.ANY_REALM, AuthPolicy.BASIC);
        credentialsProvider.setCredentials(basicScope, basicCredentials);

        String workstation = HostUtils.getBestHostName();
        Credentials spnegoCredentials = new NTCredentials(username, password, workstation, domain);
        AuthScope spnegoScope = new AuthScope(host, port, AuthScope.ANY_REALM, AuthPolicy.SPNEGO);
        credentialsProvider.setCredentials(spnegoScope, spnegoCredentials);

        // Replaces the SPNEGO scheme with a custom factory, which is given the JAAS login entry
        // name for a JGSS initiator.
        AuthSchemeFactory spnegoFactory = new SPNEGOAuthenticationSchemeFactory("com.sun.security.jgss.initiate");
        mHttpClient.getAuthSchemes().register(AuthPolicy.SPNEGO, spnegoFactory);

        // Must come last, because it sends a request through mHttpClient and needs every field set
        // first. Any exception it throws, including for an unsupported stack version, aborts
        // construction.
        checkWinRMVersionSupported();
    }

    /**
     * Uses the default timeout and, on failure, probes the endpoint to decide which exception to
     * throw.
     */
    public InputSource sendRequest(String request)
            throws ConnectionBrokenException, CredentialRejectedException, QueryFailedException {
        return sendRequest(request, true); // check connection is broken on failure to throw proper exceptions
    }

    /**
     * Passing false skips the probe, so every failure other than a 401 becomes
     * ConnectionBrokenException. isConnectionBroken relies on this so that it never probes itself.
     */
    public InputSource sendRequest(String request, boolean checkConnectionOnFailure)
            throws ConnectionBrokenException, CredentialRejectedException, QueryFailedException
    {
        return sendRequest(request, mDefaultConnectionTimeout, checkConnectionOnFailure);
    }

    /**
     * Overrides only the socket timeout for this call and keeps the probe on failure.
     */
    public InputSource sendRequest(String request, long timeoutMillis)
        throws ConnectionBrokenException, CredentialRejectedException, QueryFailedException
    {
        return sendRequest(request, timeoutMillis, true);
    }

    /**
     * Returns the response body when the server answers HTTP 200, and throws
     * CredentialRejectedException on 401. Any other status, and any I/O or parse error, throws
     * QueryFailedException if checkConnectionOnFailure is true and an Identify probe still
     * succeeds; otherwise it throws ConnectionBrokenException. For example, a SOAP fault with
     * status 500 from a live server becomes a QueryFailedException carrying the fault text.
     */
    public InputSource sendRequest(String request, long timeoutMillis, boolean checkConnectionOnFailure)
        throws ConnectionBrokenException, CredentialRejectedException, QueryFailedException
    {
        // The socket timeout is written to the client's shared parameters, so it stays in force
        // for later requests until another call sets it. The value is cast to int.
        HttpConnectionParams.setSoTimeout(mHttpClient.getParams(), (int) timeoutMillis);

        if (LOG_WINRM_CONNECTION_MESSAGES) {
            CAT.log("winrmRequest", new Object[] {mHttpMethod.getURI(), request});
        }
        else if (CAT.getDebugLevel() > 1) {
            CAT.debug2("WinRM SOAP Request to "+mHttpMethod.getURI().toString()+":\n"+request);
        }

        // Encoded as UTF-8 to match the charset declared in the content type.
        byte[] requestBytes = request.getBytes(WINRM_REQUEST_ENCODING);
        ByteArrayEntity httpEntity = new ByteArrayEntity(requestBytes);
        httpEntity.setContentType(WINRM_REQUEST_CONTENT_TYPE);
        mHttpMethod.setEntity(httpEntity);

        try {
            HttpResponse response = mHttpClient.execute(mHttpMethod, mHttpContext);
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();

            // The body is buffered in full so it can be logged, parsed for fault details, and
            // still handed to the caller as a fresh stream.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            CommonFileUtil.saveStream(content, bos);
            byte[] responseBytes = bos.toByteArray();

            if (LOG_WINRM_CONNECTION_MESSAGES) {
                CAT.log("winrmResponse", new Object[] {mHttpMethod.getURI(), new String(responseBytes)});
            }
            else if (CAT.getDebugLevel() > 1) {
                String responseString = new String(responseBytes);
                CAT.debug2("WinRM SOAP Response from "+mHttpMethod.getURI().toString()+":\n"+responseString);
            }

            // Built before the status check, because the failure path below parses this same
            // source.
            InputSource resultSource = new InputSource(new ByteArrayInputStream(responseBytes));

            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Only 200 and 401 are decided here; every other status falls through to the fault
            // handling below.
            switch (statusCode) {
                case HttpStatus.SC_OK: {
                    return resultSource;
                }

                case HttpStatus.SC_UNAUTHORIZED: {
                    throw new CredentialRejectedException("received HTTP/401 - credentials rejected");
                }
            }

            // A reply without a SOAP content type, such as an HTML error page, means the WinRM
            // service itself was not reached, so no fault parsing is attempted.
            Header contentTypeHeader = response.getFirstHeader("Content-Type");
            if (contentTypeHeader == null) {
                throw new ConnectionBrokenException("The WS-Management service could not be contacted and a non-SOAP packet was received");
            }
            String contentType = contentTypeHeader.getValue();
            if (!contentType.contains(APPLICATION_SOAP_XML)) {
                throw new ConnectionBrokenException("The WS-Management service could not be contacted and a non-SOAP packet of type \""+contentType+"\" was received");
            }

            // A connection may be used by several threads, and XPath is not thread-safe.
            final XPath xpath = XPathFactory.newInstance().newXPath();
            xpath.setNamespaceContext(XMLNamespaceUtils.generateNamespaceContext(XMLNamespaceUtils.namespace("s", NAMESPACE_SOAP_ENVELOPE),
                                                                                  XMLNamespaceUtils.namespace("f", NAMESPACE_MICROSOFT_WSMANFAULT) ));
            // Parsing the source once into a DOM lets both fault queries below run against the
            // same tree, since the source's stream can be read only once.
            Node rootNode = (Node)xpath.evaluate("/", resultSource, XPathConstants.NODE);

            // attempt to get proper error message from specific message node
            String reasonString = xpath.evaluate("//f:Message/text()[last()]", rootNode);
            if (reasonString.isEmpty()) {
                // default to a reason text entry - can be long/consolidated
                reasonString = xpath.evaluate("//s:Reason/s:Text/text()", rootNode);
            }

            StringBuilder exceptionMessage = new StringBuilder(reasonString);
            // A known fault text can map to a recommendation. It is logged once and appended after
            // " - ", giving "<reason> - <recommendation>".
            String recommendation = WinRMUtils.getWinRMErrorStringRecommendation(reasonString);
            if (recommendation != null) {
                CAT.logOnce("winrmRecommendation", recommendation);
                exceptionMessage.append(" - ").append(recommendation);
            }

            // The probe sends its own Identify request with checking turned off, so it cannot
            // recurse. If the endpoint answers, the fault is blamed on this query; otherwise the
            // connection is treated as broken.
            if (checkConnectionOnFailure && !isConnectionBroken(0)) {
                throw new QueryFailedException(exceptionMessage.toString());
            }
            throw new ConnectionBrokenException(exceptionMessage.toString());
        }
        catch (QueryFailedException e) {
            throw e;
        }
        catch (ConnectionBrokenException e) {
            throw e;
        }
        catch (CredentialRejectedException e) {
            throw e;
        }
        catch (Exception e) {
            String message = "HTTP request failed";
            if (e instanceof XPathExpressionException) {
                message = "XPath query failed";
            }
            if (checkConnectionOnFailure && !isConnectionBroken(0)) {
                throw new QueryFailedException(message, e);
            }
            throw new ConnectionBrokenException(message, e);
        }
    }

    /**
     * Runs during construction. Sends Identify with the failure probe on, so a dead endpoint
     * throws ConnectionBrokenException, then reads ProductVersion. A missing version, a version
     * with no Stack entry, or an XPath error is only logged, and the connection is kept.
     */
    private void checkWinRMVersionSupported() throws RemoteConnectionException {
        try {
            // Query the version of the WinRM stack.
            InputSource source = sendRequest(WINRM_VERSION_DOCUMENT);

            mXPath.setNamespaceContext(XMLNamespaceUtils.generateNamespaceContext(XMLNamespaceUtils.namespace("s", NAMESPACE_SOAP_ENVELOPE),
                                                                                  XMLNamespaceUtils.namespace("wsmid", "http://schemas.dmtf.org/wbem/wsman/identity/1/wsmanidentity.xsd")));

            NodeList nList = (NodeList)mXPath.evaluate("//s:Body/wsmid:IdentifyResponse/wsmid:ProductVersion/text()", source, XPathConstants.NODESET);
            // Exactly one ProductVersion text node is required; zero or several fall through to
            // the log message below.
            if (nList.getLength() == 1) {
                String productVersion = nList.item(0).getTextContent();
                // The text is split on colons and spaces into key/value pairs. For example, "OS:
                // 6.1.7601 SP: 1.0 Stack: 2.0" yields OS=6.1.7601, SP=1.0 and Stack=2.0. Only the
                // Stack pair decides the result: 2.0 passes, while 1.0 would throw
                // UnsupportedRemoteProtocolException.
                StringTokenizer st = new StringTokenizer(productVersion, ": ");
                while (st.hasMoreTokens()) {
                    String key = st.nextToken();
                    if (st.hasMoreTokens()) {
                        String value = st.nextToken();
                        if (key.equals("Stack")) {
                            if ("1.0".equals(value)) {
                                String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                                CAT.log("winRMVersionNotSupported", new Object[] {value}, logSource);
                                throw new UnsupportedRemoteProtocolException("WinRM v1.0 not supported");
                            }
                            // Any other stack version is treated as supported.
                            return;
                        }
                    }
                }
            }

            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetWinRMVersion", logSource);
        }
        catch (XPathExpressionException xe) {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cannotGetWinRMVersion", xe, logSource);
        }
    }

    @Override
    public void close() {
        // Shutting down the connection manager releases the client's open connections.
        mHttpClient.getConnectionManager().shutdown();
    }

    /**
     * Returns the URI the shared POST method was built with, which is the one given to the
     * constructor.
     */
    public URI getURI() {
        return mHttpMethod.getURI();
    }

    /**
     * Builds text like "connection broken test exception - <this>: <message> [Caused by: <cause
     * message>]", adding the bracketed part only when a cause exists.
     */
    private String generateConnectionBrokenTestMessage(Throwable e) {
        StringBuilder message = new StringBuilder("connection broken test exception - ");
        message.append(this);
        message.append(": ").append(e.getLocalizedMessage());
        Throwable cause = e.getCause();
        if (cause != null) {
            message.append(" [Caused by: ").append(cause.getLocalizedMessage()).append(']');
        }
        return message.toString();
    }

    @Override
    public boolean isConnectionBroken(long timeoutMillis) {
        long timeTaken = 0;
        try {
            // Subtracting the start time now and adding the end time in finally gives the elapsed
            // time on every exit path: a start of 1000 and an end of 1250 give 250 ms.
            timeTaken -= System.currentTimeMillis();
            sendRequest(WINRM_VERSION_DOCUMENT, false); // don't check connection when checking connection
            return false;
        }
        catch (ConnectionBrokenException e) {
            String connectionBrokenMessage = generateConnectionBrokenTestMessage(e);
            CAT.ignoreException(connectionBrokenMessage, e);
            // Failures are always recorded as ignored exceptions; the debug line appears only when
            // the debug property is set.
            if (DEBUG_WINRM_CONNECTION_BROKEN_REASON) {
                CAT.debug(connectionBrokenMessage, e);
            }
            return true;
        }
        catch (CredentialRejectedException e) {
            String connectionBrokenMessage = generateConnectionBrokenTestMessage(e);
            CAT.ignoreException(connectionBrokenMessage, e);
            if (DEBUG_WINRM_CONNECTION_BROKEN_REASON) {
                CAT.debug(connectionBrokenMessage, e);
            }
            return true;
        }
        catch (QueryFailedException e) {
            String connectionBrokenMessage = generateConnectionBrokenTestMessage(e);
            CAT.ignoreException(connectionBrokenMessage, e);
            if (DEBUG_WINRM_CONNECTION_BROKEN_REASON) {
                CAT.debug(connectionBrokenMessage, e);
            }
            return true;
        }
        finally {
            timeTaken += System.currentTimeMillis();
            CAT.debug("WinRM connection test for " + this + " took " + timeTaken + "ms");
        }
    }
}
