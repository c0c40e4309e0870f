package com.raldaro.glue.core.supportbundle;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.io.File;

/**
 * Management interface used to generate a support bundle of the
 * Foglight data.
 */
public interface SupportBundleHandlerMBean extends ObjectMBeanNaming {

    /**
     * Generate the support bundle into the handler's bundle directory.
     * 
     * @throws Throwable if there is a problem with the bundle maker
     */
    void generateBundle() throws Throwable;
    
    /**
     * Returns the directory that the no-argument generateBundle writes into.
     */
    File getBundleDir();
}
