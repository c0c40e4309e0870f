package com.raldaro.glue.api.services;

/**
 * Access to the host log from within an agent.
 * 
 * 
 */
public interface LogService extends Service {

    /**
     * 
     * A convenience interface for doing logging. Most methods have an optional
     * arguments that can be used for internationalized formatting. If given,
     * the argument tokens {0}, {1}, etc. in the base log message will be
     * replaced with the appropriate argument strings.
     * 
     * Log messages ending in an exclamation point will be logged as errors if
     * unexpected. Log messages not ending in an exclamation point will be
     * logged according to a particular log level. This level may be adjusted in
     * the UI by the user at run-time.
     * 
     * 
     */
    public interface Logger {
    
        /**
         * Logs at level INFO (and not greater), unless disallowed by user
         * configuration.
         * 
         * @param message
         *            Must *not* end in an exclamation mark. If exclamation
         *            point, it will be considered a fatal error.
         */
        public abstract void log(String message);
    
        /**
         * Like {@link #log(String)}, but allows a second argument
         * representing a throwable. Depending on user configuration, the
         * throwable will enter the log as a warning.
         * 
         * @param message
         *            Must *not* end in an exclamation mark. If exclamation
         *            point, it will be considered a fatal error.
         * 
         * @param throwable
         *            Caught exception.
         */
        public abstract void log(final String message,
                final Throwable throwable);
    
        /**
         * Alternative to {@link #log(String)} that allows for formatting of
         * messages based on java.text.MessageFormat. Depending on user
         * configuration, the throwable will enter the log as a warning.
         * @param message
         *            Pattern that can be applied to java.text.MessageFormat.
         *            Placeholders {0} .. {n} will be replaced
         * @param parameters
         *            Parameters can be inserted into the string
         *            
         */
        public abstract void log(final String message, final String ... parameters);
    
        /**
         * Like {@link #log(String, String...)}, but allows a third argument
         * representing a throwable. Depending on user configuration, the
         * throwable will enter the log as a warning.
         * 
         * @param message
         *            Must *not* end in an exclamation mark. If exclamation
         *            point, it will be considered a fatal error.
         *            
         * @param throwable
         *            Caught exception.
         * @param parameters
         *            Parameters can be inserted into the string
         */
        public abstract void log(final String message,
                final Throwable throwable, final String ... parameters);
    
        /**
         * Logs at level INFO (and not greater), unless disallowed by user
         * configuration.  This call can be expensive to process (especially when
         * writing to a disk-based log file), and should be used sparingly.
         * Specifically, loops are forbidden.
         * 
         * @param message
         *            Must *not* end in an exclamation mark. If exclamation
         *            point, it will be considered a fatal error. Must also
         *            uniquely identify the condition being logged
         */
        public abstract void logOnce(String message);
    
        /**
         * Like {@link #logOnce(String)}, but allows a second argument representing
         * a throwable. Depending on user configuration, the throwable will enter
         * the log as a warning.
         * 
         * @param message
         *            Must *not* end in an exclamation mark. If exclamation
         *            point, it will be considered a fatal error.
         * @param throwable
         *            Caught exception.
         */
        public abstract void logOnce(String message, Throwable throwable);
    
        /**
         * Like {@link #logOnce(String)}, but adds varable parameters.  The
         * first paramter is a java.text.MessageFormat message, the following
         * arguments are the replacements for the placeholders.
         * @param message
         *            Pattern that can be applied to java.text.MessageFormat.
         *            Placeholders {0} .. {n} will be replaced
         * @param parameters
         *            Parameters can be inserted into the string            
         */
        public abstract void logOnce(final String message,
                final String ... parameters);
    
        /**
         * Like {@link #logOnce(String, String...)}, but allows a third argument
         * representing a throwable. Depending on user configuration, the
         * throwable will enter the log as a warning.
         * 
         * @param message
         *            Must *not* end in an exclamation mark. If exclamation
         *            point, it will be considered a fatal error.
         *            
         * @param throwable
         *            Caught exception.
         * @param parameters
         *            Parameters can be inserted into the string            
         */
        public abstract void logOnce(final String message,
                final Throwable throwable, final String ... parameters);
    
        /**
         * Logs at level WARNING, regardless of user configuration.
         *  
         * @param message
         *            The warning that explains what went wrong. The (localized)
         *            contents of this message will appear to the user.  Do not
         *            use exclamation points in normal control flow.
         * @param throwable
         *            The exception detailling where the error occurred. The
         *            (localized) message from this exception will not appear
         *            directly to the user.
         */
        public abstract void errorUnexpected(String message, Throwable throwable);
    
        /**
         * Like {@link #errorUnexpected(String, Throwable)}, but without the exception.
         * 
         * Logs at level WARNING, regardless of user configuration.
         *  
         * @param message
         *            The warning that explains what went wrong. The (localized)
         *            contents of this message will appear to the user.  Do not
         *            use exclamation points in normal control flow.
         */
        public abstract void errorUnexpected(String message);
    
        /**
         * Logs an exception that is deliberately ignored. The
         * exception should indicate what sort of error occurred.
         * 
         * @param message
         *            A stylized message explaining what happened. The message is
         *            localized according to the platform, but if not localized,
         *            will not be shown to the user.
         * @param throwable
         *            The exception. This value isn't localized.
         */
        public abstract void ignoreException(String message, Throwable throwable);
    
        /**
         * Logs at level FINE.
         * 
         * @param message
         *            The debug message. This is considered unlocalized and will
         *            not be shown to the user.
         */
        public abstract void debug(String message);
    
        /**
         * Logs at level FINE.
         * 
         * @param message
         *            The debug message. This is considered unlocalized and will
         *            not be shown to the user.
         */
        public abstract void debug(String message, Throwable throwable);
    
        /**
         * Logs at level FINER.
         * 
         * @param message
         *            The debug message. This is considered unlocalized and will
         *            not be shown to the user.
         */
        public abstract void debug2(String message);
    
        /**
         * Logs at level FINER.
         * 
         * @param message
         *            The debug message. This is considered unlocalized and will
         *            not be shown to the user.
         */
        public abstract void debug2(String message, Throwable throwable);
    
        /**
         * This method should almost never be called by agents directly.  It can be
         * used by the unit testing framework to mimic previously-received logging
         * messages, for example.
         * 
         * @param timestamp
         *            The time of the message
         * @param level
         *            The log-level: SEVERE, WARNING, CONFIG, INFO, FINE, FINER 
         * @param className
         *            The source class name
         * @param methodName
         *            The source method name
         * @param message
         *            The message
         * @param throwable
         *            The throwable
         */
        public void logRaw(long timestamp, String level, String className, String methodName, String message, Throwable throwable);
    
    }

    /**
     * @return A log, for which the source will be given by the family name of
     *         the specified class.
     */
    public abstract Logger getLogger(Class cls);

    /**
     * @return the current debug level
     */
    public abstract int getDebugLevel();

}
