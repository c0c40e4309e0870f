package com.raldaro.glue.tools.metricdoc;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A doclet which produces metric documentation.
 * 
 * The documentation is parsed from javadocs.
 */
public class MetricDoclet {
   private static final String TAG_NAME = "metric";

   private static final String DEFAULT_CARTRIDGE_NAME = "";
   private static final String DEFAULT_AGENT_NAME = "";
   private static final String DEFAULT_COMPANY = "Quest Software Inc.";
   private static final String DEFAULT_COPYRIGHT_YEAR = "2013";

   private final RootDoc mRoot;

   // This maps metric names (e.g. jvm.memory) to Metric objects.
   // TreeMap is used to keep the metrics sorted by name.
   private final Map<String, Metric> mMetrics = new TreeMap<String, Metric>();

   private final File mOutputFile;

   private final Properties mDescriptions;

   private final boolean mIncludeUnref;

   @FindbugsSuppressWarnings(value = {
      "QSFT_FR",
      "QSFT_ENL" }, justification = "Can't use common logging here")
   private MetricDoclet(final RootDoc root, final String outputFile, final boolean includeUnref,
         final String descriptionFile, final String agentName) {
      mRoot = root;
      mOutputFile = new File(outputFile);
      mIncludeUnref = includeUnref;

      // Load the metric descriptions (if any).  This should be a standard
      // Java Properties file.
      mDescriptions = new Properties();

      if (descriptionFile != null) {
         FileInputStream input = null;
         try {
            input = new FileInputStream(descriptionFile);
            mDescriptions.load(input);
         } catch (final IOException ioe) {
            mRoot.printError("Could not load descriptions from " + descriptionFile + ": " + ioe.getMessage());
         } finally {
            try {
               if (input != null) {
                  input.close();
               }
            } catch (final IOException ioe) {
               mRoot.printError("Could not close descriptions file " + descriptionFile + ": " + ioe.getMessage());
            }
         }
      }

      // Fill in defaults for the cartridge, company and copyright year if
      // they do not exist; the agent is always taken from the argument.
      if (!mDescriptions.containsKey("cartridge")) {
         mDescriptions.put("cartridge", DEFAULT_CARTRIDGE_NAME);
      }
      // The agent comes only from the -agent option and overwrites any agent entry in the
      // descriptions file.
      if (agentName == null) {
         mDescriptions.put("agent", DEFAULT_AGENT_NAME);
      }
      else {
         mDescriptions.put("agent", agentName);
      }
      if (!mDescriptions.containsKey("company")) {
         mDescriptions.put("company", DEFAULT_COMPANY);
      }

      if (!mDescriptions.containsKey("copyright.year")) {
         mDescriptions.put("copyright.year", DEFAULT_COPYRIGHT_YEAR);
      }

   }

   /**
    * This is the main entry point into this doclet -- it is used by Javadoc
    * when the doclet is specified on the command line.
    * This will fail if a) the -d option is not specified on the command line or
    * b) the -d points to an existing directory rather than a file name.  Otherwise,
    * it will generate a valid file.
    */
   public static boolean start(final RootDoc root) throws Exception {
      // When an option is given more than once, the last value is used.
      final String outputFile = readOptions(root.options(), "-d");

      if (outputFile == null) {
         throw new Exception("The output filename must be specified with the -d option");
      } else {
         final File testFile = new File(outputFile);

         if (testFile.exists() && testFile.isDirectory()) {
            throw new Exception("The output file " + testFile + " already exists as a directory");
         }

      }

      String descriptionFile = readOptions(root.options(), "-desc");

      // The marker "not-provided" lets a build pass the option unconditionally and still mean no
      // file.
      if ("not-provided".equals(descriptionFile)) {
         // A -desc value of "not-provided" is treated as no description file.
         descriptionFile = null;
      }

      String agent = readOptions(root.options(),"-agent");
      if ("not-provided".equals(agent)) {
         // Handled the same way as "-desc".
         agent = null;
      }

      final String includeUnref = readOptions(root.options(), "-unref");
      boolean unref = false;

      // Only "true" in any case turns this on; any other value leaves it off.
      if ((includeUnref != null) && Boolean.valueOf(includeUnref)) {
         unref = true;
      }

      final MetricDoclet doclet = new MetricDoclet(root, outputFile, unref, descriptionFile, agent);
      doclet.collectMetrics();
      doclet.generateOutput();

      return true;
   }

   /**
    * This returns the option length for a valid option.
    */
   public static int optionLength(final String option) {
      // Every recognised option returns 2, the flag plus one value; 0 makes javadoc reject an
      // unknown option.
      if (option.equals("-d")) {
         return 2;
      }
      if (option.equals("-desc")) {
         return 2;
      }
      if (option.equals("-unref")) {
         return 2;
      }
      if (option.equals("-agent")) {
         return 2;
      }
      return 0;
   }

   /**
    * This reads all options passed in from the Javadoc command line.
    * @param options -- the options passed in from the command line.
    * @param optionName -- the option to fetch.
    * @return the optionName's value or null if the optionName was not passed in.
    */
   @Nullable
   private static String readOptions(final String[][] options, @Nonnull final String optionName) {
      String optionValue = null;

      for (int i = 0; i < options.length; i++) {
         final String[] opt = options[i];

         if (opt[0].equals(optionName)) {
            // Every known option has length 2, so the boolean fallback is never reached for them.
            if (optionLength(optionName) > 1) {
               optionValue = opt[1];
            } else {
               optionValue = Boolean.TRUE.toString();
            }
         }
      }

      return optionValue;
   }

   /**
    * This is the primary loop that builds the metric map.
    */
   private void collectMetrics() {
      final ClassDoc[] classes = mRoot.classes();

      if (classes != null) {
         for (int i = 0; i < classes.length; i++) {
            extractTags(classes[i]);
         }
      }

      // Runs after all classes are scanned so that mMetrics already holds every metric seen in the
      // source.
      if (mIncludeUnref) {
         // Do a second pass over the documentation properties to catch
         // documented metrics that were not seen when parsing the source.
         final Enumeration<Object> e = mDescriptions.keys();

         while (e.hasMoreElements()) {
            final String key = (String) e.nextElement();

            if (key.indexOf(".") == -1) {
               // The key is a section description rather than a metric.
               continue;
            }

            if (mMetrics.containsKey(key)) {
               // The metric was seen in the javadocs.  All is well.
               continue;
            }

            // This is a metric that exists in the documentation -- but
            // it was not seen in the code. Treat this as a special case
            // of not collected.
            final Metric t = new Metric(key, mDescriptions);

            // The @{nc} prefix makes MetricDescription flag this entry as missing, so the metric
            // is reported as not collected.
            t.addDescription("@{nc} This metric is documented but not collected.", null, null);
            mMetrics.put(key, t);
         }
      }
   }

   /**
    * Extract all metric tags from this single class.
    */
   private void extractTags(@Nonnull final ClassDoc classDoc) {
      final String className = classDoc.qualifiedTypeName();

      final MethodDoc[] methods = classDoc.methods();

      if (methods != null) {
         for (int j = 0; j < methods.length; j++) {
            extractTags(className, methods[j].tags(TAG_NAME));
         }
      }

      final FieldDoc[] fields = classDoc.fields();

      if (fields != null) {
         for (int j = 0; j < fields.length; j++) {
            extractTags(className, fields[j].tags(TAG_NAME));
         }
      }

      // Class-level tags are read after method and field tags; inner classes are handled
      // recursively under their own qualified names.
      extractTags(className, classDoc.tags(TAG_NAME));

      final ClassDoc[] innerClasses = classDoc.innerClasses();

      if (innerClasses != null) {
         for (int i = 0; i < innerClasses.length; i++) {
            extractTags(innerClasses[i]);
         }
      }
   }

   /**
    * Extract all metric tags for a given class.
    * @param className the class name
    * @param tags the tags to extract
    */
   private void extractTags(@Nonnull final String className, @Nullable final Tag[] tags) {
      if (tags == null) {
         // Should show up in verbose output.
         mRoot.printNotice("No tags on " + className);
         return;
      }

      for (int i = 0; i < tags.length; i++) {
         final Tag tag = tags[i];
         final String text = tag.text().trim();
         String[] elements;

         // Splits at the first run of whitespace: "jvm.memory  Heap in use" gives "jvm.memory" and
         // "Heap in use".
         elements = text.split("\\s+", 2);

         // After trim an empty text still gives one empty element, so the isEmpty check is what
         // catches a bare tag.
         if (text.isEmpty() || (elements.length <= 0)) {
            // Generate this as an error to make this a build breaker.
            mRoot.printError(tag.position(), "@metric tag without a metric name or explanation in " + className);
            continue;
         }

         final String metric = elements[0].trim();
         String desc = null;

         if ((elements.length <= 1) || elements[1].trim().isEmpty()) {
            mRoot.printWarning(tag.position(), "@metric tag without an explanation: " + metric + " in " + className);

            // The tag is still valid, so this is only a warning.
            desc = "";
         } else {
            desc = elements[1];
         }

         Metric t = mMetrics.get(metric);

         // The warnings for missing descriptions are given only the first time a metric is seen,
         // not for every tag.
         if (t == null) {
            t = new Metric(metric, mDescriptions);
            mMetrics.put(metric, t);

            if (t.getDescription().equals(Metric.NO_DESCRIPTION)) {
               mRoot.printWarning(tag.position(), "No description for metric tag " + metric + " in " + className);
            }

            if (t.getSectionDescription().equals(Metric.NO_DESCRIPTION)) {
               mRoot.printWarning(tag.position(), "No section description for metric tag " + metric + " in "
                     + className);
            }
         }

         // One metric can collect descriptions from many classes; each tag adds one.
         t.addDescription(desc, className, tag.position().file());
      }
   }

   /**
    * Generate the output file describing the documented metrics.
    * 
    * @throws IOException if the output directory cannot be created
    */
   @FindbugsSuppressWarnings(value = "QSFT_FR", justification = "Can't use common logging here")
   private void generateOutput() throws IOException {
      mRoot.printNotice("Generating output into " + mOutputFile);

      final File outputDir = mOutputFile.getParentFile();

      // A bare file name has no parent, so the output goes into the working directory and nothing
      // is created.
      if ((outputDir != null) && !outputDir.isDirectory()) {
         // The second isDirectory check covers the directory being created at the same time by
         // another process, where mkdirs returns false.
         if (!outputDir.mkdirs() || !outputDir.isDirectory()) {
            throw new IOException("Could not create " + outputDir + " or one of its parent directories");
         }
      }

      final XHTMLGenerator generator = new XHTMLGenerator(mOutputFile, mMetrics, mDescriptions);
      generator.generateOutput();
   }

}
