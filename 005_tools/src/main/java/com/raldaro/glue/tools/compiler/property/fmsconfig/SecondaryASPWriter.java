/*
 * Writes persistable-config-model XML for secondary ASP properties, one block per list the
 * property declares. Groups pass each property back to this visitor, so SecondaryASP properties
 * reach visit(SecondaryASP). Each block writes a structure built from the property's columns, then
 * a valuelist with one row element per Row. Row values are matched to columns first by position
 * and then by id. Enum values are checked against the property's constants before this class's
 * value visits print them. All output goes to the PrintStream given to the constructor, which the
 * prompt data writer also uses.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;

import java.io.PrintStream;
import java.util.List;

public class SecondaryASPWriter extends DefaultVisitor {
	private PrintStream mPrinter;
	private final String mPackageName;
	private final String mAgentName;
	private final String mConfigNamespace;
	/**
	 * Built on the same PrintStream as this writer; each column accepts it after the field line
	 * and before the closing field tag.
	 */
	private final PromptDataWriter mPromptData;
	private static final LogCategory CAT = LogCategory.getInstance(SecondaryASPWriter.class);

	/**
	 * packageName is used only in the config id fields; configNamespace is printed as the adapter
	 * element, and agentName is printed as agent_type and also used in the id fields.
	 */
	public SecondaryASPWriter(PrintStream printer, String packageName, String agentName, String configNamespace) {
		mPrinter = printer;
		mPackageName = packageName;
		mAgentName = agentName;
		mConfigNamespace = configNamespace;
		mPromptData = new PromptDataWriter(mPrinter);
	}

	@Override
	public void visit(Group group) {
		for (AbstractPropertyType t : group.getProperties()) {
			t.accept(this);
		}

	}

	@Override
	public void visit(SecondaryASP property) {
		// The columns set the order and count that each row's values are checked against below.
		List<AbstractPropertyType> fields = property.getCols().getProperties();
		FieldWriter fieldWriter = new FieldWriter(mPrinter);

		// Generate at least one config entry
		List<SecondaryASPLists> lists = property.getLists();
		// With no declared lists, a list named after the property id plus "List" is appended to
		// the list returned by getLists(), so one config model with an empty valuelist is still
		// written; e.g. id "Hosts" gives known name "HostsList".
		if (lists.isEmpty()) {
			SecondaryASPLists emptyList = new SecondaryASPLists(); // Declare an
																	// empty
																	// list
			emptyList.setId(property.getId() + "List");
			lists.add(emptyList);
		}

		// Generate same content for each list, except for config_id and
		// knownName tags.
		final String[] pcmIdFields = { mPackageName, mAgentName, "SASP", property.getId(), "known_name" };
		final int knownIdx = pcmIdFields.length - 1;
		for (final SecondaryASPLists list : lists) {
			pcmIdFields[knownIdx] = list.getId();

			// a <list> ASP
			mPrinter.println("\t<persistable-config-model>");
			mPrinter.print("\t\t<config_id>");
			mPrinter.print(PcmIdGenerator.getConfigId(pcmIdFields));
			mPrinter.println("</config_id>");
			mPrinter.print("\t\t<adapter>");
			mPrinter.print(mConfigNamespace);
			mPrinter.println("</adapter>");
			mPrinter.print("\t\t<agent_type>");
			mPrinter.print(mAgentName);
			mPrinter.println("</agent_type>");
			mPrinter.println("\t\t<encoding_system>Foglight4-XML</encoding_system>");
			mPrinter.println("\t\t<config_type>default</config_type>");
			mPrinter.println("\t\t<config_qualifier>named</config_qualifier>");
			mPrinter.print("\t\t<sharing_name>");
			mPrinter.print(property.getId());
			mPrinter.println("</sharing_name>");
			mPrinter.print("\t\t<known_name>");
			mPrinter.print(list.getId());
			mPrinter.println("</known_name>");
			mPrinter.print("\t\t<type_id>");
			mPrinter.print(PcmIdGenerator.getSharedTypeId(property.getId(), pcmIdFields));
			mPrinter.println("</type_id>");
			mPrinter.print("\t\t<asp name=\"");
			mPrinter.print(property.getId());
			mPrinter.print("\" knownName=\"");
			mPrinter.print(list.getId());
			mPrinter.println("\" type=\"list\">");
			mPrinter.println("\t\t\t<structure>");

			// For each column, fieldWriter's output is followed by "/>", then mPromptData's
			// output, then the closing field tag; changing this order changes the element layout.
			for (final AbstractPropertyType field : fields) {
				field.accept(fieldWriter);
				mPrinter.println("/>");
				field.accept(mPromptData);
				mPrinter.println("\t\t\t\t</field>");

			}

			mPrinter.println("\t\t\t</structure>");

			// Output the value list(s)
			mPrinter.println("\t\t\t<valuelist>");
			for (final Row row : list.getRows()) {
				// A row must hold exactly one value per column; e.g. three Cols and a row of two
				// values throws with "Expected [3] Actual [2]".
				if (row.getPropertyValues().size() != fields.size()) {
					throw new IllegalStateException("Properties defined under list named \"" + list.getId() + "\" from SecondaryASP \"" + property.getId()
							+ "\" does not match declared Cols. Expected [" + fields.size() + "] Actual [" + row.getPropertyValues().size() + "]");
				}

				final List<RowValue> values = row.getPropertyValues();
				mPrinter.println("\t\t\t\t<row>");
				for (int v = 0; v < values.size(); ++v) {
					RowValue value = values.get(v);
					final AbstractPropertyType field = fields.get(v);

					// Values are matched to columns by position first; on an id mismatch the row
					// is searched by id, so a row given as [b, a] for Cols [a, b] is still printed
					// as a then b, in column order.
					if (!field.getId().equals(value.getId())) {
						CAT.log("rowFieldsOutOfOrder", new Object[] { list.getId(), value.getId(), field.getId() });
						value = findValueInCols(values, field.getId());
					}

					// The row has no value with the column's id; the message text comes from the
					// log category's resources.
					if (value == null) {
						throw new IllegalArgumentException(CAT.getMessage("failedToLocatedRowFieldMatch", new Object[] { field.getId(), property.getId(), list.getId() }, null).getMessage());
					}

					mPrinter.print("\t\t\t\t\t<value name=\"");
					mPrinter.print(value.getId());
					mPrinter.print("\">");
					// Enum values are validated and may be relabelled before this visitor's value
					// visits print them.
					setValueListRowValue(field, value);
					mPrinter.println("</value>");

				}
				mPrinter.println("\t\t\t\t</row>");
			}
			mPrinter.println("\t\t\t</valuelist>");

			mPrinter.println("\t\t</asp>");
			mPrinter.println("\t</persistable-config-model>");
			mPrinter.println("");
		}

	}

	/**
	 * Visits the {@link StringValue} and prints its value to the configured
	 * printer.
	 * 
	 * @param value
	 *            the visited {@link StringValue}
	 */
	@Override
	public void visit(StringValue value) {
		// Only string values pass through XmlHelper.escapeInvalidXml; the boolean, integer, float
		// and enum visits print the value as it is.
		mPrinter.print(XmlHelper.escapeInvalidXml(value.getValue()));
	}

	/**
	 * Visits the {@link BooleanValue} and prints its value to the configured
	 * printer.
	 * 
	 * @param value
	 *            the visited {@link BooleanValue}
	 */
	@Override
	public void visit(BooleanValue value) {
		mPrinter.print(value.isValue());
	}

	/**
	 * Visits the {@link IntegerValue} and prints its value to the configured
	 * printer.
	 * 
	 * @param value
	 *            the visited {@link IntegerValue}
	 */
	@Override
	public void visit(IntegerValue value) {
		mPrinter.print(value.getValue());
	}

	/**
	 * Visits the {@link FloatValue} and prints its value to the configured
	 * printer.
	 * 
	 * @param value
	 *            the visited {@link FloatValue}
	 */
	@Override
	public void visit(FloatValue value) {
		mPrinter.print(value.getValue());
	}

	/**
	 * Visits the {@link EnumValue} and prints its value to the configured
	 * printer.
	 * 
	 * @param value
	 *            the visited {@link EnumValue}
	 */
	@Override
	public void visit(EnumValue value) {
		mPrinter.print(value.getValue());
	}

	/**
	 * Non-enum fields go straight to value.accept(this); for an EnumProperty the value is cast to
	 * EnumValue and must equal some Const id or label, otherwise IllegalArgumentException is
	 * thrown.
	 */
	private void setValueListRowValue(AbstractPropertyType field, RowValue value) {
		if (field instanceof EnumProperty) {
			final EnumProperty enumProp = (EnumProperty) field;
			final EnumValue enumValue = (EnumValue) value;
			assert enumProp.getId().equals(enumValue.getId());
			boolean matched = false;
			for (Const c : enumProp.getConst()) {
				// Consts are checked in declaration order and the first hit wins: with Const id
				// "1" and label "High", a value "1" is rewritten to "High" on the EnumValue
				// itself, while a value "High" is kept.
				if (c.getLabel() != null && enumValue.getValue().equals(c.getId())) {
					// The enum id or the label may be given; an id that has a
					// label is written out as its label.
					enumValue.setValue(c.getLabel());
					matched = true;
					break;
				} else if (enumValue.getValue().equals(c.getLabel())) {
					matched = true;
					break;
				} else if (enumValue.getValue().equals(c.getId())) {
					matched = true;
					break;
				}
			}

			if (!matched) {
				throw new IllegalArgumentException("Row value '" + enumValue.getValue() + "' is invalid for EnumProperty type '" + enumValue.getId() + "'");
			}
		}

		value.accept(this);
	}

	/**
	 * Returns the first value whose id equals fieldId, or null when none does; the caller turns
	 * null into an exception.
	 */
	private RowValue findValueInCols(List<RowValue> values, String fieldId) {
		RowValue result = null;
		for (final RowValue value : values) {
			if (value.getId().equals(fieldId)) {
				CAT.log("locatedRowFieldMatch", new Object[] { fieldId });
				result = value;
				break;
			}
		}
		return result;
	}

}
