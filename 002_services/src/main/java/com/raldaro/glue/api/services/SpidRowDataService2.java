package com.raldaro.glue.api.services;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 *
 * Exposes an interface with which agents may submit statistics to QDB.
 */
public interface SpidRowDataService2 extends Service {

    /**
     * Same shape as SpidDataSubmissionService.Row: each value carries units, and child rows can
     * nest.
     */
    public interface Row {

        /**
         * Each set stores one named value with its unit.
         */
        void set(String name, boolean value, UnitService.Units units);

        /**
         * Int overload.
         */
        void set(String name, int value, UnitService.Units units);

        /**
         * Long overload, so large counters are not narrowed to int.
         */
        void set(String name, long value, UnitService.Units units);

        /**
         * Floating-point overload.
         */
        void set(String name, double value, UnitService.Units units);

        /**
         * String overload.
         */
        void set(String name, String value, UnitService.Units units);

        /**
         * Date overload.
         */
        void set(String name, Date value, UnitService.Units units);

        /**
         * Nests child rows under the name.
         */
        void set(String name, Row... rows);

        /**
         * A value with its time unit plus an onSPID amount in its own unit, along with child rows.
         */
        void set(String name, long value, TimeUnit valueUnit, long onSPID, TimeUnit onSPIDUnit, Row... rows);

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
     * @param interval the frequency
     * @param unit the time unit of the interval
     */
    void setFrequency(String rowTableHandle, long interval, TimeUnit unit);
}
