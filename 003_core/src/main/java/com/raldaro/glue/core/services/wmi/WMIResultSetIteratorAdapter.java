/*
 * Turns a Windows info iterator into an Iterator of WMIObject. It wraps each element in a new
 * proxied WMIObjectAdapter and keeps access to the raw current element.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.WMIObject;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.core.services.windowsinfo.WindowsInfoIteratorAdapter;

import java.util.Iterator;

public class WMIResultSetIteratorAdapter implements Iterator<WMIObject> {

    private final WindowsInfoIteratorAdapter mAdapted;
    
    public WMIResultSetIteratorAdapter(WindowsInfoIteratorAdapter adapted) {
        mAdapted = adapted;
    }

    @Override
    public boolean hasNext() {
        return mAdapted.hasNext();
    }

    /**
     * Advances the wrapped iterator first and discards its return value, then wraps its unproxied
     * current element, so each call yields a new proxy.
     */
    @Override
    public WMIObject next() {
        mAdapted.next();
        WMIObjectAdapter adapter = new WMIObjectAdapter(mAdapted.unproxied());
        return ServiceInterfaceProxyHandler.createProxy(WMIObject.class, adapter);
    }
    
    public WindowsInfoObject unproxied() {
        return mAdapted.unproxied();
    }

    /**
     * Removal throws; these iterators are read-only.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("WMI iterators are read-only");
    }

    public void close() {
        mAdapted.close();
    }

}
