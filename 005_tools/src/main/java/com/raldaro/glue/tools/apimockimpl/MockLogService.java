package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.api.services.LogService;

import java.util.HashMap;

/**
 * Mock implementation of {@link LogService}
 */
@SuppressWarnings("unchecked")
@FindbugsSuppressWarnings(value={"FGLAM_LF", "FGLAM_LOGGING_FLAW"},
                          justification="Tests for bad logger usage do not apply to the (mock) log service itself")
public class MockLogService implements LogService
{
	private static final LogCategory CAT = LogCategory.getInstance(MockLogService.class);

	private LogService.Logger mLogger = null;
	private HashMap<Class<?>, LogService.Logger> mClassLoggers = new HashMap<Class<?>, LogService.Logger>();

	/**
	 * Returns the debug level.
	 *
	 * @return the debug level
	 * @see com.raldaro.common.log.LogCategory#getDebugLevel()
	 */
	public int getDebugLevel()
	{
		// Reads the level of this class's own category, not of any Logger set on the mock.
		return CAT.getDebugLevel();
	}
	
	
	
	/**
	 * Sets the default {@link Logger} to be returned by {@link #getLogger(Class)} when
	 * no class-specific {@link Logger} has been supplied via {@link #setClassLogger(Class, Logger)}.
	 * 
	 * @param logger Default Logger for this mock {@link LogService}.
	 */
	public void setDefaultLogger(LogService.Logger logger) {
		mLogger = logger;
	}
	
	/**
	 * Sets the {@link Logger} returned by {@link #getLogger(Class)} for the specified {@link Class}.
	 * 
	 * @param clazz the Class for which the specified Logger instance should be returned
	 * @param logger the mock Logger instance to provide for use with the given class
	 */
	public void setClassLogger(Class<?> clazz, LogService.Logger logger) {
		// Keyed by exact class, so a logger set for a superclass or interface is not used for its
		// subclasses. Passing null makes this class fall back to the default logger.
		mClassLoggers.put(clazz, logger);
	}
	
	
	/**
	 * Returns the {@link LogService.Logger logger} for log category of the provided
	 * class or interface.
	 *
	 * @param clazz the category to get {@link LogService.Logger logger} for
	 * @return the {@link LogService.Logger logger} for log category of provided
	 * class or interface
	 */
	public LogService.Logger getLogger(Class clazz)
	{
		// Lookup order is the class-specific logger, then the default logger, then a new
		// do-nothing mock created on every call.
		LogService.Logger logger = mClassLoggers.get(clazz);
		if( logger == null )
			logger = mLogger;
		
		if( logger == null ) {
			/*
			 * No {@link Logger} specified for either the specified class or as
			 * the default Logger. Use a null mock object that ignores all calls.
			 */
			logger = NullMockObject.newInstance(LogService.Logger.class);
		}

		return logger;
	}
}
