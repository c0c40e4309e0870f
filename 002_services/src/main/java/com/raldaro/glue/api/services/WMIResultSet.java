/*
 * A cursor over query result rows: next() advances, the getters read properties, and close()
 * releases it without declaring IOException.
 */
package com.raldaro.glue.api.services;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

public interface WMIResultSet extends Closeable {

    public boolean next() throws IOException;

    public String getString(String name) throws IOException;

    public double getNumber(String name) throws IOException, NumberFormatException;

    public Map<String, Object> executeMethod(String methodName, Map<String, Object> inParams) throws IOException;

    public void close();
}
