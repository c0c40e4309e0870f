/*
 * Receives metrics as a tree: pushNode opens a named node, processValue records a scalar or
 * non-scalar value under it with a unit, sample rate and timestamp, and popNode closes it. The
 * collectors in this document always pair each push with a pop around their values. Two overloads
 * take no name, and two getters report counts of nodes and values created.
 */
package com.raldaro.glue.common.data;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface DataTransform {
    
    void init();

    public boolean isDebugEnabled(int nLevel);

    public void pushNode(String name);


    public void popNode();


    public void processValue(@Nonnull final String name,
                             @Nullable final String unit,
                             final long sampleRateMillis,
                             final long timestamp,
                             final double value);

    public void processValue(@Nonnull final String name,
                             @Nullable final String unit,
                             final long sampleRateMillis,
                             final long timestamp,
                             @Nullable final Object nonScalarValue);

    public void processValue(@Nullable final String unit,
                             final long sampleRateMillis,
                             final long timestamp,
                             final double value);


    public void processValue(@Nullable final String unit,
                             final long sampleRateMillis,
                             final long timestamp,
                             @Nonnull final Object value);


    public int getNumCDTNodesCreated();

    public int getNumCDTValuesCreated();
}
