/*
 * Serves file transfers over HTTP, keyed by a UUID taken from the first segment of the request
 * path. A GET streams a pending downstream transfer to the client, and a PUT reads the request
 * body into a pending upstream transfer. Both handlers first call getTransferId, which sends a 400
 * error itself and returns null when the id is absent or malformed. They then ask the Context for
 * the transfer, and a null transfer also yields a 400. The Context given to the constructor is the
 * only source of transfers.
 */
package com.raldaro.glue.common.comms.transport.http.servlet;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.filetransfer.DownstreamTransfer;
import com.raldaro.glue.common.comms.filetransfer.UpstreamTransfer;
import com.raldaro.glue.common.util.MBeanUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileTransferServletDelegate extends HttpServlet implements FileTransferServletDelegateMBean {
    private static final long serialVersionUID = 1L;

    public FileTransferServletDelegate(final Context context) {
        mContext = context;
        MBeanUtils.replaceMBean(this);
    }

    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final UUID transferId = getTransferId(request, response);
        if (transferId == null) {
            return;
        }

        final DownstreamTransfer transfer = mContext.getDownstreamTransfer(transferId);
        if (transfer != null) {
            response.setContentType("application/octet-stream");
            // A length of zero or less leaves Content-Length unset, so the response size is not
            // declared up front.
            if (transfer.getNumBytesToSend() > 0) {
                response.setContentLength(transfer.getNumBytesToSend());
            }
            OutputStream output = null;
            try {
                output = response.getOutputStream();
                // The data is written and the buffer flushed before the transfer is shut down. If
                // writing throws, shutdown is skipped and the failure is only logged, with no
                // error status sent.
                transfer.sendToStream(output);
                response.flushBuffer();
                transfer.shutdown();
                CAT.log("transferDownload",
                        new String[]{transfer.getDescription(), request.getRemoteHost(), request.getRemoteAddr()});
            }
            catch(final IOException ioe) {
                CAT.log("couldNotWriteToResponse", new String[]{request.getRemoteHost(), request.getRemoteAddr()}, ioe);
            }
            finally {
                CommonFileUtil.close(output);
            }
        }
        else {
            CAT.log("badDownload", new Object[]{request.getRemoteHost(), request.getRemoteAddr(), transferId});
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Attempt to download a file for which there is no pending transfer request");
        }
    }

    @Override
    protected void doPut(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final UUID transferId = getTransferId(request, response);
        if (transferId == null) {
            return;
        }

        final UpstreamTransfer transfer = mContext.getUpstreamTransfer(transferId);
        if (transfer != null) {
            InputStream input = null;
            try {
                input = request.getInputStream();
                transfer.readFromStream(input);
                // Success writes no body, so the response keeps the servlet's default status.
                CAT.log("transferUpload",
                        new String[]{transfer.getDescription(), request.getRemoteHost(), request.getRemoteAddr()});
            }
            catch(final IOException ioe) {
                CAT.log("couldNotReadRequest", new String[]{request.getRemoteHost(), request.getRemoteAddr()}, ioe);
                // Unlike the download path, a read failure is reported to the client as a 500.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "I/O error " +
                        "while transferring data from the client to a local buffer.  Please check the server's logs" +
                        " for more information.");
            }
            finally {
                CommonFileUtil.close(input);
            }
        }
        else {
            CAT.log("badUpload", new Object[]{request.getRemoteHost(), request.getRemoteAddr(), transferId});
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Attempt to upload a file for which there is no pending transfer request");
        }
    }

    private UUID getTransferId(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
        final String client = "[" + request.getRemoteHost() + "/" + request.getRemoteAddr() + "]";
        String request_id = null;
        // With no path info there is no id, and the null check below then sends the 400.
        if (request.getPathInfo() != null) {
            final String[] path = request.getPathInfo().split("\\/");
            // Splitting "/<uuid>/rest" gives ["", "<uuid>", "rest"], so index 1 is the id and
            // later segments are ignored. "/" alone splits to an empty array and yields null.
            request_id = path == null || path.length <= 1 ? null : path[1];
        }
        if (request_id == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Client sent an a file " +
                    "transfer request that did not include the UUID for the transfer.");
            // Callers treat null as already answered and write nothing further to the response.
            return null;
        }
        else {
            CAT.debug("Received agent file transfer request from " + client + ", request id = " + request_id);
            UUID id;
            try {
                id = UUID.fromString(request_id);
            }
            catch(final IllegalArgumentException ile) {
                // The rejected text is logged and also echoed back in the 400 message.
                final String oops = "Invalid UUID in file transfer request from " + client + ": id '" + request_id + "'";
                CAT.errorUnexpected(oops, ile);
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, oops);
                return null;
            }
            return id;
        }
    }

    @Override
    public String getMBeanName() {
        return "type=FglAMServlet,name=FileTransfer";
    }

    /**
     * A lookup returns null when no transfer is pending for the id, which the handlers turn into a
     * 400 response.
     */
    public interface Context {
        DownstreamTransfer getDownstreamTransfer(UUID transferId) throws IOException;

        UpstreamTransfer getUpstreamTransfer(UUID transferId) throws IOException;
    }

    private static final LogCategory CAT = LogCategory.getInstance(FileTransferServletDelegate.class);

    /**
     * Being transient, the context is skipped by Java serialization, so a deserialized instance
     * has none.
     */
    private transient Context mContext = null;
}
