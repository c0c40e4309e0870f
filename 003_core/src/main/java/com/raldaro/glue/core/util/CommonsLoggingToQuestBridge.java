/*
 * Adapts Apache Commons Logging to the product's LogCategory. registerBridge loads three regex
 * lists from a Config and names this class as the Log implementation for LogFactory, which then
 * builds one bridge per logger name. Each constructor matches its name against the lists once and
 * keeps the results in three flags, so reloading the lists only affects bridges created
 * afterwards. Every level method funnels into the private log method, which may drop or demote a
 * message by those flags before dispatching it to the shared category with the logger name as
 * source.
 */
package com.raldaro.glue.core.util;

import com.raldaro.common.config.Config;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("all")
public class CommonsLoggingToQuestBridge implements Log {
	private static final LogCategory CAT = LogCategory.getInstance(CommonsLoggingToQuestBridge.class);
	private final String mName;
	private final boolean mIsHttpClientWireLogger;
	private final boolean mIsSpammyClass;
	private final boolean mIsJetty;

	public CommonsLoggingToQuestBridge(String name) {
		mName = name;

		boolean is_spammy = false;

		// A pattern counts if it occurs anywhere in the name, since find() is used rather than
		// matches(); each lock pairs with the clear-and-refill of the same list in loadConfig.
		synchronized (sSpammyClasses) {
			for (Pattern p : sSpammyClasses) {
				if (p.matcher(name).find()) {
					is_spammy = true;
					break;
				}
			}
		}
		mIsSpammyClass = is_spammy;

		boolean is_httpclient = false;
		synchronized (sHttpClientClasses) {
			for (Pattern p : sHttpClientClasses) {
				if (p.matcher(name).find()) {
					is_httpclient = true;
					break;
				}
			}
		}
		mIsHttpClientWireLogger = is_httpclient;

		boolean is_jetty = false;
		synchronized (sJettyClientClasses) {
			for (Pattern p : sJettyClientClasses) {
				if (p.matcher(name).find()) {
					is_jetty = true;
					break;
				}
			}
		}
		mIsJetty = is_jetty;
	}

	/**
	 * The config is loaded before the factory attribute is set, because bridges read the pattern
	 * lists only in their constructor and would otherwise see empty or old lists.
	 */
	public static void registerBridge(Config config) {
		loadConfig(config);
		LogFactory.getFactory().setAttribute(Log.class.getName(), "com.raldaro.glue.core.util.CommonsLoggingToQuestBridge");
	}

	private static final String SPAMMY_CLASSES_KEY = "ChattyClasses";
	private static final List<Pattern> sSpammyClasses = new ArrayList<Pattern>();
	private static final String HTTPCLIENT_CLASSES_KEY = "HttpClasses";
	private static final List<Pattern> sHttpClientClasses = new ArrayList<Pattern>();
	private static final String JETTY_CLASSES_KEY = "JettyClasses";
	private static final List<Pattern> sJettyClientClasses = new ArrayList<Pattern>();

	/**
	 * A null config or a missing key yields an empty list, so that flag is false for every name.
	 * An invalid regex makes compile throw PatternSyntaxException, leaving that list with only the
	 * patterns before it and the lists after it with their previous contents.
	 */
	private static void loadConfig(Config config) {
		List<String> spammyClasses = Collections.emptyList();
		if (config != null && config.containsName(SPAMMY_CLASSES_KEY)) {
			spammyClasses = config.getList(SPAMMY_CLASSES_KEY);
		}

		synchronized (sSpammyClasses) {
			sSpammyClasses.clear();
			for (String spammer : spammyClasses) {
				Pattern p = Pattern.compile(spammer);
				sSpammyClasses.add(p);
			}
		}

		List<String> httpClasses = Collections.emptyList();
		if (config != null && config.containsName(HTTPCLIENT_CLASSES_KEY)) {
			httpClasses = config.getList(HTTPCLIENT_CLASSES_KEY);
		}

		synchronized (sHttpClientClasses) {
			sHttpClientClasses.clear();
			for (String spammer : httpClasses) {
				Pattern p = Pattern.compile(spammer);
				sHttpClientClasses.add(p);
			}
		}

		List<String> jettyClasses = Collections.emptyList();
		if (config != null && config.containsName(JETTY_CLASSES_KEY)) {
			jettyClasses = config.getList(JETTY_CLASSES_KEY);
		}

		synchronized (sJettyClientClasses) {
			sJettyClientClasses.clear();
			for (String spammer : jettyClasses) {
				Pattern p = Pattern.compile(spammer);
				sJettyClientClasses.add(p);
			}
		}
	}

	/**
	 * Releases the factory's cached loggers before removing the attribute that selects this class.
	 */
	public static void unregisterBridge() {
		LogFactory.getFactory().release();
		LogFactory.getFactory().removeAttribute(Log.class.getName());
	}

	/**
	 * Wire-logger messages are dropped while the category debug level is 2 or lower, except those
	 * from RequestTargetAuthentication, which are always kept and forced to DEBUG. For example, at
	 * debug level 3 an INFO from a name in both the chatty and HTTP lists passes the first check
	 * and is logged as DEBUG.
	 */
	private void log(String text, LogLevel level, Throwable exception) {
		if (mIsHttpClientWireLogger) {
			if (mName.equals("org.apache.http.client.protocol.RequestTargetAuthentication")) {
				level = LogLevel.DEBUG;
			} else if (CAT.getDebugLevel() <= 2) {
				return;
			}
		}

		if (mIsSpammyClass && level.equals(LogLevel.INFO)) {
			// Info messages from chatty classes are demoted to debug.
			level = LogLevel.DEBUG;
		}

		if (mIsJetty && exception instanceof SSLException) {
			// SSL exceptions reported by Jetty are demoted to debug.
			level = LogLevel.DEBUG;
		}

		// The numeric level picks the message key or debug method; a value outside the listed
		// cases is reported through errorUnexpected with the text and exception.
		switch (level.getLevel()) {
		case 5000:
			CAT.log("fatal", text, exception, mName);
			break;
		case 4000:
			CAT.log("error", text, exception, mName);
			break;
		case 3000:
			CAT.log("warn", text, exception, mName);
			break;
		case 2000:
			CAT.log("info", text, exception, mName);
			break;
		case 1500:
			CAT.log("verbose", text, exception, mName);
			break;
		case 1000:
			CAT.debug(text, exception, mName);
			break;
		case 500:
			CAT.debug2(text, exception, mName);
			break;
		default:
			CAT.errorUnexpected("unknown log level " + level + " associated with message: " + text, exception, mName);
			break;
		}
	}

	@SuppressWarnings("ThrowableResultOfMethodCallIgnored")
	public void debug(Object message) {
		debug(message, null);
	}

	/**
	 * Commons debug and trace messages both go out at DEBUG2.
	 */
	public void debug(Object message, Throwable t) {
		log(String.valueOf(message), LogLevel.DEBUG2, t);
	}

	@SuppressWarnings("ThrowableResultOfMethodCallIgnored")
	public void error(Object message) {
		error(message, null);
	}

	public void error(Object message, Throwable t) {
		log(String.valueOf(message), LogLevel.ERROR, t);
	}

	@SuppressWarnings("ThrowableResultOfMethodCallIgnored")
	public void fatal(Object message) {
		fatal(message, null);
	}

	public void fatal(Object message, Throwable t) {
		log(String.valueOf(message), LogLevel.FATAL, t);
	}

	@SuppressWarnings("ThrowableResultOfMethodCallIgnored")
	public void info(Object message) {
		info(message, null);
	}

	public void info(Object message, Throwable t) {
		log(String.valueOf(message), LogLevel.INFO, t);
	}

	@SuppressWarnings("ThrowableResultOfMethodCallIgnored")
	public void trace(Object message) {
		trace(message, null);
	}

	public void trace(Object message, Throwable t) {
		log(String.valueOf(message), LogLevel.DEBUG2, t);
	}

	@SuppressWarnings("ThrowableResultOfMethodCallIgnored")
	public void warn(Object message) {
		warn(message, null);
	}

	public void warn(Object message, Throwable t) {
		log(String.valueOf(message), LogLevel.WARN, t);
	}

	/**
	 * Returns false only for wire loggers while the category debug level is below 2; every other
	 * logger reports debug as enabled.
	 */
	public boolean isDebugEnabled() {
		if (mIsHttpClientWireLogger && CAT.getDebugLevel() < 2) {
			return false;
		}
		return true;
	}

	public boolean isErrorEnabled() {
		return true;
	}

	public boolean isFatalEnabled() {
		return true;
	}

	public boolean isInfoEnabled() {
		return true;
	}

	/**
	 * Trace is reported enabled from category debug level 2 upward, for every logger.
	 */
	public boolean isTraceEnabled() {
		return CAT.getDebugLevel() >= 2;
	}

	public boolean isWarnEnabled() {
		return true;
	}
}
