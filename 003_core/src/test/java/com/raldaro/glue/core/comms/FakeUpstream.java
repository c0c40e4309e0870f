package com.raldaro.glue.core.comms;

import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IPoll;
import com.raldaro.glue.messages.ITimeSync;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

/**
 * The upstream server's side of the poll, on loopback: takes each PUT of an upstream envelope at
 * {@code /catalyst-glue-service/message/message}, keeps it, and answers with a downstream envelope
 * carrying the operations queued for the hosts named in the request (polling interval 1 s); keeps
 * the files PUT at {@code /catalyst-glue-service/file-transfer/<id>}.
 */
final class FakeUpstream implements AutoCloseable {
	static final String PATH = "/catalyst-glue-service/message/message";

	private static final MessageFactory FACTORY = new MessageFactory();

	/** One server-requested operation, built in the schema version of the poll that carries it. */
	private static final class Operation {
		final UUID mMsgid = UUID.randomUUID();
		final Predicate<IHost> mTarget;
		final Function<SchemaFactory, IDownstreamContentBlock> mBuilder;

		Operation(final Predicate<IHost> target, final Function<SchemaFactory, IDownstreamContentBlock> builder) {
			mTarget = target;
			mBuilder = builder;
		}
	}

	private final HttpServer mServer;
	private final List<IUpstreamEnvelope> mReceived = new CopyOnWriteArrayList<>();
	private final List<String> mRequestHeaders = new CopyOnWriteArrayList<>();
	private final Queue<Operation> mOperations = new ConcurrentLinkedQueue<>();
	/** Answers for the next polls that carry a reply to {@link #mFailCarrying}: an HTTP status, or 0 for a 200 that is no XML. */
	private final Queue<Integer> mFailures = new ConcurrentLinkedQueue<>();
	private volatile UUID mFailCarrying;
	/** Files the daemon uploaded, by transfer id (the last segment of the file-transfer path). */
	final Map<String, byte[]> mUploads = new ConcurrentHashMap<>();
	/** While set, every poll is answered with 503 and not kept: the server is away. */
	volatile boolean mAway;
	/** Answers 400 to chunked request bodies, as a proxy that cannot pass them on does. */
	volatile boolean mRejectChunked;

	FakeUpstream() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	/** Queues an operation for the first host that polls with it in its headers; returns its msgid. */
	UUID send(final Predicate<IHost> target, final Function<SchemaFactory, IDownstreamContentBlock> builder) {
		final Operation op = new Operation(target, builder);
		mOperations.add(op);
		return op.mMsgid;
	}

	/** The next polls that carry a reply to the request get these answers instead of an envelope. */
	void failPollsCarrying(final UUID request, final int... statuses) {
		mFailCarrying = request;
		for (final int s : statuses) {
			mFailures.add(s);
		}
	}

	List<IUpstreamEnvelope> received() {
		return mReceived;
	}

	List<String> requestHeaders() {
		return mRequestHeaders;
	}

	/** All content blocks received so far, each with the id of the host whose block held it. */
	List<Object[]> blocks() {
		final List<Object[]> out = new ArrayList<>();
		for (final IUpstreamEnvelope e : mReceived) {
			for (final IUpstreamMessages m : e.getMessages()) {
				for (final IContentBlock b : m.getMessages()) {
					out.add(new Object[] {m.getSource(), b});
				}
			}
		}
		return out;
	}

	IUpstreamEnvelope awaitPoll(final long millis) throws InterruptedException {
		final long end = System.currentTimeMillis() + millis;
		while (mReceived.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		if (mReceived.isEmpty()) {
			throw new AssertionError("no poll within " + millis + " ms");
		}
		return mReceived.get(0);
	}

	/** Waits for an upstream block that answers the given request. */
	<T extends IContentBlock> T awaitReply(final UUID request, final Class<T> type, final long millis) throws InterruptedException {
		return type.cast(await(b -> request.equals(((IContentBlock) b[1]).getResponseTo()) && type.isInstance(b[1]), millis)[1]);
	}

	Object[] await(final Predicate<Object[]> match, final long millis) throws InterruptedException {
		final long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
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

	private void handle(final HttpExchange ex) throws IOException {
		try (ex) {
			byte[] body = ex.getRequestBody().readAllBytes();
			final String path = ex.getRequestURI().getPath();
			if (path.contains("/catalyst-glue-service/file-transfer/")) {
				mUploads.put(path.substring(path.lastIndexOf('/') + 1), body);
				ex.sendResponseHeaders(200, -1);
				return;
			}
			if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
				try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
					body = in.readAllBytes();
				}
			}
			mRequestHeaders.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().entrySet());
			if (mAway) {
				ex.sendResponseHeaders(503, -1);
				return;
			}
			if (mRejectChunked && "chunked".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Transfer-Encoding"))) {
				ex.sendResponseHeaders(400, -1);
				return;
			}
			final IUpstreamEnvelope request;
			try {
				request = FACTORY.fromXML(new ByteArrayInputStream(body), IUpstreamEnvelope.class);
			} catch (final Exception e) {
				ex.sendResponseHeaders(400, -1);
				return;
			}
			mReceived.add(request);
			final Integer failure = carries(request, mFailCarrying) ? mFailures.poll() : null;
			if (failure != null) {
				final byte[] junk = "<not-an-envelope/>".getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(failure == 0 ? 200 : failure, failure == 0 ? junk.length : -1);
				if (failure == 0) {
					ex.getResponseBody().write(junk);
				}
				return;
			}
			final byte[] reply = reply(request);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
		} catch (final Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
	}

	private static boolean carries(final IUpstreamEnvelope request, final UUID id) {
		for (final IUpstreamMessages m : request.getMessages()) {
			for (final IContentBlock b : m.getMessages()) {
				if (id != null && id.equals(b.getResponseTo())) {
					return true;
				}
			}
		}
		return false;
	}

	/** Answers as the server does: time sync echoed and stamped, poll interval, one block per host. */
	private byte[] reply(final IUpstreamEnvelope request) throws Exception {
		final List<? extends IHost> hosts = request.getHeaders().getHost();
		final SchemaFactory factory = SchemaFactory.getInstance(hosts.get(0));
		final IDownstreamEnvelope envelope = factory.createIDownstreamEnvelope();
		final IHeaders headers = envelope.createIHeaders();
		envelope.setHeaders(headers);
		final IPoll poll = headers.createIPoll();
		poll.setMinSecs(1);
		poll.setMaxSecs(1);
		headers.setPoll(poll);
		final ITimeSync sync = request.getHeaders().getTimesync();
		if (sync != null) {
			sync.setUpstreamStart(System.currentTimeMillis());
			sync.setUpstreamEnd(System.currentTimeMillis());
			headers.setTimesync(sync);
		}
		for (final IHost host : hosts) {
			headers.addHost(host);
			final IDownstreamMessages block = envelope.createMessages();
			block.setSource(host.getId());
			for (final Iterator<Operation> it = mOperations.iterator(); it.hasNext();) {
				final Operation op = it.next();
				if (op.mTarget.test(host)) {
					it.remove();
					final IDownstreamContentBlock content = op.mBuilder.apply(factory);
					content.setMsgid(op.mMsgid);
					block.addMessage(content);
				}
			}
			envelope.addMessages(block);
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		FACTORY.toXML(envelope, out);
		return out.toByteArray();
	}

	@Override
	public void close() {
		mServer.stop(0);
	}
}
