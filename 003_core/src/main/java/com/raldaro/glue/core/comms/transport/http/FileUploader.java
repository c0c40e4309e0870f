/*
 * Uploads binary content to the upstream server with an HTTP PUT to a per-transfer path built from
 * the given UUID, appended to whichever connection the manager reports as current at upload time.
 * Content comes either from a file, sent as a file entity, or from an output stream that buffers
 * everything written to it in memory and sends it as one byte array entity when closed. Both
 * routes meet in upload, which executes the PUT through the inherited executeMethod, releases the
 * response body and turns a CommunicationException into an IOException.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.CommunicationException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;

public class FileUploader extends AbstractFileTransfer {
	
    private static final LogCategory CAT = LogCategory.getInstance(FileUploader.class);
    private static final String BINARY_TYPE = "application/octet-stream";

    private final UpstreamConnectionManager	mManager;
    private final String					mUrlPath;
    
    public FileUploader(final UpstreamConnectionManager manager, final UUID uuid) {
        mManager = manager;
        // Only the path is fixed here; the host part is read from the manager on every upload, so
        // a change of current connection between uploads is picked up.
        mUrlPath = UrlPaths.SERVICE_PATH
                 + UrlPaths.FILETRANSFER_PATH
                 + "/"
                 + uuid;
    }

    public void uploadFrom(final File src) throws IOException {
    	FileEntity entity = new FileEntity(src, BINARY_TYPE);
        upload(entity);
    }

    private void upload(final HttpEntity content) throws IOException {
        Connection connection = mManager.getCurrentConnection(); 
        HttpResponse response = null;
        final String surl = connection.getURL().toExternalForm() + mUrlPath;
        CAT.log("startingUpload", surl);
        final HttpPut method = new HttpPut(surl);
        HttpEntity entity = null;
        try {
            method.setEntity(content);
            response = executeMethod(connection, surl, method);
            entity = response.getEntity();
        }
        catch (CommunicationException x) {
            // Callers of uploadFrom and close only ever see IOException; the original
            // CommunicationException stays reachable as the cause, and the PUT is aborted before
            // the wrapper is thrown.
            IOException wrapper = new IOException("Cannot send file to " + mUrlPath);
            wrapper.initCause(x);
            method.abort();
            throw wrapper;
        }
        finally {
        	// Consuming the response body lets the HTTP client release the connection; entity is
        	// non-null only when a response actually arrived, so a failed execution skips this
        	// step.
        	if (entity != null) { entity.consumeContent(); }
            CAT.log("finishedUpload", surl);
        }
    }

    public OutputStream getOutputStream() {
        return new OutputStreamWrapper();
    }

    private final class OutputStreamWrapper extends FilterOutputStream {

        OutputStreamWrapper() {
            // Nothing goes over the network while writing: every byte accumulates in this
            // in-memory buffer, so memory use grows with the size of the upload.
            super(new ByteArrayOutputStream());
        }

        @Override
        public void close() throws IOException {
            // The buffer is closed before its contents are read out, and the PUT happens only
            // here, so a stream that is never closed sends nothing.
            super.close();
            byte[] bytes = ((ByteArrayOutputStream) out).toByteArray();
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(bytes);
            byteArrayEntity.setContentType(BINARY_TYPE);
            upload(byteArrayEntity);
        }
    }
}
