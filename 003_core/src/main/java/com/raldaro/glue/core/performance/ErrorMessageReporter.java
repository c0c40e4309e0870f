package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Reports error messages upstream as topology data.
 */
public class ErrorMessageReporter
{
    /**
     * Message severities.
     */
    public enum MessageSeverity
    {
        /**
         * Actual error.
         */
        ERROR("ERROR", "3", "3"),

        /**
         * Unrecoverable error.
         */
        FATAL("FATAL", "4", "4");

        private final String mName;
        private final String mValue;
        private final String mIndex;

        /**
         * Constructor.
         * @param name
         * @param value
         * @param index
         */
        MessageSeverity(String name, String value, String index)
        {
            mName = name;
            mValue = value;
            mIndex = index;
        }

        /**
         * @return The name used when displaying severity.  Ex: "FATAL"
         */
        public String getName()
        {
            return mName;
        }

        /**
         * @return The numeric value used when sending topology messages.  Ex: "3"
         */
        public String getValue()
        {
            return mValue;
        }

        /**
         * @return The numeric index used for filtering.
         */
        public String getIndex()
        {
            return mIndex;
        }
    }

    private static final LogCategory CAT = LogCategory.getInstance(ErrorMessageReporter.class);

    /**
     * Messages at or above this length are truncated.
     */
    private static final int MAX_MESSAGE_LENGTH = 2048;

    /**
     * Holder class: the instance is created on first use of getInstance.
     */
    private static class SingletonInstance
    {
        public static final ErrorMessageReporter sInstance = new ErrorMessageReporter();
    }

    private MessageCenter mMessageCenter;
    private TimeSyncService mTimeSync;
    @Nullable private CommonTopologyInfo mCommonTopo;
    private final List<CachedMessage> mCachedMessages = new ArrayList<CachedMessage>();

    /**
     * Constructor.
     */
    ErrorMessageReporter()
    {
    }

    /**
     * @return The instance.
     */
    public static ErrorMessageReporter getInstance()
    {
        return SingletonInstance.sInstance;
    }

    /**
     * This method is required since messages can come in before the client message center is initialized.<br/>
     * If this method is not called, messages will be cached.<br/>
     * @param centre If not null, messages should be sent.  If null, messages should be cached.  You can only call this method with
     * a non--null value once.
     * @param timeSync The time sync service; if null, messages are cached.
     * @param commonTopo The common topology info, which provides more accurate hostname information.
     * @throws IllegalArgumentException if the instance has already been configured.
     */
    public void configure(MessageCenter centre, TimeSyncService timeSync, @Nullable CommonTopologyInfo commonTopo)
    {
        // Only a non-null centre marks the reporter as configured, so configure may be called
        // again after a call with a null centre.
        if (mMessageCenter != null)
        {
            throw new IllegalArgumentException("The error message reporter should not be configured more than once.");
        }

        mMessageCenter = centre;
        mTimeSync = timeSync;
        mCommonTopo = commonTopo;

        sendCachedMessages();
    }

    /**
     * Flag to indicate if the singleton has already been configured.
     * @return True if the singleton has been configured already.
     */
    public boolean isConfigured()
    {
        return mMessageCenter != null;
    }

    private void sendCachedMessages()
    {
        // Copy and clear before resending: reportError may add back to mCachedMessages if the
        // reporter is still unconfigured, and iterating the live list while it grows would throw
        // ConcurrentModificationException.
        final List<CachedMessage> cachedMessages = new ArrayList<CachedMessage>(mCachedMessages);
        mCachedMessages.clear();

        for (CachedMessage msg : cachedMessages)
        {
            reportError(msg.mMessage, msg.mSeverity);
        }
    }

    /**
     * Sends the contents of matching files in the log directory as error reports,
     * then deletes the files that were sent.
     *
     * @param logDirectory The log directory.
     * @param prefix The log prefix to filter on.  Only files starting with that prefix are read.
     */
    public void reportErrorsFromLogFiles(File logDirectory, final String prefix)
    {
        File[] errorFiles = logDirectory.listFiles(new FilenameFilter()
        {
            @Override
            public boolean accept(File dir, String name)
            {
                if (name.startsWith(prefix))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });

        // listFiles returns null when the directory does not exist or cannot be read; nothing is
        // reported then.
        if (errorFiles == null)
        {
            return;
        }

        for (File file : errorFiles)
        {
            boolean transmitted = false;
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new FileReader(file));

                // If the first line matches no severity name, ignoring case, or the file is empty,
                // the severity defaults to ERROR and that line is not part of the message.
                String line = reader.readLine(); // First line is the severity.
                MessageSeverity severity = MessageSeverity.ERROR;
                for (MessageSeverity check : MessageSeverity.values())
                {
                    if (check.getName().equalsIgnoreCase(line))
                    {
                        severity = check;
                        break;
                    }
                }

                final StringBuilder msg = new StringBuilder();
                // Lines are joined with "\n" and no trailing newline; a file holding only a
                // severity line gives an empty message, which reportError drops without sending.
                while ((line = reader.readLine()) != null)
                {
                    if (msg.length() != 0)
                    {
                        msg.append("\n");
                    }
                    msg.append(line);
                }

                reportError(msg.toString(), severity);
                transmitted = true;
            }
            catch (Exception e)
            {
                CAT.log("couldNotReadReport", new Object[]{file}, e);
            }
            finally
            {
                CommonFileUtil.close(reader);
                // A file is deleted only once its contents were handed to reportError; a file that
                // failed to read is left in place and is tried again on the next call.
                if (transmitted)
                {
                    CommonFileUtil.deleteWithWarning(file);
                }
            }
        }
    }

    /**
     * Reports an error message, or caches it until the reporter is configured.  Truncates at 2048 characters.
     *
     * @param message
     *            An unlocalized message.
     * @param severity
     *            The severity of the error
     */
    public void reportError(String message, MessageSeverity severity)
    {
        // Empty or null messages are logged and dropped, never cached.
        if (StringUtil.isEmpty(message))
        {
            CAT.log("nullMessage");
            return;
        }

        // Messages are held until both the message center and the time sync are set; a configure
        // call with a null time sync leaves them cached, and later messages pile up too.
        if (mMessageCenter == null || mTimeSync == null)
        {
            mCachedMessages.add(new CachedMessage(message, severity));
            return;
        }

        // The check uses >=, so a message of exactly 2048 characters is still cut, to 2047
        // characters plus the suffix.
        if (message.length() >= MAX_MESSAGE_LENGTH)
        {
            CAT.log("messageTooLarge", new Object[] {message.length()});
            message = truncate(message, MAX_MESSAGE_LENGTH, " [... truncated at " + MAX_MESSAGE_LENGTH + " characters]");
        }

        final long correctedTime = mTimeSync.getCorrectedTime();
        final IHost thisHost = mMessageCenter.getThisHost();

        final RawTopologyMessageBuilder builder = new RawTopologyMessageBuilder(mTimeSync, "FglamPerformance", thisHost);
        builder.pushNode("FglamClientPerformance");

        builder.processValue("id", null, 0L, correctedTime, thisHost.getId().toString());
        builder.processValue("type", null, 0L, correctedTime, thisHost.getType());

        // Read the field into a local once so the null check and both uses see the same value.
        final CommonTopologyInfo commonTopo = mCommonTopo;
        if (commonTopo != null)
        {
            builder.processValue("hostName", null, 0L, correctedTime, commonTopo.getHostName());
            builder.processValue("hostSystemId", null, 0L, correctedTime, commonTopo.getHostSystemID());
        }
        else
        {
            // Use the glue display name if the common topology info is not available.
            builder.processValue("hostName", null, 0L, correctedTime, thisHost.getDisplayName());
        }

        builder.pushNode("FglamErrorMessage");
        builder.processValue("timestamp", null, 0L, correctedTime, correctedTime);
        builder.processValue("message", null, 0L, correctedTime, message);
        builder.processValue("severity", null, 0L, correctedTime, severity.getValue());
        builder.popNode();

        builder.popNode();
        final IUpstreamContentBlock errorReport = builder.getResult();
        // When the builder yields no result nothing is sent and nothing is logged.
        if (errorReport != null)
        {
            // Only the first 29 characters of the message go to the log.
            CAT.log("errorMessageTransmitted", new Object[] {truncate(message, 30, " [ ...]")});
            mMessageCenter.addUpstreamMessage(errorReport);
        }
    }

    /**
     * Truncates the string.
     * @param input
     * @param maxLength
     * @param append
     * @return The new 'input'.
     */
    private String truncate(String input, int maxLength, @Nullable String append)
    {
        if (input != null && input.length() >= maxLength)
        {
            // The kept part is maxLength - 1 characters, so a 2048-character message keeps 2047
            // plus the suffix; the result is therefore longer than maxLength whenever a suffix is
            // given.
            return input.substring(0, maxLength - 1) + (append == null ? "" : append);
        }

        return input;
    }

    private static final class CachedMessage
    {
        private final String mMessage;
        private final MessageSeverity mSeverity;

        private CachedMessage(String msg, MessageSeverity sev)
        {
            mMessage = msg;
            mSeverity = sev;
        }
    }
}
