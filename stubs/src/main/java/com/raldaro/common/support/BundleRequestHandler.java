// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

import java.io.File;

/**
 * Makes this process's support bundle when one is requested through the {@link BundleManager}.
 */
public interface BundleRequestHandler
{
    /**
     * Makes the bundle in {@link #getBundleDir()}.
     *
     * @throws Throwable when it cannot be made
     */
    void generateBundle() throws Throwable;

    /** @return the folder the bundle is written into */
    File getBundleDir();
}
