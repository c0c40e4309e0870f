/*
 * Presents one Windows info object as a read-only WMIObject that is also a map from property name
 * to that property's string value. Typed getters delegate to the wrapped object. Nested objects
 * and references get their own adapters, each wrapped in a proxy from
 * ServiceInterfaceProxyHandler, so callers reach the whole tree through the same interfaces. The
 * map view reads the property-name collection on every call and builds any key set, value list or
 * entry set fresh, and all mutators throw.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.WMIObject;
import com.raldaro.glue.api.services.WMIReference;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoReference;
import com.raldaro.glue.core.remoteconnection.WMIObjectImpl;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WMIObjectAdapter implements WMIObject {

    /**
     * The wrapped object; every read goes to it, and the adapter keeps no cache.
     */
    private final WindowsInfoObject mAdapted;

    public WMIObjectAdapter(WindowsInfoObject adapted) {
        mAdapted = adapted;
    }

    @Override
    public String getString(String name) throws IOException {
        return mAdapted.getString(name);
    }

    @Override
    public List<String> getStringArray(String name) throws IOException {
        return mAdapted.getStringArray(name);
    }

    /**
     * A null double becomes 0, so a property with no value and one holding 0 both give 0.0.
     */
    @Override
    public double getNumber(String name) throws IOException, NumberFormatException {
        Double result = mAdapted.getDouble(name);
        return result == null ? 0 : result.doubleValue();
    }

    @Override
    public List<Double> getNumberArray(String name) throws IOException, NumberFormatException {
        return mAdapted.getDoubleArray(name);
    }

    @Override
    public WMIObject getObject(String name) throws IOException {
        WindowsInfoObject result = mAdapted.getObject(name);
        WMIObjectAdapter adapter = new WMIObjectAdapter(result);
        return ServiceInterfaceProxyHandler.createProxy(WMIObject.class, adapter);
    }

    /**
     * Each element gets its own adapter and proxy; the list is sized to the source list and keeps
     * its order.
     */
    @Override
    public List<WMIObject> getObjectArray(String name) throws IOException {
        List<WindowsInfoObject> result = mAdapted.getObjectArray(name);
        List<WMIObject> adapters = new ArrayList<WMIObject>(result.size());
        for (WindowsInfoObject r : result) {
            WMIObject adapter = new WMIObjectAdapter(r);
            adapter = ServiceInterfaceProxyHandler.createProxy(WMIObject.class, adapter);
            adapters.add(adapter);
        }
        return adapters;
    }

    /**
     * Casts the wrapped object to WMIObjectImpl, so this only works when the adapter was built
     * around one; the result map comes straight from it.
     */
    public Map<String, Object> executeMethod(String methodName, Map<String, Object> params) throws IOException {
        return ((WMIObjectImpl)mAdapted).executeMethod(methodName, params);
    }
    
    @Override
    public WMIReference getReference(String name) throws IOException {
        WindowsInfoReference result = mAdapted.getReference(name);
        WMIReferenceAdapter adapter = new WMIReferenceAdapter(result);
        return ServiceInterfaceProxyHandler.createProxy(WMIReference.class, adapter);
    }

    @Override
    public List<WMIReference> getReferenceArray(String name) throws IOException {
        List<WindowsInfoReference> result = mAdapted.getReferenceArray(name);
        List<WMIReference> adapters = new ArrayList<WMIReference>(result.size());
        for (WindowsInfoReference r : result) {
            WMIReference adapter = new WMIReferenceAdapter(r);
            adapter = ServiceInterfaceProxyHandler.createProxy(WMIReference.class, adapter);
            adapters.add(adapter);
        }
        return adapters;
    }

    @Override
    public int size() {
        return mAdapted.getPropertyNames().size();
    }

    @Override
    public boolean isEmpty() {
        return mAdapted.getPropertyNames().isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return mAdapted.getPropertyNames().contains(key);
    }

    /**
     * Compares the argument with each property's string form and stops at the first match; a
     * non-string value such as the Integer 1 does not match a property read as "1".
     */
    @Override
    public boolean containsValue(Object value) {
        boolean found = false;
        for (String key : mAdapted.getPropertyNames()) {
            String candidate = mAdapted.getString(key);
            if (value.equals(candidate)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Only String keys are looked up; any other key type gives null without touching the wrapped
     * object.
     */
    @Override
    public Object get(Object key) {
        if (key instanceof String) {
            return mAdapted.getString((String)key);
        } else {
            return null;
        }
    }

    /**
     * Put, remove, putAll and clear all throw UnsupportedOperationException, so the map view is
     * read-only.
     */
    @Override
    public Object put(String key, Object value) {
        throw new UnsupportedOperationException("read-only collection");
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException("read-only collection");
    }

    @Override
    public void putAll(Map<? extends String, ? extends Object> m) {
        throw new UnsupportedOperationException("read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("read-only collection");
    }

    /**
     * Returns a copy, so changes to the set do not reach the wrapped object and later changes to
     * its properties do not show in it.
     */
    @Override
    public Set<String> keySet() {
        return new HashSet<String>(mAdapted.getPropertyNames());
    }

    @Override
    public Collection<Object> values() {
        Collection<String> keys = mAdapted.getPropertyNames();
        // Built as a list, so duplicate property values are kept: two properties both holding "1"
        // give two values, and values().size() matches size().
        ArrayList<Object> values = new ArrayList<Object>(keys.size());
        for (String key : keys) {
            values.add(mAdapted.getString(key));
        }
        return values;
    }

    /**
     * Entries come from a new HashMap filled with string values, so Entry.setValue changes only
     * that map; a duplicate property name would keep only its last value.
     */
    @Override
    public Set<java.util.Map.Entry<String, Object>> entrySet() {
        Collection<String> keys = mAdapted.getPropertyNames();
        HashMap<String,Object> map = new HashMap<String, Object>(keys.size());
        for (String key : keys) {
            map.put(key, mAdapted.getString(key));
        }
        return map.entrySet();
    }


}
