package com.raldaro.glue.core.resources;

/**
 * A resource with a human readable name.
 */
public interface Resource {
    /**
     * Retrieves the resource's human readable name
     * 
     * @return the resource's human readable name
     */
    String getResourceName();
}
