/*
 * Serves one agent socket: it reads each message, hands it to the protocol, and writes back
 * whatever reply the protocol produced, looping until input ends or the socket closes. A failure
 * while handling one message is logged and the loop goes on, while an I/O failure ends the
 * session. On exit it closes the reader, writer, socket and socket log.
 */
package com.raldaro.glue.core.jfogbank;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.LogService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.SocketException;

/**
 * Runnable used to listen on an agent socket.
 */
public class SocketListener implements Runnable
{
   private final Socket          mSocket;
   private final LogService.Logger mLogger;
   private final JFogbankAgentProtocol mProtocol;
   /**
    * Shared by the reader and writer and closed when run ends, so this listener owns it once
    * constructed.
    */
   private final PrintWriter     mSocketLog;


   public SocketListener(LogService logger,
                         Socket socket,
                         JFogbankAgentProtocol protocol,
                         PrintWriter socketLog)
   {
      mSocket = socket;
      mLogger = logger.getLogger(SocketListener.class);
      mProtocol = protocol;
      mSocketLog = socketLog;
   }


   public void run()
   {
      Reader reader = null;
      Writer writer = null;
      try
      {
         reader = Helper.createReader(mSocket.getInputStream(), mSocketLog);
         writer = Helper.createWriter(mSocket.getOutputStream(), mSocketLog);
         while (!mSocket.isClosed())
         {
            String input = null;
            String output = null;
            try
            {
               // read input
               input = Helper.readInput(reader);
               // A null read is taken as the agent closing its end, so the loop stops instead of
               // handing null to the protocol.
               if (input == null)
               {
                  mLogger.log("connectionClosed");
                  break;
               }
               mLogger.debug2("\n=== AGENT IN\n" + Helper.swapControlCharacters(input));

               // process input
               StringWriter outputBuffer = new StringWriter();
               // A false return is only logged; any text the protocol wrote to the buffer is still
               // sent below.
               if(!mProtocol.handle(input, outputBuffer))
               {
                  mLogger.debug("The command " + input + " was ignored by this agent");
               }
               output = outputBuffer.toString();

               // write output
               if (output.length() > 0)
               {
                  // An empty buffer sends nothing, so commands with no reply leave the socket
                  // untouched.
                  mLogger.debug2("\n=== AGENT OUT\n" + Helper.swapControlCharacters(output));
                  writer.write(output);
               }
            }
            catch (RuntimeException e)
            {
               // Catching per message keeps the session alive; input or output may still be null
               // here, depending on where the failure occurred.
               mLogger.log("processingFailed", e,
                  new String[]{ Helper.swapControlCharacters(input), Helper.swapControlCharacters(output) });
            }
            catch (Error e)
            {
               mLogger.log("processingFailed", e,
                  new String[]{ Helper.swapControlCharacters(input), Helper.swapControlCharacters(output) });
            }
         }
      }
      catch (SocketException e)
      {
         // Must come before the IOException catch, since SocketException is its subclass.
         mLogger.ignoreException("Agent disconnections commonly result in socket errors", e);
      }
      catch (IOException e)
      {
         mLogger.log("agentDisconnected", e);
      }
      finally
      {
         // Runs on every exit path, including a normal break from the loop.
         CommonFileUtil.close(reader);
         CommonFileUtil.close(writer);

         // This will close the connection in case 
         // of a failure, but also in case of a shutdown.
         Helper.closeAgentSocket(mSocket);

         CommonFileUtil.close(mSocketLog);
      }
   }
}
