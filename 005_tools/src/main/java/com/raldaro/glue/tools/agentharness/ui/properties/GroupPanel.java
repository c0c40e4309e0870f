/*
 * Builds a titled Swing grid panel with one editor per visible property of a group. A first pass
 * over the properties fixes the column count. A second pass then adds components row by row: a
 * label, an editor, any button panel, and possibly an inline editor taken from the next property.
 * Each row is padded with blank labels up to that count. Editors are collected in creation order
 * so that validation, refresh and save can be fanned out to them. First-column labels are
 * collected so a caller can read the widest label width and push back a common width that lines up
 * several group panels.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.support.JPGridLayout;
import com.raldaro.glue.tools.agentharness.ui.support.PreferredHeightPanel;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

public class GroupPanel extends PreferredHeightPanel
{
	/**
	 * Every editor added, inline ones included, in the order they were created; saveValues pairs
	 * two panels' editors by position in this list.
	 */
	private List<IPropertyUI>	propertyUI;
	/**
	 * One label per row, the row's first cell, resized together by setFirstColumnWidth.
	 */
	private List<JLabel> firstColumnLabels;
	/**
	 * Widest preferred label width seen while building rows; stays 0 for a group with no rendered
	 * rows.
	 */
	private int firstColWidthMax = 0;
	/**
	 * Grid column count, fixed by the first pass before any component is added; every create
	 * method pads its row up to this number.
	 */
	private int numCols;

	/**
	 * The lists are created before createUI because every row builder appends to them.
	 */
	public GroupPanel(DefaultMutableTreeNode node, Group group)
	{
		propertyUI = new ArrayList<IPropertyUI>();
		firstColumnLabels = new ArrayList<JLabel>();
		createUI(node, group);
	}

	private void createUI(DefaultMutableTreeNode node, Group group)
	{
		// Two is the floor: a label cell and an editor cell.
		numCols = 2;

		List<AbstractPropertyType> groupProperties = group.getProperties();
		// see if we have any SecondarASP's which require more than 2 columns
		for (int i = 0; i < groupProperties.size(); i++)
		{
			// The first pass sizes the widest row without adding anything. A SecondaryASP gets a
			// button panel as an extra cell. Example widths: a lone SecondaryASP gives label,
			// editor, buttons = 3. An Integer with an inline String gives 3. An Integer with an
			// inline SecondaryASP gives label, editor, inline editor, buttons = 4. A SecondaryASP
			// with an inline Integer gives 4. Two SecondaryASPs give label, editor, buttons,
			// inline editor, buttons = 5.
			AbstractPropertyType property = groupProperties.get(i);
			if (property.isHidden())
			{
				continue; // do nothing
			}
			else if ((property instanceof SecondaryASP) && !property.isRenderInline())
			{
				numCols = Math.max(numCols, 3);
			}

			// Only a property with a successor can take an inline partner.
			if (i < (groupProperties.size() - 1))
			{
				AbstractPropertyType nextProperty = groupProperties.get(i + 1);
				// handle inline property of different types
				if (nextProperty.isRenderInline() && !property.isHidden())
				{
					if (nextProperty instanceof SecondaryASP)
					{
						if (property instanceof SecondaryASP)
						{
							// Five is the widest possible row, so it is assigned directly instead
							// of taking a max.
							numCols = 5;
						}
						else
						{
							numCols = Math.max(numCols, 4);
						}
					}
					else
					{
						numCols = Math.max(numCols, (property instanceof SecondaryASP) ? 4 : 3);
					}
					// The second pass skips the partner the same way; both passes must agree on
					// which properties pair up, or rows would be sized for the wrong width.
					i++; // skip over the next property as it is being added inline with this one
				}
			}
		}

		// numCols must be settled here because the layout is built with it and later rows rely on
		// it for padding.
		setLayout(new JPGridLayout(0, numCols, 15, 0));

		// A null or empty label falls back to the group id.
		String name = group.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = group.getId();
		}
		// A 10-pixel empty top margin separates this group from whatever sits above it, outside
		// the titled frame.
		setBorder(BorderFactory.createCompoundBorder(
		    BorderFactory.createEmptyBorder(10, 0, 0, 0),
		    BorderFactory.createTitledBorder(name)));

		// The second pass builds the rows, pairing inline partners exactly as the first pass did.
		for (int i = 0; i < groupProperties.size(); i++)
		{
			AbstractPropertyType property = groupProperties.get(i);
			if (property.isHidden())
			{
				continue; // do nothing
			}

			// Stays 0 when the property is of none of the handled types, so no row is added and
			// the running max is unaffected.
			int firstColWidth = 0;
			// Every type branch below has the same shape. If a next property exists and is marked
			// inline, it is handed to the row builder and skipped; otherwise the row is built
			// alone.
			if (property instanceof BooleanProperty)
			{
				if (i < (groupProperties.size() - 1))
				{
					AbstractPropertyType nextProperty = groupProperties.get(i + 1);
					if (nextProperty.isRenderInline() && !property.isHidden())
					{
						firstColWidth = createBooleanPropertyUI(property, nextProperty, node);
						i++; // skip over the next property as it is being added inline with this one
					}
					else
					{
						firstColWidth = createBooleanPropertyUI(property, null, node);
					}
				}
				else
				{
					firstColWidth = createBooleanPropertyUI(property, null, node);
				}
			}
			else if (property instanceof EnumProperty)
			{
				if (i < (groupProperties.size() - 1))
				{
					AbstractPropertyType nextProperty = groupProperties.get(i + 1);
					if (nextProperty.isRenderInline() && !property.isHidden())
					{
						firstColWidth = createEnumPropertyUI(property, nextProperty, node);
						i++; // skip over the next property as it is being added inline with this one
					}
					else
					{
						firstColWidth = createEnumPropertyUI(property, null, node);
					}
				}
				else
				{
					firstColWidth = createEnumPropertyUI(property, null, node);
				}
			}
			else if (property instanceof IntegerProperty)
			{
				if (i < (groupProperties.size() - 1))
				{
					AbstractPropertyType nextProperty = groupProperties.get(i + 1);
					if (nextProperty.isRenderInline() && !property.isHidden())
					{
						firstColWidth = createIntegerPropertyUI(property, nextProperty, node);
						i++; // skip over the next property as it is being added inline with this one
					}
					else
					{
						firstColWidth = createIntegerPropertyUI(property, null, node);
					}
				}
				else
				{
					firstColWidth = createIntegerPropertyUI(property, null, node);
				}
			}
			else if (property instanceof StringProperty)
			{
				if (i < (groupProperties.size() - 1))
				{
					AbstractPropertyType nextProperty = groupProperties.get(i + 1);
					if (nextProperty.isRenderInline() && !property.isHidden())
					{
						firstColWidth = createStringPropertyUI(property, nextProperty, node);
						i++; // skip over the next property as it is being added inline with this one
					}
					else
					{
						firstColWidth = createStringPropertyUI(property, null, node);
					}
				}
				else
				{
					firstColWidth = createStringPropertyUI(property, null, node);
				}
			}
			else if (property instanceof FloatProperty)
			{
				if (i < (groupProperties.size() - 1))
				{
					AbstractPropertyType nextProperty = groupProperties.get(i + 1);
					if (nextProperty.isRenderInline() && !property.isHidden())
					{
						firstColWidth = createFloatPropertyUI(property, nextProperty, node);
						i++; // skip over the next property as it is being added inline with this one
					}
					else
					{
						firstColWidth = createFloatPropertyUI(property, null, node);
					}
				}
				else
				{
					firstColWidth = createFloatPropertyUI(property, null, node);
				}
			}
			else if (property instanceof SecondaryASP)
			{
				if (i < (groupProperties.size() - 1))
				{
					AbstractPropertyType nextProperty = groupProperties.get(i + 1);
					if (nextProperty.isRenderInline() && !property.isHidden())
					{
						firstColWidth = createSecondaryASPPropertyUI(property, nextProperty, node);
						i++; // skip over the next property as it is being added inline with this one
					}
					else
					{
						firstColWidth = createSecondaryASPPropertyUI(property, null, node);
					}
				}
				else
				{
					firstColWidth = createSecondaryASPPropertyUI(property, null, node);
				}
			}
			// The widest label across all rows is kept for getFirstColWidth.
			firstColWidthMax = Math.max(firstColWidthMax, firstColWidth);
		}
	}

	/**
	 * Returns the live list, in creation order, rather than a copy.
	 */
	public List<IPropertyUI> getPropertiesUI()
	{
		return propertyUI;
	}

	public int getFirstColWidth()
	{
		return firstColWidthMax;
	}

	/**
	 * Only the width changes; each label keeps its own preferred height. Passing the largest
	 * getFirstColWidth of several panels lines their first columns up.
	 */
	public void setFirstColumnWidth(int width)
	{
		for (JLabel label: firstColumnLabels)
		{
			label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
		}
	}

	/**
	 * Each editor appends its own messages to the shared list, so messages accumulate across
	 * editors and across groups.
	 */
	public void validateInput(List<String> errors)
	{
		for (IPropertyUI prop: propertyUI)
		{
			prop.validateValue(errors);
		}
	}

	/**
	 * Reloads every editor from its property, discarding text typed but not saved.
	 */
	public void updateValues()
	{
		for (IPropertyUI prop: propertyUI)
		{
			prop.updatePropertyValue();
		}
	}

	/**
	 * Writes every editor's current input back into its property.
	 */
	public void saveInput()
	{
		for (IPropertyUI prop: propertyUI)
		{
			prop.savePropertyValue();
		}
	}

	/**
	 * Copies values position by position from another panel's editors. That panel must hold at
	 * least as many editors as this one, in the same order, which holds when both were built from
	 * the same group; a shorter list throws IndexOutOfBoundsException.
	 */
	public void saveValues(GroupPanel panel)
	{
		List<IPropertyUI> newValues = panel.getPropertiesUI();
		for (int i = 0; i < propertyUI.size(); i++)
		{
			// The type is checked on the source editor, and the target at the same index is cast
			// on the assumption that it is the same kind of editor. SecondaryASP values also carry
			// cloned and deleted lists.
			if (newValues.get(i) instanceof SecondaryASPPropertyUI)
			{
				SecondaryASPPropertyUI newSecUI = (SecondaryASPPropertyUI) newValues.get(i);
				((SecondaryASPPropertyUI) propertyUI.get(i)).savePropertyValue(newSecUI.getValue(),
				    newSecUI.getClonedLists(), newSecUI.getDeletedLists(), true);
			}
			else
			{
				propertyUI.get(i).savePropertyValue(newValues.get(i).getValue());
			}
		}
	}

	/**
	 * Adds one row and returns its label's preferred width. The order of the add calls fixes each
	 * component's grid cell, so the label must come first.
	 */
	private int createBooleanPropertyUI(AbstractPropertyType property, AbstractPropertyType inlineProperty,
	    DefaultMutableTreeNode node)
	{
		// Counts cells added to this row so the padding loop knows how many blanks remain.
		int cols = 0; // the number of longitudinal columns we currently have
		String name = property.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = property.getId();
		}
		JLabel label = new JLabel(name);
		add(label);
		cols++;

		BooleanPropertyUI ui = new BooleanPropertyUI(property);
		add(ui);
		cols++;

		// Inline cells follow the editor, so the inline partner sits to its right.
		if (inlineProperty != null)
		{
			int colsAdded = addInlineProperty(inlineProperty, node);
			cols += colsAdded;
		}

		// Blank labels fill out the row; without them the next row's label would start in this
		// row's leftover cells.
		for (; cols < numCols; cols++)
		{
			add(new JLabel());
		}

		// The editor is registered after addInlineProperty has already registered the inline one,
		// so in propertyUI an inline editor precedes its row's main editor.
		propertyUI.add(ui);
		firstColumnLabels.add(label);
		// The width is read before any setFirstColumnWidth call, so it reflects the label text
		// alone.
		return label.getPreferredSize().width;
	}

	/**
	 * Builds a row in the same way as createBooleanPropertyUI, with an enum editor.
	 */
	private int createEnumPropertyUI(AbstractPropertyType property, AbstractPropertyType inlineProperty,
	    DefaultMutableTreeNode node)
	{
		int cols = 0; // the number of longitudinal columns we currently have
		String name = property.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = property.getId();
		}
		JLabel label = new JLabel(name);
		add(label);
		cols++;

		EnumPropertyUI ui = new EnumPropertyUI(property);
		add(ui);
		cols++;

		if (inlineProperty != null)
		{
			int colsAdded = addInlineProperty(inlineProperty, node);
			cols += colsAdded;
		}

		for (; cols < numCols; cols++)
		{
			add(new JLabel());
		}

		propertyUI.add(ui);
		firstColumnLabels.add(label);
		return label.getPreferredSize().width;
	}

	/**
	 * Builds a row in the same way as createBooleanPropertyUI, with an integer editor.
	 */
	private int createIntegerPropertyUI(AbstractPropertyType property, AbstractPropertyType inlineProperty,
	    DefaultMutableTreeNode node)
	{
		int cols = 0; // the number of longitudinal columns we currently have
		String name = property.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = property.getId();
		}
		JLabel label = new JLabel(name);
		add(label);
		cols++;

		IntegerPropertyUI ui = new IntegerPropertyUI(property);
		add(ui);
		cols++;

		if (inlineProperty != null)
		{
			int colsAdded = addInlineProperty(inlineProperty, node);
			cols += colsAdded;
		}

		for (; cols < numCols; cols++)
		{
			add(new JLabel());
		}

		propertyUI.add(ui);
		firstColumnLabels.add(label);
		return label.getPreferredSize().width;
	}

	/**
	 * Builds a row in the same way as createBooleanPropertyUI, with a float editor.
	 */
	private int createFloatPropertyUI(AbstractPropertyType property, AbstractPropertyType inlineProperty,
	    DefaultMutableTreeNode node)
	{
		int cols = 0; // the number of longitudinal columns we currently have
		String name = property.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = property.getId();
		}
		JLabel label = new JLabel(name);
		add(label);
		cols++;

		FloatPropertyUI ui = new FloatPropertyUI(property);
		add(ui);
		cols++;

		if (inlineProperty != null)
		{
			int colsAdded = addInlineProperty(inlineProperty, node);
			cols += colsAdded;
		}

		for (; cols < numCols; cols++)
		{
			add(new JLabel());
		}

		propertyUI.add(ui);
		firstColumnLabels.add(label);
		return label.getPreferredSize().width;
	}

	/**
	 * Builds a row in the same way as createBooleanPropertyUI, with a string editor.
	 */
	private int createStringPropertyUI(AbstractPropertyType property, AbstractPropertyType inlineProperty,
	    DefaultMutableTreeNode node)
	{
		int cols = 0; // the number of longitudinal columns we currently have
		String name = property.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = property.getId();
		}
		JLabel label = new JLabel(name);
		add(label);
		cols++;

		StringPropertyUI ui = new StringPropertyUI(property);
		add(ui);
		cols++;

		if (inlineProperty != null)
		{
			int colsAdded = addInlineProperty(inlineProperty, node);
			cols += colsAdded;
		}

		for (; cols < numCols; cols++)
		{
			add(new JLabel());
		}

		propertyUI.add(ui);
		firstColumnLabels.add(label);
		return label.getPreferredSize().width;
	}

	/**
	 * Builds a row in the same way as the other row builders, plus a button panel. That makes
	 * three cells before any inline partner, which is why the first pass sets at least three
	 * columns for a SecondaryASP.
	 */
	private int createSecondaryASPPropertyUI(AbstractPropertyType property, AbstractPropertyType inlineProperty,
	    DefaultMutableTreeNode node)
	{
		int cols = 0; // the number of longitudinal columns we currently have
		String name = property.getLabel();
		if ((name == null) || (name.length() == 0))
		{
			name = property.getId();
		}
		JLabel label = new JLabel(name);
		add(label);
		cols++;

		// Unlike the other editors, this one is given the tree node as well as the property.
		SecondaryASPPropertyUI ui = new SecondaryASPPropertyUI(node, property);
		add(ui);
		cols++;

		// The buttons operate on this editor and take the third cell of the row.
		PropertyButtonsPanel buttonPnl = new PropertyButtonsPanel(ui);
		add(buttonPnl);
		cols++;

		if (inlineProperty != null)
		{
			int colsAdded = addInlineProperty(inlineProperty, node);
			cols += colsAdded;
		}

		for (; cols < numCols; cols++)
		{
			add(new JLabel());
		}

		propertyUI.add(ui);
		firstColumnLabels.add(label);
		return label.getPreferredSize().width;
	}

	/**
	 * Adds the inline partner's cells and returns how many were added. A single editor adds 1, and
	 * a SecondaryASP adds 2 (editor and buttons). An unhandled type adds nothing and returns 0,
	 * leaving the row to be padded instead.
	 */
	private int addInlineProperty(AbstractPropertyType inlineProperty, DefaultMutableTreeNode node)
	{
		if (inlineProperty instanceof BooleanProperty)
		{
			BooleanPropertyUI ui = new BooleanPropertyUI(inlineProperty);
			add(ui);
			propertyUI.add(ui);
			return 1;
		}
		else if (inlineProperty instanceof EnumProperty)
		{
			EnumPropertyUI ui = new EnumPropertyUI(inlineProperty);
			add(ui);
			propertyUI.add(ui);
			return 1;
		}
		else if (inlineProperty instanceof IntegerProperty)
		{
			IntegerPropertyUI ui = new IntegerPropertyUI(inlineProperty);
			add(ui);
			propertyUI.add(ui);
			return 1;
		}
		else if (inlineProperty instanceof StringProperty)
		{
			StringPropertyUI ui = new StringPropertyUI(inlineProperty);
			add(ui);
			propertyUI.add(ui);
			return 1;
		}
		else if (inlineProperty instanceof FloatProperty)
		{
			FloatPropertyUI ui = new FloatPropertyUI(inlineProperty);
			add(ui);
			propertyUI.add(ui);
			return 1;
		}
		else if (inlineProperty instanceof SecondaryASP)
		{
			SecondaryASPPropertyUI ui = new SecondaryASPPropertyUI(node, inlineProperty);
			add(ui);

			PropertyButtonsPanel buttonPnl = new PropertyButtonsPanel(ui);
			add(buttonPnl);
			propertyUI.add(ui);
			return 2;
		}
		else
		// doesn't fit into defined type
		{
			return 0;
		}

	}
}
