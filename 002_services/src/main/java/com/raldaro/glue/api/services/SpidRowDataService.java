package com.raldaro.glue.api.services;

/**
 *
 * Exposes an interface with which agents may submit statistics to QDB.
 */
public interface SpidRowDataService extends Service {

    /**
     * Values are keyed by a statistic name; unlike SpidRowDataService2, no units are supplied.
     */
    public interface Row {
        /**
         * Use this method to set leaf-level boolean statistics.
         *
         * @param statEnum    Associated enumerated statistic
         * @param statVal     Value of statistic
         */
        void set(String statEnum, boolean statVal);

        /**
         * Use this method to set leaf-level integral statistics.
         *
         * @param statEnum    Associated enumerated statistic
         * @param statVal     Value of statistic
         */
        void set(String statEnum, int statVal);

        /**
         * Use this method to set leaf-level floating point statistics.
         *
         * @param statEnum    Associated enumerated statistic
         * @param statVal     Value of statistic
         */
        void set(String statEnum, double statVal);

        /**
         * Use this method to set leaf-level String statistics.
         *
         * @param statEnum    Associated enumerated statistic
         * @param statVal     Value of statistic
         */
        void set(String statEnum, String statVal);

        /**
         * Use this method to associate the given statEnum with the provided child
         * rows. The statistic will automatically have row-children (which can not
         * be averaged).
         *
         * @param statEnum Associated enumerated statistic
         * @param childRows Well-formed child-rows to display as children of
         * this statistic.
         */
        void set(String statEnum, Row... childRows);

		

    }

    /**
     * Creates a new, empty row.
     */
    Row createRow();

    /**
     * Creates an array of empty rows.
     */
    Row[] createRows(int count);

    /**
     * Adds the given rows to the QDB table identified by rowTableHandle,
     * using the given timestamp (as a java.util.Date.getTime() value).
     *
     * @param rowTableHandle The handle of the enumeration definition to
     *                       put the supplied rows into
     * @param timestamp The timestamp of the collected row data
     * @param rows The rows to add to QDB.
     */
    void submitRows(String rowTableHandle, long timestamp, Row... rows);

    /**
     * Adds the given rows to the QDB table identified by rowTableHandle,
     * using the current system time.
     * @param rowTableHandle The handle of the handle to put the data into
     * @param rows The rows to add to QDB.
     */
    void submitRows(String rowTableHandle, Row... rows);

    /**
     * Informs the system what frequency the rows for this table should be
     * put into QDB.
     * @param rowTableHandle the handle of the row corresponding to this frequency
     * @param intervalSeconds the frequency in seconds
     */
    void setFrequency(String rowTableHandle, long intervalSeconds);
}
