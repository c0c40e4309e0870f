/*
 * Builds a self-extracting installer by copying into the destination file (first argument) the
 * stream that SelfExtractorInputStream makes from the extractor file (second argument) and any
 * archive files after it.
 */
package com.raldaro.glue.tools;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.SelfExtractorInputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility to build self-extracting installer files.
 */
@FindbugsSuppressWarnings(value="QSFT_MAIN_METHOD", justification="Standalone apps get main methods")
public class BuildInstaller
{
   private static final LogCategory CAT = LogCategory.getInstance(BuildInstaller.class);

   public static void main(String[] args) throws IOException
   {
      LogManager logManager = LogManager.getInstance();
      logManager.setAutomaticShutdown(true);
      logManager.configure(null, null);

      // The destination and extractor are required, while archives are optional, so exactly two
      // arguments yield an empty archive array.
      if (args.length < 2)
      {
         CAT.log("usage");
         return;
      }

      File destFile = new File(args[0]);
      File extractor = new File(args[1]);
      CAT.log("buildingInstaller", new Object[]{destFile.getAbsolutePath()});

      File [] archives = new File [args.length - 2];
      // Archive paths start at the third argument: args "out", "ext", "a.zip", "b.zip" give
      // archives[0] = a.zip and archives[1] = b.zip.
      for (int i = 0; i < args.length - 2; i++)
      {
         archives[i] = new File(args[i + 2]);
      }
      
      InputStream is = null;
      OutputStream os = null;
      try
      {
         is = new SelfExtractorInputStream(extractor, archives);
         os = new FileOutputStream(destFile);
         CommonFileUtil.saveStream(is, os);
      }
      finally
      {
         // Both streams are closed whether or not the copy succeeds.
         CommonFileUtil.close(is);
         CommonFileUtil.close(os);
      }
   }

}
