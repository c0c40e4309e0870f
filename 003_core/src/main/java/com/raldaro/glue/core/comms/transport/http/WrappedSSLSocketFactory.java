/*
 * An SSL socket factory for the HTTP client that removes configured cipher suites from each SSL
 * socket it creates and logs session details once a connection is made. Both creation paths, plain
 * creation and layering over an existing socket, pass the resulting SSLSocket through
 * filterCipherList before returning it. connectSocket logs protocol, cipher suite, peer host, port
 * and principal. The exclusion list is copied at construction.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpParams;

/**
 * Wraps the default {@link SSLSocketFactory} so that additional logging may be
 * performed when SSL connections are established and so that configured
 * SSL cipher suites may be removed from the list of enabled cipher suites.
 */
public class WrappedSSLSocketFactory extends SSLSocketFactory  {

	private static final LogCategory CAT = LogCategory.getInstance(WrappedSSLSocketFactory.class);

	/**
	 * Filled by copying the constructor argument, so later changes to the caller's list have no
	 * effect.
	 */
	private final List<String> mExcludedCiphers = new ArrayList<String>();

	public WrappedSSLSocketFactory(final SSLContext sslContext,
			final X509HostnameVerifier hostnameVerifier,
			final List<String> excludedSslCiphers) {
		super(sslContext, hostnameVerifier);
		mExcludedCiphers.addAll(excludedSslCiphers);
	}

	@Override
	public Socket createSocket(HttpParams params) throws IOException {
		Socket socket = super.createSocket(params);
		// Sockets that are not SSL sockets are returned unchanged.
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket)socket;
			filterCipherList(sslSocket);
		}
		return socket;
	}

	@Override
	public Socket createLayeredSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException, UnknownHostException {
		Socket s = super.createLayeredSocket(socket, host, port, autoClose);
		if (s instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket)s;
			filterCipherList(sslSocket);
		}
		return s;
	}

	@Override
	public Socket connectSocket(final Socket socket, final InetSocketAddress remoteAddress, final InetSocketAddress localAddress, final HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		Socket sock = super.connectSocket(socket, remoteAddress, localAddress, params);
		if (sock instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket)sock;
			// getSession starts the handshake if it has not yet happened, so the logged values
			// describe the negotiated session.
			SSLSession session = sslSocket.getSession();

			CAT.logOnce("makingSSLConnection",
					session.getProtocol(),
					session.getCipherSuite(),
					session.getPeerHost(),
					session.getPeerPort(),
					session.getPeerPrincipal());
		}
		return sock;
	}

	private void filterCipherList(SSLSocket socket) {
		// With nothing to exclude, the socket keeps its default enabled suites untouched.
		if (mExcludedCiphers.size() == 0) {
			CAT.debug("No excluded ciphers to be removed");
			return;
		}
		List<String> actualCiphers = new ArrayList<String>();
		boolean excluded = false;
		// Example: enabled A, B, C with excluded B, D leaves A and C enabled; D is ignored because
		// it was never enabled. The log entry is written only when at least one suite was removed.
		for(String cipher : socket.getEnabledCipherSuites()) {					
			if (!mExcludedCiphers.contains(cipher)) { //if this is NOT on the excluded list, we can enable it
				actualCiphers.add(cipher);
			} else {
				excluded = true;
			}
		}
		if (excluded) {
			CAT.logOnce("excludedSSLCiphers", mExcludedCiphers, actualCiphers);
		}
		// The enabled list is always reset, even when nothing was removed, in which case it keeps
		// the same contents.
		socket.setEnabledCipherSuites(actualCiphers.toArray(new String[actualCiphers.size()]));
	}
}
