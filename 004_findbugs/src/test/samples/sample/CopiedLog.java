package sample;

import com.raldaro.glue.api.services.LogService;

/**
 * The field is declared correctly, but the logger is fetched for GoodLog, not CopiedLog.
 */
public class CopiedLog {
	private final LogService.Logger mLogger;

	public CopiedLog(LogService logService) {
		mLogger = logService.getLogger(GoodLog.class);
	}
}
