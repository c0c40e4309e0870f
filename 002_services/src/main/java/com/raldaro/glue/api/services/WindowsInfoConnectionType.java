package com.raldaro.glue.api.services;

/**
 * Type of remote communication with Windows machines - systems through WMI or WinRM are supported.
 */
public enum WindowsInfoConnectionType {
  /**
   * The declared order of these constants is the order in which their ordinals are assigned.
   */
  WMI,
  WINRM
}
