/*
 * Collects an agent's properties by visiting its groups, then writes them as one ConfigDefs.xml.
 * The property visits only sort properties into two lists. The List<Group> visit then prints the
 * XML header, hands the lists to PrimaryASPWriter and SecondaryASPWriter on the same stream,
 * closes the package element and closes the stream. visit(Agent) must run first, because the
 * writing step reads the stored agent's name.
 */
package com.raldaro.glue.tools.compiler.property.spiconfig;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

public class ConfigDefWriter extends DefaultVisitor {
    private PrintStream mPrinter;
    /**
     * Filled in visit order: every property kind handled below, secondary ASPs included, ends up
     * here and later becomes a field of the agent's item property.
     */
    private List<AbstractPropertyType> mPrimaryASPs = CollectionUtils.newArrayList();
    /**
     * Holds only secondary ASPs, each later written as its own list property.
     */
    private List<SecondaryASP> mSecondaryASPs = CollectionUtils.newArrayList();
    /**
     * Set by visit(Agent); the writing step reads its name, so that visit has to come first.
     */
    private Agent mAgent;
    
    private static final LogCategory CAT = LogCategory.getInstance(ConfigDefWriter.class);

    /**
     * Opens the output file at construction, replacing any existing ConfigDefs.xml; if the file
     * cannot be opened, the error is logged with the target path and rethrown.
     */
    public ConfigDefWriter(File outputDir) throws IOException {
        final String fileName = "ConfigDefs.xml";
        try {
            File file = new File(outputDir, fileName);
            mPrinter = new PrintStream(new BufferedOutputStream(new FileOutputStream(file)));
        } catch (IOException e) {
            CAT.log("cannotWriteFile", new Object[] { outputDir.getPath() + "/" + fileName }, e);
            throw e;
        }
    }

    @Override
    public void visit(Agent agent)
    {
        mAgent = agent;
		// Resolves to the AgentProperties overload below.
		visit(agent.getProperties());
    }
    
    @Override
    public void visit(AgentProperties properties)
    {
    	// Without properties, nothing is collected or written to the file.
    	if (properties == null)
    	{
    		return;
    	}
    	
    	visit(properties.getGroups());
    }
    
    /**
     * Collection has to finish before writing, because the header is followed directly by the
     * primary output and then the secondary output drawn from the two lists.
     */
    public void visit(List<Group> groups)
    {
		for (Group group : groups)
		{
			for (AbstractPropertyType t : group.getProperties())
			{
				t.accept(this);
			}
		}
		
        mPrinter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        CopyrightHeaders.insertXMLCopyright(mPrinter);
        mPrinter.println("<Config:package xmlns:Config=\"http://www.raldaro.com/xml/ns/spi\"");
        mPrinter.println("\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        mPrinter.println("\txsi:schemaLocation=\"http://www.raldaro.com/xml/ns/spi ../../../xml/ns/spi/Config.xsd\"");
        mPrinter.print("\tcontact=\"Foglight Group\" description=\"Config definitions\"");
        mPrinter.println(" displayName=\"Config Definitions\" name=\"ConfigDefs\" version=\"1.0\">");
        mPrinter.println("\t<properties>");
        mPrinter.println("");
        
        // Writes one item property named after the agent, whose structure lists every collected
        // property as a field.
        final PrimaryASPWriter primaryWriter = new PrimaryASPWriter(mPrinter, mAgent.getName()); 
        primaryWriter.visit(mPrimaryASPs);
        
        final SecondaryASPWriter secondaryWriter = new SecondaryASPWriter(mPrinter);
        secondaryWriter.visit(mSecondaryASPs);
        
        mPrinter.println("\t</properties>");
        mPrinter.println("</Config:package>");
        // Closing here makes each instance single-use: the file is complete after one pass.
        mPrinter.close();
    }

    @Override
    public void visit(StringProperty property)
    {
    	mPrimaryASPs.add(property);
    }
    
    @Override
    public void visit(BooleanProperty property)
    {
    	mPrimaryASPs.add(property);
    }
    
    @Override
    public void visit(IntegerProperty property)
    {
    	mPrimaryASPs.add(property);
    }

    @Override
    public void visit(FloatProperty property)
    {
    	mPrimaryASPs.add(property);
    }
    
    @Override
    public void visit(EnumProperty property)
    {
    	mPrimaryASPs.add(property);
    }
    
	@Override
    public void visit(SecondaryASP property)
    {
		// Added to both lists: it appears as a string field with its size in the agent's item
		// property, and also as a separate list property of its columns.
		mPrimaryASPs.add(property);
		mSecondaryASPs.add(property);
    }
}
