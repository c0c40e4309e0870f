/*
 * Prints one self-closed field element per visited property to the given stream. The dataType
 * depends on the property kind: strings and secondary ASPs are "string" with their size, booleans
 * and integers are "int", floats are "float", and enums are "string" without a size.
 */
package com.raldaro.glue.tools.compiler.property.spiconfig;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CharacterPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.io.PrintStream;

public class FieldWriter extends DefaultVisitor {

	private PrintStream mPrinter;

	public FieldWriter(PrintStream printer) {
		mPrinter = printer;
	}

	@Override
	public void visit(StringProperty property) {
		processCharPropTypeFieldAttrs(property);
	}

	@Override
	public void visit(BooleanProperty property) {
		processField(property, "int");
	}

	@Override
	public void visit(IntegerProperty property) {
		processField(property, "int");
	}

	@Override
	public void visit(FloatProperty property) {
		processField(property, "float");
	}

	@Override
	public void visit(EnumProperty property) {
		processField(property, "string");
	}

	@Override
	public void visit(SecondaryASP property) {
		processCharPropTypeFieldAttrs(property);
	}

	/**
	 * Shared by strings and secondary ASPs; e.g. a StringProperty with id "host" and size 64
	 * prints <field name="host" dataType="string" size="64"/>.
	 */
	private void processCharPropTypeFieldAttrs(CharacterPropertyType property) {
		mPrinter.print("\t\t\t\t<field name=\"");
		mPrinter.print(property.getId());
		mPrinter.print("\" dataType=\"string\" size=\"");
		mPrinter.print(property.getSize());
		mPrinter.println("\"/>");
	}

	/**
	 * Used for the kinds that have no size; an IntegerProperty or BooleanProperty with id "port"
	 * prints <field name="port" dataType="int"/>.
	 */
	private void processField(AbstractPropertyType property, String type) {
		mPrinter.print("\t\t\t\t<field name=\"");
		mPrinter.print(property.getId());
		mPrinter.print("\" dataType=\"");
		mPrinter.print(type);
		mPrinter.println("\"/>");
	}
}
