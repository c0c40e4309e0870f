package com.raldaro.glue.api.services;

/**
 * Parameters of a Windows command shell reached through DCOM. DCOM needs nothing beyond the
 * common shell parameters; the type selects the protocol.
 */
public interface DCOMWindowsCommandShellParameters extends WindowsCommandShellParameters
{
}
