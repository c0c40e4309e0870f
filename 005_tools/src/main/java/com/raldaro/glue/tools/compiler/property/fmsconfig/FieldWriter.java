/*
 * Visitor that writes the opening of a field element for one agent property and starts its
 * attributes tag. It writes the field tag with an escaped id and a data type, then begins an
 * attributes tag with type-specific flags. The attributes tag is deliberately left unterminated,
 * so the caller must append its own attributes and close it with "/>". The same printer is shared
 * with the caller and is never closed here.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.NumericPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.io.PrintStream;

public class FieldWriter extends DefaultVisitor {
  private PrintStream mPrinter;

  public FieldWriter(final PrintStream printer) {
    this.mPrinter = printer;
  }

  @Override
  public void visit(final StringProperty sp) {
    commonField(sp);
    // Unlike the other types, STRING carries a size attribute, printed as returned by getSize
    // without escaping.
    mPrinter.print("\"STRING\" size=\"");
    mPrinter.print(sp.getSize());
    mPrinter.println("\">");
    commonAttrs(sp);
    // Encrypted is appended after MustEnter and Hidden, still inside the open attributes tag.
    if (sp.isEncrypted()) {
      mPrinter.print(" Encrypted=\"1\"");
    }
  }

  @Override
  public void visit(final BooleanProperty bp) {
    commonField(bp);
    mPrinter.println("\"BOOL\">");
    commonAttrs(bp);
  }

  @Override
  public void visit(final IntegerProperty ip) {
    commonField(ip);
    mPrinter.println("\"INT\">");
    commonAttrs(ip);
    commonNumeric(ip);
  }

  @Override
  public void visit(final FloatProperty fp) {
    commonField(fp);
    mPrinter.println("\"FLOAT\">");
    commonAttrs(fp);
    commonNumeric(fp);
  }

  @Override
  public void visit(final EnumProperty ep) {
    commonField(ep);
    mPrinter.println("\"OPTION\">");
    commonAttrs(ep);
  }
  
  @Override
  public void visit( final SecondaryASP sasp ) {
    commonField(sasp);
    // The dataType value is quoted by hand: with default "x" the output is dataType="FUNCTION"
    // paramSelect="x">. Without a default it is dataType="FUNCTION">.
    mPrinter.print("\"FUNCTION");
    if ( null != sasp.getDefault() ) {
      mPrinter.print("\" paramSelect=\"");
      mPrinter.print(XmlHelper.escapeInvalidXml(sasp.getDefault()));
    }
    mPrinter.println("\">");
    commonAttrs(sasp);
  }

  /**
   * Output ends right after "dataType=", so every visit must print the quoted type next.
   */
  private void commonField(final AbstractPropertyType prop) {
    mPrinter.print("\t\t\t\t<field name=\"");
    mPrinter.print(XmlHelper.escapeInvalidXml(prop.getId()));
    mPrinter.print("\" dataType=");
  }

  private void commonAttrs(final AbstractPropertyType prop) {
    mPrinter.print("\t\t\t\t\t<attributes");
    // MustEnter marks a property that may not be left blank; Hidden is independent, so both can
    // appear together.
    if (!prop.isCanBeBlank()) {
      mPrinter.print(" MustEnter=\"1\"");
    }
    if (prop.isHidden()) {
      mPrinter.print(" Hidden=\"1\"");
    }
  }

  /**
   * Each numeric constraint flag is checked separately, so any combination of them may be printed.
   */
  private void commonNumeric(final NumericPropertyType npt) {
    if (npt.isEncrypted()) {
      mPrinter.print(" Encrypted=\"1\"");
    }
    if (npt.isEqualZero()) {
      mPrinter.print(" EqualZero=\"1\"");
    }
    if (npt.isLtEqualZero()) {
      mPrinter.print(" LtEqualZero=\"1\"");
    }
    if (npt.isGtEqualZero()) {
      mPrinter.print(" GtEqualZero=\"1\"");
    }
    if (npt.isNotEqualZero()) {
      mPrinter.print(" NotEqualZero=\"1\"");
    }
  }
}
