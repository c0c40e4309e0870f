// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

/**
 * Follows the making of a support bundle.
 */
public interface BundleProgressListener
{
    /** The bundle is started. */
    void started();

    /**
     * A stage is done.
     *
     * @param stage the number of stages done
     * @param maxStage the number of stages in all
     */
    void progessUpdate(int stage, int maxStage);

    /**
     * The bundle is done.
     *
     * @param successful false when no bundle file could be written
     */
    void finished(boolean successful);
}
