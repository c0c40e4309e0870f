/*
 * Management contract for reading and setting the global debug level and for listing, adding and
 * removing per-package debug levels.
 */
package com.raldaro.glue.core;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.List;

/**
 * Interface for accessing log levels bean.
 */
public interface LogLevelsMBean extends ObjectMBeanNaming {

    int getGlobalDebugLevel();

    void setGlobalDebugLevel(int level);

    List<String> getDebugLevels();

    void addDebugLevel(String packageName, int level);

    void removeDebugLevel(String packageName);
}
