package com.raldaro.glue.core.ui;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Resource bundle used when a wizard's UIResources bundle cannot be found. It holds no entries
 * and answers every key with the key itself, so the wizard still shows readable text instead of
 * failing with a MissingResourceException.
 */
public class FallbackResourceBundle extends ResourceBundle {

    @Override
    protected Object handleGetObject(String key) {
        // Returning the key, never null, keeps getString and getObject from throwing
        // MissingResourceException for any key.
        return key;
    }

    @Override
    public Enumeration<String> getKeys() {
        // No keys are listed, yet every lookup still succeeds through handleGetObject.
        return Collections.emptyEnumeration();
    }
}
