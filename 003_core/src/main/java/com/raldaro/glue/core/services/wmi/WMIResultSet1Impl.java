/*
 * Steps through a Windows info result set one row at a time, exposing the current row through a
 * WMIObjectAdapter for string, number and method calls. Callers must call next() and get true
 * before any getter, since every getter reads the row that next() stored.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.WMIResultSet;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoResultSetImpl;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class WMIResultSet1Impl implements WMIResultSet {

    private final AbstractWindowsInfoResultSetImpl mAdapted;
    /**
     * Null before the first next() and after the set is exhausted.
     */
    private transient WMIObjectAdapter mCurrent = null;
    
    public WMIResultSet1Impl(AbstractWindowsInfoResultSetImpl adapted) {
        mAdapted = adapted;
    }

    /**
     * Passes 0L to the wrapped set's next. Interruption and timeout are both rethrown as
     * IOException with the cause kept, and mCurrent is left unchanged when either is thrown.
     */
    @Override
    public boolean next() throws IOException {
        try {
            WindowsInfoObject next = mAdapted.next(0L);
            if (next != null) {
                mCurrent = new WMIObjectAdapter(next);
            } else {
                mCurrent = null;
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        } catch (TimeoutException e) {
            throw new IOException(e);
        }
        return mCurrent != null;
    }

    @Override
    public String getString(String name) throws IOException {
        return mCurrent.getString(name);
    }

    @Override
    public double getNumber(String name) throws IOException, NumberFormatException {
        return mCurrent.getNumber(name);
    }

    @Override
    public Map<String, Object> executeMethod(String methodName, Map<String, Object> methodParameters) throws IOException {
        return mCurrent.executeMethod(methodName, methodParameters);
    }

    @Override
    public void close() {
        mAdapted.close();
    }

}
