package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.CommunicationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads files from the upstream destination.
 * 
 */
public class FileDownloader extends AbstractFileTransfer
{

   private static final LogCategory CAT = LogCategory.getInstance(FileDownloader.class);

   private final UpstreamConnectionManager mHttpManager;

   private final String mUrlPath;

   /**
    * Constructor
    * 
    * @param manager The connection manager to get the file from
    * @param uuid The unique identifier of the file to download.
    */
   public FileDownloader(UpstreamConnectionManager manager, UUID uuid)
   {
      this.mHttpManager = manager;
      this.mUrlPath = "/catalyst-glue-service/file-transfer/" + uuid.toString();
   }

   /**
    * Downloads a file to a local location.
    * 
    * @param dest The file to save the downloaded contents to
    * @throws IOException If there is an error saving the file
    */
   public void downloadTo(File dest) throws IOException
   {
      FileOutputStream out = null;
      try
      {
         out = new FileOutputStream(dest);
         // The file stream is closed in the finally block even when the download throws.
         downloadTo(out);
      }
      finally
      {
         CommonFileUtil.close(out);
      }
   }

   /**
    * Downloads a file to a stream.
    * 
    * @param dest The stream to write the downloaded contents to
    * @throws IOException If there is an error saving the file
    */
   public void downloadTo(OutputStream dest) throws IOException
   {
      InputStream is = null;
      // count stays -1 unless saveStream returns, which is how the finally block tells failure
      // from success.
      long count = -1;

      try
      {
         is = this.getInputStream();
         count = CommonFileUtil.saveStream(is, dest);
         CAT.debug("Saved " + count + " bytes from " + this.mUrlPath);
      }
      finally
      {
         CommonFileUtil.close(is);
         if (count == -1)
            CAT.log("downloadFailed", new Object[]
            { this.mUrlPath });
         else
            CAT.log("downloadSucceeded", new Object[]
            { this.mUrlPath });
      }
   }

   /**
    * Returns the stream to download the file
    * 
    * @return a stream to the upstream destination
    * @throws IOException If there is an error obtaining a connection
    */
   public InputStream getInputStream() throws IOException
   {
      // The URL is built from whichever connection is current at call time, so retries may go to a
      // different upstream.
      Connection connection = mHttpManager.getCurrentConnection();
      String url = connection.getURL().toExternalForm() + mUrlPath;

      CAT.log("startingDownload", new Object[]
      { url });

      HttpGet method = new HttpGet(url);
      try
      {
         return new InputStreamWrapper(executeMethod(connection, url, method));
      }
      catch (IOException e)
      {
         // Aborting releases the pooled connection, which would otherwise stay leased after a
         // failed execution.
         method.abort();
         throw e;
      }
      catch (CommunicationException e)
      {
         method.abort();
         // CommunicationException is wrapped so callers only need to handle IOException.
         IOException wrapper = new IOException("Cannot download from " + this.mUrlPath);
         wrapper.initCause(e);
         throw wrapper;
      }
   }

   private static final class InputStreamWrapper extends FilterInputStream
   {

      private final long mLength;

      public InputStreamWrapper(HttpResponse response) throws IOException
      {
         super(response.getEntity().getContent());
         mLength = response.getEntity().getContentLength();
      }

      @Override
      public int available()
      {
         // Reports the whole content length regardless of how much has been read, and -1 (unknown
         // length, e.g. gzip) becomes -1 here; lengths over Integer.MAX_VALUE are truncated by the
         // cast.
         return (int) mLength;
      }

   }

}
