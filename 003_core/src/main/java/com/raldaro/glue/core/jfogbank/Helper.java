package com.raldaro.glue.core.jfogbank;

import com.raldaro.common.log.LogCategory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FilterReader;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for the native agent connections: the message framing (a message ends with a vertical
 * tab, octal 013), the socket streams, and the conversions the protocols need.
 */
public final class Helper
{
   private static final LogCategory CAT = LogCategory.getInstance(Helper.class);

   /** Ends every message, in both directions. */
   public static final char MESSAGE_END = '\013';

   /** The native agents write 8-bit text; every byte is kept as one character. */
   private static final Charset CHARSET = StandardCharsets.ISO_8859_1;

   private Helper()
   {
   }

   /**
    * A reader of the socket's input; when a socket log is given, all that is read is also
    * written to it.
    */
   public static Reader createReader(InputStream in, PrintWriter socketLog)
   {
      Reader reader = new BufferedReader(new InputStreamReader(in, CHARSET));
      if (socketLog != null)
      {
         reader = new LoggingReader(reader, socketLog);
      }
      return reader;
   }

   /**
    * A writer to the socket's output that sends everything on flush or close; when a socket log
    * is given, all that is written is also written to it.
    */
   public static Writer createWriter(OutputStream out, PrintWriter socketLog)
   {
      Writer writer = new AutoFlushWriter(new BufferedWriter(new OutputStreamWriter(out, CHARSET)));
      if (socketLog != null)
      {
         writer = new LoggingWriter(writer, socketLog);
      }
      return writer;
   }

   /**
    * Reads one message: all characters up to the next vertical tab (which is dropped) or the end
    * of the stream.
    *
    * @return the message, or null if the stream ended before any character of it
    */
   public static String readInput(Reader reader) throws IOException
   {
      StringBuilder buffer = new StringBuilder();
      int c;
      while ((c = reader.read()) != -1)
      {
         if (c == MESSAGE_END)
         {
            return buffer.toString();
         }
         buffer.append((char) c);
      }
      return (buffer.length() == 0) ? null : buffer.toString();
   }

   /**
    * Makes control characters printable for the log: each is shown as ^ and its letter (so the
    * vertical tab reads ^K and ESC reads ^[); line breaks and tabs are kept.
    *
    * @return the printable text; null stays null
    */
   public static String swapControlCharacters(String text)
   {
      if (text == null)
      {
         return null;
      }
      StringBuilder result = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         if (c < ' ' && c != '\n' && c != '\t')
         {
            result.append('^').append((char) (c + '@'));
         }
         else if (c == 127)
         {
            result.append("^?");
         }
         else
         {
            result.append(c);
         }
      }
      return result.toString();
   }

   /**
    * Closes an agent connection; failures are only logged. A null socket is ignored.
    */
   public static void closeAgentSocket(Socket socket)
   {
      if (socket == null)
      {
         return;
      }
      try
      {
         if (!socket.isClosed())
         {
            socket.close();
         }
      }
      catch (IOException e)
      {
         CAT.ignoreException("Closing an agent socket", e);
      }
   }

   /**
    * The native agents count time in seconds since 1970-01-01 UTC.
    */
   public static long legacySecondsToJavaMillis(long legacySeconds)
   {
      return legacySeconds * 1000L;
   }

   /**
    * Writes what is written on to the socket at once: every write ends with a flush, so a reply
    * is never left in the buffer.
    */
   private static final class AutoFlushWriter extends FilterWriter
   {
      AutoFlushWriter(Writer out)
      {
         super(out);
      }

      @Override
      public void write(int c) throws IOException
      {
         out.write(c);
         out.flush();
      }

      @Override
      public void write(char[] cbuf, int off, int len) throws IOException
      {
         out.write(cbuf, off, len);
         out.flush();
      }

      @Override
      public void write(String str, int off, int len) throws IOException
      {
         out.write(str, off, len);
         out.flush();
      }
   }

   private static final class LoggingReader extends FilterReader
   {
      private final PrintWriter mLog;

      LoggingReader(Reader in, PrintWriter log)
      {
         super(in);
         mLog = log;
      }

      @Override
      public int read() throws IOException
      {
         int c = in.read();
         if (c != -1)
         {
            mLog.print(swapControlCharacters(String.valueOf((char) c)));
            if (c == MESSAGE_END)
            {
               mLog.println();
            }
            mLog.flush();
         }
         return c;
      }

      @Override
      public int read(char[] cbuf, int off, int len) throws IOException
      {
         int n = in.read(cbuf, off, len);
         if (n > 0)
         {
            mLog.print(swapControlCharacters(new String(cbuf, off, n)));
            mLog.flush();
         }
         return n;
      }
   }

   private static final class LoggingWriter extends FilterWriter
   {
      private final PrintWriter mLog;

      LoggingWriter(Writer out, PrintWriter log)
      {
         super(out);
         mLog = log;
      }

      @Override
      public void write(int c) throws IOException
      {
         out.write(c);
         mLog.print(swapControlCharacters(String.valueOf((char) c)));
         mLog.flush();
      }

      @Override
      public void write(char[] cbuf, int off, int len) throws IOException
      {
         out.write(cbuf, off, len);
         mLog.print(swapControlCharacters(new String(cbuf, off, len)));
         mLog.flush();
      }

      @Override
      public void write(String str, int off, int len) throws IOException
      {
         out.write(str, off, len);
         mLog.print(swapControlCharacters(str.substring(off, off + len)));
         mLog.flush();
      }
   }
}
