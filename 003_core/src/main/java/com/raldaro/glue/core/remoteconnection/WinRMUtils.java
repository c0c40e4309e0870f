/*
 * Maps a raw WinRM fault message to a fixed advice text by case-sensitive substring search. Each
 * group of constants pairs one or more message fragments with one recommendation. The
 * recommendation quotes the winrm set command for the matching setting and leaves <number> for the
 * user to choose. All members are static and the constructor is private.
 */
package com.raldaro.glue.core.remoteconnection;

public class WinRMUtils 
{
	//Message Description - MaxConcurrentOperationsPerUser 
	private final static String MAX_CONCURRENT_OPERATIONS_PER_USER_MSG_3_0 = "maximum number of concurrent operations for this user has been exceeded";
	private final static String MAX_CONCURRENT_OPERATIONS_PER_USER_MSG_2_0 = "concurrent operations, which has been exceeded";
	/**
	 * Recommendations are returned word for word, not combined with the original message.
	 */
	private final static String MAX_CONCURRENT_OPERATIONS_PER_USER_MSG_RECOMMENDATION = "Please increase the MaxConcurrentOperationsPerUser WinRM value on target machine: winrm set winrm/config/service @{MaxConcurrentOperationsPerUser=\"<number>\"}. See http://msdn.microsoft.com/en-us/library/windows/desktop/aa384372%28v=vs.85%29.aspx.";

	//Message Description - MaxShellsPerUser
	private final static String MAX_SHELLS_PER_USER_MSG_3_0 = "maximum number of concurrent shells for this user has been exceeded";
	private final static String MAX_SHELLS_PER_USER_MSG_2_0 = "concurrent shells, which has been exceeded";
	private final static String MAX_SHELLS_PER_USER_MSG_1_1 = "server is already executing the maximum number of concurrent shells";
	private final static String MAX_SHELLS_PER_USER_MSG_RECOMMENDATION = "Please increase the MaxShellsPerUser WinRM value on target machine: winrm set winrm/config/winrs @{MaxShellsPerUser=\"<number>\"}. See http://msdn.microsoft.com/en-us/library/windows/desktop/aa384372%28v=vs.85%29.aspx.";

    // Message Description - DenyShell ACL
	private final static String ALLOW_REMOTE_SHELL_ACCESS_MSG_2_0_AND_UP = "service is configured to not accept any remote shell requests";
	private final static String ALLOW_REMOTE_SHELL_ACCESS_MSG_1_1 = "setting denies access to the resource URI (http://schemas.microsoft.com/wbem/wsman/1/windows/shell/cmd)";
	private final static String ALLOW_REMOTE_SHELL_ACCESS_MSG_RECOMMENDATION = "Please set the AllowRemoteShellAccess WinRM value to true on target machine: winrm set winrm/config/winrs @{AllowRemoteShellAccess=\"true\"}. See http://msdn.microsoft.com/en-us/library/windows/desktop/aa384372%28v=vs.85%29.aspx."; 
	
    // Message Description - MaxConcurrentOperations
	private final static String MAX_CONCURRENT_OPERATIONS_MSG_1_1 = "server is already executing the maximum number of enumerations";

	/**
	 * This limit has only one identifying fragment and is checked last.
	 */
	private final static String MAX_CONCURRENT_OPERATIONS_MSG_RECOMMENDATION = "Please increase the MaxConcurrentOperations WinRM value on target machine: winrm set winrm/config/service @{MaxConcurrentOperations=\"<number>\"}. See http://msdn.microsoft.com/en-us/library/windows/desktop/aa384372%28v=vs.85%29.aspx.";
	
	/**
	 * Private so the static helper is never instantiated.
	 */
	private WinRMUtils()
	{		
	}
	
	/**
	 * Parse the error message for WinRM limitations and return a user friendly error message description recommendation.
	 * @param winrmMsg the WinRM error message to inspect
	 * @return null if winrmMsg does not match error pattern of known errors, a user friendly error message otherwise. 
	 */
	public static String getWinRMErrorStringRecommendation(String winrmMsg) 
	{
		// Null or empty input returns null, the same as an unrecognised message.
		if (winrmMsg == null || winrmMsg.isEmpty()) 
		{
			return null;
		}

		// Groups are tried in this order and the first match wins, so a message that contains
		// fragments of two groups gets the earlier group's advice.
		if (winrmMsg.contains(MAX_CONCURRENT_OPERATIONS_PER_USER_MSG_2_0) || winrmMsg.contains(MAX_CONCURRENT_OPERATIONS_PER_USER_MSG_3_0)) 
		{
			return MAX_CONCURRENT_OPERATIONS_PER_USER_MSG_RECOMMENDATION;

		} 
		else if (winrmMsg.contains(MAX_SHELLS_PER_USER_MSG_1_1) || winrmMsg.contains(MAX_SHELLS_PER_USER_MSG_2_0) || winrmMsg.contains(MAX_SHELLS_PER_USER_MSG_3_0)) 
		{
			return MAX_SHELLS_PER_USER_MSG_RECOMMENDATION;

		}
		else if (winrmMsg.contains(ALLOW_REMOTE_SHELL_ACCESS_MSG_1_1) || winrmMsg.contains(ALLOW_REMOTE_SHELL_ACCESS_MSG_2_0_AND_UP)) 
		{
			return ALLOW_REMOTE_SHELL_ACCESS_MSG_RECOMMENDATION;

		}
		else if (winrmMsg.contains(MAX_CONCURRENT_OPERATIONS_MSG_1_1)) 
		{
			return MAX_CONCURRENT_OPERATIONS_MSG_RECOMMENDATION;
		} 
		
		// No known fragment was found.
		return null;
	}
	
}
