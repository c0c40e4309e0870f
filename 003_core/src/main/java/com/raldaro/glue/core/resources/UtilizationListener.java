package com.raldaro.glue.core.resources;

/**
 * When a {@link ResourceUtilizationAware} decides to modify their utilization rate
 * the implementing class may attempt to notify the listeners in order initiate the notification
 * that a change in utilization rate has occurred.
 */
public interface UtilizationListener<Utilization>
{
    /**
     * The old utilization value is passed on an increase, and the new utilization value is passed
     * on a decrease.
     */
    void handleUtilizationIncrease(Utilization oldUtilization, String reason);

    void handleUtilizationDecrease(Utilization newUtilization, String reason);

}
