/*
 * Management interface reporting how many submissions the tracker currently holds.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface VerifiedSubmissionTrackerMBean extends ObjectMBeanNaming
{
    int getNumTrackedMessages ();
}
