package sample;
import com.raldaro.glue.api.services.LogService;
/**
 * Private final mLogger for its own class; the test expects no LOG report.
 */
public class GoodLog {
	private final LogService.Logger mLogger;
	public GoodLog(LogService logService) { mLogger = logService.getLogger(GoodLog.class); }
	public void go() { mLogger.log("a"); }
}
