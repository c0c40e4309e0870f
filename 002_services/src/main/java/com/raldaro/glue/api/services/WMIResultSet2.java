/*
 * Extends the row cursor with array, nested-object and reference getters, and can also be walked
 * as WMIObject items; being Closeable, it fits try-with-resources.
 */
package com.raldaro.glue.api.services;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface WMIResultSet2 extends Iterable<WMIObject>, Closeable {

    public boolean next() throws IOException;

    public String getString(String name) throws IOException;

    public double getNumber(String name) throws IOException, NumberFormatException;

    public Map<String, Object> executeMethod(String methodName, Map<String, Object> inParams) throws IOException;

    /**
     * Drops the IOException that Closeable declares, so callers need no catch block when closing.
     */
    public void close();


    public List<String> getStringArray(String name) throws IOException;

    /**
     * Parsing failures surface as unchecked NumberFormatException.
     */
    public List<Double> getNumberArray(String name) throws IOException, NumberFormatException;

    public WMIObject getObject(String name) throws IOException;

    public List<WMIObject> getObjectArray(String name) throws IOException;

    public WMIReference getReference(String name) throws IOException;

    public List<WMIReference> getReferenceArray(String name) throws IOException;
}
