/*
 * Receives envelopes pushed by an upstream server over HTTP. POST and PUT both log the caller and
 * go to handleRequest, which checks the content type, parses the body into a downstream envelope,
 * confirms that the message center is running and passes the envelope to an
 * UpstreamResponseHandler built on the context's message center. Each failing stage answers with
 * its own HTTP error: 415 for a wrong content type, 400 for an unparseable or rejected message,
 * and 500 when the message center is missing or shut down. Success writes a short plain-text
 * acknowledgement.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.UpstreamResponseHandler;
import com.raldaro.glue.common.comms.transport.http.servlet.GlueServletDelegate;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.MessageDumper;
import com.raldaro.glue.messages.MessageFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

/**
 * Servlet delegate used by upstream servers to push messages to the local system.
 */
public class PushServletDelegate extends GlueServletDelegate implements PushServletDelegateMBean {

    private static final long                   serialVersionUID   = 1L;
    private static final LogCategory            CAT                = LogCategory.getInstance(PushServletDelegate.class);

    /**
     * Both fields are transient, so they are left out when the delegate itself is serialized.
     */
    private final transient UpstreamResponseHandler mFromUpstreamHandler;
    private final transient MessageFactory mMessageFactory;

    public PushServletDelegate(final Context context) {
        super(context);
        // The handler is bound to the message center present at construction; handleRequest
        // separately checks the context's current message center before using it.
        mFromUpstreamHandler  = new UpstreamResponseHandler(context.getMessageCenter());
        mMessageFactory = context.getMessageFactory();
    }

    @Override
    protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final String remoteHost = "[" + request.getRemoteHost() + "/" + request.getRemoteAddr() + "]";
        CAT.debug("Received a POST request from " + remoteHost);
        handleRequest(request, response);
    }

    @Override
    protected void doPut(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final String remoteHost = "[" + request.getRemoteHost() + "/" + request.getRemoteAddr() + "]";
        CAT.debug("Received a PUT request from " + remoteHost);
        handleRequest(request, response);
    }

    protected void handleRequest(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {

        final String remoteHost = "[" + request.getRemoteHost() + "/" + request.getRemoteAddr() + "]";
        // Host name and address are kept as separate entries for log calls that take message
        // parameters.
        final String[] remoteHostBits = new String[] {request.getRemoteHost(), request.getRemoteAddr()};

        // verify that the content type is correct
        if (request.getContentType() == null || !request.getContentType().startsWith("text/xml")) {
            response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE, "Expected content type text/xml, got '" + request.getContentType() + "'");
            return;
        }

        // parse the inbound message
        IDownstreamEnvelope envelope;
        InputStream input = null;
        try {
            input = request.getInputStream();
            envelope = mMessageFactory.fromXML(input, IDownstreamEnvelope.class);
        }
        catch (JAXBException x) {
        	// A SocketException found as the root cause (and not the JAXBException itself) is
        	// logged as a communication failure rather than bad formatting; the client receives
        	// 400 in both cases.
        	Throwable t = getRootCause(x);
            if (t != x && t instanceof SocketException) {
            	CAT.log("communicationsFailure", remoteHostBits, t);
            } else {
            	CAT.log("badlyFormattedRequest", remoteHostBits, x);
            }
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Request was not properly formatted and could not be parsed using any known message schema");
            return;
        } finally {
            // The request stream is closed whether parsing succeeds or fails.
            CommonFileUtil.close(input);
        }

        MessageCenter messageCenter = getContext().getMessageCenter();
        // Checked only after parsing, so a malformed body still gets 400 even while the message
        // center is down.
        if (messageCenter == null || messageCenter.isShutdown()) {
            CAT.log("missingMessageCenter", remoteHost);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The message center has been disabled. Check the FglAM logs for more details.");
            return;
        }

        try {
            // The acknowledgement is written only after the handler accepts the envelope; a
            // CommunicationException from the handler produces 400 instead.
            mFromUpstreamHandler.handleResponse(envelope);
            // ack the receipt of the message
            response.setContentType("text/plain; charset=UTF-8");
            response.getWriter().print("Message received and added to the processing queue.");
        } catch (CommunicationException e) {
            CAT.log("badContent", e);
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The message center could not handle the submitted message. Check the FglAM logs for more details.");
            return;
        }
        // Only successfully handled messages are dumped, because every error path returns earlier;
        // the upstream request slot is passed as null.
        if (mMessageFactory.isMessageDebugEnabled()) {
            MessageDumper.dumpMessage(mMessageFactory, null, envelope);
        }
    }

    @Override
    public String getMBeanName() {
        // The object name under which this delegate is registered for management.
        return "type=FglAMServlet,name=Push";
    }
}
