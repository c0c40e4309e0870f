/*
 * Builds the Swing editor for one credential in the repository manager and, on save, checks the
 * edits and writes them back into that credential. The constructor wraps the credential's policy
 * aliases and resource aliases in two combo box models, and its attributes in a table model.
 * createObjectModelPanel then lays out the base panel beside the two alias pickers and the
 * attribute table. The combo models only change their own entry lists while the user edits. Their
 * contents are copied into the credential's alias containers during validateForm, which
 * writeUIChangesToModel runs after the base class has written its fields.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CredentialException;
import com.raldaro.glue.tools.agentharness.credentials.CredentialRepository;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Alias;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.PEMCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.PolicyAliases;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceAliases;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CredentialUIPanel extends UIPanel<AbstractCredentialHarnessType>
{

    /**
     * Logger for failures while validating PEM files or opening the policy and resource map
     * dialogs.
     */
    private static final LogCategory CAT = LogCategory.getInstance(CredentialUIPanel.class);
    /**
     * Holds the policy alias names shown in the Policies combo box and keeps a reference to the
     * credential's PolicyAliases container, which it rewrites on save.
     */
    private final PoliciesComboBoxModel mPolicyModel;
    /**
     * Holds the resource map alias names shown in the Resources combo box, backed by the
     * credential's ResourceAliases container.
     */
    private final ResourcesComboBoxModel mResourceModel;
    /**
     * Backs the attribute table and is checked first in validateForm.
     */
    private final CredentialAttributeTableModel mAttributeTableModel;

    public CredentialUIPanel(AbstractCredentialHarnessType objectModel, RepositoryManagerDialog repository)
    {
        super(objectModel, repository);

        //Convert Policy Aliases to String model
        if (getObjectModel().getPolicyAliases() == null)
        {
            // The alias containers must exist before the combo models are built, because each
            // model keeps a reference to its container and updateModel later writes into it.
            getObjectModel().setPolicyAliases(new PolicyAliases());
        }
        //Create Model for Policy Name values
        mPolicyModel = new PoliciesComboBoxModel(getObjectModel().getPolicyAliases(), convertAliasToString(getObjectModel().getPolicyAliases().getPolicyAlias()));

        //Convert Resource Mapping Aliases to String model
        if (getObjectModel().getResourceAliases() == null)
        {
            getObjectModel().setResourceAliases(new ResourceAliases());
        }
        //Create Model for Resource Map Name values
        mResourceModel = new ResourcesComboBoxModel(getObjectModel().getResourceAliases(), convertAliasToString(getObjectModel().getResourceAliases().getResourceAlias()));

        //Create new Credential Table
        mAttributeTableModel = new CredentialAttributeTableModel(getObjectModel());
    }

    @Override
    String getAlias()
    {
        return getObjectModel().getAlias();
    }

    @Override
    String getPanelTitle()
    {
        // Produces "Type: " followed by the name() of whatever Utils.getType returns for the
        // model's runtime class, so panels for different credential classes get different titles.
        return "Type: " + Utils.getType(getObjectModel().getClass()).name();
    }

    @Override
    public JPanel createObjectModelPanel(String title) throws Exception
    {
        JPanel panel = new JPanel(new GridBagLayout());
        // The base class panel goes in the left cell of the outer grid. The policy, resource and
        // attribute sections share a second panel placed to its right.
        JPanel credential = super.createObjectModelPanel(title);
        JPanel panel2 = new JPanel(new BorderLayout());
        JPanel top = new JPanel(new GridBagLayout());
        JPanel policies = createPolicyAlias();
        JPanel resources = createResourceMapAlias();
        JPanel bottom = createAttributesTable();
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        // The base panel spans grid columns 0 and 1, so panel2 is placed at gridx 2 further down
        // to sit beside it.
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(5, 5, 5, 5);
        panel.add(credential, constraints);
        constraints.insets = new Insets(0, 5, 5, 5);
        // The same constraints object is reused inside the top grid, where policies and resources
        // sit side by side in columns 0 and 1 and only stretch horizontally.
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        top.add(policies, constraints);
        constraints.gridx = 1;
        top.add(resources, constraints);
        // The alias pickers take the north edge of panel2, and the attribute table fills the
        // centre with whatever height remains.
        panel2.add(top, BorderLayout.NORTH);
        constraints.insets = new Insets(0, 5, 0, 5);
        panel2.add(bottom, BorderLayout.CENTER);
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5, 5, 5, 5);
        // panel2 gets weight 1.0 in both directions, the same as the base panel, so the extra
        // width is split between the two when the dialog grows.
        constraints.fill = GridBagConstraints.BOTH;

        panel.add(panel2, constraints);
        return panel;
    }

    @Override
    public boolean writeUIChangesToModel()
    {
        //If this object already has an alias, write the UI changes first, then validate.
        if (getObjectModel().getAlias() != null)
        {
            // A renamed alias is written back first so getAlias() in the duplicate check below
            // sees the alias just typed rather than the old one; a rejected edit gets the old
            // alias back.
            String alias = getObjectModel().getAlias();
            if (super.writeUIChangesToModel() && validateForm())
            {
                return true;
            }
            getObjectModel().setAlias(alias);
            return false;
        }
        // A new credential has no alias to restore, so a failed write or validation simply returns
        // false.
        return super.writeUIChangesToModel() && validateForm();
    }

    private boolean validateForm()
    {
        // Checks run in this order: the attribute table, the resource aliases, the policy aliases,
        // a duplicate alias search, then the PEM file. The first check that fails stops the rest
        // and returns false.
        if (!mAttributeTableModel.validate())
        {
            return false;
        }

        //Now update the model with the resource map alias items.
        if (!mResourceModel.updateModel())
        {
            return false;
        }
        //Now update the model with the policy alias items.
        if (!mPolicyModel.updateModel())
        {
            return false;
        }

        //Loop through all the Credentials and ensure the Updated Alias doesn't already exist.
        List<AbstractCredentialHarnessType> credentials = getRepositoryDialog().getCredentialsFromXML().getCredentialTypes();
        for (AbstractCredentialHarnessType credential : credentials)
        {
            // The identity test (!=) skips this credential's own entry in the repository list.
            // Only a different object with an equal alias counts as a duplicate.
            if (credential.getAlias().equals(getAlias()) && getObjectModel() != credential)
            {
                JOptionPane.showMessageDialog(null, "A Credential with the alias: '" + getAlias()
                        + "' already exists.\n" + "Please select an alternate Alias name for this Credential",
                        "Credential Validation Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if (getObjectModel() instanceof PEMCredentialType)
        {
            try
            {
                // For PEM credentials, the file is parsed here so that a file that cannot be read
                // blocks the save instead of being stored.
                CredentialRepository.initPemAttrsMap((PEMCredentialType) getObjectModel());
            }
            catch (CredentialException e)
            {
                CAT.debug("PEM File invalid.", e);
                // The dialog shows the cause's message when the CredentialException wraps one, and
                // the exception's own message otherwise.
                String errMsg = e.getCause() != null ? e.getCause().getLocalizedMessage() : e.getLocalizedMessage();
                JOptionPane.showMessageDialog(null, "Credential '" + getAlias()
                    + "' could not validate its PEM file.\n" + "\nCause: " + errMsg + "\n\nSave aborted.",
                    "Credential Validation Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }

        }
        return true;
    }

    public void assignPolicyAlias(String name)
    {
        // The overridden addElement skips a name that is already listed, so assigning an existing
        // alias only selects it.
        mPolicyModel.addElement(name);
        mPolicyModel.setSelectedItem(name);
    }

    public void assignResourceAlias(String name)
    {
        // Same as assignPolicyAlias, but for the resource map combo box. Duplicate names are
        // skipped and the name becomes the selection.
        mResourceModel.addElement(name);
        mResourceModel.setSelectedItem(name);
    }

    /**
     * Convenience method to convert a List of Alias objects
     * into their name values.
     *
     * @param alias List of Alias objects.
     * @return List of Alias names.
     */
    private static List<String> convertAliasToString(List<Alias> alias)
    {
        // Produces the names in the same order as the Alias objects. An empty list gives an empty
        // result.
        List<String> convert = new ArrayList<String>(alias.size());
        for (Alias a : alias)
        {
            convert.add(a.getName());
        }
        return convert;
    }

    /**
     * Creates the Table Panel and its accompanying button panel.
     *
     * @return A panel with a Scrollable table and buttons.
     */
    private JPanel createAttributesTable()
    {
        JPanel buttons;
        JPanel panel = new JPanel(new BorderLayout());
        final CredentialTable table = new CredentialAttributeTable(mAttributeTableModel);
        // The preferred viewport size is set to this 25x75 minimum, so the scroll pane does not
        // ask the layout for extra height. The table grows only when its container gives it space.
        table.setMinimumSize(new Dimension(25,75));
        table.setPreferredScrollableViewportSize(table.getMinimumSize());
        JScrollPane scrollPane = new JScrollPane(table,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        //Create the table control buttons.
        buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton addRowButton = new JButton("Add");
        buttons.add(addRowButton);
        addRowButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                // The model adds the row itself, so the table updates through the model rather
                // than through this listener.
                mAttributeTableModel.addRow();
            }
        });

        final JButton deleteRowsButton = new JButton("Delete");
        buttons.add(deleteRowsButton);
        deleteRowsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                // The row indices are read first, then any open cell editor is cancelled, then the
                // rows are removed through the model.
                int[] selectedRows = table.getSelectedRows();
                //Cancel any cell edit in progress before deleting rows
                if (table.isEditing())
                {
                    table.getCellEditor().cancelCellEditing();
                }
                mAttributeTableModel.deleteRows(selectedRows);
            }
        });
        //Disabled until Table Selection enables the button
        deleteRowsButton.setEnabled(false);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent ev)
            {
                // Intermediate events during a drag-select are ignored. The button state is worked
                // out once the selection settles.
                if (ev.getValueIsAdjusting())
                {
                    return;
                }
                int[] selections = table.getSelectedRows();
                // Delete is enabled only while at least one attribute row is selected.
                deleteRowsButton.setEnabled(selections.length > 0);

            }
        });

        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        return Utils.addBorder(panel, "Attributes");
    }

    /**
     * Creates the Credential Policies panel, which allows the assignment,
     * deletion and editing of the Policy aliases of this Credential.
     *
     * @return Policy Alias panel.
     */
    private JPanel createPolicyAlias()
    {
        //Policy Alias
        final JComboBox aliases = new JComboBox(mPolicyModel);


        final JButton editButton = new JButton("Edit");
        // A DefaultComboBoxModel built from a non-empty array selects its first element, so in
        // practice this enables Edit exactly when at least one policy alias is listed.
        editButton.setEnabled(mPolicyModel.getSize() != 0 || mPolicyModel.getSelectedItem() != null);
        editButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The selected name is resolved to its policy definition with getPolicy, and the
                // details dialog opens for that definition.
                String alias = (String) mPolicyModel.getSelectedItem();
                AbstractCredentialPolicyType policy = getPolicy(alias);
                try
                {
                    displayPolicyDetailDialog(policy);
                }
                catch (Exception ex)
                {
                    CAT.errorUnexpected("Failed to build Credential Policy editor", ex);
                    JOptionPane.showMessageDialog(getRepositoryDialog(), "Failed to build Credential Policy Edit Panel" + "\n"
                        + ex.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        final JButton deleteButton = new JButton("Delete");
        deleteButton.setEnabled(mPolicyModel.getSize() != 0);
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Removing the selected entry only changes the combo model. The credential's
                // PolicyAliases is rewritten from the model when the form is validated on save.
                mPolicyModel.removeElement(mPolicyModel.getSelectedItem());
                if (mPolicyModel.getSize() == 0)
                {
                    editButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                }
            }
        });

        final JButton addButton = new JButton("Add");
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    RepositoryManagerDialog repoMan = CredentialUIPanel.super.getRepositoryDialog();
                    // When the repository already has policies, the user picks one through the
                    // assignment dialog. With none defined, a new policy is created through
                    // AddPolicyDialog, which also receives this panel.
                    boolean hasEntries = !repoMan.getPoliciesFromXML().getPolicyTypes().isEmpty();

                    if (hasEntries)
                    {
                        displayPolicyAssignmentDialog();
                    }
                    else
                    {
                        AddPolicyDialog addDialog = new AddPolicyDialog(repoMan, CredentialUIPanel.this);
                        addDialog.initUI();
                        renderDialog(addDialog);
                    }
                    // Edit and Delete are re-enabled from the combo model's size after the dialog
                    // call returns. For example, assigning a first policy turns both on.
                    hasEntries = !(mPolicyModel.getSize() == 0);
                    editButton.setEnabled(hasEntries);
                    deleteButton.setEnabled(hasEntries);
                }
                catch (Exception ex)
                {
                    CAT.errorUnexpected("Failed to build Credential Policy Assignment editor", ex);
                    JOptionPane.showMessageDialog(getRepositoryDialog(), "Failed to build Policy Assignment Panel" + "\n"
                        + ex.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        List<JButton> buttons = new ArrayList<JButton>(3);
        buttons.add(addButton);
        buttons.add(editButton);
        buttons.add(deleteButton);

        return createAliasListActionPanel(aliases, buttons, "Policies");
    }

    /**
     * Creates the Credential Resources panel, which allows the assignment,
     * deletion and editing of the Resource Map aliases of this Credential.
     *
     * @return Resource Map Alias panel.
     */
    private JPanel createResourceMapAlias()
    {
        // Ensure the resource aliases are not null.
        if (getObjectModel().getResourceAliases() == null)
        {
            // Usually a no-op, because the constructor has already created the ResourceAliases
            // container.
            getObjectModel().setResourceAliases(new ResourceAliases());
        }

        //Resource Mapping Alias
        final JComboBox aliases = new JComboBox(mResourceModel);

        final JButton editButton = new JButton("Edit");
        // Checks the credential's stored alias list rather than the combo model. Both hold the
        // same names until the first save.
        editButton.setEnabled(getObjectModel().getResourceAliases().getResourceAlias().size() != 0
            || aliases.getModel().getSelectedItem() != null);
        editButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ComboBoxModel model = aliases.getModel();
                String alias = (String) model.getSelectedItem();
                ResourceMappingType mapType = getResourceMap(alias);
                try
                {
                    displayResourceMapDetailDialog(mapType);
                }
                catch (Exception ex)
                {
                    CAT.errorUnexpected("Failed to build Resource Map editor", ex);
                    JOptionPane.showMessageDialog(getRepositoryDialog(), "Failed to build Resource Map Edit Panel" + "\n"
                        + ex.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        final JButton deleteButton = new JButton("Delete");
        deleteButton.setEnabled(getObjectModel().getResourceAliases().getResourceAlias().size() != 0);
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ComboBoxModel model = aliases.getModel();
                // JComboBox.removeItem works here because a DefaultComboBoxModel is mutable. Edit
                // and Delete are then disabled once the list is empty.
                aliases.removeItem(model.getSelectedItem());
                boolean enabled = !(model.getSize() == 0);
                editButton.setEnabled(enabled);
                deleteButton.setEnabled(enabled);
            }
        });

        final JButton addButton = new JButton("Add");
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    RepositoryManagerDialog repoMan = CredentialUIPanel.super.getRepositoryDialog();
                    // Same choice as for policies: assign from existing resource maps if any
                    // exist, otherwise ask for a name and create a new one.
                    boolean hasEntries = !repoMan.getResourceMapFromXML().getResourceMap().isEmpty();

                    if (hasEntries)
                    {
                        displayResourceMapAssignmentDialog();
                    }
                    else
                    {
                        displayResourceMapAddDialog();
                    }
                    hasEntries = !(mResourceModel.getSize() == 0);
                    editButton.setEnabled(hasEntries);
                    deleteButton.setEnabled(hasEntries);
                }
                catch (Exception ex)
                {
                    CAT.errorUnexpected("Failed to build Resource Map editor", ex);
                    JOptionPane.showMessageDialog(getRepositoryDialog(), "Failed to build Resource Map Edit Panel" + "\n"
                        + ex.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        List<JButton> buttons = new ArrayList<JButton>(3);
        buttons.add(addButton);
        buttons.add(editButton);
        buttons.add(deleteButton);

        return createAliasListActionPanel(aliases, buttons, "Resources");
    }

    /**
     * The Credential Policies Combo Box model that tracks the Policy aliases of the Credential.
     */
    private static class PoliciesComboBoxModel extends DefaultComboBoxModel
    {
        /**
         * The combo model is a serializable Swing class, so it declares its own serialVersionUID.
         */
        private static final long serialVersionUID = 5223117375733844517L;
        /**
         * The credential's policy alias container. This model clears it and fills it again in
         * updateModel.
         */
        private final PolicyAliases mPolicies;

        private PoliciesComboBoxModel(PolicyAliases aliases, List<String> values)
        {
            super(values.toArray());
            this.mPolicies = aliases;
        }

        @Override
        public void addElement(Object anObject)
        {
            // getIndexOf compares with equals, so adding a name that is already present leaves the
            // list and its order unchanged.
            if (getIndexOf(anObject) == -1)
            {
                super.addElement(anObject);
            }
        }

        /**
         * Writes the combo box entries back into the Policy aliases.
         *
         * @return true if successful.
         */
        public boolean updateModel()
        {
            // The container is rebuilt from scratch in combo box order, one new Alias per entry.
            // An empty combo box leaves no policy aliases, and this method always reports success.
            this.mPolicies.getPolicyAlias().clear();

            for (int i =0; i < getSize(); i++)
            {
                Alias alias = new Alias();
                alias.setName((String) this.getElementAt(i));
                this.mPolicies.getPolicyAlias().add(alias);
            }
            return true;
        }
    }

    /**
     * The Credential Resource Maps Combo Box model that tracks the Resource Map aliases of the Credential.
     */
    private static class ResourcesComboBoxModel extends DefaultComboBoxModel
    {
        /**
         * The credential's resource alias container, rebuilt by updateModel.
         */
        private final ResourceAliases mResources;
        private static final long serialVersionUID = 3494945087126833211L;

        private ResourcesComboBoxModel(ResourceAliases aliases, List<String> values)
        {
            super(values.toArray());
            this.mResources = aliases;
        }

        @Override
        public void addElement(Object anObject)
        {
            // Duplicate names are ignored in the same way as in the policy model.
            if (getIndexOf(anObject) == -1)
            {
                super.addElement(anObject);
            }
        }

        public boolean updateModel()
        {
            // Rebuilds the resource alias list in combo box order before checking that it is not
            // empty.
            mResources.getResourceAlias().clear();

            for (int i = 0; i < getSize(); i++)
            {
                Alias alias = new Alias();
                alias.setName((String) this.getElementAt(i));
                mResources.getResourceAlias().add(alias);
            }
            // A credential needs at least one resource map alias. An empty list is still written
            // to the container before this error dialog appears and false is returned.
            if (mResources.getResourceAlias().isEmpty())
            {
                JOptionPane.showMessageDialog(null, "You must define atleast one Resource Map Alias to this Credential",
                    "No Resource Alias", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        }
    }

    private JPanel createAliasListActionPanel(JComboBox aliasList, List<JButton> buttons, String title)
    {
        JPanel actionPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // The first alias is preselected when one exists, so the Edit button has an entry to act
        // on straight away.
        if (!(aliasList.getModel().getSize() == 0))
        {
            aliasList.setSelectedItem(aliasList.getModel().getElementAt(0));
        }

        // The buttons appear in the order given by the caller, aligned to the right of their row.
        for (JButton button : buttons)
        {
            buttonPanel.add(button);
        }

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // The combo box takes row 0 and the buttons take row 1. With horizontal fill, the button
        // row spans the full width, so the right-aligned FlowLayout pushes the buttons to the
        // right edge.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(5, 5, 5, 5);
        actionPanel.add(aliasList, constraints);

        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        actionPanel.add(buttonPanel, constraints);

        return Utils.addBorder(actionPanel, title);

    }

    //Open Credential Policy Dialogs
    private void displayPolicyDetailDialog(AbstractCredentialPolicyType type) throws Exception
    {
        // The details dialog edits the given policy object directly. The parent is the repository
        // dialog.
        PolicyDetailsDialog detailsDialog = new PolicyDetailsDialog(getRepositoryDialog(), type);
        detailsDialog.initUI();
        renderDialog(detailsDialog);
    }

    private void displayPolicyAssignmentDialog() throws Exception
    {
        // This panel is passed to the assignment dialog, which has access to its public methods
        // such as assignPolicyAlias.
        AssignPolicyDialog pDialog = new AssignPolicyDialog(getRepositoryDialog(), this);
        pDialog.initUI();
        renderDialog(pDialog);
    }

    //Open Resource Mapping Dialogs
    private void displayResourceMapDetailDialog(ResourceMappingType type) throws Exception
    {
        ResourceMapDetailsDialog detailsDialog = new ResourceMapDetailsDialog(getRepositoryDialog(), type);
        detailsDialog.initUI();
        renderDialog(detailsDialog);
    }

    private void displayResourceMapAssignmentDialog() throws Exception
    {
        AssignResourceMapDialog pDialog = new AssignResourceMapDialog(getRepositoryDialog(), this);
        pDialog.initUI();
        renderDialog(pDialog);
    }

    private void displayResourceMapAddDialog() throws Exception
    {
        String alias = JOptionPane.showInputDialog("Set Alias name for new Resource Map");
        // Pressing Cancel returns null, and an empty entry is treated the same way, so no resource
        // map is created in either case.
        if (alias == null || alias.isEmpty())
        {
            return;
        }
        ResourceMappingType type = new ResourceMappingType();
        type.setAlias(alias);
        // The new resource map, with its alias already set, goes to AddResourceMapDialog along
        // with this panel.
        AddResourceMapDialog dialog = new AddResourceMapDialog(super.getRepositoryDialog(), type, this);
        dialog.initUI();
        renderDialog(dialog);
    }
}
