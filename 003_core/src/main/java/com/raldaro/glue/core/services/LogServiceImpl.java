/*
 * Gives agents loggers whose messages go to the shared logging system tagged with the agent's
 * source. Every message gets the source getLogSource() plus "-agent", and getDebugLevel reads the
 * debug level for that same source. LoggerImpl is an inner class, so each call gets the source
 * from the enclosing service at the moment of logging. RawLogMessage carries fields that were
 * already formatted elsewhere, so they can be passed on through logRaw as one message.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.core.agent.AgentInstance;

public class LogServiceImpl extends AbstractServiceImpl implements LogService
{
	private static final LogCategory CAT = LogCategory.getInstance(LogServiceImpl.class);

	/**
	 * A null typed as Object[] makes the compiler pick the LogCategory overloads that take a
	 * parameter array; a bare null there could match more than one overload.
	 */
	@FindbugsSuppressWarnings(value="UWF_NULL_FIELD", justification="This is passed to the logging to disambiguate, but findbugs flags it.")
	private static final Object[] NO_PARAMS = null;

	public LogServiceImpl(AgentInstance agentInstance)
	{
		super(agentInstance);
	}

	/*
	 * (non-Javadoc)
	 * @see com.raldaro.glue.api.services.LogService#getDebugLevel()
	 */
	public int getDebugLevel()
	{
		// Debug level is based on the current agent.
		return CAT.getDebugLevel(getLogSource() + "-agent");
	}

	@FindbugsSuppressWarnings(value={"FGLAM_LF", "FGLAM_LOGGING_FLAW"}, justification="Tests for bad logger usage do not apply to the log service itself")
	public Logger getLogger(@SuppressWarnings("rawtypes") Class clazz)
	{
		// A new LoggerImpl is built on each call; nothing is cached per class.
		return new LoggerImpl(clazz);
	}

	@FindbugsSuppressWarnings(value={"QSFT_BAD_CAT", "QSFT_LF_LOGGING_CODE_FLAW"},
							  justification="needs to use the logging API in a nonstandard way so that agent instances can log correctly")
	public class LoggerImpl implements Logger
	{
		// The category is named after the requesting class, while the source tag names the agent.
		private final LogCategory mCategory;

		public LoggerImpl(Class<?> clazz)
		{
			mCategory = LogCategory.getInstance(clazz.getName());
		}

		public void debug(String message)
		{
			mCategory.debug(message, getLogSource() + "-agent");
		}

		public void debug(String message, Throwable throwable)
		{
			mCategory.debug(message, throwable, getLogSource() + "-agent");
		}

		public void debug2(String message)
		{
			mCategory.debug2(message, getLogSource() + "-agent");
		}

		public void debug2(String message, Throwable throwable)
		{
			mCategory.debug2(message, throwable, getLogSource() + "-agent");
		}

		public void errorUnexpected(String message)
		{
			mCategory.errorUnexpected(message, getLogSource() + "-agent");
		}

		public void errorUnexpected(String message, Throwable throwable)
		{
			mCategory.errorUnexpected(message, throwable, getLogSource() + "-agent");
		}

		public void ignoreException(String message, Throwable throwable)
		{
			mCategory.ignoreException(message, throwable, getLogSource() + "-agent");
		}

		public void log(String id)
		{
			// NO_PARAMS chooses the parameter-array overload rather than the Throwable one.
			mCategory.log(id, NO_PARAMS, getLogSource() + "-agent");
		}

		public void log(String id, Throwable throwable)
		{
			mCategory.log(id, throwable, getLogSource() + "-agent");
		}

		public void log(String id, String... params)
		{
			mCategory.log(id, params, getLogSource() + "-agent");
		}

		public void log(String id, Throwable throwable, String... params)
		{
			mCategory.log(id, params, throwable, getLogSource() + "-agent");
		}

		public void logOnce(String id)
		{
			// Every logOnce overload uses the same five-argument call, with true as the fourth
			// argument; where no throwable is given it passes null, and where no parameters are
			// given it passes NO_PARAMS.
			mCategory.log(id, NO_PARAMS, null, true, getLogSource() + "-agent");
		}

		public void logOnce(String id, Throwable throwable)
		{
			mCategory.log(id, NO_PARAMS, throwable, true, getLogSource() + "-agent");
		}

		public void logOnce(String id, String... params)
		{
			mCategory.log(id, params, null, true, getLogSource() + "-agent");
		}

		public void logOnce(String id, Throwable throwable, String... params)
		{
			mCategory.log(id, params, throwable, true, getLogSource() + "-agent");
		}

		public void logRaw(long timestamp, String category, String level, String threadName, String message,
				Throwable throwable)
		{
			// Only the source is added here; timestamp, category, level, thread name and message
			// are kept exactly as the caller gave them.
			mCategory.logRaw(new RawLogMessage(timestamp, category, level, threadName, message, throwable,
					getLogSource() + "-agent"));
		}
	}

	private static class RawLogMessage implements LogMessage
	{
		private static final long	serialVersionUID	= 1203379621040470566L;

		private final long			timestamp;
		private final String		category;
		private final String	level;
		private final String		threadName;
		private final String		message;
		private final Throwable		throwable;
		private final String		source;

		public RawLogMessage(long timestamp, String category, String level, String threadName, String message,
				Throwable throwable, String source)
		{
			this.timestamp = timestamp;
			this.category = category;
			this.level = level;
			this.threadName = threadName;
			this.message = message;
			this.throwable = throwable;
			this.source = source;
		}

		public long getTimestamp()
		{
			return timestamp;
		}

		public String getCategory()
		{
			return category;
		}

		/**
		 * The level is stored as the caller's string and is converted through LogLevel.valueOf on
		 * each read.
		 */
		public LogLevel getLevel()
		{
			return LogLevel.valueOf(level);
		}

		public String getThreadName()
		{
			return threadName;
		}

		public String getMessage()
		{
			return message;
		}

		public Throwable getThrowable()
		{
			return throwable;
		}

		public String getSource()
		{
			return source;
		}

		/**
		 * The message is stored as given, so this object is returned as its own localized form.
		 */
		public LogMessage localize()
		{
			return this;
		}

	}
}
