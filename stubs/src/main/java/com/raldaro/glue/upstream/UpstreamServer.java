/*
 * Stands in for the upstream server, which is not part of this source: the HTTP side that the agent
 * manager polls (upstream envelopes in, downstream envelopes with server-requested operations out)
 * and the file transfers both ways. Written from the agent manager's side of the protocol.
 */
package com.raldaro.glue.upstream;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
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
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Listens on 127.0.0.1. Each PUT of an upstream envelope to {@code .../catalyst-glue-service/message/message}
 * is kept as {@code DIR/received/NNNN.xml} and answered with a downstream envelope in the schema version of
 * the polling host: the poll interval, the time sync echoed and stamped, and one messages block per host in
 * the request. The operations in the blocks are the XML files in {@code DIR/outbox/} (for the polling host)
 * and {@code DIR/outbox/<host id>/}, one operation element each; each one sent moves to {@code outbox/sent/}
 * ({@code outbox/sent/<host id>/} for one of a host's directory), each one that does not validate to
 * {@code outbox/rejected/} (or {@code outbox/rejected/<host id>/}) with the reason beside it.
 * {@code .../catalyst-glue-service/file-transfer/<id>} keeps a PUT body as {@code DIR/uploads/<id>} and
 * serves {@code DIR/files/<id>} to a GET.
 */
public class UpstreamServer implements AutoCloseable {
	private static final String MESSAGE_PATH = "/catalyst-glue-service/message/message";
	private static final String TRANSFER_PATH = "/catalyst-glue-service/file-transfer/";
	private static final String MESSAGES_NS = "urn:X-quest.com:glue/messages/";
	private static final long POLL_SECS = 1;

	private final MessageFactory mFactory = new MessageFactory();
	private final HttpServer mServer;
	private final Path mDir;
	private final Path mOutbox;
	/** The agents the daemons named in their headers, which an agent block's header entry copies. */
	private final Map<UUID, IAgent> mAgents = new ConcurrentHashMap<>();
	private int mReceived;

	public UpstreamServer(final int port, final File dir) throws IOException {
		mDir = dir.toPath();
		mOutbox = mDir.resolve("outbox");
		for (final String d : new String[] {"received", "uploads", "files", "outbox/sent", "outbox/rejected"}) {
			Files.createDirectories(mDir.resolve(d));
		}
		mReceived = mDir.resolve("received").toFile().list().length;
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", ex -> {
			try (ex) {
				handle(ex, ex.getRequestBody().readAllBytes());
			} catch (final Exception e) {
				e.printStackTrace();
			}
		});
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** Answers one request whose body has been read. */
	protected void handle(final HttpExchange ex, final byte[] body) throws Exception {
		final String path = ex.getRequestURI().getPath();
		if (path.contains(TRANSFER_PATH)) {
			final String id = path.substring(path.lastIndexOf('/') + 1);
			if ("PUT".equals(ex.getRequestMethod())) {
				Files.write(mDir.resolve("uploads").resolve(id), body);
				System.out.println("upload uploads/" + id + " (" + body.length + " bytes)");
				ex.sendResponseHeaders(200, -1);
			} else if (Files.isRegularFile(mDir.resolve("files").resolve(id))) {
				final byte[] file = Files.readAllBytes(mDir.resolve("files").resolve(id));
				System.out.println("download files/" + id + " (" + file.length + " bytes)");
				ex.sendResponseHeaders(200, file.length);
				ex.getResponseBody().write(file);
			} else {
				System.out.println("download files/" + id + ": no such file");
				ex.sendResponseHeaders(404, -1);
			}
			return;
		}
		if (!path.endsWith(MESSAGE_PATH)) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		final long start = System.currentTimeMillis();
		byte[] xml = body;
		if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
			try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
				xml = in.readAllBytes();
			}
		}
		final IUpstreamEnvelope request;
		try {
			request = mFactory.fromXML(new ByteArrayInputStream(xml), IUpstreamEnvelope.class);
		} catch (final Exception e) {
			System.out.println("not an upstream envelope: " + e);
			ex.sendResponseHeaders(400, -1);
			return;
		}
		final String name;
		synchronized (this) {
			name = String.format("%04d.xml", ++mReceived);
		}
		Files.write(mDir.resolve("received").resolve(name), xml);
		final StringBuilder line = new StringBuilder("received/" + name + ":");
		for (final IUpstreamMessages m : request.getMessages()) {
			for (final IHost h : request.getHeaders().getHost()) {
				if (h.getId().equals(m.getSource())) {
					line.append(' ').append(h.getDisplayName());
				}
			}
			line.append(' ').append(m.getSource()).append(" [");
			for (final IContentBlock b : m.getMessages()) {
				line.append(' ').append(b.getClass().getSimpleName().replaceFirst("_[vV][\\d_]+$", ""));
				if (b.getResponseTo() != null) {
					line.append(" (to ").append(b.getResponseTo()).append(')');
				}
			}
			line.append(" ]");
		}
		System.out.println(line);
		for (final IAgent a : request.getHeaders().getAgent()) {
			mAgents.put(a.getId(), a);
		}
		answer(ex, request, start);
	}

	/** Sends the downstream envelope that answers the request. */
	protected void answer(final HttpExchange ex, final IUpstreamEnvelope request, final long start) throws Exception {
		final byte[] reply = reply(request, start);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, reply.length);
		ex.getResponseBody().write(reply);
	}

	private synchronized byte[] reply(final IUpstreamEnvelope request, final long start) throws Exception {
		// The polling host is the one that came no hops: the others reach the server through it.
		final List<? extends IHost> hosts = request.getHeaders().getHost();
		final IHost poller = hosts.stream().min(Comparator.comparingInt(IHost::getHops)).get();
		final IDownstreamEnvelope envelope = SchemaFactory.getInstance(poller).createIDownstreamEnvelope();
		final IHeaders headers = envelope.createIHeaders();
		envelope.setHeaders(headers);
		final IPoll poll = headers.createIPoll();
		poll.setMinSecs(POLL_SECS);
		poll.setMaxSecs(POLL_SECS);
		headers.setPoll(poll);
		final ITimeSync sync = request.getHeaders().getTimesync();
		if (sync != null) {
			sync.setUpstreamStart(start);
			sync.setUpstreamEnd(System.currentTimeMillis());
			headers.setTimesync(sync);
		}
		// The operation files for each host, parsed; the header agent entries their blocks name.
		final Map<Path, Element> operations = new LinkedHashMap<>();
		final Map<Path, IHost> targets = new LinkedHashMap<>();
		for (final IHost host : hosts) {
			headers.addHost(host);
			final IDownstreamMessages block = envelope.createMessages();
			block.setSource(host.getId());
			envelope.addMessages(block);
			final List<Path> files = files(mOutbox.resolve(host.getId().toString()));
			if (host == poller) {
				files.addAll(files(mOutbox));
			}
			for (final Path f : files) {
				try {
					final Element op = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(f.toFile()).getDocumentElement();
					if (op.getNamespaceURI() == null || !op.getNamespaceURI().startsWith(MESSAGES_NS)) {
						throw new IllegalArgumentException("the element is in no messages namespace (" + MESSAGES_NS + "VERSION)");
					}
					if (!op.getAttribute("agentid").isEmpty()) {
						final IAgent agent = mAgents.get(UUID.fromString(op.getAttribute("agentid")));
						if (agent == null) {
							throw new IllegalArgumentException("no daemon has named agent " + op.getAttribute("agentid") + " in its headers");
						}
						if (headers.getAgent().stream().noneMatch(a -> a.getId().equals(agent.getId()))) {
							headers.addAgent(agent);
						}
					}
					if (op.getAttribute("msgid").isEmpty()) {
						op.setAttribute("msgid", UUID.randomUUID().toString());
					}
					operations.put(f, op);
					targets.put(f, host);
				} catch (final Exception e) {
					reject(f, e);
				}
			}
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		mFactory.toXML(envelope, out);
		byte[] reply = out.toByteArray();
		if (operations.isEmpty()) {
			return reply;
		}
		// Each operation goes into its host's messages element after those of its own and older
		// versions (each version's messages extend the older one's); the envelope is read back so
		// that one that does not validate is taken out again.
		final Document doc = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(new ByteArrayInputStream(reply));
		for (final Map.Entry<Path, Element> e : operations.entrySet()) {
			final Element messages = messagesOf(doc, targets.get(e.getKey()).getId().toString());
			final Node op = doc.importNode(e.getValue(), true);
			Node before = messages.getFirstChild();
			while (before != null && (!(before instanceof Element) || version(before) <= version(op))) {
				before = before.getNextSibling();
			}
			messages.insertBefore(op, before);
			final ByteArrayOutputStream spliced = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(spliced));
			try {
				mFactory.fromXML(new ByteArrayInputStream(spliced.toByteArray()), IDownstreamEnvelope.class);
				reply = spliced.toByteArray();
				final Path sent = Files.createDirectories(mOutbox.resolve("sent").resolve(mOutbox.relativize(e.getKey().getParent())))
						.resolve(e.getKey().getFileName());
				Files.move(e.getKey(), sent, StandardCopyOption.REPLACE_EXISTING);
				System.out.println("sent " + e.getValue().getAttribute("msgid") + " " + mDir.relativize(sent)
						+ " to " + targets.get(e.getKey()).getDisplayName() + " " + targets.get(e.getKey()).getId());
			} catch (final Exception x) {
				messages.removeChild(op);
				reject(e.getKey(), x);
			}
		}
		return reply;
	}

	private static List<Path> files(final Path dir) throws IOException {
		if (!Files.isDirectory(dir)) {
			return new ArrayList<>();
		}
		try (Stream<Path> s = Files.list(dir)) {
			return new ArrayList<>(s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().toList());
		}
	}

	private static Element messagesOf(final Document doc, final String host) {
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "messages".equals(n.getLocalName()) && host.equals(((Element) n).getAttribute("source"))) {
				return (Element) n;
			}
		}
		throw new IllegalStateException("no messages element for host " + host);
	}

	/** The messages version of the element's namespace as one number: 1.3 is 1003, 8.1 is 8001. */
	private static int version(final Node n) {
		final String[] v = n.getNamespaceURI().substring(MESSAGES_NS.length()).split("\\.");
		return Integer.parseInt(v[0]) * 1000 + (v.length > 1 ? Integer.parseInt(v[1]) : 0);
	}

	private void reject(final Path file, final Exception reason) throws IOException {
		final Throwable cause = reason.getCause() != null && reason.getMessage() == null ? reason.getCause() : reason;
		final Path dir = Files.createDirectories(mOutbox.resolve("rejected").resolve(mOutbox.relativize(file.getParent())));
		final Path rejected = dir.resolve(file.getFileName());
		Files.move(file, rejected, StandardCopyOption.REPLACE_EXISTING);
		Files.write(dir.resolve(file.getFileName() + ".reason"), (cause + "\n").getBytes(StandardCharsets.UTF_8));
		System.out.println("rejected " + mDir.relativize(rejected) + ": " + cause);
	}

	@Override
	public void close() {
		mServer.stop(0);
	}

	/** {@code UpstreamServer PORT DIR} */
	public static void main(final String[] args) throws IOException {
		final UpstreamServer server = new UpstreamServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("upstream server on http://127.0.0.1:" + server.getPort() + "/ in " + args[1]);
	}
}
