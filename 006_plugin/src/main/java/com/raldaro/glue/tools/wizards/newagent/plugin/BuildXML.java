/*
 * Writes build.xml at the root of the agent's destination directory by rendering the "buildxml"
 * template from newagent/buildxml.stg. The template gets the AgentInfo bound as agent and the
 * lowercased agent name as prefix. The step takes no console input, so all work happens in finish.
 * Errors in creating the directory or writing the file are reported to the WizardStepContext
 * instead of thrown, and unlike the other file steps no path is recorded back into the info.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.templates.TemplateFactory;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Locale;

import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;

public class BuildXML implements NewAgentPlugin {

    private static final LogCategory CAT = LogCategory.getInstance(BuildXML.class);

    public BuildXML() {
    }

    public String getName() {
        return "build.xml";
    }

    public boolean requiresInput() {
        return false;
    }

    public boolean getInputFromConsole(AgentInfo info, BufferedReader in, PrintStream out) throws IOException {
        throw new IllegalStateException("This method should not be called as this plugin does not require user input");
    }

    public void finish(AgentInfo info, WizardStepContext context) {
        String relativeFilename = "build.xml";
        STGroup group = TemplateFactory.getTemplateFromGroupFile("newagent/buildxml.stg", info.getErrorListener());
        ST buildxml = group.getInstanceOf("buildxml");
        buildxml.add("agent", info);
        // The English locale keeps the lowercasing independent of the default locale; MyAgent
        // becomes myagent.
        buildxml.add("prefix", info.getString("agentName").toLowerCase(Locale.ENGLISH));
        File buildXMLFile = new File(info.getString("destinationDirectory"), "build.xml");
        FileWriter fos = null;
        try {
            CommonFileUtil.mkdirsWithWarning(buildXMLFile.getParentFile());
            // The destination directory itself is the parent here, so this check fails when it
            // could not be created.
            if (!buildXMLFile.getParentFile().isDirectory()) {
                context.addError("Could not create " + buildXMLFile.getParentFile(), null);
                return;
            }
            fos = new FileWriter(buildXMLFile);
            fos.write(buildxml.render());
            context.addSummary("Created build.xml file at: build.xml");
        } catch (IOException ioe) {
            CAT.ignoreException("Error will be displayed to the user", ioe);
            context.addError("Could not create build.xml file " + buildXMLFile, ioe);
            return;
        } finally {
            CommonFileUtil.close(fos);
        }
    }

}
