/*
 * Samples the running JVM through the platform management beans each time addTransformedData is
 * called, and writes the readings into a DataTransform as a tree of nodes under "JVM". Start and
 * stop hold no resources, so all the work happens in the add call. That call visits the garbage
 * collectors, memory, threads, class loading and the operating system in that order, each inside
 * its own pushed and popped node. The only state kept between calls is a flag that switches from
 * the detailed com.sun operating system bean to the standard one once the former's class proves
 * unavailable, so later samples report just CPU count and load.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.performance.Collector;

import java.lang.management.ClassLoadingMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadMXBean;

/**
 * Get data on the JVM
 */
public class JVMCollector implements Collector
{
    private static final LogCategory CAT = LogCategory.getInstance(JVMCollector.class);

    /**
     * Unit name tokens are resolved once and passed as the unit argument of processValue; values
     * with no unit, such as a collector name, pass null instead.
     */
    private static final String NANOSECOND = Unit.NANOSECOND.getNameToken();
    private static final String MILLISECOND = Unit.MILLISECOND.getNameToken();
    private static final String COUNT = Unit.COUNT.getNameToken();
    private static final String BYTE = Unit.BYTE.getNameToken();

    /**
     * Constructor
     */
    public JVMCollector()
    {
    }

    /**
     * Starts true and only ever goes to false, after the com.sun bean class fails to load; it is
     * never reset, so one failure disables detailed OS metrics for the life of this collector.
     */
    private boolean mCollectDetailedOs = true;

    /**
     * {@inheritDoc}
     */
    @Override
    public void startDataCollection()
    {
        // don't allocate any extra resources
    }

    /**
     * Stop collecting data.
     */
    public void stopDataCollection()
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addTransformedData(DataTransform xform, long elapsedMS, long correctedMS)
    {
        // Every push in this method and its helpers is matched by a pop, so the transform's node
        // depth after the call is the same as before it.
        xform.pushNode("JVM");

        // Each collector gets its own "GarbageCollector" node, told apart by its "name" value, so
        // a JVM with a young and an old collector produces two sibling nodes.
        for (GarbageCollectorMXBean mxb : ManagementFactory.getGarbageCollectorMXBeans())
        {
            addGarbageCollector(xform, elapsedMS, correctedMS, mxb);
        }

        addMemory(xform, elapsedMS, correctedMS, ManagementFactory.getMemoryMXBean());
        addThreads(xform, elapsedMS, correctedMS, ManagementFactory.getThreadMXBean());
        addClassLoader(xform, elapsedMS, correctedMS, ManagementFactory.getClassLoadingMXBean());

        // The standard bean is fetched first so the fallback path still has it if the cast to the
        // com.sun type cannot be linked.
        OperatingSystemMXBean base = ManagementFactory.getOperatingSystemMXBean();
        if (mCollectDetailedOs)
        {
            try
            {
                // Referencing the com.sun type is what can raise NoClassDefFoundError on runtimes
                // that lack it; the catch below handles only that error.
                com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) base;
                addDetailedOperatingSystem(xform, elapsedMS, correctedMS, os);
            }
            catch (NoClassDefFoundError exc)
            {
                CAT.ignoreException("Detailed OS metrics are not available on all platforms", exc);

                // disable this feature so the sun class is not referenced going forward
                mCollectDetailedOs = false;
                // The first failing sample still reports OS data through the basic path, so no
                // sample is left without an "OS" node.
                addOperatingSystem(xform, elapsedMS, correctedMS, base);
            }
        }
        else
        {
            addOperatingSystem(xform, elapsedMS, correctedMS, base);
        }

        xform.popNode();
    }

    /**
     * Add the garbage collector bean information
     */
    private static void addGarbageCollector(DataTransform xform, long elapsedMS, long correctedMS, GarbageCollectorMXBean mxb)
    {
        // Counts and times are widened to double before being passed on; this matches the other
        // helpers, which also hand processValue doubles for numeric readings.
        final double collectionCount = mxb.getCollectionCount();
        final double collectionTime = mxb.getCollectionTime();

        xform.pushNode("GarbageCollector");

        xform.processValue("name", null, elapsedMS, correctedMS, mxb.getName());
        xform.processValue("collectionCount", COUNT, elapsedMS, correctedMS, collectionCount);
        xform.processValue("collectionTime", MILLISECOND, elapsedMS, correctedMS, collectionTime);

        xform.popNode();
    }

    /**
     * Add the memory information for the JVM
     */
    private static void addMemory(DataTransform xform, long elapsedMS, long correctedMS, MemoryMXBean mb)
    {
        // The pending-finalization count is an approximate figure taken from the memory bean,
        // reported as a plain count.
        final double finalizingObjects = mb.getObjectPendingFinalizationCount();

        xform.pushNode("Memory");

        xform.processValue("objectsPendingFinalization", COUNT, elapsedMS, correctedMS, finalizingObjects);

        // Heap and non-heap each get a child node under "Memory" with the same four byte values,
        // built by addMemUsage.
        addMemUsage(xform, elapsedMS, correctedMS, "Heap", mb.getHeapMemoryUsage());
        addMemUsage(xform, elapsedMS, correctedMS, "NonHeap", mb.getNonHeapMemoryUsage());

        xform.popNode();
    }

    /**
     * Add the class loader information for the JVM
     */
    private static void addClassLoader(DataTransform xform, long elapsedMS, long correctedMS, ClassLoadingMXBean clb)
    {
        final double totalLoadedCount = clb.getTotalLoadedClassCount();
        final double loadedCount = clb.getLoadedClassCount();
        final double unloadedCount = clb.getUnloadedClassCount();

        xform.pushNode("ClassLoader");

        xform.processValue("totalLoadedCount", COUNT, elapsedMS, correctedMS, totalLoadedCount);
        xform.processValue("loadedCount", COUNT, elapsedMS, correctedMS, loadedCount);
        xform.processValue("unloadedCount", COUNT, elapsedMS, correctedMS, unloadedCount);

        xform.popNode();
    }

    /**
     * Add the thread information for the JVM
     */
    private static void addThreads(DataTransform xform, long elapsedMS, long correctedMS, ThreadMXBean tb)
    {
        final double daemonThreadCount = tb.getDaemonThreadCount();
        final double peakThreadCount = tb.getPeakThreadCount();
        final double threadCount = tb.getThreadCount();
        final double totalStartedCount = tb.getTotalStartedThreadCount();

        xform.pushNode("Threads");

        xform.processValue("daemonThreadCount", COUNT, elapsedMS, correctedMS, daemonThreadCount);
        xform.processValue("peakThreadCount", COUNT, elapsedMS, correctedMS, peakThreadCount);
        xform.processValue("threadCount", COUNT, elapsedMS, correctedMS, threadCount);
        xform.processValue("totalStartedThreadCount", COUNT, elapsedMS, correctedMS, totalStartedCount);

        xform.popNode();
    }

    /**
     * Add the memory usage information for the JVM
     */
    private static void addMemUsage(DataTransform xform, long elapsedMS, long correctedMS, String name, MemoryUsage us)
    {
        // A null usage is skipped entirely, so neither the named node nor any of its values is
        // emitted.
        if (us != null)
        {
            final double committed = us.getCommitted();
            final double init = us.getInit();
            // MemoryUsage reports -1 for max when no limit is defined, and that value is passed
            // through unchanged here.
            final double max = us.getMax();
            final double used = us.getUsed();

            xform.pushNode(name);

            xform.processValue("committed", BYTE, elapsedMS, correctedMS, committed);
            xform.processValue("init", BYTE, elapsedMS, correctedMS, init);
            xform.processValue("max", BYTE, elapsedMS, correctedMS, max);
            xform.processValue("used", BYTE, elapsedMS, correctedMS, used);

            xform.popNode();
        }
    }

    /**
     * Add the detailed operating system information
     */
    private static void addDetailedOperatingSystem(DataTransform xform,
                                                   long elapsedMS,
                                                   long correctedMS,
                                                   com.sun.management.OperatingSystemMXBean bean)
    {
        final int cpuCount = bean.getAvailableProcessors();
        final long cpuTime = bean.getProcessCpuTime();
        // getSystemLoadAverage returns a negative value when the platform cannot supply a load
        // average, which is why load is only reported when non-negative.
        final double load = bean.getSystemLoadAverage();
        final long virtualMem = bean.getCommittedVirtualMemorySize();
        final long physicalMem = bean.getTotalPhysicalMemorySize();
        final long freePhysical = bean.getFreePhysicalMemorySize();
        final long swapMem = bean.getTotalSwapSpaceSize();
        final long freeSwap = bean.getFreeSwapSpaceSize();

        xform.pushNode("OS");

        xform.processValue("cpuCount", COUNT, elapsedMS, correctedMS, cpuCount);
        // Process CPU time is cumulative nanoseconds since the JVM started, so consumers must
        // difference two samples to get usage over an interval.
        xform.processValue("cpuTime", NANOSECOND, elapsedMS, correctedMS, cpuTime);
        if (load >= 0)
        {
            xform.processValue("load", COUNT, elapsedMS, correctedMS, load);
        }
        // The memory and swap sizes are sent as longs straight from the bean, in bytes, with no
        // conversion.
        xform.processValue("virtualMem", BYTE, elapsedMS, correctedMS, virtualMem);
        xform.processValue("physicalMem", BYTE, elapsedMS, correctedMS, physicalMem);
        xform.processValue("freePhysical", BYTE, elapsedMS, correctedMS, freePhysical);
        xform.processValue("swapMem", BYTE, elapsedMS, correctedMS, swapMem);
        xform.processValue("freeSwap", BYTE, elapsedMS, correctedMS, freeSwap);

        xform.popNode();
    }

    /**
     * Add the operating system information
     */
    private static void addOperatingSystem(DataTransform xform, long elapsedMS, long correctedMS, OperatingSystemMXBean bean)
    {
        // Only the fields the standard bean offers are read here, so the fallback "OS" node
        // carries cpuCount and, when available, load.
        final int cpuCount = bean.getAvailableProcessors();
        final double load = bean.getSystemLoadAverage();

        xform.pushNode("OS");

        xform.processValue("cpuCount", COUNT, elapsedMS, correctedMS, cpuCount);
        if (load >= 0)
        {
            xform.processValue("load", COUNT, elapsedMS, correctedMS, load);
        }

        xform.popNode();
    }
}
