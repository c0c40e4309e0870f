/*
 * Visitor that writes the prompt and paramdata elements for one property inside a field element
 * opened by FieldWriter. Each visit computes a default-data string for its property type and
 * passes it to genField. genField prints the label as the prompt, or an empty prompt for inline
 * rendering, followed by the escaped data.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.io.PrintStream;
import java.util.List;

public class PromptDataWriter extends DefaultVisitor {
  final PrintStream mPrinter;

  public PromptDataWriter( final PrintStream printer ) {
    this.mPrinter = printer;
  }

  @Override
  public void visit( final StringProperty ap ) {
    // Missing defaults become "" for strings, "0" for booleans and integers, and "0.0" for floats.
    String value = "";
    if ( null != ap.getDefault() ) {
      value = ap.getDefault();
    }
    genField( ap, value );
  }

  @Override
  public void visit( final BooleanProperty ap ) {
    String value = "0";
    if ( null != ap.isDefault() ) {
      // Booleans are written as "1" or "0", e.g. a default of true gives "1".
      value = ap.isDefault().booleanValue() ? "1" : "0";
    }
    genField( ap, value );
  }

  @Override
  public void visit( final IntegerProperty ap ) {
    String value = "0";
    if ( null != ap.getDefault() ) {
      value = String.valueOf( ap.getDefault().intValue() );
    }
    genField( ap, value );
  }

  @Override
  public void visit( final FloatProperty ap ) {
    String value = "0.0";
    if ( null != ap.getDefault() ) {
      value = String.valueOf( ap.getDefault().floatValue() );

    }
    genField( ap, value );
  }

  @Override
  public void visit( final EnumProperty ap ) {
    // The option list joins each constant's label, or its id when the label is null or empty;
    // constants ("a", "Alpha") and ("b", "") give "Alpha,b".
    final List<Const> vals = ap.getConst();
    StringBuffer sb = new StringBuffer();
    for ( final Const c : vals ) {
      String label;
      if ( null != c.getLabel() && 0 != c.getLabel().length() ) {
        label = c.getLabel();
      } else {
        label = c.getId();
      }
      sb.append( label ).append( ',' );
    }
    // Dropping the last character removes the trailing comma; this assumes at least one constant,
    // since with none substring(0, -1) throws StringIndexOutOfBoundsException.
    genField( ap, sb.substring( 0, sb.length() - 1 ) );
  }

  @Override
  public void visit( final SecondaryASP asp ) {
    // A secondary ASP field uses its own id as its data.
    genField( asp, asp.getId() );
  }

  private void genField( final AbstractPropertyType val, final String defData ) {
    // Inline-rendered properties get an empty prompt; the others show their label, or their id
    // when no label is set.
    if ( val.isRenderInline() ) {
      mPrinter.println( "\t\t\t\t\t<prompt/>" );
    } else {
      mPrinter.print( "\t\t\t\t\t<prompt>" );
      mPrinter.print( XmlHelper.escapeInvalidXml( val.getLabel() == null ? val.getId() : val.getLabel() ) );
      mPrinter.println( "</prompt>" );
    }
    mPrinter.print( "\t\t\t\t\t<paramdata>" );
    mPrinter.print( XmlHelper.escapeInvalidXml( defData ) );
    mPrinter.println( "</paramdata>" );
  }
}
