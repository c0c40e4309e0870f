package com.raldaro.glue.tools.agentharness.ui.logging;

import com.raldaro.common.log.AsynchronousLogTarget;
import com.raldaro.common.log.LogLevel;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.log.LogTarget;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.core.agent.AgentInstance;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * This class brings the log stream to the Agent Harness displays for the agent
 * under test.
 */
public class UILogAppender extends AsynchronousLogTarget {
    private final LogTableModel mTableModel;
    private final ArrayList<String> mSources = new ArrayList<String>();

    /**
     * Constructs the log appender and restricts it to the agent's log sources.
     * 
     * @param instance
     *            Agent instance providing the log messages.
     * @param level
     *            Severity level of log messages to be displayed.
     * @param model
     *            Model to track the log messages.
     */
    public UILogAppender(AgentInstance instance, LogLevel level, LogTableModel model) {
        super(level);
        mTableModel = model;
        // Without a log source the source list stays empty and the filter passes every message.
        if (instance.getLogSource() != null) {
            mSources.add(instance.getLogSource());
            // Messages from the agent's source and from its "-agent" variant are both shown.
            mSources.add(instance.getLogSource() + "-agent");
        }

        LogTarget.Filter f = new LogTarget.Filter() {
            public boolean allow(LogMessage message) {
                String source = message.getSource();
                return mSources.isEmpty() || mSources.contains(source);
            }
        };
        setFilter(f);
    }

    /**
     * The asynchronous hooks do nothing; messages reach the table only through logImpl.
     */
    public void openAsync() throws IOException {
    }

    public void logAsync(LogMessage message) throws IOException {
    }

    public void flushAsync() throws IOException {
    }

    public void closeAsync() throws IOException {
    }

    public String getName() {
        return null;
    }

    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE", 
            justification="Need to format the throwable for display")
    public void logImpl(LogMessage message) {
        // Every message passing the level and filter becomes a table row, limited by the table
        // size.
        mTableModel.addMessage(message.getTimestamp(), message.getLevel(), message.getCategory(), message.getMessage(),
                formatThrowable(message.getThrowable()));
    }

    /**
     * This method retuns the TableModel
     * 
     * @return The Table model object.
     */
    public TableModel getModel() {
        return mTableModel;
    }

    /**
     * This method will convert a throwable to a string.
     * 
     * @param throwable The throwable to convert.
     * @return String representing the throwable.
     */
    private String formatThrowable(Throwable throwable) {
        // Null throwable gives an empty string, not null, so the throwable column shows blank.
        StringWriter sw = new StringWriter();
        if (throwable != null) {
            throwable.printStackTrace(new PrintWriter(sw));
        }
        return sw.toString();
    }

    public void setTableSize(int size) {
        mTableModel.setTableSize(size);
    }

}
