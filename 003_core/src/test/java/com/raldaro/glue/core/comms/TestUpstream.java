package com.raldaro.glue.core.comms;

import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.upstream.UpstreamServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The upstream server stand-in on a free loopback port, with what the tests need beside it: the
 * envelopes and requests it got, operations dropped into its outbox with a msgid of the test's, and
 * the failures a server or proxy can show (away, refusing chunked bodies, failing the polls that
 * carry a given answer).
 */
final class TestUpstream extends UpstreamServer {
	/**
	 * Only requests whose path ends with this are recorded in requestHeaders().
	 */
	static final String PATH = "/catalyst-glue-service/message/message";
	/** Namespaces of the message versions that define the operations the tests send. */
	static final String V1_0 = "urn:X-quest.com:glue/messages/1.0";
	static final String V4 = "urn:X-quest.com:glue/messages/4";
	static final String V6 = "urn:X-quest.com:glue/messages/6";

	final Path mDir;
	private final List<IUpstreamEnvelope> mReceived = new CopyOnWriteArrayList<>();
	private final List<String> mRequests = new CopyOnWriteArrayList<>();
	/** Answers for the next polls that carry a reply to {@link #mFailCarrying}: an HTTP status, 0 for a 200 that is no XML, or {@link #GO_AWAY}. */
	private final Queue<Integer> mFailures = new ConcurrentLinkedQueue<>();
	private volatile UUID mFailCarrying;
	/**
	 * This numbers the outbox files 001.xml, 002.xml and so on, in send order. Past 999 the name
	 * grows to four digits.
	 */
	private int mSent;
	/** While set, every request is answered with 503 and not kept: the server is away. */
	volatile boolean mAway;
	/** A status for {@link #failPollsCarrying}: a 503, and the server is away from then on. */
	static final int GO_AWAY = -1;
	/** Answers 400 to chunked request bodies, as a proxy that cannot pass them on does. */
	volatile boolean mRejectChunked;

	TestUpstream(final Path dir) throws IOException {
		// Port 0 binds any free port. getPort() tells which.
		super(0, dir.toFile());
		mDir = dir;
	}

	String url() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/**
	 * Drops one operation element (without msgid) into the outbox of the host with that id, or of
	 * the polling host for null; returns the msgid it is given.
	 */
	UUID send(final UUID host, final String element) throws IOException {
		final UUID id = UUID.randomUUID();
		// A null host means the shared outbox, served to whichever host polls.
		final Path dir = Files.createDirectories(mDir.resolve(host == null ? "outbox" : "outbox/" + host));
		final Path tmp = dir.resolve(id + ".tmp");
		// The msgid is inserted right after the first element name. For example, "<restart
		// xmlns=..." becomes "<restart msgid=\"<id>\" xmlns=...". The element must start the
		// string.
		Files.write(tmp, element.replaceFirst("^<([^\\s/>]+)", "<$1 msgid=\"" + id + "\"").getBytes(StandardCharsets.UTF_8));
		// The content is written under a .tmp name first, so the .xml name only ever appears with
		// its content complete.
		Files.move(tmp, dir.resolve(String.format("%03d.xml", ++mSent)));
		return id;
	}

	/** The next polls that carry a reply to the request get these answers instead of an envelope. */
	void failPollsCarrying(final UUID request, final int... statuses) {
		mFailCarrying = request;
		// Statuses are used in order, one per poll that carries the answer. A later call changes
		// the request watched but keeps any statuses still queued.
		for (final int s : statuses) {
			mFailures.add(s);
		}
	}

	List<IUpstreamEnvelope> received() {
		return mReceived;
	}

	/** "METHOD URI [headers]" of each message request. */
	List<String> requestHeaders() {
		return mRequests;
	}

	/** All content blocks received so far, each with the id of the host whose block held it. */
	List<Object[]> blocks() {
		final List<Object[]> out = new ArrayList<>();
		for (final IUpstreamEnvelope e : mReceived) {
			for (final IUpstreamMessages m : e.getMessages()) {
				for (final IContentBlock b : m.getMessages()) {
					// The source is the id of the host whose block held the message. In a
					// concentrator it can differ from the polling host.
					out.add(new Object[] {m.getSource(), b});
				}
			}
		}
		return out;
	}

	/** Waits for a poll whose headers name the host. */
	IHost awaitHost(final String displayName, final long millis) throws InterruptedException {
		final long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			for (final IUpstreamEnvelope e : mReceived) {
				for (final IHost h : e.getHeaders().getHost()) {
					if (displayName.equals(h.getDisplayName())) {
						return h;
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no poll of " + displayName + " within " + millis + " ms");
	}

	/** Waits for an upstream block that answers the given request. */
	<T extends IContentBlock> T awaitReply(final UUID request, final Class<T> type, final long millis) throws InterruptedException {
		// b[1] is the content block. The match checks both the reply id and the type.
		return type.cast(await(b -> request.equals(((IContentBlock) b[1]).getResponseTo()) && type.isInstance(b[1]), millis)[1]);
	}

	Object[] await(final Predicate<Object[]> match, final long millis) throws InterruptedException {
		final long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// The blocks are rebuilt from every envelope on each pass, so late arrivals are seen.
			for (final Object[] b : blocks()) {
				if (match.test(b)) {
					return b;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("not received within " + millis + " ms; blocks: " + describe());
	}

	String describe() {
		final StringBuilder sb = new StringBuilder();
		for (final Object[] b : blocks()) {
			sb.append(b[0]).append(':').append(b[1].getClass().getSimpleName()).append(' ');
		}
		return sb.toString();
	}

	@Override
	protected void handle(final HttpExchange ex, final byte[] body) throws Exception {
		if (ex.getRequestURI().getPath().endsWith(PATH)) {
			// Recorded before the away and chunked checks, so refused requests are listed too.
			mRequests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().entrySet());
		}
		if (mAway) {
			// -1 means a response with no body.
			ex.sendResponseHeaders(503, -1);
		} else if (mRejectChunked && "chunked".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Transfer-Encoding"))) {
			ex.sendResponseHeaders(400, -1);
		} else {
			super.handle(ex, body);
		}
	}

	@Override
	protected void answer(final HttpExchange ex, final IUpstreamEnvelope request, final long start) throws Exception {
		// Every envelope that reaches here is kept, including those answered with a failure below.
		mReceived.add(request);
		// A failure applies only when the poll carries an answer to the watched request and a
		// status is queued. Once the queue is empty, poll() gives null and the poll gets a normal
		// answer.
		final Integer failure = mFailCarrying != null && request.getMessages().stream().flatMap(m -> m.getMessages().stream())
				.anyMatch(b -> mFailCarrying.equals(b.getResponseTo())) ? mFailures.poll() : null;
		if (failure == null) {
			super.answer(ex, request, start);
		} else if (failure == 0) {
			final byte[] junk = "<not-an-envelope/>".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, junk.length);
			ex.getResponseBody().write(junk);
		} else {
			// GO_AWAY turns mAway on, and it stays on until a test clears it. While away, any
			// status is sent as 503.
			mAway |= failure == GO_AWAY;
			ex.sendResponseHeaders(mAway ? 503 : failure, -1);
		}
	}
}
