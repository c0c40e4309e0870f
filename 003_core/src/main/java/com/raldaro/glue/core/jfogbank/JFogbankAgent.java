package com.raldaro.glue.core.jfogbank;

import java.net.Socket;
import java.util.List;
import java.util.Map;

/**
 * The agent side of a native (JFogbank) agent connection: what the protocol handlers report to
 * the agent that runs the native executable.
 */
public interface JFogbankAgent
{
   /**
    * Offered a pending connection by the {@link JFogbankServer}.
    *
    * @param loginString the first message the native agent sent on the connection
    * @param socket the connection
    * @return true if this agent takes the connection
    */
   public boolean acceptLogin(String loginString, Socket socket);

   /**
    * @param instanceName the instance name the native agent logged in with
    * @param agentPid the process id of the native agent, as text
    * @param version the version of the native agent, "unknown" if it did not say
    * @return true if the login is the one this agent is waiting for
    */
   public boolean handleAgentLogin(String instanceName, String agentPid, String version);

   /**
    * The native agent logged out, or disconnected, for the given reason.
    */
   public void handleAgentLogout(String type);

   /**
    * A log message of the native agent.
    *
    * @param time seconds since 1970-01-01 UTC, as text
    * @param severity Informational, Warning, Critical, Fatal or Cleared
    * @param message the text
    */
   public void handleLogMessage(String time, String severity, String message);

   /**
    * The native agent hands over to a new process with the given process id (as text).
    */
   public void handleMultistage(String newProcessId);

   /**
    * Data rows sent by the native agent, by table name; each row maps field names to values.
    */
   public void handleSamples(Map<String, List<Map<String, Object>>> tables);
}
