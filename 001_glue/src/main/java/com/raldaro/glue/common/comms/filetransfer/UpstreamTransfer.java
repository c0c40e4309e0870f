/*
 * Copies bytes read from a client's input stream into the output stream given at construction; its
 * size is always -1 and sending is refused.
 */
package com.raldaro.glue.common.comms.filetransfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class UpstreamTransfer extends Transfer {

	/** the stream to write data to */
	private final OutputStream mOutput;

	public UpstreamTransfer(UUID id, OutputStream out, String description)
	{
		super(id, -1, description);
		this.mOutput = out;
	}

	/** {@inheritDoc} */
	@Override
	public void sendToStream(@SuppressWarnings("unused") OutputStream os) throws IOException {
		throw new IOException("Upstream transfers cannot write to output streams");
	}

	/** {@inheritDoc} */
	@Override
	public void readFromStream(InputStream is) throws IOException {
		try {
			transferBytes(is, mOutput);
		} finally {
			// Runs after transferBytes has already marked the transfer complete and told the
			// manager.
			mOutput.close();
		}
	}
}
