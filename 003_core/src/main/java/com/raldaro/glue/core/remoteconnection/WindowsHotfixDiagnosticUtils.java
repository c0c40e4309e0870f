package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.RemoteConnectionException;

import java.util.Locale;

/**
 * Recognizes WMI query failures whose messages point to a known memory-related condition that a
 * hotfix addresses.
 */
public class WindowsHotfixDiagnosticUtils {

	private static final LogCategory CAT = LogCategory.getInstance(WindowsHotfixDiagnosticUtils.class);
	
	private WindowsHotfixDiagnosticUtils() {
	}
	
	/**
	 * Returns <code>true</code> if the exception message indicates that a hotfix needs to be applied. 
	 * @param query The query that failed.
	 * @param causeExceptionInChain The exception to check.
	 * @return <code>true</code> if the exception message indicates that a hotfix needs to be applied.
	 */
        public static boolean checkWindowsQueryFailureRequiresHotfix(String query, RemoteConnectionException causeExceptionInChain) {
            boolean hotfixRequired = false;
            
            // Only Win32_Service queries are checked for the memory leak hotfix.
            if (query.toLowerCase(Locale.ENGLISH).matches((".*\\bWin32_Service\\b.*").toLowerCase(Locale.ENGLISH))) {
                // Both the query and the pattern are lowercased, so the match is case-insensitive;
                // \b needs Win32_Service to stand as a whole word, so Win32_ServiceX does not
                // match. A null query throws NullPointerException.
                hotfixRequired = checkWin32ServiceExceptionRequiresMemoryLeakHotfix(causeExceptionInChain);
            }
            
            return hotfixRequired;
        }

	private static boolean checkWin32ServiceExceptionRequiresMemoryLeakHotfix(RemoteConnectionException causeExceptionInChain) {
		String exceptionMessage = causeExceptionInChain.getLocalizedMessage();
		// The text and the first code are matched case-sensitively, while 0x800700a4 is matched in
		// any case. A null message counts as no hotfix needed.
		if (exceptionMessage != null &&
		        (exceptionMessage.contains("Not enough storage is available to complete this operation")
                || exceptionMessage.contains("0x80041006")
                || exceptionMessage.toLowerCase(Locale.ENGLISH).contains("0x800700a4"))) {
            // Reported only once, even though every matching failure returns true.
            CAT.logOnce("win32ServiceMemoryLeak", causeExceptionInChain);
            return true;
		}
		
		return false;
	}
	
}
