package sample;
import com.raldaro.glue.api.services.LogService;
/**
 * Breaks three rules at once: the field is public, non-final and not named mLogger.
 */
public class BadLog {
	public LogService.Logger logger;
	public BadLog(LogService logService) { logger = logService.getLogger(String.class); }
}
