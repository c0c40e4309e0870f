/*
 * Writes one property element of type item, named after the agent, whose structure holds a field
 * line per given property, produced by a FieldWriter on the same stream.
 */
package com.raldaro.glue.tools.compiler.property.spiconfig;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;

import java.io.PrintStream;
import java.util.List;

public class PrimaryASPWriter extends DefaultVisitor {
	private PrintStream mPrinter;
	private final String mAgentName;

	public PrimaryASPWriter(PrintStream printer, String agentName) {
		mPrinter = printer;
		mAgentName = agentName;
	}

	/**
	 * An empty list still writes the property with an empty structure.
	 */
	public void visit(List<AbstractPropertyType> properties) {
		mPrinter.println("\t\t<property name=\"" + mAgentName
				+ "\" type=\"item\">");
		mPrinter.println("\t\t\t<structure>");
		FieldWriter writer = new FieldWriter(mPrinter);
		for (AbstractPropertyType t : properties) {
			t.accept(writer);
		}
		mPrinter.println("\t\t\t</structure>");
		mPrinter.println("\t\t</property>");
		mPrinter.println("");
	}
}
