/*
 * Java logging Handler that forwards records into the product's LogCategory through one shared
 * INSTANCE. registerBridge attaches it to the root logger or a given logger and sets that logger's
 * level from the category debug level; publish converts each record's level, message and source,
 * then dispatches it. Loggers named by the debug2 prefixes are cut off from parent handlers and
 * their earlier handlers, so only the bridge receives them, and records whose source class has
 * such a prefix come out at DEBUG2.
 */
package com.raldaro.glue.core.util;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class JavaLoggingToQuestBridge extends Handler {
	private static final LogCategory CAT = LogCategory.getInstance(JavaLoggingToQuestBridge.class);
	private static final JavaLoggingToQuestBridge INSTANCE = new JavaLoggingToQuestBridge();
	// Prefixes of source class names whose fine-level messages are logged with LogLevel.DEBUG2.
	private static final String sSpammyClasses[] = new String[] {
		"com.sun.xml.bind.v2.runtime.reflect.opt.OptimizedAccessorFactory",
		"com.sun.xml.bind.v2.runtime.reflect.opt.OptimizedTransducedAccessorFactory",
		"sun.rmi.server.LoaderHandler",
		"sun.rmi.transport.tcp.TCPTransport",
		"java.awt.KeyboardFocusManager",
		"java.awt.DefaultKeyboardFocusManager",
		"sun.awt.",
		"java.awt.Component",
		"java.awt.Container",
		"javax.swing.SortingFocusTraversalPolicy",
	};

	/**
	 * These prefixes are checked against logger names in registerBridge and against source class
	 * names in javaLevelToQuestLevel.
	 */
	private static final String sMoveLoggersToDebug2[] = new String[] {
            "rpc.DefaultConnection",
            "org.jinterop",
            "org.jinterop.",
            "ch.ethz.ssh2.",
	};


	///////////////////////////////////////////////////////////////////////////
	// Handler Implementation
	///////////////////////////////////////////////////////////////////////////
	public void close() throws SecurityException {
	}

	/**
	 * Each record is forwarded as it arrives in publish, so flush and close have nothing to do.
	 */
	public void flush() {
	}

	///////////////////////////////////////////////////////////////////////////
	// JavaLoggingToQuestBridge Implementation
	///////////////////////////////////////////////////////////////////////////
	public static void registerBridge() {
		final Logger rootLogger = Logger.getLogger("");
		registerBridge(rootLogger);
	}

	public static void registerBridge(Logger logger) {
		// Locking on INSTANCE serializes registration with unregisterBridge.
		synchronized (INSTANCE) {
			if (canMoveToDebug2(logger.getName())) {
				logger.setUseParentHandlers(false);
				Handler[] oldHandlers = logger.getHandlers();
				for (Handler oldHandler : oldHandlers) {
					logger.removeHandler(oldHandler);
				}
			}

			// After the handler is attached, the logger level follows the category debug level: 0
			// gives CONFIG, 1 FINE, 2 FINER, above 2 ALL; a negative level leaves the logger's
			// level as it was.
			logger.addHandler(INSTANCE);
			// Map the Quest debug level onto the java.util.logging level
			if (CAT.getDebugLevel() == 0) {
				logger.setLevel(Level.CONFIG);
			} else if (CAT.getDebugLevel() == 1) {
				logger.setLevel(Level.FINE);
			} else if (CAT.getDebugLevel() == 2) {
				logger.setLevel(Level.FINER);
			} else if (CAT.getDebugLevel() > 2) {
				logger.setLevel(Level.ALL);
			}
		}
	}

	public static void unregisterBridge() {
		synchronized (INSTANCE) {
			final Logger rootLogger = Logger.getLogger("");
			rootLogger.removeHandler(INSTANCE);
		}
	}

	public void publish(LogRecord record) {
		QuestLogRecord questLogRecord = convertToQuestLogRecord(record);
		String source = questLogRecord.getSourceClassName();
		LogLevel level = questLogRecord.getLevel();
		String text = questLogRecord.getMessage();
		Throwable exception = questLogRecord.getThrowable();

		// Dispatches by numeric level as the Commons bridge does; unknown values go to
		// errorUnexpected with the source class.
		switch(level.getLevel()) {
			case 5000:
				CAT.log("fatal", text, exception, source);
				break;
			case 4000:
				CAT.log("error", text, exception, source);
				break;
			case 3000:
				CAT.log("warn", text, exception, source);
				break;
			case 2000:
				CAT.log("info", text, exception, source);
				break;
			case 1500:
				CAT.log("verbose", text, exception, source);
				break;
			case 1000:
				CAT.debug(text, exception, source);
				break;
			case 500:
				CAT.debug2(text, exception, source);
				break;
			default:
				CAT.errorUnexpected("unknown log level " + level + " associated with message: " + text, exception, source);
				break;
		}
	}

	/**
	 * A null message becomes empty text. JISession ERROR records about the internal GC are
	 * rewritten into a short VERBOSE message naming the exception class and attributed to this
	 * class; the throwable goes to ignoreException and is then cleared, so publish logs no stack
	 * trace.
	 */
	private QuestLogRecord convertToQuestLogRecord(LogRecord record) {
		String sourceClassName = record.getSourceClassName();
		LogLevel level = javaLevelToQuestLevel(record.getLevel(), sourceClassName);
		Throwable throwable = record.getThrown();

		String message = record.getMessage();
		if (message == null) message = "";

		// Reducing j-interop JISession spam
		if ("JISession".equals(sourceClassName)
				&& level.getLevel() == LogLevel.ERROR.getLevel()
				&& message.contains("Exception in internal GC")) {

			String throwableClassName = (throwable != null) ? throwable.getClass().getName() : "null";
			message = "j-interop unable to release session reference (" + throwableClassName + ')';
			level = LogLevel.VERBOSE;
			sourceClassName = JavaLoggingToQuestBridge.class.getName();

			CAT.ignoreException(message, throwable, sourceClassName);
			
			throwable = null;
		}

		return new QuestLogRecord(level, message, throwable, sourceClassName);
	}

	/**
	 * Moved prefixes win first and return DEBUG2. Otherwise the JDK thresholds apply: a WARNING
	 * record (900) is below SEVERE (1000) but reaches WARNING, so it maps to WARN; FINE maps to
	 * DEBUG, or to DEBUG2 for chatty classes, and anything below FINE, such as FINER, stays
	 * DEBUG2.
	 */
	private LogLevel javaLevelToQuestLevel(Level in, String className) {
		int loglevel = in.intValue();
		LogLevel level = LogLevel.DEBUG2;
		boolean isSpammy = isSpammyClass(className);

		if (canMoveToDebug2(className)) {
			return LogLevel.DEBUG2;
		}

		if (loglevel >= Level.SEVERE.intValue()) {
			level = LogLevel.ERROR;
		} else if (loglevel >= Level.WARNING.intValue()) {
			level = LogLevel.WARN;
		} else if (loglevel >= Level.INFO.intValue()) {
			level = LogLevel.INFO;
		} else if (loglevel >= Level.CONFIG.intValue()) {
			level = LogLevel.VERBOSE;
		} else if (loglevel >= Level.FINE.intValue()) {
			if (isSpammy) {
				level = LogLevel.DEBUG2;
			} else {
				level = LogLevel.DEBUG;
			}
		}
		return level;
	}

	/**
	 * This is a prefix match, so "sun.awt." covers every class under that package; a null name
	 * never matches.
	 */
	private static boolean isSpammyClass(String className) {
		for (int i = 0; i < sSpammyClasses.length; i++) {
			if (className != null && className.startsWith(sSpammyClasses[i])) {
				return true;
			}
		}
		return false;
	}

	private static boolean canMoveToDebug2(String className) {
		for (String candidate : sMoveLoggersToDebug2) {
			if (className != null && className.startsWith(candidate)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Immutable holder that carries the converted level, message, throwable and source from
	 * convertToQuestLogRecord to publish.
	 */
	private static class QuestLogRecord {
		private final LogLevel mLevel;
		private final String mMessage;
		private final Throwable mThrowable;
		private final String mSource;

		public QuestLogRecord(LogLevel level, String message, Throwable throwable, String sourceClassName) {
			mLevel = level;
			mMessage = message;
			mThrowable = throwable;
			mSource = sourceClassName;
		}

		public LogLevel getLevel() {
			return mLevel;
		}

		public String getMessage() {
			return mMessage;
		}

		public Throwable getThrowable() {
			return mThrowable;
		}

		public String getSourceClassName() {
			return mSource;
		}
	}
}
