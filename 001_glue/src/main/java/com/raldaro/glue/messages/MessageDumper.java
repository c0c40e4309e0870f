/*
 * Appends request and response envelope pairs as XML to one dump file under the state directory's
 * messages folder. The file is chosen once, when the class loads, by taking the first
 * messages-N.txt name not yet present. Every dumpMessage call locks on that File, so pairs written
 * from different threads never interleave. Each envelope gets its own timestamp header, and a
 * dashed separator follows each pair.
 */
package com.raldaro.glue.messages;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.GlueHome;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.bind.JAXBException;

/**
 * Thread-safe cumulative dump file creation.
 * 
 * 
 */
public class MessageDumper {
	private static final LogCategory CAT = LogCategory.getInstance(MessageDumper.class);

	private static final AtomicInteger mFileIndex = new AtomicInteger(0);

	/**
	 * SimpleDateFormat is not thread-safe, which is why getTimeStamp is synchronized on the class.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss.S (z)");

	private static final byte[] PAIR_SEPARATOR =
		"\n-----------------------------------------------------\n\n".getBytes();

	private static final byte[] MSG_SEPARATOR = "\n\n".getBytes();

	/**
	 * Resolved once at class load; all dumps append to this one file, and the same object serves
	 * as the lock in dumpMessage.
	 */
	private static final File sDumpFile = getDumpFile(GlueHome.getStateDir(), "messages");

	private static synchronized byte[] getTimeStamp() {
		final StringBuilder stamp = new StringBuilder();
		stamp.append("------------------[ ");
		stamp.append(DATE_FORMAT.format(new Date()));
		stamp.append(" ]------------------\n");
		return stamp.toString().getBytes();
	}

	public static void dumpMessage(
			final MessageFactory factory,
			final IUpstreamEnvelope request,
			final IDownstreamEnvelope response) {
		synchronized (sDumpFile) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(sDumpFile, true);

				// Write the request to file
				fos.write(getTimeStamp());
				if (request != null) {
					// A marshalling failure surfaces as JAXBException and is only logged below;
					// bytes already written stay in the file, since it is opened in append mode.
					factory.toXML(request, fos);
				} else {
					fos.write("---- null request ---".getBytes());
				}

				fos.write(MSG_SEPARATOR);

				// Write the response to file.
				fos.write(getTimeStamp());
				if (response != null) {
					factory.toXML(response, fos);
				} else {
					fos.write("---- null response ---".getBytes());
				}

				// Write a seperator for the next one in the batch
				fos.write(PAIR_SEPARATOR);
			} catch (final FileNotFoundException e) {
				CAT.errorUnexpected("Could not open dump file: " + sDumpFile.getAbsolutePath(), e);
			} catch (final IOException e) {
				CAT.errorUnexpected("Could not write to output file " + sDumpFile.getAbsolutePath(), e);
			} catch (final JAXBException e) {
				CAT.errorUnexpected("Could not convert request/response pair to valid XML", e);
			} finally {
				CommonFileUtil.close(fos);
			}
		}
	}

	private static File getDumpFile(final File home, final String debug_dirname) {
		final File DEBUG_DIR = new File(home, debug_dirname);
		if (!DEBUG_DIR.exists()) {
			CommonFileUtil.mkdirsWithWarning(DEBUG_DIR, 0775);
		}

		// The static counter only increases, so names are not reused within the process; for
		// example, if messages-0.txt and messages-1.txt exist, the loop advances to 2 and picks
		// messages-2.txt.
		File file = new File(DEBUG_DIR, "messages-" + mFileIndex.getAndIncrement() + ".txt");
		while (file.exists()) {
			file = new File(DEBUG_DIR, "messages-" + mFileIndex.getAndIncrement() + ".txt");
		}
		return file;
	}
}
