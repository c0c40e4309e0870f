package com.raldaro.glue.core.jfogbank;

import com.raldaro.glue.core.jfogbank.process.AgentLauncher;

import java.io.IOException;
import java.io.Writer;

/**
 * A protocol spoken between the agent manager and native agent executables over the
 * {@link JFogbankServer} connection. Messages in both directions end with a vertical tab
 * (octal 013); see {@link Helper#readInput}.
 */
public interface JFogbankAgentProtocol
{
   /**
    * Builds the launcher that starts the native executable so that it speaks this protocol.
    *
    * @param launcher the launcher (for example sudo) to run the executable with, or null
    * @param executable the executable, relative to the agent home
    */
   public AgentLauncher createLauncher(String launcher, String executable) throws IOException;

   /**
    * Handles one message of the native agent and writes the reply, if any, to the writer.
    *
    * @return false if the message is not one of this protocol (for example the login of an agent
    *         speaking another protocol), true otherwise
    */
   public boolean handle(String input, Writer writer) throws IOException;

   /**
    * Tells the native agent that the connection is about to be closed.
    */
   public void disconnect(Writer writer) throws IOException;
}
