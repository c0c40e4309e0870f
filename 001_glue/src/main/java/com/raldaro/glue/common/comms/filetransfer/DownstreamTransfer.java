/*
 * Copies the bytes of a given input stream out to a client's output stream through the shared
 * Transfer copy loop, and refuses the reverse direction.
 */
package com.raldaro.glue.common.comms.filetransfer;

import com.raldaro.common.log.LogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class DownstreamTransfer extends Transfer {

    private static final LogCategory CAT =
        LogCategory.getInstance(DownstreamTransfer.class);

	private final InputStream mInput;
	
	public DownstreamTransfer(UUID id, InputStream in, String description) {
		super( id, calculateSize(in), description);	
		mInput = in;
	}

    /**
     * The size is only what available() reports at construction, an estimate that can be below the
     * full length; a read error gives -1.
     */
    private static int calculateSize(InputStream in) {
        try {
            return in.available();
        } catch (IOException ioe) {
            CAT.errorUnexpected("Could not read number of bytes available from input stream", ioe);
            return -1;
        }
    }
	
	/** {@inheritDoc} */
	@Override
	public void sendToStream(OutputStream os) throws IOException {
		try {			
			transferBytes(mInput, os);
		} finally {
			// Closed in finally so the source is released even when the copy fails or is
			// cancelled.
			mInput.close();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void readFromStream( @SuppressWarnings("unused") InputStream is ) throws IOException {
		throw new IOException("Downstream transfers cannot read data from clients");
	}

}
