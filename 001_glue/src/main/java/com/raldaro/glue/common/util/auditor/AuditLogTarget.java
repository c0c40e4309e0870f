/*
 * Writes audit actions to their own rolling log file. The constructor copies rollover settings
 * from the log manager's "FILE" target when one exists, and puts output in an "auditor"
 * subdirectory of that target's directory. Without that target it uses fixed defaults under the
 * default state directory. recordAction logs through this class's category with the
 * "SecurityAudit" source, and the filter admits only sources starting with that string, so the
 * file holds only audit entries. initialize opens the file before registering with the log target
 * proxy; shutdown unregisters before closing.
 */
package com.raldaro.glue.common.util.auditor;

import com.raldaro.common.log.DefaultLogMessageFormatter;
import com.raldaro.common.log.FileLogTarget;
import com.raldaro.common.log.FormattedFileLogTarget;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.log.LogTarget;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.log.LogTargetProxy;

import java.io.File;
import java.io.IOException;

public class AuditLogTarget extends FormattedFileLogTarget
  implements AuditListener
{
  private static final LogCategory CAT = LogCategory.getInstance(AuditLogTarget.class);
  public static final String AUDIT_SOURCE = "SecurityAudit";

  public AuditLogTarget()
  {
    super(getLogThreshold(), new DefaultLogMessageFormatter(), "SecurityAudit");

    // Null sources are rejected; matching by prefix also admits any source that merely begins with
    // "SecurityAudit".
    LogTarget.Filter f = new LogTarget.Filter(){
      public boolean allow(LogMessage message) {
        String source = message.getSource();
        return (source != null) && (source.startsWith("SecurityAudit"));
      }
    };
    setFilter(f);

    FileLogTarget template = getTemplate();
    if (template != null) {
      setMaxFileSize(template.getMaxFileSize());
      setMaxRolloverCount(template.getMaxRolloverCount());
      setMaxSetCount(template.getMaxSetCount());
      setCompressOnRollover(template.isCompressOnRollover());
      setDirectory(template.getDirectory() + File.separator + "auditor");
    }
    else {
      CAT.debug("Using Hardcoded Defaults");

      // 10485760 bytes is 10 MiB per file before rollover.
      setMaxFileSize(10485760L);
      setMaxRolloverCount(5);
      setMaxSetCount(5);
      setCompressOnRollover(true);

      setDirectory(GlueHome.getDefaultStateDir().getPath() + File.separator + "logs" + File.separator + "auditor");
    }
  }

  private static LogLevel getLogThreshold() {
    FileLogTarget template = getTemplate();
    if (template != null) {
      return template.getThreshold();
    }
    // Without a template the threshold follows this class's own category: DEBUG if its debug
    // output is enabled, otherwise VERBOSE.
    return CAT.isDebugEnabled() ? LogLevel.DEBUG : LogLevel.VERBOSE;
  }

  private static FileLogTarget getTemplate() {
    // The cast assumes whatever is registered as "FILE" is a FileLogTarget; both callers treat a
    // null result as having no template.
    return (FileLogTarget)LogManager.getInstance().getLogTarget("FILE");
  }

  public void recordAction(String action, String properties)
  {
    CAT.log("auditAction", new Object[] { action, properties }, "SecurityAudit");
  }

  public void initialize() throws IOException {
    // Opening first means the file is ready before the proxy can route any message to it.
    open();
    LogTargetProxy.getInstance().addLogTarget(this);
  }

  public void shutdown() throws IOException {
    LogTargetProxy.getInstance().removeLogTarget(this);
    close();
  }
}
