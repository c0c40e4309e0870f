/*
 * Performs one request/response exchange with the upstream server: poll builds a PUT carrying the
 * serialized upstream envelope, executes it on the given connection and parses the reply into a
 * downstream envelope. The reply's headers then feed shared state: time synchronization data goes
 * to the TimeSyncService, the server load value to the ServerLoadService, and the polling bounds
 * to the connection's intervals. buildPutMethod chooses between a buffered byte array body and a
 * streamed chunked body, and poll falls back to the buffered form when a proxy rejects chunking
 * with status 400. execute maps HTTP status codes to specific exception types.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.comms.transport.http.BadHttpRequestException;
import com.raldaro.glue.common.comms.transport.http.EnvelopeToHttpEntity;
import com.raldaro.glue.common.comms.transport.http.HttpCommunicationException;
import com.raldaro.glue.common.comms.transport.http.HttpProtocolException;
import com.raldaro.glue.common.comms.transport.http.InternalServerErrorHttpRequestException;
import com.raldaro.glue.common.comms.transport.http.ServiceUnavailableHttpException;
import com.raldaro.glue.common.comms.transport.http.UnsupportedHttpMediaException;
import com.raldaro.glue.common.comms.transport.http.UnverifiedSSLPeerException;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.MessageDumper;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpExchange {

    private static final LogCategory CAT = LogCategory.getInstance(HttpExchange.class);
    /**
     * Base path for message exchanges; buildPutMethod appends it to the connection's base URL when
     * forming each request URL.
     */
    private static final String URL_PATH = UrlPaths.SERVICE_PATH 
                                         + UrlPaths.MESSAGE_PATH;

    private final ServerLoadService     mServerLoad;
    private final TimeSyncService       mTimeSync;
    private final CredentialManager     mCredentials;
    private final MessageFactory        mMessageFactory;
    /**
     * Compared directly with the connection's minimum polling interval in seconds, so it must use
     * the same unit; when that interval is longer, requests ask the server and proxy to close the
     * connection instead of keeping it alive.
     */
    private final long                  mMaxKeepAliveTime;

    public HttpExchange(final TimeSyncService timesync,
    					@Nonnull final ServerLoadService serverload,
                        final CredentialManager credentials,
                        final MessageFactory messageFactory,
                        final long maxKeepAliveTime) {
        mTimeSync         = timesync;
        mServerLoad       = serverload;
        mCredentials      = credentials;
        mMessageFactory   = messageFactory;
        mMaxKeepAliveTime = maxKeepAliveTime;
    }

    /**
     * Sends one envelope and returns the parsed reply; force_connection only decides the flush
     * header value. A CommunicationException marks the connection failed and is rethrown, while a
     * JAXBException passes through without marking failure. The dump in the finally block runs on
     * failure too, with a null response when nothing was parsed.
     */
    public IDownstreamEnvelope poll(final IUpstreamEnvelope 	request,
                                    final Connection 			connection, 
                                    final boolean force_connection) throws CommunicationException, JAXBException {
        IDownstreamEnvelope response = null;

        try {
            IHeaders outgoingHeader = request.getHeaders();
            // Stamped with uncorrected local time just before the request is built; the matching
            // end stamp is set on the reply's time sync data once it arrives, and the pair is
            // handed to updateTimeSync.
            outgoingHeader.getTimesync().setDownstreamStart(mTimeSync.getUncorrectedTime());
            HttpPut method = buildPutMethod(request, connection, force_connection);
			try {
				response = execute(connection, method);
			} catch (BadHttpRequestException bre) {
				// Retries exactly once, and only through a proxy still believed to support
				// chunking: clearing the flag makes the rebuilt request use a byte array body, and
				// later requests on this connection do the same. A failure of the retry
				// propagates; any other 400 is rethrown unchanged.
				if (connection.isUsingProxy() && connection.isProxyChunkingSupported()) {
					CAT.ignoreException("BadRequest returned by proxy, trying without chunking", bre);
					connection.setProxyChunkingSupported(false);
					method = buildPutMethod(request, connection, force_connection);
					response = execute(connection, method);
					CAT.logOnce("streamingContentUnavailable", connection.getURL(), connection.getProxyURL());
				} else {
					throw bre;
				}
			}
            IHeaders incomingHeader = response.getHeaders();
            ITimeSync timeSyncInfo = incomingHeader.getTimesync();
            if (timeSyncInfo != null) {
                timeSyncInfo.setDownstreamEnd(mTimeSync.getUncorrectedTime());
                mTimeSync.updateTimeSync(timeSyncInfo);
                mTimeSync.setSynchronized(true);
            } else {
                assert (false) : "The server should always reply with updated time synchronization data when synchronization information is sent by a client.";
            }
            
            if (incomingHeader.getServerLoad() != null){
            	mServerLoad.setServerLoad(incomingHeader.getServerLoad());
            } else {
            	mServerLoad.setServerLoad(0.0); // Set server load to neutral if not received
            }

            IPoll poll = incomingHeader.getPoll();
            // Negative bounds count as invalid and leave the intervals unchanged; zero is accepted
            // as a valid bound.
            if (poll != null && poll.getMinSecs() >= 0 && poll.getMaxSecs() >= 0) {
                connection.updateIntervals(poll.getMinSecs(), poll.getMaxSecs());
            } else {
                assert (false) : "The server did not return any polling information or that information is invalid.  Polling rates will not be updated.";
            }
            // Success is recorded only after all reply headers have been applied to the shared
            // services and the connection.
            connection.connectionSucceeded();
        } catch (CommunicationException x) {
            connection.connectionFailed();
            throw x;
        } finally {
            if (mMessageFactory.isMessageDebugEnabled()) {
				MessageDumper.dumpMessage(mMessageFactory, request, response);
			}
        }
        return response;
    }

    /**
     * Builds the PUT method used to post documents to the server.  
     * 
     * @param request the upstream envelope to be sent.
     * 
     * @return a PUT method configured to send the document appropriately.
     * 
     * @throws CommunicationException
     */
    private HttpPut buildPutMethod(	final IUpstreamEnvelope request, 
    								final Connection connection,
    								final boolean force_connection) throws CommunicationException {
        // The request URL is the connection's base URL plus the message path constants, computed
        // anew for every request so a rebuilt retry uses the same target.
        final String url = connection.getURL().toExternalForm() + URL_PATH + UrlPaths.MESSAGE_PATH;
        HttpPut method = new HttpPut(url);
        boolean disable_chunking = false;
        // Chunking is dropped only for a proxy known not to support it; direct connections always
        // get the streamed body.
        if (connection.isUsingProxy() && !connection.isProxyChunkingSupported()) {
        	disable_chunking = true;
        }
        // Example: a minimum polling interval of 300 with a maximum keep-alive of 120 adds both
        // close headers; with a keep-alive of 600 neither is added.
        if (connection.getMinPollingIntervalSecs() > mMaxKeepAliveTime) {
        	method.setHeader("Connection", "close"); //ensure server closes connection before underlying sockets timeout
        	method.setHeader("Proxy-Connection", "close"); //ensure proxy closes connection before underlying sockets timeout
        }
        if (force_connection) {
        	method.setHeader("X-FglAM-Flush", "true");        	
        } else { //always supply this header
        	method.setHeader("X-FglAM-Flush", "false");
        }
        
        SchemaFactory schema = SchemaFactory.getInstance();
        IHost host = schema.createIHost();
        // Sends the schema version of the local message schema, read from a newly created host
        // object, with every request.
        method.setHeader("X-FglAM-Schema-Version", host.getSchemaVersion());
        
       HttpEntity body;
       
       if (disable_chunking) {
    	 // Buffered form: the whole envelope is serialized up front, compressed if the connection
    	 // says so, so the body length is known and no chunking is needed.
    	 body = EnvelopeToHttpEntity.getByteArrayEntity(mMessageFactory, request, connection.isCompressed());
       } else {
    	 //use the Expect: 100-continue handshake before streaming the chunked body
         method.getParams().setBooleanParameter("http.protocol.expect-continue", true);
       	 // Streamed form: the envelope is serialized as the body is written, so the length is not
       	 // known in advance.
       	 body = EnvelopeToHttpEntity.getDynamicEntity(mMessageFactory, request, connection.isCompressed());
       }
       method.setEntity(body);

        return method;
    }

    private IDownstreamEnvelope execute(final Connection connection, final HttpUriRequest method)
            throws CommunicationException, JAXBException {
        HttpResponse response = null;
        try {
            response = connection.executeMethod(method);
        } catch (SSLPeerUnverifiedException x) {
            // Catch order matters: SSLPeerUnverifiedException and ClientProtocolException are both
            // IOException subclasses, so they must be handled before the general IOException
            // branch or they would be reported as plain communication failures.
            throw new UnverifiedSSLPeerException("SSL certificate of upstream host " + connection.getURL() + " could not be verified.", x);
        }
        catch (ClientProtocolException x) {
            throw new HttpProtocolException("HTTP protocol violation while connecting to upstream host " + connection.getURL(), x);
        }
        catch (IOException x) {
            throw new CommunicationException("Could not send request to upstream host " + connection.getURL(), x);
        }

        int statusCode = response.getStatusLine().getStatusCode();
        // The reason text is built only for non-200 codes, since only the error branches use it.
        String reason  = (statusCode != HttpServletResponse.SC_OK)
                             ? "Received HTTP code: " + statusCode + " from remote host connecting to URL " + connection.getURL() + ". Reason: " + response.getStatusLine().getReasonPhrase()
                             : null;
               
        IDownstreamEnvelope envelope;
        switch (statusCode) {
        case HttpServletResponse.SC_OK:

            InputStream is = null;
            try {
                is = response.getEntity().getContent();
                // The stream is closed in the finally block whether parsing succeeds or fails; a
                // JAXBException from parsing propagates to poll without aborting the request.
                envelope = mMessageFactory.fromXML(is, IDownstreamEnvelope.class);
            }
            catch (IOException x) {
                // A failed read aborts the request so the partly read connection is not handed
                // back for reuse.
                method.abort();
                throw new CommunicationException("Cannot read response from upstream host " + connection.getURL(), x);
            } finally {
                CommonFileUtil.close(is);
            }
            
            return envelope;

        case HttpServletResponse.SC_BAD_REQUEST:
        	// Every error status aborts the request without reading the body;
        	// BadHttpRequestException is the type poll catches to retry without chunking.
        	method.abort();
            throw new BadHttpRequestException(statusCode, reason);

        case HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE:
        	method.abort();
            throw new UnsupportedHttpMediaException(statusCode, reason);

        case HttpServletResponse.SC_INTERNAL_SERVER_ERROR:
        	method.abort();
            throw new InternalServerErrorHttpRequestException(statusCode, reason);

        case HttpServletResponse.SC_SERVICE_UNAVAILABLE:
        	method.abort();
            throw new ServiceUnavailableHttpException(statusCode, reason);

        // Any other code, including 2xx codes other than 200, ends up here as a generic
        // HttpCommunicationException.
        default:
        	method.abort();
            throw new HttpCommunicationException(statusCode, reason);
        }
    }                        
}
