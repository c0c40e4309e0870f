/*
 * Exposes the global default debug level and per-package debug levels through an MBean by passing
 * each call to the static DebugLevel methods, so every instance reads and changes the same
 * process-wide settings.
 */
package com.raldaro.glue.core;

import com.raldaro.common.log.DebugLevel;

import java.util.List;

/**
 * Implementation of log levels for FGL core.
 */
public class LogLevels implements LogLevelsMBean {

    @Override
    public int getGlobalDebugLevel() {
        return DebugLevel.getDefaultDebugLevel();
    }

    @Override
    public void setGlobalDebugLevel(int level) {
        DebugLevel.setDefaultDebugLevel(level);
    }

    @Override
    public List<String> getDebugLevels() {
        return DebugLevel.getAddedDebugLevels();
    }

    @Override
    public void addDebugLevel(String packageName, int level) {
        DebugLevel.addDebugLevel(packageName, level);
    }

    @Override
    public void removeDebugLevel(String packageName) {
        DebugLevel.removeDebugLevel(packageName);
    }

    @Override
    public String getMBeanName() {
        // A fixed name, so every instance reports the same one.
        return "name=LogLevels";
    }
}
