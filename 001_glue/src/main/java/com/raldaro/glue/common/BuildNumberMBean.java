/*
 * Read-only management interface reporting the build number, build date and full version strings.
 */
package com.raldaro.glue.common;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface BuildNumberMBean extends ObjectMBeanNaming
{
    String getBuildNumber ();
    String getBuildDate ();
    String getFullVersion ();
}
