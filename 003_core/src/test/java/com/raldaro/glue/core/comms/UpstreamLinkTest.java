package com.raldaro.glue.core.comms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.common.util.Hex;
import com.raldaro.glue.common.util.crypto.KeyExchange;
import com.raldaro.glue.common.util.crypto.dh.DHKeyExchange;
import com.raldaro.glue.messages.ICancelUpstreamTransfer;
import com.raldaro.glue.messages.ICredentialKeyExchangeResponse;
import com.raldaro.glue.messages.ICredentialQueryKeychainsResult;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;
import com.raldaro.glue.messages.IInstalledAgentTypes;
import com.raldaro.glue.messages.IRemoteProcessExit;
import com.raldaro.glue.messages.IUpstreamEnvelope;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A daemon polls a loopback upstream server (configured with {@code configure silent fms url=...}):
 * it announces its host, runs the operations the server puts in the poll replies (agent types,
 * processes, file uploads, restart), sends their answers in the next polls, keeps answers that a
 * failed poll did not deliver (on disk across a stop), gets through a proxy that refuses chunked
 * bodies, and says goodbye when it stops.
 */
public class UpstreamLinkTest {
	private static final long WAIT = 60000;
	private static final String TYPES = "<get-agent-types xmlns=\"" + TestUpstream.V1_0 + "\"/>";
	/**
	 * The id is new on each run, so a listed id can only come from this run's grant.
	 */
	private static final UUID KEYCHAIN = UUID.randomUUID();

	@TempDir
	Path mRoot;

	/** A remote-exec element with these attributes, arguments and, unless null, CODE in the environment. */
	private static String exec(final String attributes, final String code, final String... args) {
		final StringBuilder e = new StringBuilder("<remote-exec xmlns=\"" + TestUpstream.V1_0 + "\"" + attributes + ">");
		for (final String a : args) {
			// Only & is escaped, since the scripts contain "&&". An argument must not contain "<".
			e.append("<arguments>").append(a.replace("&", "&amp;")).append("</arguments>");
		}
		if (code != null) {
			// The code goes into the attribute unescaped, so it must not contain quotes or "<".
			e.append("<environment name=\"CODE\" value=\"").append(code).append("\"/>");
		}
		return e.append("</remote-exec>").toString();
	}

	@Test
	public void pollsRunServerRequestedOperationsAndAnnounceShutdown() throws Exception {
		final Path work = Files.createDirectories(mRoot.resolve("work"));
		Files.createFile(work.resolve("here.txt"));
		// Elevated processes run through the configured secure launcher.
		final Path launcher = mRoot.resolve("launcher.sh");
		// The launcher sets LAUNCHED=yes and then execs the command it gets. The elevated script
		// exits 5 only when it sees that.
		Files.write(launcher, "#!/bin/sh\nLAUNCHED=yes exec \"$@\"\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(launcher.toFile().setExecutable(true));
		try (TestUpstream up = new TestUpstream(mRoot.resolve("up")); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "link-host")) {
			// The launcher path goes right after the documentation element of secure-launcher.
			daemon.config(c -> c.replaceFirst("(<secure-launcher>\\s*<documentation>[^<]*</documentation>)", "$1<path>" + launcher + "</path>"));
			daemon.start();
			// The operations wait for the first poll; each goes to the host that polls.
			final UUID types = up.send(null, TYPES);
			// Arguments, environment and working directory all reach the process: exit code 7.
			final UUID ran = up.send(null, exec(" currentWorkingDirectory=\"" + work + "\"", "7", "sh", "-c", "[ -f here.txt ] && exit $CODE; exit 1"));
			final UUID elevated = up.send(null, exec(" elevatePrivileges=\"true\"", null, "sh", "-c", "[ \"$LAUNCHED\" = yes ] && exit 5; exit 1"));
			final UUID failed = up.send(null, exec("", null, mRoot.resolve("no-such-program").toString()));
			// No reply is awaited for this one. Its handler is checked through the log after the
			// stop.
			up.send(null, "<data-service-config xmlns=\"urn:X-quest.com:glue/messages/1.2\" disable=\"true\"/>");

			final IInstalledAgentTypes installed = up.awaitReply(types, IInstalledAgentTypes.class, WAIT);
			assertTrue(installed.getAgentType().isEmpty(), "no agent package is deployed yet");
			assertEquals(Integer.valueOf(7), up.awaitReply(ran, IRemoteProcessExit.class, WAIT).getExitCode());
			assertEquals(Integer.valueOf(5), up.awaitReply(elevated, IRemoteProcessExit.class, WAIT).getExitCode());
			// A process that cannot start is answered all the same, without an exit code.
			assertNull(up.awaitReply(failed, IRemoteProcessExit.class, WAIT).getExitCode());

			// Every poll is a PUT of the daemon's host, whose block carries its messages.
			final IHost host = up.received().get(0).getHeaders().getHost().get(0);
			assertEquals("link-host", host.getDisplayName());
			assertEquals(host.getId(), up.received().get(0).getMessages().get(0).getSource());
			assertTrue(up.requestHeaders().get(0).startsWith("PUT " + TestUpstream.PATH), up.requestHeaders().get(0));
			assertTrue(up.requestHeaders().get(0).contains("X-fglam-schema-version=[" + host.getSchemaVersion() + "]"), up.requestHeaders().get(0));

			daemon.stop();
			assertTrue(daemon.log().contains("shutdownComplete"), daemon.log());
			// No operation's handler failed, the one that disables the data retention limits among them.
			assertFalse(daemon.log().contains("failed while handling"), daemon.log());
			// Only 1 s here: the stop has already returned, so the goodbye must already have been
			// received.
			up.await(b -> b[1] instanceof IHostShutdown && host.getId().equals(b[0]), 1000);
		}
	}

	/** An operation of messages 4 that carries one key, with its hash, as the element named. */
	private static String keyOperation(final String operation, final String element, final String type, final String algorithm, final byte[] key) throws Exception {
		// Key and hash are hex. The hash is SHA-256 over the raw key bytes.
		return "<" + operation + " xmlns=\"" + TestUpstream.V4 + "\" sequence-key=\"0\"><" + element + " keychain-id=\"" + KEYCHAIN
				+ "\" key=\"" + Hex.hexify(key) + "\" key-algorithm=\"" + algorithm + "\" hash-value=\""
				+ Hex.hexify(MessageDigest.getInstance("SHA-256").digest(key)) + "\" type=\"" + type + "\"/></" + operation + ">";
	}

	@Test
	public void lockboxIsGrantedAfterAKeyExchange() throws Exception {
		try (TestUpstream up = new TestUpstream(mRoot.resolve("up")); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "credential-host")) {
			daemon.start();
			// An exchange that fails is answered with the placeholder key, and the daemon's answers
			// still reach the server after it.
			final UUID failed = up.send(null, keyOperation("credential-key-exchange-alice", "alice-public-key", "public-key", "DH", "no DH key".getBytes(StandardCharsets.UTF_8)));
			assertEquals("ERROR", up.awaitReply(failed, ICredentialKeyExchangeResponse.class, WAIT).getBobPublicKey().getKey());
			// The server (Alice) and the daemon (Bob) agree a key; the server sends a lockbox key
			// wrapped with it.
			final KeyExchange alice = new DHKeyExchange();
			final UUID exchange = up.send(null, keyOperation("credential-key-exchange-alice", "alice-public-key", "public-key", "DH", alice.getPublicKey().getEncoded()));
			// Bob's public key comes back in hex. With it, Alice derives the same secret the
			// daemon holds.
			alice.setSecretKey(Hex.dehexify(up.awaitReply(exchange, ICredentialKeyExchangeResponse.class, WAIT).getBobPublicKey().getKey()));
			final byte[] wrapped = alice.getCipher(KeyExchange.CipherMode.WRAP_KEY).wrap(KeyGenerator.getInstance("AES").generateKey());
			up.send(null, keyOperation("credential-grant-keychain", "secure-key", "secret-key", "AES", wrapped));
			// The grant and a query may be handled side by side: ask until the lockbox is listed.
			List<UUID> ids = List.of();
			// At most ten queries, each waiting for its own reply.
			for (int i = 0; i < 10 && !ids.contains(KEYCHAIN); i++) {
				ids = up.awaitReply(up.send(null, "<credential-query-keychains xmlns=\"" + TestUpstream.V4 + "\" sequence-key=\"0\"/>"),
						ICredentialQueryKeychainsResult.class, WAIT).getKeychainIds();
			}
			assertTrue(ids.contains(KEYCHAIN), ids + daemon.log());
		}
	}

	/** The polls that carried an answer to the request, in the order the server got them. */
	private static List<IUpstreamEnvelope> carriers(final TestUpstream up, final UUID request) {
		return up.received().stream().filter(e -> e.getMessages().stream().flatMap(m -> m.getMessages().stream())
				.anyMatch(b -> request.equals(b.getResponseTo()))).toList();
	}

	@Test
	public void answersOfFailedPollsAreKeptAcrossARestart() throws Exception {
		try (TestUpstream up = new TestUpstream(mRoot.resolve("up")); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "retry-host")) {
			daemon.start();
			final UUID types = up.send(null, TYPES);
			// The first poll carrying the answer is refused (503), the next one gets a reply that is
			// not XML, the third is refused as the server goes away: the answer is queued again each time.
			up.failPollsCarrying(types, 503, 0, TestUpstream.GO_AWAY);
			final long end = System.currentTimeMillis() + WAIT;
			// The third carrying poll sets mAway, so this waits until all three failures have been
			// used.
			while (!up.mAway && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			// Stopped while the server is away: the answer is kept on disk and sent after the start.
			daemon.stop();
			up.mAway = false;
			daemon.start();
			up.awaitReply(types, IInstalledAgentTypes.class, WAIT);
			final long deadline = System.currentTimeMillis() + WAIT;
			// Three failed carriers and the one delivered after the restart make four.
			while (carriers(up, types).size() < 4 && System.currentTimeMillis() < deadline) {
				Thread.sleep(100);
			}
			// Once delivered, it is not sent again.
			Thread.sleep(1500);
			final List<IUpstreamEnvelope> carriers = carriers(up, types);
			assertEquals(4, carriers.size(), up.describe());
			final long epoch = carriers.get(0).getHeaders().getHost().get(0).getEpoch();
			// The first and third carriers come from the same run, so they have the same epoch.
			// The fourth has a later one.
			assertEquals(epoch, carriers.get(2).getHeaders().getHost().get(0).getEpoch());
			assertTrue(carriers.get(3).getHeaders().getHost().get(0).getEpoch() > epoch, "sent by the restarted daemon");
		}
	}

	@Test
	public void restartRequestRelaunchesTheDaemon() throws Exception {
		try (TestUpstream up = new TestUpstream(mRoot.resolve("up")); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "restart-host")) {
			daemon.start();
			final IHost before = up.awaitHost("restart-host", WAIT);
			up.send(null, "<restart xmlns=\"" + TestUpstream.V6 + "\" sequence-key=\"0\"><message>restart for test</message></restart>");
			// The daemon stops as at a service stop (host shutdown sent), then starts again from the
			// same state: the same host polls with a new start time. The request is sent once only.
			up.await(b -> b[1] instanceof IHostShutdown && before.getId().equals(b[0]), WAIT);
			// The original JVM must exit. The relaunched daemon is a different process.
			assertTrue(daemon.process().waitFor(WAIT, TimeUnit.MILLISECONDS));
			final long end = System.currentTimeMillis() + WAIT;
			IHost after = null;
			while (after == null && System.currentTimeMillis() < end) {
				for (final IUpstreamEnvelope e : up.received()) {
					final IHost h = e.getHeaders().getHost().get(0);
					// The same host id with a changed epoch marks the relaunched daemon.
					if (h.getId().equals(before.getId()) && h.getEpoch() != before.getEpoch()) {
						after = h;
					}
				}
				Thread.sleep(200);
			}
			assertNotNull(after, "no poll from the relaunched daemon");
			// The marker matches only JVMs of this install tree. With the original gone, exactly
			// one must remain.
			assertEquals(1, daemon.running().size(), "one relaunched daemon");
		}
	}

	@Test
	public void proxyThatRefusesChunkedBodiesGetsThemWithALength() throws Exception {
		try (TestUpstream proxy = new TestUpstream(mRoot.resolve("proxy"));
				Daemon daemon = new Daemon(mRoot.resolve("d"), "http://127.0.0.1:9,proxy=" + proxy.url(), "proxy-host")) {
			proxy.mRejectChunked = true;
			daemon.start();
			final long end = System.currentTimeMillis() + WAIT;
			// The refused chunked request never reaches answer(), so three accepted polls mean at
			// least four requests.
			while (proxy.received().size() < 3 && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			final List<String> requests = proxy.requestHeaders();
			// The poll goes to the proxy for the configured server; the first, chunked, is refused
			// with 400 and sent again at once with a length; chunking stays off from then on.
			assertTrue(requests.get(0).startsWith("PUT http://127.0.0.1:9" + TestUpstream.PATH), requests.get(0));
			// Header names appear as the JDK HTTP server normalises them: first letter upper case,
			// the rest lower.
			assertTrue(requests.get(0).contains("Transfer-encoding=[chunked]"), requests.get(0));
			assertTrue(requests.size() >= 4, requests.toString());
			for (final String r : requests.subList(1, requests.size())) {
				assertTrue(r.contains("Content-length=") && !r.contains("chunked]"), r);
			}
		}
	}

	private static String transfer(final String command, final Path file) {
		return "<file-transfer xmlns=\"" + TestUpstream.V1_0 + "\" command=\"" + command + "\" filename=\"" + file + "\"/>";
	}

	@Test
	public void fileTransferUploadsOnlyFilesOfTheInstallation() throws Exception {
		final Path d = mRoot.resolve("d");
		final Path state = d.resolve("state/default");
		// Beside the installation, its name starting like the installation's root.
		final Path outside = Files.createDirectories(mRoot.resolve("d-other")).resolve("secret.txt");
		Files.write(outside, "secret".getBytes(StandardCharsets.UTF_8));
		try (TestUpstream up = new TestUpstream(mRoot.resolve("up")); Daemon daemon = new Daemon(d, up.url(), "transfer-host")) {
			// A rolled log file exists only compressed: asked for by its plain name, the .gz goes.
			final byte[] rolled = "rolled log".getBytes(StandardCharsets.UTF_8);
			// Only the .gz name exists. Its bytes are not real gzip, and the upload is compared
			// byte for byte.
			Files.write(state.resolve("logs/old.log.gz"), rolled);
			daemon.start();
			final UUID config = up.send(null, transfer("upload", state.resolve("config/log.config")));
			final UUID log = up.send(null, transfer("upload", state.resolve("logs/old.log")));
			// These are a file outside the installation, a file that does not exist, and a
			// download. Each must be answered with a cancel.
			final UUID[] refused = {
				up.send(null, transfer("upload", outside)),
				up.send(null, transfer("upload", state.resolve("config/no-such.config"))),
				up.send(null, transfer("download", state.resolve("config/log.config"))),
			};
			for (final UUID id : refused) {
				final Object[] cancel = up.await(b -> b[1] instanceof ICancelUpstreamTransfer
						&& id.equals(((ICancelUpstreamTransfer) b[1]).getTransferId()), WAIT);
				assertTrue(((ICancelUpstreamTransfer) cancel[1]).getMessage().length() > 0);
			}
			final long end = System.currentTimeMillis() + WAIT;
			final Path uploads = up.mDir.resolve("uploads");
			while (uploads.toFile().list().length < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			// The server stores each upload under the msgid of its transfer request.
			assertArrayEquals(Files.readAllBytes(state.resolve("config/log.config")), Files.readAllBytes(uploads.resolve(config.toString())));
			assertArrayEquals(rolled, Files.readAllBytes(uploads.resolve(log.toString())));
			// Exactly two files: the refused transfers must leave nothing behind.
			assertEquals(2, uploads.toFile().list().length, List.of(uploads.toFile().list()).toString());
		}
	}
}
