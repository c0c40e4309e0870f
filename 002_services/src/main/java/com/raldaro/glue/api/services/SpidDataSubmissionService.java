package com.raldaro.glue.api.services;

import java.net.InetAddress;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Provides methods to submit rows to QDB.
 * </p>
 */
public interface SpidDataSubmissionService extends Service {

    /**
     * One row of named values, each tagged with its unit.
     */
    interface Row {

        /**
         * Each set stores one named value; units tells the receiver how to read it.
         */
        void set(String name, boolean value, UnitService.Units units);

        /**
         * Int overload; the value's type selects the overload.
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
         * Attaches child rows under the name instead of a scalar value.
         */
        void set(String name, Row... rows);

        /**
         * A value with its time unit plus an onSPID amount in its own unit, along with child rows.
         */
        void set(String name, long value, TimeUnit valueUnit, long onSPID, TimeUnit onSPIDUnit, Row... rows);
    }

    /**
     * Bound to one host; the getHost methods report that host.
     */
    interface DataSubmitter {

        /**
         * Creates one empty row to fill and submit.
         */
        Row createRow();

        /**
         * Creates numOfRows empty rows in one call.
         */
        Row[] createRows(int numOfRows);

        /**
         * Submits under the rowSet name with an explicit timestamp.
         */
        void submitRows(String rowSet, long timestamp, Row... rows);

        /**
         * Same as above, without a caller-supplied timestamp.
         */
        void submitRows(String rowSet, Row... rows);

        /**
         * Sets how often the named table is submitted; the unit removes any guessing about scale.
         */
        void setFrequency(String tableName, long frequency, TimeUnit unit);

        /**
         * The host this submitter was created for.
         */
        String getHost();

        /**
         * Similar to getHost(), but returns the host's name as an {@code InetAddress}.
         */
        InetAddress getHostAddress();

        /**
         * The OS name reported for the host.
         */
        String getHostOsName();

        /**
         * The OS version reported for the host.
         */
        String getHostOsVersion();

        /**
         * The architecture reported for the host.
         */
        String getHostArchitecture();
    }

    /**
     * Checked and separate from ServiceException; getDataSubmitter throws it for a null host.
     */
    class InvalidArgumentException extends Exception {

        /**
         * Fixed so serialized instances stay compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Only a message; no cause is carried.
         */
        public InvalidArgumentException(String msg) {
            // The message is passed on unchanged.
            super(msg);
        }
    }

    /**
     * Returns a data-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data.
     */
    DataSubmitter getDataSubmitter()
            throws ServiceFactory.ServiceNotAvailableException;

    /**
     * @param host the host name as a String
     * @return a data-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data, or throws {@code InvalidArgumentException} if the
     * host is null.
     */
    DataSubmitter getDataSubmitter(String host)
            throws InvalidArgumentException,
            ServiceFactory.ServiceNotAvailableException;

    /**
     * @param host
     *            the host name as a String
     * @param hostAddress
     *            the host's ip address as an InetAddress
     * @param hostOsName
     *            the host's OS name.
     * @param hostOsVersion
     *            the host's OS version.
     * @param hostArchitecture
     *            the host's architecture.
     * @return a data-submitter suitable for the local computer, or throws
     *         {@code ServiceNotAvailableException} if there is no remote agent
     *         manager to submit the data, or throws
     *         {@code InvalidArgumentException} if the host is null.
     */
    DataSubmitter getDataSubmitter(String host, InetAddress hostAddress,
            String hostOsName, String hostOsVersion, String hostArchitecture)
            throws InvalidArgumentException,
            ServiceFactory.ServiceNotAvailableException;
}
