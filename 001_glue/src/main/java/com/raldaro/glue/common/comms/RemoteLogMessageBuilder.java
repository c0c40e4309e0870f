package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Builds messages from remote log ID's */
public class RemoteLogMessageBuilder {
    private static final LogCategory CAT = LogCategory.getInstance(RemoteLogMessageBuilder.class);

    /**
     * Look for a resource bundle which is in this package under the name:  
     * {@link #LOG_RESOURCES_NAME} The trailing .properties will be added by
     * {@link ResourceBundle#getBundle}.  See the javadocs in that class to
     * understand which resources this bundle will be able to represent.  
     */
    private static final String LOG_RESOURCES_NAME = "RemoteLogMessages";


    private final ResourceBundle mBundle;
    
    /** package name for this class */
    private final String mPackageName;

    /** Re-used format that builds the message */
    private final MessageFormat mFormat;
    
    /** lazily created shared instance */
    private static volatile RemoteLogMessageBuilder mInstance;
    /**
     * Private constructor. Loads the resource bundle.
     */
    private RemoteLogMessageBuilder() {
        String name = getClass().getName();
        // Cuts the class name at its last dot to get the package, for example
        // com.raldaro.glue.common.comms; the bundle is looked up under that package.
        mPackageName =  name.substring(0, name.lastIndexOf('.'));
       
        mFormat = new MessageFormat("");
        Locale[] locales = { Locale.getDefault(), Locale.US };
        ResourceBundle bundle = null;
        int i;
        // Tries the default locale first, then Locale.US. The loop stops as soon as a bundle
        // loads.
        for (i = 0; bundle == null && i < locales.length; i++) {
            // Attempt to obtain the bundle. Otherwise try the default locale.
            try {
                 bundle = ResourceBundle.getBundle(getBundleName(), 
                     locales[i], getClass().getClassLoader());   
            } catch (MissingResourceException e) {
                CAT.ignoreException("Log resource bundle for " +
                        mPackageName+" not found in locale " + locales[i], e);
            }
        }
        mBundle = bundle;
        if (mBundle == null) {
            CAT.log("noResourceBundleFound", new String[] { mPackageName });
        }
        else {
            // the loop increments i once more after the bundle was found
            mFormat.setLocale(locales[i - 1]);
        }
    }
    
    /**
     * Gets the message for a given log ID, given the {@code params}
     * @param logId the log entry ID
     * @param params the parameters for the resource bundle message
     * @return the formatted string
     */
    public static String getMessage(String logId, String ... params) {
        RemoteLogMessageBuilder instance = getInstance(); 
        // Copies the varargs array before it is used for formatting. A null params array throws
        // NullPointerException on params.length.
        String[] temp = new String[params.length];
        System.arraycopy(params, 0, temp, 0, params.length);
        return instance.buildMessage(logId, temp);
    }
    
    /**
     * Gets the severity of a log message given its ID
     * @param logid the log entry ID
     * @return the log level as a severity
     */
    public static String getSeverity(String logid) {
        RemoteLogMessageBuilder instance = getInstance(); 
        return instance.getMessageSeverity(logid);
    }


    /**
     * The check is not synchronized, so two threads can each build an instance; the volatile field
     * makes sure a fully built one is seen. Building twice costs little.
     */
    private static RemoteLogMessageBuilder getInstance() {
        if (mInstance == null) {
            mInstance = new RemoteLogMessageBuilder();
        }
        return mInstance;
    }
    
    private String buildMessage (String logId, String[] params) {
        if (mBundle != null) {
            try {
                // Retrieve the message from the bundle and render it to the caller.
                String message = mBundle.getString(logId);
                if (params != null) {
                    // A MessageFormat is not thread-safe and is shared here, so applying the
                    // pattern and formatting must happen under one lock.
                    synchronized (mFormat) {
                        mFormat.applyPattern(message);
                        StringBuffer sb = new StringBuffer(message.length());
                        mFormat.format(params , sb, null);
                        message = sb.toString();
                    }
                }
                return message;
            } catch (Exception ex) {
                // Catch any exception, log it locally and continue below
                 CAT.log("cannotBuildMessage", new String[] { logId }, ex);
            }
        }
        // There is a problem, so return a formatted string from the original list.
        return logId+": "+(params != null ? Arrays.asList(params).toString() : "[]");
    }
    
    private String getMessageSeverity (final String logid) {
        String severity;
        if (mBundle != null) {
            try {
                // Retrieve the severity from the bundle and render it to the caller.
                severity = mBundle.getString(logid+".level");
                return severity;

            } catch (Exception ex) {
                // Catch any exception, log it and continue below
                CAT.log("cannotGetSeverity", new String[] { logid }, ex);
            }
        }
        return LogLevel.ERROR.getName();
    }

    private String getBundleName() {
        return new StringBuilder().append(mPackageName).append('.')
        .append(LOG_RESOURCES_NAME).toString();
    }
}
