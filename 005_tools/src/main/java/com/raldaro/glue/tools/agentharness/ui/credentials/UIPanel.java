package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Describes UI panels based on object model data and attributes. 
 * 
 * @param <T> the object model
 */
public abstract class UIPanel<T>
{
    private final T mObjectModel;
    private final RepositoryManagerDialog mRepository;
    private final List<UIComponent> mUiHandlers;

    /**
     * Creates a new instance of the UI panel builder.
     * 
     * @param objectModel the data model
     * @param repository the dialog containing the panel
     */
    public UIPanel(T objectModel, RepositoryManagerDialog repository)
    {
        mObjectModel = objectModel;
        mRepository = repository;
        mUiHandlers = new ArrayList<UIComponent>();
    }

    /**
     * Gets the data model for the panel.
     * @return the object model
     */
    public T getObjectModel() {
        return mObjectModel;
    }

    /**
     * Notify the action to writeback UI data back to the model
     * @return true if successful, else false
     */
    public boolean writeUIChangesToModel()
    {
        boolean isValid = true;
        for(UIComponent ui : mUiHandlers)
        {
            // Components are validated and written back one at a time, so fields before the first
            // invalid one have already updated the model when this returns false.
            isValid = ui.validate();
            if (!isValid) 
            {
                JOptionPane.showMessageDialog(
                        mRepository, 
                        "The value set for field '" + ui.getName() + "' is invalid.", 
                        "Credential Validation Failure", 
                        JOptionPane.ERROR_MESSAGE);
                // Only the first invalid field is reported; the remaining components are neither
                // validated nor written to the model.
                break;
            }
            ui.updateModel();
        }
        return isValid;
    }

    /**
     * Gets the name of the panel.
     * @return the panel alias
     */
    abstract String getAlias();

    /**
     * Gets the panel descriptor.
     * @return the panel title
     */
    abstract String getPanelTitle();

    /**
     * Disables a specified component.
     * @param name the name of the component
     */
    public void disableComponent(String name) {
        // Only the first component with a matching name is disabled; a name that matches nothing
        // leaves every component unchanged.
        for(UIComponent comp : getUIComponents()) {
            if (comp.getName().equals(name)) {
                comp.getComponent().setEnabled(false);
                break;
            }
        }
    }

    /**
     * Initializes the UI panel for the credential type
     * @param dialog the dialog to populate
     * @throws Exception if an error occurs while trying to process the request
     */
    public void initUI(final JDialog dialog) throws Exception
    {
        dialog.setLayout(new BorderLayout());

        JPanel buttons = new JPanel(new FlowLayout());

        JButton save = new JButton("Save");
        save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The repository is saved and the dialog closed only when every component
                // validated; on failure the dialog stays open with the user's edits.
                if (writeUIChangesToModel()) {
                    mRepository.saveChanges(true);
                    dialog.dispose();
                }
            }
        });
        buttons.add(save);

        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });

        buttons.add(cancel);

        // Building the attribute panel is what fills the component list, so writeUIChangesToModel
        // has nothing to write until initUI or createObjectModelPanel has run.
        dialog.add(createObjectModelPanel(getPanelTitle()), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);

        dialog.pack();
    }

    /**
     * Gets all of the UI components as defined by the panel's JAXB annotated XML schema class.
     * @return the list fo UI components
     */
    protected List<UIComponent> getUIComponents()
    {
        return mUiHandlers;
    }

    /**
     * Gets the controller of the credentials management window
     * @return the parent window
     */
    RepositoryManagerDialog getRepositoryDialog()
    {
        return mRepository;
    }

    /**
     * Notification of panel creation.
     */
    protected void notifyAttributePanelCreated()
    {
        // NO-OP
    }

    /**
     * Create a panel that contains all of the object model fields that carry XmlAttribute annotations.
     * @param title the title for the panel border
     * @return the panel containing all of the fields annotated with XmlAttribute
     * @throws Exception if the panel cannot be built from the object model
     */
    public JPanel createObjectModelPanel(String title) throws Exception
    {
        // The factory appends to the shared component list, so calling this more than once
        // registers every field again and validates it twice on save.
        JPanel panel = Utils.addBorder(XmlAttributePanelFactory.buildAttributesPanel(getObjectModel(), getUIComponents()), title);

        // Subclasses can rely on the component list being filled when this hook runs, since it
        // follows the panel build.
        notifyAttributePanelCreated();

        return panel;
    }

    /**
     * Get the matching credential policy type, which were retrieved from the repository when building the
     * credential UI.
     * @param alias the alias defined by the policy type
     * @return the policy object model
     */
    public AbstractCredentialPolicyType getPolicy(String alias)
    {
        // Returns the first policy with an equal alias, or null when none matches; p.getAlias()
        // must not be null or equals throws.
        for(AbstractCredentialPolicyType p : mRepository.getPoliciesFromXML().getPolicyTypes()) {
            if (p.getAlias().equals(alias)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Get the matching resource mapping type, which were retrieved from the repository when building the
     * resource map UI.
     * @param alias the alias of the mapping object to retrieve
     * @return the resource mapping object model
     */
    public ResourceMappingType getResourceMap(String alias)
    {
        // Returns the first mapping with an equal alias, or null when none matches.
        for (ResourceMappingType p : mRepository.getResourceMapFromXML().getResourceMap()) {
            if (p.getAlias().equals(alias)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Re-renders a credential/resource map dialog, to be used for data pass-through from one dialog to the
     * next.
     * @param dialog the dialog to re-launch
     */
    public void renderDialog(JDialog dialog)
    {
        // The current on-screen size is pinned as both preferred and minimum size, so pack()
        // cannot shrink the dialog below its present size.
        dialog.setPreferredSize(new Dimension(dialog.getWidth(), dialog.getHeight()));
        dialog.setMinimumSize(dialog.getPreferredSize());
        dialog.pack();
        Utils.sizeAndCenterDialog(dialog);
        dialog.setVisible(true);
    }
}
