/*
 * For each secondary ASP, writes a list-type property named by its id, with a structure holding
 * one field line per column property, produced by a FieldWriter. No row values are written here.
 */
package com.raldaro.glue.tools.compiler.property.spiconfig;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;

import java.io.PrintStream;
import java.util.List;

public class SecondaryASPWriter extends DefaultVisitor {
	private PrintStream mPrinter;

	public SecondaryASPWriter(PrintStream printer) {
		mPrinter = printer;
	}

	public void visit(List<SecondaryASP> properties) {
		for (SecondaryASP property : properties) {
			mPrinter.println("\t\t<property name=\"" + property.getId()
					+ "\" type=\"list\">");
			mPrinter.println("\t\t\t<structure>");
			// A FieldWriter holds only the stream, so creating one for each property gives the
			// same output as sharing one.
			FieldWriter writer = new FieldWriter(mPrinter);
			for (AbstractPropertyType t : property.getCols().getProperties()) {
				t.accept(writer);
			}
			mPrinter.println("\t\t\t</structure>");
			mPrinter.println("\t\t</property>");
			mPrinter.println("");
		}
	}
}
