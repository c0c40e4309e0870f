package com.raldaro.glue.core.resources;

/**
 * When a Resource provides, or processes the input of, a stream of data how much of it is currently being
 * utilized can vary. When a given resource is utilizing 100% of the provided/available resource data can
 * be lost and the data rate somewhat erratic. In order to alter a Resource's utilization the implementing class
 * should provide some mechanism for the user to alter the provided resource.
 * 
 * For example an upstream queue resource implementation may reduce the amount of allocated memory or network bandwidth
 * when processing a stream of upstream messages.
 */
public interface ResourceUtilizationAware<Utilization>
{
    /**
     * Obtain the current {@link Utilization} rate.
     * 
     * @return the {@link Utilization} rate of this Resource.
     */
    Utilization getUtilization();

    /**
     * Register an {@link UtilizationListener} to be notified when a relevant {@link Utilization} rate changes.
     * @param listener the listener to notify.
     */
    void registerUtilizationListener(UtilizationListener<Utilization> listener);

    /**
     * Unregister a {@link UtilizationListener}.
     * @param listener the listener to remove.
     */
    void unregisterUtilizationListener(UtilizationListener<Utilization> listener);
}
