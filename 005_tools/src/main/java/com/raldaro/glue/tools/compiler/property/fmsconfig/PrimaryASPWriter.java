/*
 * Writes the primary persistable-config-model for one agent, a single-item ASP whose structure
 * lists every property of every group. Ids come from PcmIdGenerator using package name, agent name
 * and the PASP marker, so they are stable across runs. For each property, FieldWriter opens the
 * field and leaves its attributes tag open. This writer then appends the page attributes and
 * closes that tag, and PromptDataWriter adds prompt and default data before the field is closed.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;

import java.io.PrintStream;
import java.util.List;

public class PrimaryASPWriter {
  private PrintStream mPrinter;
  private final String mPackageName;
  private final String mAgentName;
  private final String mConfigNamespace;

  public PrimaryASPWriter( final PrintStream printer, final String packageName, final String agentName, final String configNamespace ) {
    this.mPrinter = printer;
    this.mPackageName = packageName;
    this.mAgentName = agentName;
    this.mConfigNamespace = configNamespace;
  }

  public void visit( final List<Group> groups ) {
    // Config and type ids use the same fields and differ only in the CONFIG/TYPE marker.
    final String[] pcmIdFields = new String[] { mPackageName, mAgentName, PcmIdGenerator.PRIMARY_ASP };
    mPrinter.println( "\t<persistable-config-model>" );
    mPrinter.print( "\t\t<config_id>" );
    mPrinter.print( PcmIdGenerator.getConfigId( pcmIdFields ) );
    mPrinter.println( "</config_id>" );
    mPrinter.print( "\t\t<adapter>" );
    mPrinter.print( mConfigNamespace );
    mPrinter.println( "</adapter>" );
    mPrinter.print( "\t\t<agent_type>" );
    mPrinter.print( mAgentName );
    mPrinter.println( "</agent_type>" );
    mPrinter.println( "\t\t<encoding_system>Foglight4-XML</encoding_system>" );
    mPrinter.println( "\t\t<config_type>default</config_type>" );
    mPrinter.println( "\t\t<config_qualifier>template</config_qualifier>" );
    mPrinter.println( "\t\t<sharing_name/>" );
    mPrinter.println( "\t\t<known_name/>" );
    mPrinter.print( "\t\t<type_id>" );
    mPrinter.print( PcmIdGenerator.getTypeId( pcmIdFields ) );
    mPrinter.println( "</type_id>" );
    mPrinter.println( "\t\t<asp name=\"primary\" type=\"singleitem\">" );

    mPrinter.println( "\t\t\t<structure>" );
    final FieldWriter fieldWriter = new FieldWriter( mPrinter );
    final PromptDataWriter fieldExtras = new PromptDataWriter( mPrinter );
    for ( final Group group : groups ) {
      // Line numbers restart for each group, so two groups of three properties give 1,2,3,1,2,3.
      int fieldPosition = 0;
      for ( final AbstractPropertyType property : group.getProperties() ) {
        property.accept( fieldWriter );
        // These attributes complete the attributes tag left open by FieldWriter, so they must
        // follow accept(fieldWriter) directly.
        mPrinter.print( " PageTitle=\"" );
        // A group without a label is titled by its id.
        mPrinter.print( XmlHelper.escapeInvalidXml( group.getLabel() != null ? group.getLabel() : group.getId() ) );
        mPrinter.print( "\" PageLineNbr=\"" );
        mPrinter.print( ++fieldPosition );
        mPrinter.println( "\"/>" );
        // PromptDataWriter output must come after the attributes tag is closed and before the
        // closing field tag.
        property.accept( fieldExtras );
        mPrinter.println( "\t\t\t\t</field>" );
      }
    }
    mPrinter.println( "\t\t\t</structure>" );

    // The template carries no values; defaults appear only in each field's paramdata.
    mPrinter.println( "\t\t\t<valuelist/>" );
    mPrinter.println( "\t\t</asp>" );
    mPrinter.println( "\t</persistable-config-model>" );
  }
}
