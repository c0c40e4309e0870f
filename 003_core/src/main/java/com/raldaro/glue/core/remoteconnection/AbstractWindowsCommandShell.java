/*
 * Joins the connection base's closed flag and default timeout to WindowsCommandShell.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.WindowsCommandShell;

public abstract class AbstractWindowsCommandShell extends AbstractConnectionImpl implements WindowsCommandShell {

}
