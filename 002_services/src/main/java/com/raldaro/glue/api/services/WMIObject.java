/*
 * Treats a WMI object as a map from property name to raw value. It adds typed getters for strings,
 * numbers, nested objects and references, each singly or as a list, plus method invocation.
 */
package com.raldaro.glue.api.services;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface WMIObject extends Map<String, Object> {

    public String getString(String name) throws IOException;

    public List<String> getStringArray(String name) throws IOException;

    /**
     * Returns a primitive double, so it cannot report an absent value as null; values that do not
     * parse raise NumberFormatException.
     */
    public double getNumber(String name) throws IOException, NumberFormatException;

    public List<Double> getNumberArray(String name) throws IOException, NumberFormatException;

    public WMIObject getObject(String name) throws IOException;

    public List<WMIObject> getObjectArray(String name) throws IOException;

    public WMIReference getReference(String name) throws IOException;

    public List<WMIReference> getReferenceArray(String name) throws IOException;

    /**
     * Runs a method of this object and returns its out parameters by name.
     */
    public Map<String, Object> executeMethod(String methodName, Map<String, Object> methodParameters) throws IOException;


}
