/*
 * Replaces a class of a library that is not part of this source: heap dumps of a HotSpot VM,
 * taken through the JDK's HotSpotDiagnosticMXBean.
 */
package com.raldaro.common.util15;

import java.io.IOException;
import java.lang.management.ManagementFactory;

import com.sun.management.HotSpotDiagnosticMXBean;

/**
 * Writes a heap dump of this VM in hprof format.
 */
public final class SunHeapDump {

    private SunHeapDump() {
    }

    /**
     * @param fileName the file to create; it must not exist yet (and the VM may require the
     *        ".hprof" suffix)
     * @param liveObjectsOnly true to dump only objects that are still reachable (this runs a
     *        full garbage collection first)
     * @throws IOException if the dump cannot be written or this VM cannot make one
     */
    public static void dumpHeap(String fileName, boolean liveObjectsOnly) throws IOException {
        HotSpotDiagnosticMXBean bean =
                ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class);
        if (bean == null) {
            throw new IOException("This VM has no HotSpot diagnostic interface for heap dumps");
        }
        try {
            bean.dumpHeap(fileName, liveObjectsOnly);
        } catch (IllegalArgumentException e) {
            throw new IOException("Cannot dump the heap to " + fileName + ": " + e.getMessage(), e);
        }
    }
}
