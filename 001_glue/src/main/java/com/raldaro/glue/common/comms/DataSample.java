package com.raldaro.glue.common.comms;

/**
 * A highlevel interface for the generalized concept of a data sample.
 * 
 */
public interface DataSample
{
    /**
     * Returns the start time of the data sample, which is the time sample at the beginning of the sample range.
     * 
     * @return The start of the sample range.
     */
    long getStart();
    
    /**
     * Returns the end time of the data sample, which is the time sample at the end of the sample range.
     * 
     * @return The end of the sample range.
     */
    long getEnd();
}
