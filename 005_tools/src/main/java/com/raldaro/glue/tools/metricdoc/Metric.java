package com.raldaro.glue.tools.metricdoc;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.annotation.Nullable;

/**
 * A single metric, named with "section.property" and a description.
 */
final class Metric implements Comparable<Metric> {

    public static final String NO_DESCRIPTION = "(no description available)";

    private final String mMetric;
    private final String mProperty;
    private final String mSection;

    @Nullable
    private final String mDescription;

    @Nullable
    private final String mSectionDescription;

    private boolean mIsCollected = true;
    private boolean mIsPartiallyCollected = false;

    private final List<MetricDescription> mDescriptions;

    /**
     * Create a metric with the given descriptions.
     * @param metric the metric name in "section.property" format
     * @param descriptions a property set containing the section and metric description (optional)
     */
    Metric(final String metric, final Properties descriptions) {
        mDescriptions = new ArrayList<MetricDescription>();

        mMetric = metric;

        // The limit of 2 splits only at the first dot: "jvm.memory.heap" gives section "jvm" and
        // property "memory.heap". A name without a dot throws ArrayIndexOutOfBoundsException.
        final String [] elements = mMetric.split("\\.", 2);
        mSection = elements[0];
        mProperty = elements[1];

        // The descriptions file uses the full metric name as the key for the metric text and the
        // section name as the key for the section text.
        mDescription = descriptions.getProperty(mMetric, NO_DESCRIPTION);
        mSectionDescription = descriptions.getProperty(mSection, NO_DESCRIPTION);
    }

    String getMetric() {
        return mMetric;
    }

    String getProperty() {
        return mProperty;
    }

    String getDescription() {
        return mDescription;
    }

    String getSection() {
        return mSection;
    }

    String getSectionDescription() {
        return mSectionDescription;
    }

    /**
     * Add a description to this metric.
     * @param obtainedBy the description of how the metric is collected or exposed
     * @param className the class name that reports the value
     * @param file the file in which the metric is reported (optional)
     */
    public void addDescription(final String obtainedBy, final String className, final File file) {
        final MetricDescription d = new MetricDescription(file, className, obtainedBy);

        mDescriptions.add(d);

        // Collected means every description so far is collected; partially collected means at
        // least one is. With no descriptions the metric counts as collected but not partially.
        mIsCollected = mIsCollected && ! d.isMissing();
        mIsPartiallyCollected = mIsPartiallyCollected || ! d.isMissing();
    }

    public boolean isCollected() {
        return mIsCollected;
    }

    public boolean isPartiallyCollected() {
        return mIsPartiallyCollected;
    }

    List<MetricDescription> getDescriptions() {
        return Collections.unmodifiableList(mDescriptions);
    }

    /**
     * Note: This comparator imposes orderings that are inconsistent with equals. Two
     * metrics whose names differ only in case are sorted the same, but are not equal.
     */
    @Override
    public int compareTo(final Metric o) {
        // Compares names without regard to case, unlike equals and hashCode, which are
        // case-sensitive.
        return mMetric.compareToIgnoreCase(o.mMetric);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mMetric == null) ? 0 : mMetric.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Metric)) {
            return false;
        }
        final Metric other = (Metric) obj;
        if (mMetric == null) {
            if (other.mMetric != null) {
                return false;
            }
        } else if (!mMetric.equals(other.mMetric)) {
            return false;
        }
        return true;
    }

}
