package com.raldaro.glue.tools.agentharness.ui.logging;

import com.raldaro.common.log.LogLevel;

import java.util.Date;
import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * Module for logging messages in a JTable.
 */
public class LogTableModel extends AbstractTableModel {
    /**
     * Oldest message first; every access is guarded by synchronizing on this list, which also
     * guards mTableSize.
     */
    private final LinkedList<LogMessageObject> mLogMessageList = new LinkedList<LogMessageObject>();
    private final String[] mColumnNames = {"Timestamp", "Message Level", "Category", "Message String", "Throwable"};
    /**
     * Maximum number of rows kept; changed through setTableSize, which only accepts positive
     * values.
     */
    private int mTableSize = 10;

    /**
     * This method returns the number of rows in this TableModel.
     *
     * @return The number of LogMessageObjects kept in the LogTableModel.
     */
    public int getRowCount() {
        synchronized (mLogMessageList) {
            return mLogMessageList.size();
        }
    }

    /**
     * This method gets the number of columns in the TableModel.
     *
     * @return Integer value representing the number of columns in the TableModel.
     */
    public int getColumnCount() {
        return mColumnNames.length;
    }

    /**
     * This method gets the name of a column in the TableModel.
     *
     * @param columnIndex The index that we want the name of.
     * @return String representing the name of a column.
     */
    @Override
    public String getColumnName(int columnIndex) {
        return mColumnNames[columnIndex];
    }

    /**
     * This method retrives the class of objects a particular column stores.
     *
     * @param columnIndex The column index we want to query.
     * @return The class of objects a particular column stores.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Class<?> cls;
        switch (columnIndex) {
            case 0:
                cls = Date.class;
                break;
            case 1:
                cls = String.class;
                break;
            case 2:
                cls = String.class;
                break;
            case 3:
                cls = String.class;
                break;
            case 4:
                cls = Throwable.class;
                break;
            default:
                cls = null;
                break;
        }

        return cls;
    }

    /**
     * This method gets an object from the LinkedList mLogMessageList.
     *
     * @param rowIndex    The row of the object we want.
     * @param columnIndex the column of the object we want.
     * @return The object specifed or null if the columnIndex is out of range.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogMessageObject messageObject;
        synchronized (mLogMessageList) {
            // Throws if rowIndex is not below the current row count.
            messageObject = mLogMessageList.get(rowIndex);
        }

        Object returnValue;
        switch (columnIndex) {
            case 0:
                // Column 0 wraps the millisecond timestamp in a Date so the renderer can format
                // it.
                returnValue = new Date(messageObject.getTimestamp());
                break;
            case 1:
                returnValue = messageObject.getLevel();
                break;
            case 2:
                returnValue = messageObject.getCategory();
                break;
            case 3:
                returnValue = messageObject.getMessage();
                break;
            case 4:
                returnValue = messageObject.getThrowable();
                break;
            default:
                returnValue = null;
                break;
        }
        return returnValue;
    }

    /**
     * This method will add a message into the mLogMessageObject object.
     *
     * @param parTime       Long value representing Time stamp of message.
     * @param parLevel      Message Level.
     * @param parCategory   String representing message Category.
     * @param parMessage    String representing msg.
     * @param parThrowable  String representing throwable, possibly null.
     */
    public void addMessage(Long parTime, LogLevel parLevel, String parCategory, String parMessage, String parThrowable) {
        LogMessageObject mMessageObject = new LogMessageObject(parTime, parLevel, parCategory, parMessage, parThrowable);

        synchronized (mLogMessageList) {
            int numToRemove = mLogMessageList.size() - mTableSize;
            // Only an exactly full list is trimmed here; a list already over the size is left as
            // is.
            if (numToRemove == 0) {
                // The list is at capacity; remove the oldest one
                mLogMessageList.removeFirst();
                // Events are fired while holding the list lock, so listeners must not block on
                // another thread that needs it.
                fireTableRowsDeleted(0, 0);
            }
            mLogMessageList.add(mMessageObject);
            int index = mLogMessageList.size() - 1;
            fireTableRowsInserted(index, index);
        }
    }

    /**
     * This method tells how many messages the Message table will show.
     *
     * @param size the maximum number of messages kept; ignored unless positive.
     */
    public void setTableSize(int size) {
        if (size > 0) {
            synchronized (mLogMessageList) {
                mTableSize = size;
            }
            // Shrinking the size drops the oldest rows at once; growing it only fires a full data
            // change.
            resizeTable(true);
        }
    }

    /**
     * This method removes the first element of mLogMessageList as long as the MessageList is greater than the TableSize.
     */
    private void resizeTable(boolean sizeChanged) {
        int numToRemove;
        synchronized (mLogMessageList) {
            // Number of oldest rows over the limit, never negative; e.g. 25 rows with size 10
            // removes rows 0 to 14.
            numToRemove = Math.max(0, mLogMessageList.size() - mTableSize);
            int numRemoved = numToRemove;
            if (numRemoved > 0) {
                while (numRemoved-- > 0) {
                    mLogMessageList.removeFirst();
                }
            }
        }

        // Events are fired outside the lock, after the list has already been trimmed.
        if (numToRemove > 0) {
            fireTableRowsDeleted(0, numToRemove - 1);
        } else if (sizeChanged) {
            fireTableDataChanged();
        }
    }

    /**
     * This class represents one Message object consisting of a Long timeStamp,
     * LogLevel Level, String Category, String Message and String throwable.
     *
     * @see LogTableModel
     */
    private static class LogMessageObject {
        /**
         * Only the getters are used by the table; the setters change a row without firing any
         * table event.
         */
        private Long mTimestamp;
        private LogLevel mLevel;
        private String mCategory;
        private String mMessage;
        private String mThrowable;

        public LogMessageObject(Long parTimestamp, LogLevel parLevel, String parCategory, String parMessage,
                                String parThrowable) {
            mTimestamp = parTimestamp;
            mLevel = parLevel;
            mCategory = parCategory;
            mMessage = parMessage;
            mThrowable = parThrowable;
        }

        /**
         * This method retrieves the time stamp of the object.
         *
         * @return Long representing the time stamp of the message.
         */
        public Long getTimestamp() {
            return mTimestamp;
        }

        /**
         * This method sets the timestamp of the object.
         *
         * @param parTimestamp the time stamp of the object.
         */
        public void setTimestamp(Long parTimestamp) {
            mTimestamp = parTimestamp;
        }

        /**
         * This method retrieves the level of the object.
         *
         * @return Level of the object.
         */
        public LogLevel getLevel() {
            return mLevel;
        }

        /**
         * This method sets the level of the object.
         *
         * @param parLevel of the object.
         */
        public void setLevel(LogLevel parLevel) {
            mLevel = parLevel;
        }

        /**
         * This method retrieves the category of the object.
         *
         * @return String representing the category of the object.
         */
        public String getCategory() {
            return mCategory;
        }

        /**
         * This method sets the category of the object.
         *
         * @param parCategory String representing the category.
         */
        public void setCategory(String parCategory) {
            mCategory = parCategory;
        }

        /**
         * This method retreives the message of the object.
         *
         * @return The message of the object.
         */
        public String getMessage() {
            return mMessage;
        }

        /**
         * This message sets the message for the object.
         *
         * @param parMessage The message of the object.
         */
        public void setMessage(String parMessage) {
            mMessage = parMessage;
        }

        /**
         * This method retrieves the Throwable of the object.
         *
         * @return String reprsenting the throwable of the object, possibly empty.
         */
        public String getThrowable() {
            return mThrowable;
        }

        /**
         * This method sets the throwable of the object.
         *
         * @param parThrowable String representing the throwable.
         */
        public void setThrowable(String parThrowable) {
            mThrowable = parThrowable;
        }
    }
}
