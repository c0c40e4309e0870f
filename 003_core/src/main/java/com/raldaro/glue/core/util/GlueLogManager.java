/*
 * Java logging manager that attaches the bridge handler to each logger it newly adds; a duplicate
 * name returns false and gets none.
 */
package com.raldaro.glue.core.util;

import java.util.logging.LogManager;
import java.util.logging.Logger;

public class GlueLogManager extends LogManager {
    public synchronized boolean addLogger(Logger logger) {
        boolean didAdd = super.addLogger(logger);
        if(didAdd) {
            JavaLoggingToQuestBridge.registerBridge(logger);
        }
        return didAdd;
    }
}
