package com.raldaro.glue.common.comms.transport.http.servlet;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.DownstreamRequestHandler;
import com.raldaro.glue.common.comms.DynamicPollingInterval;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.QueueingEnvelopeHandler;
import com.raldaro.glue.common.comms.transport.http.ConnectionRateExceededException;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.MessageDumper;
import com.raldaro.glue.messages.MessageFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXParseException;

/**
 * This class provides most of the implementation for the servlet to which communications will be
 * sent to, as well as received from.
 */
public class GlueServletDelegate extends HttpServlet implements GlueServletDelegateMBean {
    private static final long serialVersionUID = 1L;

    public GlueServletDelegate(final Context context) {
        mContext = context;
        MBeanUtils.replaceMBean(this);
    }

    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        response.sendError(HttpServletResponse.SC_FORBIDDEN, "This service does not accept GET requests");
    }

    /**
     * Follows the linked exception down to its innermost cause. If nothing is linked, e itself is
     * returned, which lets callers test t != e.
     */
    protected Throwable getRootCause(final JAXBException e) {
        Throwable t = e.getLinkedException();
        if (t == null) {
            t = e;
        } else {
            for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
                t = cause;
            }
        }
        return t;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        // POST is still accepted but logged as deprecated, and it is handled exactly like PUT.
        CAT.log("deprecatedPostMethod", new Object[]{request.getRemoteHost(), request.getRemoteAddr()});
        doPut(request, response);
    }

    @Override
    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE", justification = "Needs to access thrown " +
            "SAX exception to check for version incompat.")
    protected void doPut(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final String remoteHost = "[" + request.getRemoteHost() + "/" + request.getRemoteAddr() + "]";
        final String[] remoteHostBits = {
            request.getRemoteHost(), request.getRemoteAddr()
        };

        CAT.debug("Received a PUT request from " + remoteHost + " to the message servlet");

        // A missing content type is allowed, and only a non-"text/xml" value is rejected.
        if (request.getContentType() != null &&
            !request.getContentType().startsWith("text/xml")) {
            response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE,
                               "Expected content type text/xml, got '" + request.getContentType() + "'");
            return;
        }

        final MessageFactory messageFactory = MessageFactory.INSTANCE;
        if (messageFactory == null) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               "Could not obtain the message factory to parse message. The message " +
                               "service may not be active/enabled.");
            return;
        }

        // Now we want to see what sort of data is in the request, and pick up whatever content was contained therein.
        InputStream input = null;
        IUpstreamEnvelope envelope;

        try {
            input = request.getInputStream();
            envelope = messageFactory.fromXML(input, IUpstreamEnvelope.class);
        } catch (final JAXBException e) {
            final Throwable t = getRootCause(e);
            final String message = t.getMessage();
            // The empty string keeps the matcher from getting a null message. A message naming
            // "msgsN_M:upstream-envelope" is reported as a schema version mismatch, with group 1
            // being "N_M".
            final Matcher matcher = ENVELOPE_SCHEMA_REGEXP.matcher(message == null ? "" : message);
            if (t instanceof SocketException) {
                CAT.log("communicationsFailure", remoteHostBits, t);
            } else if (t instanceof SAXParseException && matcher.matches()) {
                CAT.log("unexpectedSchemaVersion", new Object[]{matcher.group(1), remoteHost}, e);
            } else {
                CAT.log("badlyFormattedRequest", remoteHostBits, e);
            }
            response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                               "Request was not properly formatted and could not be parsed using any known message schema");
            return;
        }
        finally{
            CommonFileUtil.close(input);
        }

        // Now see what we've got, and compose a response. Note that we might not be open for business right now, so
        // take steps to ensure that we're in a valid state (and that we communicate that valid state back to the
        // other end.)
        final MessageCenter messageCenter = mContext.getMessageCenter();
        // Checked after parsing, so even a malformed request gets a 400 rather than this 500.
        if (messageCenter == null || messageCenter.isShutdown()) {
            CAT.log("missingMessageCenter", remoteHost);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               "The FglAM Adapter has been disabled. Check the Foglight Management Server for more details.");
            return;
        }

        // Process the incoming request here.
        final IHeaders incomingHeader = envelope.getHeaders();

        // If we've got a time synchronization sync from the other end, grab the first value we'll be getting from
        // the server..
        final ITimeSync sync = incomingHeader.getTimesync();
        if (sync != null) {
            // The start stamp is taken before the handler is built, so the upstream interval
            // covers the handler's processing.
            sync.setUpstreamStart(mContext.getServerTime());
        }

        // Create an outgoing envelope to receive whatever responses come through.
        DownstreamRequestHandler handler;
        try {
            handler = new DownstreamRequestHandler(envelope, messageCenter, mContext.getPollingInterval());
        } catch (final CommunicationException e) {
            CAT.log("badContent", remoteHostBits, e);
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Content of the request message was not valid.");
            return;
        }
        final IDownstreamEnvelope outgoing = handler.getResponse();
        final IHeaders outgoingHeader = outgoing.getHeaders();

        // Set the MIME type.
        response.setContentType("text/xml; charset=UTF-8");

        // If the poll may run longer than the maximum connection time, ask for the connection to be closed afterwards.
        if (outgoingHeader.getPoll().getMaxSecs() > MAX_CONNECTION_TIME) {
            response.addHeader("Connection", "close");
            response.addHeader("Proxy-Connection", "close");
        }


        // Send whatever timesync information we've got back to the caller.
        if (sync != null) {
            // The end stamp is taken just before serialization, so it leaves out the time spent
            // writing the response.
            sync.setUpstreamEnd(mContext.getServerTime());
            outgoingHeader.setTimesync(sync);
        }

        // Go serialize/persist the message that we're supposed to send back to the downstream partner.
        OutputStream output = null;
        try {
            output = response.getOutputStream();
            messageFactory.toXML(outgoing, output);
        } catch (final JAXBException e) {
            // If we weren't able to send the response, re-enqueue the outgoing envelope so its messages can be
            // sent with a later poll request.
            final QueueingEnvelopeHandler qeh = new QueueingEnvelopeHandler(messageCenter);
            qeh.enqueue(outgoing);

            final Throwable t = getRootCause(e);
            // The t != e check excludes a JAXBException with no linked cause from the
            // socket-failure branch.
            if (t != e && t instanceof SocketException) {
                CAT.log("communicationsFailure", remoteHostBits, t);
            } else {
                CAT.log("couldNotConvertResponse", remoteHostBits, e);
            }
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Could not convert the response for the client into valid XML.");
            return;
        }
        finally{
            CommonFileUtil.close(output);
        }

        // In the case that the runtime is in the debug packet dumping mode, leave messages with the packet information we received in the system logs.
        if (messageFactory.isMessageDebugEnabled()) {
            MessageDumper.dumpMessage(messageFactory, envelope, outgoing);
        }

        // Flush the agent if the client has suggested that they've got queued/priority messages.
        final boolean forced = Boolean.valueOf(request.getHeader("X-FglAM-Flush"));
        if (forced) {
            CAT.debug("Received priority data data from downstream " + remoteHost + ". Flushing to any connected upstream");
            try {
                // The flush runs after the response is fully written, so a rate-limit refusal is
                // only logged and never reaches the client.
                mContext.flush();
            }
            catch(final ConnectionRateExceededException e) {
                CAT.log("downstreamFlushingTooFast", e);
            }
        }
    }

    @Override
    public String getMBeanName() {
        return "type=FglAMServlet,name=Message";
    }

    /**
     * Supplies the delegate with the message center, the server time and a way
     * to flush to any connected upstream.
     */
    public interface Context {
        MessageCenter getMessageCenter();
        DynamicPollingInterval getPollingInterval();
        MessageFactory getMessageFactory();
        long getServerTime();
        void flush() throws ConnectionRateExceededException;
    }

    private static final LogCategory CAT = LogCategory.getInstance(GlueServletDelegate.class);
    private static final long MAX_CONNECTION_TIME = 60; // seconds
    /**
     * Matches the schema version segment, such as "msgs5_6:upstream-envelope", anywhere in a parse
     * error message.
     */
    private static final Pattern ENVELOPE_SCHEMA_REGEXP = Pattern.compile(".*msgs(\\d+_\\d+):upstream-envelope.*");
    private transient Context mContext = null;
}
