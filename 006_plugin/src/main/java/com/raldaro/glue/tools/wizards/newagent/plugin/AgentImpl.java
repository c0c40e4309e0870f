/*
 * Generates the Java sources and resources of a new agent from StringTemplate groups: the agent
 * implementation, a data provider interface and implementation, LogResources.properties, a support
 * bundle class and a unit test. finish builds each path from the agent package and name, picks a
 * template, and hands it to generateFile. generateFile creates the directories, renders with the
 * AgentInfo bound as "agent" and writes the file. Each relative path is stored back into the info
 * under its own key only when its file was written, so a failed file leaves its key unset while
 * the remaining files are still attempted. No console input is taken, and getInputFromConsole
 * throws.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallbackParameterType;
import com.raldaro.glue.tools.templates.TemplateFactory;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;

import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;

public class AgentImpl implements NewAgentPlugin {

    private static final LogCategory CAT = LogCategory.getInstance(AgentImpl.class);

    public AgentImpl() {
    }

    public String getName() {
        return "Agent Impl";
    }

    public boolean requiresInput() {
        return false;
    }

    public boolean getInputFromConsole(AgentInfo info, BufferedReader in, PrintStream out) throws IOException {
        throw new IllegalStateException("This method should not be called as this plugin does not require user input");
    }

    public void finish(AgentInfo info, WizardStepContext context) {
        String srcDir = "src" + File.separator + "java";
        String testDir = "test" + File.separator + "java";
        // Dots become separators to give a directory path; quoteReplacement is needed because a
        // backslash separator would otherwise be read as an escape in the replacement string. With
        // agentPackage com.example.mon on a slash system this gives com/example/mon.
        String packageAsDir = info.getString("agentPackage").replaceAll("\\.", Matcher.quoteReplacement(File.separator));
        // For agentName Disk this yields src/java/com/example/mon/DiskImpl.java, relative to the
        // destination directory.
        String relativeName = srcDir + File.separator + packageAsDir + File.separator + info.getString("agentName") + "Impl.java";

        STGroup group = TemplateFactory.getTemplateFromGroupFile("newagent/agentimpl.stg", info.getErrorListener());
        // false makes parameter types render as Java wrapper class names, such as Integer, for the
        // generated Java code.
        group.registerModelAdaptor(AgentCallbackParameterType.class, new CallbackParamTypeModelAdapter(false));
        ST template = group.getInstanceOf("agentimpl");
        if (generateFile(template, info, relativeName, context)) {
            info.put("agentImplFile", relativeName);
        }

        relativeName = srcDir + File.separator + packageAsDir + File.separator + info.getString("agentName") + "DataProvider.java";
        group = TemplateFactory.getTemplateFromGroupFile("newagent/dataprovider.stg", info.getErrorListener());
        template = group.getInstanceOf("dataprovider");
        if (generateFile(template, info, relativeName, context)) {
            info.put("dataProvider", relativeName);
        }

        relativeName = srcDir + File.separator + packageAsDir + File.separator + info.getString("agentName") + "DataProviderImpl.java";
        // The data provider implementation comes from the same group file as the interface, so the
        // group is not reloaded here.
        template = group.getInstanceOf("dataproviderimpl");
        if (generateFile(template, info, relativeName, context)) {
            info.put("dataProviderImpl", relativeName);
        }

        // The properties file has a fixed name and sits in the package directory beside the
        // generated classes.
        relativeName = srcDir + File.separator + packageAsDir + File.separator + "LogResources.properties";
        group = TemplateFactory.getTemplateFromGroupFile("newagent/logresources.stg", info.getErrorListener());
        template = group.getInstanceOf("logresources");
        if (generateFile(template, info, relativeName, context)) {
            info.put("logResources", relativeName);
        }

        relativeName = srcDir + File.separator + packageAsDir + File.separator + info.getString("agentName") + "SupportBundle.java";
        group = TemplateFactory.getTemplateFromGroupFile("newagent/agentsupportbundle.stg", info.getErrorListener());
	group.setListener(info.getErrorListener());
        template = group.getInstanceOf("agentsupportbundle");
        if (generateFile(template, info, relativeName, context)) {
            info.put("agentSupportBundleFile", relativeName);
        }

        // The test goes under test/java in the same package path, named Test plus the agent name
        // plus Impl, e.g. TestDiskImpl.java.
        relativeName = testDir + File.separator + packageAsDir + File.separator + "Test" + info.getString("agentName") + "Impl.java";
        group = TemplateFactory.getTemplateFromGroupFile("newagent/agentunittest.stg", info.getErrorListener());
        template = group.getInstanceOf("agentunittest");
        if (generateFile(template, info, relativeName, context)) {
            info.put("agentUnitTestFile", relativeName);
        }
    }

    /**
     * Returns true only when the file was fully written; directory or IO failures are added to the
     * context as errors and yield false, while a null template is thrown as an exception instead.
     */
    private boolean generateFile(ST template, AgentInfo info, String relativeFilename, WizardStepContext context) {
        if (template == null) {
            throw new NullPointerException("The template for " + relativeFilename + " cannot be null");
        }
        File destFile = new File(info.getString("destinationDirectory"), relativeFilename);
        // The parent is checked again after the attempt, because a still-missing directory means
        // the write cannot succeed.
        CommonFileUtil.mkdirsWithWarning(destFile.getParentFile());
        if (!destFile.getParentFile().isDirectory()) {
            context.addError("Could not create directory " + destFile.getParentFile(), null);
            return false;
        }
        // The info is bound separately to each template instance, so every generated file renders
        // from the same agent data.
        template.add("agent", info);
        FileWriter fos = null;
        try {
            fos = new FileWriter(destFile);
            fos.write(template.render());
            context.addSummary("Created agent file at: " + relativeFilename);
        } catch (IOException ioe) {
            CAT.ignoreException("Error will be displayed to the user", ioe);
            context.addError("Could not create agent file " + destFile, ioe);
            return false;
        } finally {
            CommonFileUtil.close(fos);
        }
        return true;
    }

}
