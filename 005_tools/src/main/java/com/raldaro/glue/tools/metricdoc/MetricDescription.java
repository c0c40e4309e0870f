/*
 * Holds one way a metric is obtained. If the text contains the "@{nc}" tag, the description is
 * flagged as missing, and every occurrence of the tag is removed from the stored text.
 * Metric.addDescription reads that flag to update its collected and partially-collected state.
 */
package com.raldaro.glue.tools.metricdoc;

import java.io.File;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * A description attached to a metric, if any.
 */
class MetricDescription {
    private static final String NOT_COLLECTED_TAG = "@{nc}";

    private final File mFile;
    private final String mClassName;

    @Nullable
    private final String mObtainedBy;

    private final boolean mIsMissing;

    MetricDescription(final File file, final String className, final String obtainedBy) {
        mFile = file;
        mClassName = className;

        if (obtainedBy.contains(NOT_COLLECTED_TAG)) {
            mIsMissing = true;
        } else {
            mIsMissing = false;
        }

        // Pattern.quote makes the braces match literally. For example, "@{nc} Not read" becomes "
        // Not read", with its leading space kept.
        mObtainedBy = obtainedBy.replaceAll(Pattern.quote(NOT_COLLECTED_TAG), "");
    }

    String getObtainedBy() {
        return mObtainedBy;
    }

    String getClassName() {
        return mClassName;
    }

    boolean isMissing() {
        return mIsMissing;
    }
}
