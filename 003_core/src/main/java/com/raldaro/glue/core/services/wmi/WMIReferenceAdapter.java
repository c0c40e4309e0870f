/*
 * Exposes a Windows info reference as a WMIReference. Namespace and name pass straight through,
 * and the string key map is converted to an object-valued map.
 */
package com.raldaro.glue.core.services.wmi;

import com.raldaro.glue.api.services.WMIReference;
import com.raldaro.glue.api.services.WindowsInfoReference;

import java.util.HashMap;
import java.util.Map;

public class WMIReferenceAdapter implements WMIReference {

    private final WindowsInfoReference mAdapted;

    public WMIReferenceAdapter(WindowsInfoReference adapted) {
        mAdapted = adapted;
    }

    @Override
    public String getNamespace() {
        return mAdapted.getNamespace();
    }

    @Override
    public String getName() {
        return mAdapted.getName();
    }

    /**
     * Builds a new HashMap on every call with the same keys and string values, so changes to the
     * returned map do not reach the reference.
     */
    @Override
    public Map<String, Object> getKeys() {
        Map<String, String> result = mAdapted.getKeys();
        Map<String, Object> adapted = new HashMap<String, Object>(result.size());
        for (Map.Entry<String, String> r : result.entrySet()) {
            String key = r.getKey();
            String value = r.getValue();
            adapted.put(key, value);
        }
        return adapted;
    }

}
