/*
 * Describes a WMI object by namespace, name and key-value map.
 */
package com.raldaro.glue.api.services;

import java.util.Map;

public interface WMIReference {

    public String getNamespace();

    public String getName();

    public Map<String, Object> getKeys();

}
