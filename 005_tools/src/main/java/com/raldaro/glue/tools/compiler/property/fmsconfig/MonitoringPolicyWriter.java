/*
 * Writes a foglight-config document containing, for each agent, one primary persistable config
 * model followed by one secondary model per group. visit(Set) writes the root element and closes
 * the stream after visiting the agents. visit(Agent) stores the current agent in mAgent, which
 * visit(List) reads for the agent name. The overloads must therefore run in that order.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Writes the monitoring-policy.xml configuration for a set of agents.
 */
public class MonitoringPolicyWriter {

  private static final LogCategory CAT = LogCategory.getInstance( MonitoringPolicyWriter.class );

  private final Set<Agent> mAgents;
  private PrintStream mPrinter;
  /**
   * Set per agent by visit(Agent) and read by visit(List<Group>); calling visit(List) directly
   * before any agent visit would find it null.
   */
  private Agent mAgent;
  private final String mAgentPackageName;
  private final String mConfigNamespace;
  /**
   * Timestamps use local time with milliseconds and no zone offset.
   */
  private static final SimpleDateFormat GENERATED_TS_FORMAT = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS" );

  public MonitoringPolicyWriter( final Set<Agent> agents, final String agentPkgName, final String configNamespace ) {
    this.mAgents = agents;
    this.mAgentPackageName = agentPkgName;
    this.mConfigNamespace = configNamespace;
  }

  /**
   * Only opening the file can throw here; the printing in visit reports errors only through
   * PrintStream.checkError.
   */
  public void write( final File outputDir ) throws IOException {
    final String fileName = "monitoring-policy.xml";
    try {
      File file = new File( outputDir, fileName );
      this.mPrinter = new PrintStream( new BufferedOutputStream( new FileOutputStream( file ) ) );
      visit( mAgents );
    } catch ( IOException ioe ) {
      CAT.log( "cannotWriteFile", new Object[] {outputDir.getName() + "/" + fileName }, ioe );
      throw ioe;
    }
  }

  public void visit( final Set<Agent> agents ) {
    mPrinter.println( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
    CopyrightHeaders.insertXMLCopyright( mPrinter );

    mPrinter.print( "<foglight-config version=\"1.0.0\" exported-on=\"" );
    mPrinter.print( GENERATED_TS_FORMAT.format( new Date() ) );
    mPrinter.println("\">");
    // Agents are written in the set's iteration order.
    for ( Agent agent : agents ) {
      visit( agent );
    }
    mPrinter.println( "</foglight-config>" );
    mPrinter.close();
  }

  public void visit( final Agent agent ) {
    mAgent = agent;
    visit( agent.getProperties() );
  }

  public void visit( final AgentProperties props ) {
    // An agent without properties contributes no config models at all.
    if ( null != props ) {
      visit( props.getGroups() );
    }
  }

  public void visit( final List<Group> groups ) {
    // All groups go into a single primary model per agent; each group is then visited by a shared
    // SecondaryASPWriter through accept, and that writer receives the same package, agent and
    // namespace values.
    new PrimaryASPWriter( mPrinter, mAgentPackageName, mAgent.getName(), mConfigNamespace ).visit( groups );
    mPrinter.println( "" );

    SecondaryASPWriter w = new SecondaryASPWriter( mPrinter, mAgentPackageName, mAgent.getName(), mConfigNamespace );
    for ( Group g : groups ) {
      g.accept( w );
    }
  }
}
