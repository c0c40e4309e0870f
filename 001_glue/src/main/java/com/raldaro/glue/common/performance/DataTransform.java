package com.raldaro.glue.common.performance;

import com.raldaro.common.unit.Unit;

/**
 * An interface for creating a generic transformation of performance monitor data.
 */
public interface DataTransform
{
    /**
     * Creates an identity like "node" based on the provided name.  For example, if you
     * were to create XML data, this would probably be an element.  The child values of 
     * this node will be managed separately.
     *
     * @param nodeName the name of this node
     */
    void pushNode(String nodeName);

    /**
     * Process the data identified by valueName, and report on, or accumulate the data
     * or results based on the elapsed time in this interval.
     *
     * @param unit units associated with the raw data provided for the valueName
     * @param rawNumericValue the calculated metric value
     * @param rawTextValue if non-null, the calculated metric value
     * @param elapsedTimeInMillis the elapsed time that this value was captured under
     *                            (to decide to report on this specific data point, or accumulate it
     *                            with the rest of the interval)
     * @param timestamp the timestamp, in millis since epoch, for this data
     */
    void processValue(String valueName, Unit unit, long elapsedTimeInMillis,
                      long timestamp, double rawNumericValue, Object rawTextValue)
        throws IllegalStateException;

    /**
     * Pop the node last pushed on the stack, closing off any current scope.
     *
     * @throws IllegalStateException if no node is currently active in the scope.
     */
    void popNode() throws IllegalStateException;
}
