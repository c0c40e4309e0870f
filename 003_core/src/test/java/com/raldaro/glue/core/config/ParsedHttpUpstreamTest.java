package com.raldaro.glue.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.common.util.PasswordUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * The upstream given to {@code configure silent fms ...}: comma-separated key=value options.
 */
public class ParsedHttpUpstreamTest {

	@Test
	public void optionsAndTheirDefaults() throws Exception {
		// The proxy password a=b contains '=' on purpose, and so-timeout=5 is given while
		// connect-timeout and the self-signed option are left out so their defaults are checked.
		final ParsedHttpUpstream u = new ParsedHttpUpstream(
				"url=http://fms-1.example:8080,proxy=http://proxy:3128,proxy-user=me,proxy-pass=a=b,chunked=false,so-timeout=5");
		assertEquals(new URL("http://fms-1.example:8080"), u.getURL());
		assertEquals(new URL("http://proxy:3128"), u.getProxyURL());
		// Only the first '=' splits; the password is kept encrypted.
		assertTrue(PasswordUtil.isEncrypted(u.getProxyPassword()), u.getProxyPassword());
		assertEquals("a=b", PasswordUtil.decryptPassword(u.getProxyPassword()));
		assertFalse(u.isChunked());
		// so-timeout is returned as given, with no unit scaling.
		assertEquals(5, u.getSoTimeout());
		// Not given: compression on, connection timeout 60 s, self-signed certificates refused.
		assertTrue(u.isCompressed());
		// The default is in milliseconds: 60 s is 60000.
		assertEquals(60000, u.getConnectionTimeout());
		assertFalse(u.isSelfSignedSSLAllowed());
		// Compression is on by default but can be switched off explicitly.
		assertFalse(new ParsedHttpUpstream("url=http://fms:8080,compressed=false").isCompressed());
	}

	@Test
	public void urlWithAHostNameIsRequired() {
		// There is no url option at all.
		assertThrows(MalformedURLException.class, () -> new ParsedHttpUpstream("proxy=http://proxy:3128"));
		// The underscore in fms_1 is not accepted as a host name.
		assertThrows(MalformedURLException.class, () -> new ParsedHttpUpstream("url=http://fms_1:8080"));
		// Without a scheme, fms is taken as the protocol and no host is left.
		assertThrows(MalformedURLException.class, () -> new ParsedHttpUpstream("url=fms:8080"));
	}
}
