package com.raldaro.glue.core.comms;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;
import com.raldaro.glue.messages.IInstalledAgentTypes;
import com.raldaro.glue.messages.IUpstreamEnvelope;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Concentrator: daemon B's upstream is daemon A's downstream listener (an http-downstream in A's
 * configuration), A polls the loopback upstream server. B's messages reach the server through A,
 * and an operation the server addresses to B reaches B through A and is answered.
 */
public class ConcentratorTest {
	/**
	 * Two daemons have to start and B's traffic passes through A, so the wait is longer than a
	 * single-daemon test needs.
	 */
	private static final long WAIT = 80000;

	@TempDir
	Path mRoot;

	@Test
	public void secondDaemonIsServedThroughTheFirstOnesDownstreamListener() throws Exception {
		final int port;
		// A free port is picked and released so that A can bind it. B is pointed at it before A
		// listens and has to retry until A does.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		try (TestUpstream up = new TestUpstream(mRoot.resolve("up"));
				Daemon a = new Daemon(mRoot.resolve("a"), up.url(), "node-a");
				Daemon b = new Daemon(mRoot.resolve("b"), "http://127.0.0.1:" + port + "/", "node-b")) {
			// A listens for downstream daemons on loopback and tells them to poll every second.
			a.config(c -> c.replaceFirst("(<http-downstreams>\\s*<documentation>[^<]*</documentation>)",
					"$1<http-downstream port=\"" + port + "\" address=\"127.0.0.1\"/>")
					.replaceFirst("<min-polling-interval>\\d+<", "<min-polling-interval>1<")
					.replaceFirst("<max-polls-per-minute>\\d+<", "<max-polls-per-minute>60<")
					.replaceFirst("<max-delay-factor>[\\d.]+<", "<max-delay-factor>1<")).start();
			// B's upstream is A's listener, so B's polls only succeed once A is up.
			b.start();

			// An operation in B's outbox goes in B's block of the answer to A's poll.
			final IHost hostB = up.awaitHost("node-b", WAIT);
			final UUID types = up.send(hostB.getId(), "<get-agent-types xmlns=\"" + TestUpstream.V1_0 + "\"/>");
			up.awaitReply(types, IInstalledAgentTypes.class, WAIT);
			// The answer comes from B's block, in a poll made by A: every poll the server saw is A's.
			assertTrue(up.blocks().stream().anyMatch(x -> hostB.getId().equals(x[0]) && types.equals(((IContentBlock) x[1]).getResponseTo())));
			for (final IUpstreamEnvelope e : up.received()) {
				assertTrue(e.getHeaders().getHost().stream().anyMatch(h -> "node-a".equals(h.getDisplayName())));
			}

			// B's goodbye at its stop goes up through A as well.
			b.stop();
			up.await(x -> x[1] instanceof IHostShutdown && hostB.getId().equals(x[0]), WAIT);
			// B's stop must not take A down.
			assertTrue(a.process().isAlive());
		}
	}
}
