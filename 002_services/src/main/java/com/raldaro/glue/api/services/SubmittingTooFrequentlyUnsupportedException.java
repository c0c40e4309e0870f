/*
 * Thrown as a TopologyException by flushPendingMessages in TopologySubmitter2 and
 * TopologySubmitter3. TopologyDataSubmissionService nests a same-named ServiceException subclass,
 * so a catch clause's imports decide which type it matches.
 */
package com.raldaro.glue.api.services;

/**
 *
 * Notification that our sampling  breaches a frequency limit.
 */

    public class SubmittingTooFrequentlyUnsupportedException extends TopologyException {

        private static final long serialVersionUID = 8011641315182276133L;

        /**
         * Both constructors forward the service type unchanged to TopologyException.
         */
        public SubmittingTooFrequentlyUnsupportedException(String serviceType,
                                                            final String message,
                                                            final Throwable cause) {
            super(serviceType,message,cause); 
        }


        public SubmittingTooFrequentlyUnsupportedException(String serviceType,
                                                            final String message) {
            super(serviceType, message);
        }
    }
