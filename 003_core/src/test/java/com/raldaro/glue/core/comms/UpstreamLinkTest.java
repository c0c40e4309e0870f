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
import com.raldaro.glue.messages.CryptoKeyType;
import com.raldaro.glue.messages.ICancelUpstreamTransfer;
import com.raldaro.glue.messages.ICredentialGrantKeychain;
import com.raldaro.glue.messages.ICredentialKeyExchangeRequest;
import com.raldaro.glue.messages.ICredentialKeyExchangeResponse;
import com.raldaro.glue.messages.ICredentialQueryKeychainsResult;
import com.raldaro.glue.messages.IDataServiceRetention;
import com.raldaro.glue.messages.IEnvironment;
import com.raldaro.glue.messages.IFileTransfer;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;
import com.raldaro.glue.messages.IInstalledAgentTypes;
import com.raldaro.glue.messages.IKeyExchangeType;
import com.raldaro.glue.messages.IRemoteProcessExec;
import com.raldaro.glue.messages.IRemoteProcessExit;
import com.raldaro.glue.messages.IRestart;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.SchemaFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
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
 * bodies, takes lockboxes after a key exchange, and says goodbye when it stops.
 */
public class UpstreamLinkTest {
	private static final long WAIT = 60000;
	private static final UUID KEYCHAIN = UUID.randomUUID();

	@TempDir
	Path mRoot;

	private static IRemoteProcessExec exec(final SchemaFactory f, final Path cwd, final String code, final String... args) {
		final IRemoteProcessExec e = f.createIRemoteProcessExec();
		e.getArguments().addAll(Arrays.asList(args));
		if (cwd != null) {
			e.setCurrentWorkingDirectory(cwd.toString());
		}
		if (code != null) {
			final IEnvironment env = e.createEnvironment();
			env.setName("CODE");
			env.setValue(code);
			e.addEnvironment(env);
		}
		return e;
	}

	@Test
	public void pollsRunServerRequestedOperationsAndAnnounceShutdown() throws Exception {
		final Path work = Files.createDirectories(mRoot.resolve("work"));
		Files.createFile(work.resolve("here.txt"));
		// Elevated processes run through the configured secure launcher.
		final Path launcher = mRoot.resolve("launcher.sh");
		Files.write(launcher, "#!/bin/sh\nLAUNCHED=yes exec \"$@\"\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(launcher.toFile().setExecutable(true));
		try (FakeUpstream up = new FakeUpstream(); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "link-host")) {
			daemon.config(c -> c.replaceFirst("(<secure-launcher>\\s*<documentation>[^<]*</documentation>)", "$1<path>" + launcher + "</path>"));
			daemon.start();
			// The operations wait for the first poll; each goes to the host that polls.
			final UUID types = up.send(h -> true, SchemaFactory::createIGetAgentTypes);
			// Arguments, environment and working directory all reach the process: exit code 7.
			final UUID ran = up.send(h -> true, f -> exec(f, work, "7", "sh", "-c", "[ -f here.txt ] && exit $CODE; exit 1"));
			final UUID elevated = up.send(h -> true, f -> {
				final IRemoteProcessExec e = exec(f, null, null, "sh", "-c", "[ \"$LAUNCHED\" = yes ] && exit 5; exit 1");
				e.setElevatePrivileges(true);
				return e;
			});
			final UUID failed = up.send(h -> true, f -> exec(f, null, null, mRoot.resolve("no-such-program").toString()));
			up.send(h -> true, f -> {
				final IDataServiceRetention r = f.createIDataServiceRetention();
				r.setDisable(true);
				return r;
			});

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
			assertTrue(up.requestHeaders().get(0).startsWith("PUT " + FakeUpstream.PATH), up.requestHeaders().get(0));
			assertTrue(up.requestHeaders().get(0).contains("X-fglam-schema-version=[" + host.getSchemaVersion() + "]"), up.requestHeaders().get(0));

			daemon.stop();
			assertTrue(daemon.log().contains("shutdownComplete"), daemon.log());
			// No operation's handler failed, the one that disables the data retention limits among them.
			assertFalse(daemon.log().contains("failed while handling"), daemon.log());
			up.await(b -> b[1] instanceof IHostShutdown && host.getId().equals(b[0]), 1000);
		}
	}

	/** A key of a key exchange or grant, with its hash. */
	private static IKeyExchangeType key(final IKeyExchangeType t, final CryptoKeyType type, final String algorithm, final byte[] key) {
		t.setType(type);
		t.setKeychainId(KEYCHAIN);
		t.setKeyAlgorithm(algorithm);
		t.setKey(Hex.hexify(key));
		try {
			t.setHashValue(Hex.hexify(MessageDigest.getInstance(t.getHashAlgorithm()).digest(key)));
		} catch (final GeneralSecurityException e) {
			throw new AssertionError(e);
		}
		return t;
	}

	private static ICredentialKeyExchangeRequest keyExchange(final SchemaFactory f, final byte[] alice) {
		final ICredentialKeyExchangeRequest r = f.createICredentialKeyExchangeRequest();
		r.setAlicePublicKey(key(r.createIKeyExchangeType(), CryptoKeyType.PUBLIC_KEY, "DH", alice));
		return r;
	}

	@Test
	public void lockboxIsGrantedAfterAKeyExchange() throws Exception {
		try (FakeUpstream up = new FakeUpstream(); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "credential-host")) {
			daemon.start();
			// An exchange that fails is answered with the placeholder key, and the daemon's answers
			// still reach the server after it.
			final UUID failed = up.send(h -> true, f -> keyExchange(f, "no DH key".getBytes(StandardCharsets.UTF_8)));
			assertEquals("ERROR", up.awaitReply(failed, ICredentialKeyExchangeResponse.class, WAIT).getBobPublicKey().getKey());
			// The server (Alice) and the daemon (Bob) agree a key; the server sends a lockbox key
			// wrapped with it.
			final KeyExchange alice = new DHKeyExchange();
			final UUID exchange = up.send(h -> true, f -> keyExchange(f, alice.getPublicKey().getEncoded()));
			alice.setSecretKey(Hex.dehexify(up.awaitReply(exchange, ICredentialKeyExchangeResponse.class, WAIT).getBobPublicKey().getKey()));
			final byte[] wrapped = alice.getCipher(KeyExchange.CipherMode.WRAP_KEY).wrap(KeyGenerator.getInstance("AES").generateKey());
			up.send(h -> true, f -> {
				final ICredentialGrantKeychain g = f.createICredentialGrantKeychain();
				g.setSecureKey(key(g.createIKeyExchangeType(), CryptoKeyType.SECRET_KEY, "AES", wrapped));
				return g;
			});
			// The grant and a query may be handled side by side: ask until the lockbox is listed.
			List<UUID> ids = List.of();
			for (int i = 0; i < 10 && !ids.contains(KEYCHAIN); i++) {
				ids = up.awaitReply(up.send(h -> true, SchemaFactory::createICredentialQueryKeychains), ICredentialQueryKeychainsResult.class, WAIT).getKeychainIds();
			}
			assertTrue(ids.contains(KEYCHAIN), ids + daemon.log());
		}
	}

	/** The polls that carried an answer to the request, in the order the server got them. */
	private static List<IUpstreamEnvelope> carriers(final FakeUpstream up, final UUID request) {
		return up.received().stream().filter(e -> e.getMessages().stream().flatMap(m -> m.getMessages().stream())
				.anyMatch(b -> request.equals(b.getResponseTo()))).toList();
	}

	@Test
	public void answersOfFailedPollsAreKeptAcrossARestart() throws Exception {
		try (FakeUpstream up = new FakeUpstream(); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "retry-host")) {
			daemon.start();
			final UUID types = up.send(h -> true, SchemaFactory::createIGetAgentTypes);
			// The first poll carrying the answer is refused (503), the next one gets a reply that is
			// not XML: the answer is queued again each time.
			up.failPollsCarrying(types, 503, 0);
			final long end = System.currentTimeMillis() + WAIT;
			while (carriers(up, types).size() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			// Stopped while the server is away: the answer is kept on disk and sent after the start.
			up.mAway = true;
			daemon.stop();
			up.mAway = false;
			daemon.start();
			up.awaitReply(types, IInstalledAgentTypes.class, WAIT);
			final long deadline = System.currentTimeMillis() + WAIT;
			while (carriers(up, types).size() < 3 && System.currentTimeMillis() < deadline) {
				Thread.sleep(100);
			}
			// Once delivered, it is not sent again.
			Thread.sleep(1500);
			final List<IUpstreamEnvelope> carriers = carriers(up, types);
			assertEquals(3, carriers.size(), up.describe());
			final long epoch = carriers.get(0).getHeaders().getHost().get(0).getEpoch();
			assertEquals(epoch, carriers.get(1).getHeaders().getHost().get(0).getEpoch());
			assertTrue(carriers.get(2).getHeaders().getHost().get(0).getEpoch() > epoch, "sent by the restarted daemon");
		}
	}

	@Test
	public void restartRequestRelaunchesTheDaemon() throws Exception {
		try (FakeUpstream up = new FakeUpstream(); Daemon daemon = new Daemon(mRoot.resolve("d"), up.url(), "restart-host")) {
			daemon.start();
			final IHost before = up.awaitPoll(WAIT).getHeaders().getHost().get(0);
			up.send(h -> true, f -> {
				final IRestart r = f.createIRestart();
				r.setMessage("restart for test");
				return r;
			});
			// The daemon stops as at a service stop (host shutdown sent), then starts again from the
			// same state: the same host polls with a new start time. The request is sent once only.
			up.await(b -> b[1] instanceof IHostShutdown && before.getId().equals(b[0]), WAIT);
			assertTrue(daemon.process().waitFor(WAIT, TimeUnit.MILLISECONDS));
			final long end = System.currentTimeMillis() + WAIT;
			IHost after = null;
			while (after == null && System.currentTimeMillis() < end) {
				for (final IUpstreamEnvelope e : up.received()) {
					final IHost h = e.getHeaders().getHost().get(0);
					if (h.getId().equals(before.getId()) && h.getEpoch() != before.getEpoch()) {
						after = h;
					}
				}
				Thread.sleep(200);
			}
			assertNotNull(after, "no poll from the relaunched daemon");
			assertEquals(1, daemon.running().size(), "one relaunched daemon");
		}
	}

	@Test
	public void proxyThatRefusesChunkedBodiesGetsThemWithALength() throws Exception {
		try (FakeUpstream proxy = new FakeUpstream();
				Daemon daemon = new Daemon(mRoot.resolve("d"), "http://127.0.0.1:9,proxy=" + proxy.url(), "proxy-host")) {
			proxy.mRejectChunked = true;
			daemon.start();
			final long end = System.currentTimeMillis() + WAIT;
			while (proxy.received().size() < 3 && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			final List<String> requests = proxy.requestHeaders();
			// The poll goes to the proxy for the configured server; the first, chunked, is refused
			// with 400 and sent again at once with a length; chunking stays off from then on.
			assertTrue(requests.get(0).startsWith("PUT http://127.0.0.1:9" + FakeUpstream.PATH), requests.get(0));
			assertTrue(requests.get(0).contains("Transfer-encoding=[chunked]"), requests.get(0));
			assertTrue(requests.size() >= 4, requests.toString());
			for (final String r : requests.subList(1, requests.size())) {
				assertTrue(r.contains("Content-length=") && !r.contains("chunked]"), r);
			}
		}
	}

	private static IFileTransfer transfer(final SchemaFactory f, final String command, final Path file) {
		final IFileTransfer t = f.createIFileTransfer();
		t.setCommand(command);
		t.setFilename(file.toString());
		return t;
	}

	@Test
	public void fileTransferUploadsOnlyFilesOfTheInstallation() throws Exception {
		final Path d = mRoot.resolve("d");
		final Path state = d.resolve("state/default");
		// Beside the installation, its name starting like the installation's root.
		final Path outside = Files.createDirectories(mRoot.resolve("d-other")).resolve("secret.txt");
		Files.write(outside, "secret".getBytes(StandardCharsets.UTF_8));
		try (FakeUpstream up = new FakeUpstream(); Daemon daemon = new Daemon(d, up.url(), "transfer-host")) {
			// A rolled log file exists only compressed: asked for by its plain name, the .gz goes.
			final byte[] rolled = "rolled log".getBytes(StandardCharsets.UTF_8);
			Files.write(state.resolve("logs/old.log.gz"), rolled);
			daemon.start();
			final UUID config = up.send(h -> true, f -> transfer(f, "upload", state.resolve("config/log.config")));
			final UUID log = up.send(h -> true, f -> transfer(f, "upload", state.resolve("logs/old.log")));
			final UUID[] refused = {
				up.send(h -> true, f -> transfer(f, "upload", outside)),
				up.send(h -> true, f -> transfer(f, "upload", state.resolve("config/no-such.config"))),
				up.send(h -> true, f -> transfer(f, "download", state.resolve("config/log.config"))),
			};
			for (final UUID id : refused) {
				final Object[] cancel = up.await(b -> b[1] instanceof ICancelUpstreamTransfer
						&& id.equals(((ICancelUpstreamTransfer) b[1]).getTransferId()), WAIT);
				assertTrue(((ICancelUpstreamTransfer) cancel[1]).getMessage().length() > 0);
			}
			final long end = System.currentTimeMillis() + WAIT;
			while (up.mUploads.size() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			assertArrayEquals(Files.readAllBytes(state.resolve("config/log.config")), up.mUploads.get(config.toString()));
			assertArrayEquals(rolled, up.mUploads.get(log.toString()));
			assertEquals(2, up.mUploads.size(), up.mUploads.keySet().toString());
		}
	}
}
