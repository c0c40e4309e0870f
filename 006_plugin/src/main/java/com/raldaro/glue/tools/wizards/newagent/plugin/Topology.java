/*
 * Asks whether to generate an empty topology types file. If so, it records the file's relative
 * path in AgentInfo and writes the file from a StringTemplate group in finish. The answer is kept
 * in mCreateTopology, which getInputFromConsole sets and finish reads. finish also depends on the
 * destinationDirectory File that Directory puts into AgentInfo.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.templates.TemplateFactory;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;

import org.stringtemplate.v4.NoIndentWriter;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;

public class Topology implements NewAgentPlugin {
    private static final LogCategory CAT = LogCategory.getInstance(Topology.class);
    private static final String TEXT =
        "Almost all agents will need a topology types file that defines\n" +
        "the custom topology data collected and submitted by that agent.\n" +
        "\n" +
        "If your agent does not submit data, or only submits data defined\n" +
        "by the core topology types, you can skip creating a topology types file.";
    /**
     * Because the default is false, finish writes nothing if getInputFromConsole never ran on this
     * instance or the answer was no.
     */
    private boolean mCreateTopology = false;

    public String getName() { return "Topology Definition"; }

    public boolean requiresInput() { return true; }

    public boolean getInputFromConsole (AgentInfo info,
                                        BufferedReader in,
                                        PrintStream out) throws IOException {
        for (String line : ConsoleHelper.breakLines(TEXT)) out.println(line);

        String userInput;
        do {
            out.println();
            out.print("Would you like to create an empty topology file? [Y/N] (default: Y):  ");
            userInput = ConsoleHelper.readLine(in);
            // A back response returns false before mCreateTopology or any info key is changed.
            if (ConsoleHelper.isBackInput(userInput)) return false;
        } while (!ConsoleHelper.isValidYesNoInput(userInput));
        // Only an answer that isNoResponse recognises turns creation off; any other valid answer
        // leaves it on.
        mCreateTopology = !ConsoleHelper.isNoResponse(userInput);

        /* Make sure we have a place to put the topology xml file */
        if (mCreateTopology) {
            // For agentName "Disk" this gives config/Disk-topology.xml on Unix and
            // config\Disk-topology.xml on Windows. The raw form is used to create the file and the
            // escaped form goes into XML.
            final String relativeFilename = "config" + File.separator + info.getString("agentName") + "-topology.xml";
            info.put("topologyFile", relativeFilename);

            String safeForXML = relativeFilename;
            // Backslashes become '/' and XML special characters are escaped, so the path can be
            // embedded in generated XML. For example, "config\a&b-topology.xml" becomes
            // "config/a&amp;b-topology.xml". Ampersand must be replaced first so the later
            // entities are not double-escaped.
            safeForXML = (safeForXML.replaceAll(Matcher.quoteReplacement("\\"), "/"));
            safeForXML = (safeForXML.replaceAll(Matcher.quoteReplacement("&"), Matcher.quoteReplacement("&amp;")));
            safeForXML = (safeForXML.replaceAll(Matcher.quoteReplacement("<"), Matcher.quoteReplacement("&lt;")));
            safeForXML = (safeForXML.replaceAll(Matcher.quoteReplacement(">"), Matcher.quoteReplacement("&gt;")));
            info.put("topologyFileSafeForXML", safeForXML);
        }

        return true;
    }

    public void finish (AgentInfo info, WizardStepContext context) {
        if (!mCreateTopology) return;

        // The whole AgentInfo is passed to the topology template as its single attribute, agent.
        final STGroup group = TemplateFactory.getTemplateFromGroupFile("newagent/topology.stg", info.getErrorListener());
        final ST topology = group.getInstanceOf("topology");
        topology.add("agent", info);

        final String relativeFilename = info.getString("topologyFile");
        FileWriter fos = null;
        // The stored path is relative, so it is resolved against destinationDirectory here.
        final File topoFile = new File((File)(info.get("destinationDirectory")), relativeFilename);
        try {
            // The parent directory is created here as well, so writing does not depend on
            // Directory.finish having already made config.
            CommonFileUtil.mkdirsWithWarning(topoFile.getParentFile());
            if (!topoFile.getParentFile().isDirectory()) {
                context.addError( "Could not create " + topoFile.getParentFile(), null );
                return;
            }

            fos = new FileWriter(topoFile);
            topology.write(new NoIndentWriter(fos));

            context.addSummary("Created empty topology file at: " + relativeFilename);
        } catch (final IOException ioe) {
            CAT.ignoreException("Error will be displayed to the user", ioe);
            context.addError( "Could not create topology file " + topoFile, ioe );
            return;
        } finally {
            // finally runs on every exit, including the early return above, where fos is still
            // null.
            CommonFileUtil.close(fos);
        }
    }



}
