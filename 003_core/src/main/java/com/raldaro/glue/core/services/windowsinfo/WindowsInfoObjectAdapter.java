/*
 * Wraps a WindowsInfoObject and forwards every accessor unchanged to it, so values, nulls and
 * exceptions come straight from the wrapped object. The iterator creates one for each row it
 * returns and places it behind a proxy, so callers get a WindowsInfoObject that is not the result
 * set's own instance.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoReference;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class WindowsInfoObjectAdapter implements WindowsInfoObject {

    private final WindowsInfoObject mAdapted;

    public WindowsInfoObjectAdapter(final WindowsInfoObject adapted) {
        this.mAdapted = adapted;
    }

    @Override
    public String getString(final String name) {
        return this.mAdapted.getString(name);
    }

    @Override
    public List<String> getStringArray(final String name){
        return this.mAdapted.getStringArray(name);
    }

    @Override
    public Double getDouble(final String name) throws NumberFormatException{
        // Number accessors add no parsing of their own; a NumberFormatException comes from the
        // wrapped object.
        return this.mAdapted.getDouble(name);
    }

    @Override
    public List<Double> getDoubleArray(final String name)
            throws NumberFormatException {
        return this.mAdapted.getDoubleArray(name);
    }

    @Override
    public Long getLong(final String name) throws NumberFormatException{
        return this.mAdapted.getLong(name);
    }

    @Override
    public List<Long> getLongArray(final String name)
            throws NumberFormatException {
        return this.mAdapted.getLongArray(name);
    }

    @Override
    public WindowsInfoObject getObject(final String name) {
        // Nested objects, and the array form below, are returned as the wrapped object gives them,
        // without a new adapter or proxy around them.
        return this.mAdapted.getObject(name);
    }

    @Override
    public List<WindowsInfoObject> getObjectArray(final String name) {
        return this.mAdapted.getObjectArray(name);
    }

    @Override
    public WindowsInfoReference getReference(final String name) {
        return this.mAdapted.getReference(name);
    }

    @Override
    public List<WindowsInfoReference> getReferenceArray(
            final String name) {
        return this.mAdapted.getReferenceArray(name);
    }

    @Override
    public Collection<String> getPropertyNames() {
        // The property names come directly from the wrapped object; no copy is made here.
        return this.mAdapted.getPropertyNames();
    }

    @Override
    public Calendar getDate(String name) throws ParseException {
        // A ParseException from the wrapped object's date handling reaches the caller unchanged.
        return this.mAdapted.getDate(name);
    }

}
