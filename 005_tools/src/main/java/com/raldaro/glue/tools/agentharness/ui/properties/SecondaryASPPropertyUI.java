/*
 * Edits a SecondaryASP property through a combo box whose entries wrap the property's lists, and
 * the selected entry is what gets saved as the property's default. Clone and delete actions change
 * only the combo and two pending lists, clonedLists and deletedLists. The property's own list
 * collection changes only when savePropertyValue applies those pending lists. editSelected hands
 * the selected list to a dialog, and updatePropertyValue rebuilds the combo from the property's
 * current lists. A property with no lists gets a generated placeholder list on construction, so
 * the combo starts with at least one entry.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.agentharness.ui.mainframe.UIWrappedAgentNode;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;
import com.raldaro.glue.tools.compiler.util.PropertyHelper;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class SecondaryASPPropertyUI extends PropertyUI implements IPropertyUI, ISecondarySpecialSupport
  {
    /**
     * Every item is a WrappedList, and getValue, the save methods and the edit, clone and delete
     * actions cast the selection to that type.
     */
    private JComboBox combo;

    /**
     * Tree node whose user object editSelected casts to UIWrappedAgentNode, so it must hold one.
     */
    private DefaultMutableTreeNode node;

    /**
     * Largest length allowed for a clone name; cloneSelected treats -1 as no limit.
     */
    private int maxSize;

    /**
     * Wrappers made by cloning, plus the generated placeholder, that a save adds to the property's
     * lists.
     */
    private List<WrappedList> clonedLists;

    /**
     * Wrappers removed from the combo whose lists a save then removes from the property by id.
     */
    private List<WrappedList> deletedLists;

    public SecondaryASPPropertyUI(DefaultMutableTreeNode node, AbstractPropertyType property)
      {
        super(property);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        this.clonedLists = new ArrayList<WrappedList>();
        this.deletedLists = new ArrayList<WrappedList>();
        this.node = node;
        maxSize = PropertyHelper.getStringLength((SecondaryASP) property);
        List<SecondaryASPLists> lists = ((SecondaryASP) property).getLists();
        String defaultID = ((SecondaryASP) property).getDefault();
        WrappedList defaultValue = null;
        // Each property list is wrapped, and the entry whose id equals the property's default
        // becomes the initial selection; if several match, the last one found is kept.
        WrappedList[] comboValues = new WrappedList[lists.size()];
        for (int i = 0; i < comboValues.length; i++)
          {
            comboValues[i] = new WrappedList(lists.get(i));
            if (comboValues[i].getList().getId().equals(defaultID))
              {
                defaultValue = comboValues[i];
              }
          }
        if (comboValues.length == 0)
          {
            // We need to add a default list and mark it as the default.
            SecondaryASPLists dummyList = new SecondaryASPLists();
            // For a property with id "P" the placeholder gets id "P_Default", which also becomes
            // the property's default.
            dummyList.setId(((SecondaryASP) property).getId() + "_Default");
            ((SecondaryASP) property).setDefault(dummyList.getId());
            ((SecondaryASP) property).getLists().add(dummyList);

            comboValues = new WrappedList[1];
            comboValues[0] = new WrappedList(dummyList);
            // The generated list is already in the property's lists and is also recorded as
            // cloned; a save skips lists the property already holds.
            clonedLists.add(comboValues[0]);
          }

        combo = new JComboBox(comboValues);
        combo.setPreferredSize(new Dimension(200, combo.getPreferredSize().height));
        add(combo);
        // A null defaultValue, when no id matched or only the placeholder exists, selects index 0.
        setInitialValue(defaultValue);
      }

    public Object getValue()
      {
        return combo.getSelectedItem();
      }

    public List<WrappedList> getClonedLists()
      {
        return clonedLists;
      }

    public List<WrappedList> getDeletedLists()
      {
        return deletedLists;
      }

    public JComboBox getCombo()
      {
        return combo;
      }

    /**
     * A null value falls back to the first entry; otherwise the item is matched with WrappedList
     * equality, which is Object identity because equals is not overridden.
     */
    public void setInitialValue(Object value)
      {
        if (value == null)
          {
            combo.setSelectedIndex(0);
          }
        else
          {
            combo.setSelectedItem(value);
          }
      }

    public void savePropertyValue()
      {
        // Passes this panel's own pending lists, whereas the four-argument overload can be given
        // other lists.
        savePropertyValue(getValue(), clonedLists, deletedLists, false);
      }

    public void savePropertyValue(Object value)
      {
      }

    public void savePropertyValue(Object value, List<WrappedList> clonedLists,
        List<WrappedList> deletedLists, boolean setUI)
      {
        // The value must be a WrappedList or null when nothing is selected.
        WrappedList selectedList = (WrappedList) value;
        // A null selection, or a wrapper holding no list, leaves the stored default unchanged.
        if (selectedList != null && selectedList.getList() != null)
          {
            ((SecondaryASP) property).setDefault(selectedList.getList().getId());
          }
        List<SecondaryASPLists> lists = ((SecondaryASP) property).getLists();
        // A clone is added only when lists.contains reports it absent.
        for (WrappedList addedList : clonedLists)
          {
            if (!lists.contains(addedList.getList()))
              {
                lists.add(addedList.getList());
              }
          }
        // Deletion matches by id and removes only the first matching list per deleted entry;
        // breaking right after the removal keeps the for-each loop from running on over the
        // changed list.
        for (WrappedList deletedList : deletedLists)
          {
            for (SecondaryASPLists list : lists)
              {
                if (list.getId().equals(deletedList.getList().getId()))
                  {
                    lists.remove(list);
                    break;
                  }
              }
          }
        // With no selection the loop is skipped, which also keeps the id comparison below from
        // dereferencing a null selectedList.
        int num = selectedList == null ? 0 : combo.getItemCount();
        for (int i = 0; i < num; i++)
          {
            // Reselects the first combo entry whose list id equals the saved default, so the combo
            // shows the entry the property now holds as default.
            WrappedList wl = (WrappedList) combo.getItemAt(i);
            if (wl.getList().getId().equals(selectedList.getList().getId()))
              {
                setInitialValue(wl);
                return;
              }
          }
      }

    @Override
    public void editSelected()
      {
        // The dialog receives the node's display text, the property's getCols() result, the
        // selected wrapper and the node's isInstance flag.
        UIWrappedAgentNode uiNode = (UIWrappedAgentNode) node.getUserObject();
        EditSecondaryASPDialog dialog = new EditSecondaryASPDialog(uiNode.toString(),
            ((SecondaryASP) property).getCols(), (WrappedList) combo.getSelectedItem(), uiNode
                .isInstance());
        dialog.setVisible(true);
      }

    @Override
    public void cloneSelected()
      {
        String cloneName = JOptionPane.showInputDialog(this, "Enter a name for the clone:",
            "Clone Name", JOptionPane.QUESTION_MESSAGE);
        // A null name means the input dialog was cancelled, so nothing happens.
        if (cloneName != null)
          {

            if (cloneName.length() == 0)
              {
                JOptionPane.showMessageDialog(this, "You must provide a name for the clone.",
                    "Cannot Clone", JOptionPane.ERROR_MESSAGE);
              }
            else if (maxSize != -1 && cloneName.length() > maxSize)
              {
                JOptionPane.showMessageDialog(this, "The name is too long. It must be a maximum of "
                    + maxSize + " characters long.", "Invalid Name Length",
                    JOptionPane.ERROR_MESSAGE);
              }
            else
              {
                // Names are compared exactly and case-sensitively with each entry's display name,
                // its label or else its id, so "a" and "A" can coexist.
                for (int i = 0; i < combo.getItemCount(); i++)
                  {
                    WrappedList entry = (WrappedList) combo.getItemAt(i);
                    if (entry.getName().equals(cloneName))
                      {
                        JOptionPane
                            .showMessageDialog(
                                this,
                                "A list name of '"
                                    + cloneName
                                    + "' already exists. Please provide a unique name for this cloned list.",
                                "Duplicate List Name", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                  }
                // The selected entry is the source, and the clone is appended and selected after
                // cloneList has already recorded it in clonedLists.
                WrappedList listToClone = (WrappedList) combo.getSelectedItem();
                WrappedList cloned = cloneList(cloneName, listToClone);
                combo.addItem(cloned);
                combo.setSelectedItem(cloned);
              }
          }
      }

    /**
     * Builds a new list whose id and label are both cloneName. Each row is copied into a new Row,
     * and each value's id and value go into a fresh object of the same type, so the clone shares
     * no Row or value objects with the source. Values of any RowValue type other than the five
     * handled here are left out of the copy. The result is registered in clonedLists before it is
     * returned.
     */
    private WrappedList cloneList(String cloneName, WrappedList listToClone)
      {
        SecondaryASPLists source = listToClone.getList();
        SecondaryASPLists cloned = new SecondaryASPLists();
        cloned.setId(cloneName);
        cloned.setLabel(cloneName);
        List<Row> sourceRows = source.getRows();
        List<Row> clonedRows = cloned.getRows();
        for (Row row : sourceRows)
          {
            Row clonedRow = new Row();
            List<RowValue> sourceValues = row.getPropertyValues();
            List<RowValue> clonedValues = clonedRow.getPropertyValues();
            for (RowValue val : sourceValues)
              {
                if (val instanceof BooleanValue)
                  {
                    BooleanValue bVal = (BooleanValue) val;
                    BooleanValue clonedVal = new BooleanValue();
                    clonedVal.setId(bVal.getId());
                    clonedVal.setValue(bVal.isValue());
                    clonedValues.add(clonedVal);
                  }
                else if (val instanceof IntegerValue)
                  {
                    IntegerValue iVal = (IntegerValue) val;
                    IntegerValue clonedVal = new IntegerValue();
                    clonedVal.setId(iVal.getId());
                    clonedVal.setValue(iVal.getValue());
                    clonedValues.add(clonedVal);
                  }
                else if (val instanceof FloatValue)
                  {
                    FloatValue fVal = (FloatValue) val;
                    FloatValue clonedVal = new FloatValue();
                    clonedVal.setId(fVal.getId());
                    clonedVal.setValue(fVal.getValue());
                    clonedValues.add(clonedVal);
                  }
                else if (val instanceof StringValue)
                  {
                    StringValue sVal = (StringValue) val;
                    StringValue clonedVal = new StringValue();
                    clonedVal.setId(sVal.getId());
                    clonedVal.setValue(sVal.getValue());
                    clonedValues.add(clonedVal);
                  }
                else if (val instanceof EnumValue)
                  {
                    EnumValue eVal = (EnumValue) val;
                    EnumValue clonedVal = new EnumValue();
                    clonedVal.setId(eVal.getId());
                    clonedVal.setValue(eVal.getValue());
                    clonedValues.add(clonedVal);
                  }
              }
            clonedRows.add(clonedRow);
          }
        WrappedList newList = new WrappedList(cloned);
        clonedLists.add(newList);
        return newList;
      }

    @Override
    public void deleteSelected()
      {
        // Nothing selected means nothing to delete.
        Object value = combo.getSelectedItem();
        if (value == null)
          {
            return;
          }
        int answer = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete "
            + value.toString() + '?', "Confirm Delete", JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION)
          {
            // The entry leaves the combo at once, but the property's lists change only on save.
            combo.removeItem(value);
            // look through cloned first
            for (WrappedList addedList : clonedLists)
              {
                // An entry found by id among clonedLists is only dropped from there and is not
                // queued in deletedLists; returning right after the removal avoids continuing the
                // for-each over a changed list.
                if (((WrappedList) value).getList().getId().equals(addedList.getList().getId()))
                  {
                    clonedLists.remove(addedList);
                    return;
                  }
              }
            // Any other entry is queued, so the next save removes its list from the property by
            // id.
            deletedLists.add((WrappedList) value);
          }
      }

    public void updatePropertyValue()
      {
        // All entries are discarded and rebuilt as new wrappers from the property's lists, while
        // the pending clone and delete records are left untouched.
        combo.removeAllItems();
        List<SecondaryASPLists> lists = ((SecondaryASP) property).getLists();
        String defaultID = ((SecondaryASP) property).getDefault();
        WrappedList defaultValue = null;
        WrappedList[] comboValues = new WrappedList[lists.size()];
        for (int i = 0; i < comboValues.length; i++)
          {
            comboValues[i] = new WrappedList(lists.get(i));
            combo.addItem(comboValues[i]);
            // Unlike the constructor, this keeps the first list matching the default id.
            if (defaultValue == null)
              {
                if (comboValues[i].getList().getId().equals(defaultID))
                  {
                    defaultValue = comboValues[i];
                  }
              }
          }
        // When nothing matches, the first entry is selected.
        setInitialValue(defaultValue);
      }

    /**
     * Combo item that wraps either a SecondaryASPLists or, with no list, just a display name.
     */
    static class WrappedList
      {
        private SecondaryASPLists list;

        private String name;

        public WrappedList(SecondaryASPLists l)
          {
            list = l;
          }

        public WrappedList(String s)
          {
            name = s;
          }

        public SecondaryASPLists getList()
          {
            return list;
          }

        /**
         * Example: a list with id "L1" and an empty label shows "L1", and with label "Main" it
         * shows "Main".
         */
        public String getName()
          {
            if (list == null)
              {
                return name;
              }
            else if (list.getLabel() == null || list.getLabel().length() == 0)
              {
                return list.getId();
              }
            return list.getLabel();
          }

        /**
         * The combo's rendering and the delete confirmation message use this text.
         */
        public String toString()
          {
            return getName();
          }
      }
  }
