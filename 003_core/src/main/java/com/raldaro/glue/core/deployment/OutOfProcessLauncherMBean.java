/*
 * Management interface for an out-of-process launcher, exposing its name, state directory, timeout
 * and restart delay settings, PID, running state, and startup and shutdown operations.
 */
package com.raldaro.glue.core.deployment;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.io.File;
import java.io.IOException;

/**
 * Managed instance of an out-of-process launcher
 * 
 */
public interface OutOfProcessLauncherMBean extends ObjectMBeanNaming
{

	String getName();

	File getStateDir();

	int getTimeout();

	void setTimeout(int timeoutMillis);

	int getRestartDelay();

	void setRestartDelay(int restartDelay);

	int getPID();

	boolean isRunning();

	void startup() throws IOException;

	void shutdown();

}
