/*
 * Factory type that creates WindowsShellImpl connections from WindowsShellParameters.
 */
package com.raldaro.glue.core.services.winshell;

import com.raldaro.glue.core.remoteconnection.ConnectionFactory;

public interface WindowsShellFactory extends ConnectionFactory<WindowsShellParameters, WindowsShellImpl>
{
	
}
