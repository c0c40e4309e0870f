/*
 * Writes config/agent-definition.xml under the agent's destination directory by rendering the
 * "agentdefinition" template of the newagent/agentdefinition.stg group against the collected
 * AgentInfo. The step asks the user nothing, so requiresInput answers false, getInputFromConsole
 * throws, and all the work happens in finish. Two model adaptors control how collector interval
 * units and callback parameter types render, the latter in its XML form. Success and failure are
 * reported through the WizardStepContext rather than thrown, and the relative path is stored back
 * into the info under agentDefinitionFile.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallbackParameterType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CollectorIntervalUnits;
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

public class AgentDefinitionXML implements NewAgentPlugin {

    private static final LogCategory CAT = LogCategory.getInstance(AgentDefinitionXML.class);

    public AgentDefinitionXML() {
    }

    public String getName() {
        return "agent-definition.xml";
    }

    public boolean requiresInput() {
        return false;
    }

    public boolean getInputFromConsole(AgentInfo info, BufferedReader in, PrintStream out) throws IOException {
        throw new IllegalStateException("This method should not be called as this plugin does not require user input");
    }

    public void finish(AgentInfo info, WizardStepContext context) {
        String relativeFilename = "config/agent-definition.xml";
        STGroup group = TemplateFactory.getTemplateFromGroupFile("newagent/agentdefinition.stg", info.getErrorListener());
        // Adaptors must be registered on the group before the template is instantiated and
        // rendered; true selects the schema value form of each parameter type rather than a Java
        // wrapper name.
        group.registerModelAdaptor(CollectorIntervalUnits.class, new CollectorIntervalUnitsModelAdapter());
        group.registerModelAdaptor(AgentCallbackParameterType.class, new CallbackParamTypeModelAdapter(true));
        ST agentdefxml = group.getInstanceOf("agentdefinition");
        agentdefxml.add("agent", info);
        // Lowercased with a fixed English locale so the prefix does not depend on the default
        // locale's case rules; for example an agent named MyAgent gives the prefix myagent.
        agentdefxml.add("prefix", info.getString("agentName").toLowerCase(Locale.ENGLISH));
        File agentdefXMLFile = new File(info.getString("destinationDirectory"), "config/agent-definition.xml");
        FileWriter fos = null;
        try {
            CommonFileUtil.mkdirsWithWarning(agentdefXMLFile.getParentFile());
            // Whatever mkdirsWithWarning did, the parent is checked again here; if it is still
            // missing the error is reported and the method returns before writing or recording
            // anything.
            if (!agentdefXMLFile.getParentFile().isDirectory()) {
                context.addError("Could not create " + agentdefXMLFile.getParentFile(), null);
                return;
            }
            fos = new FileWriter(agentdefXMLFile);
            fos.write(agentdefxml.render());
            context.addSummary("Created agent definintion file at: config/agent-definition.xml");
        } catch (IOException ioe) {
            CAT.ignoreException("Error will be displayed to the user", ioe);
            context.addError("Could not create agent definition file " + agentdefXMLFile, ioe);
        } finally {
            CommonFileUtil.close(fos);
        }

        info.put("agentDefinitionFile", "config/agent-definition.xml");
    }

}
