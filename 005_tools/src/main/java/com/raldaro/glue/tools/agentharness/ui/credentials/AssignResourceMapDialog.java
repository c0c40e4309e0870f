/*
 * Dialog for linking an existing resource map to a credential, built like the policy assignment
 * dialog but over the repository's resource mappings. The combo lists mapping aliases. Choosing
 * one shows that stored mapping in a ResourceMapUIPanel with its alias component disabled, and
 * Assign writes the form back and gives the alias to the credential. New asks for a fresh unique
 * alias and opens an AddResourceMapDialog on a new mapping with that alias. It closes this dialog
 * after calling setVisible on the new one.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappings;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class AssignResourceMapDialog extends AbstractSplitPaneDialog<ResourceMapUIPanel, String> {

	private static final LogCategory CAT = LogCategory.getInstance(AssignResourceMapDialog.class);
	
	private final CredentialUIPanel mCredential;
	private ResourceMapUIPanel mCurrentUIPanel;
	
	public AssignResourceMapDialog(RepositoryManagerDialog parent, CredentialUIPanel credential) {
		super(parent);		
		mCredential = credential;
		setTitle("Assign Resource Map");
	}

	@Override
	public ResourceMapUIPanel getUIPanel() {		
		return mCurrentUIPanel;
	}

	@Override
	public String getFormTitle() {
		// The title is fixed; unlike the policy dialogs, it does not depend on the selected model.
		return "Configure Resource Map Tree"; 
	}

	@Override
	public List<String> getOptionsList() {		
		ResourceMappings resourceMappings = mRepository.getResourceMapFromXML();		
		List<String> aliases = new ArrayList<String>(resourceMappings.getResourceMap().size());
		
		for(ResourceMappingType type : resourceMappings.getResourceMap()) {
			aliases.add(type.getAlias());
		}
						
		return aliases;		
	}

	@Override
	public String getDefaultSelectedItem() {
		// An empty repository yields a placeholder that matches no combo item.
		List<String> current = getOptionsList();
		if(current.isEmpty()) {
			return "";
		}
		
		return current.get(0);
	}

	@Override
	public void setUIPanel(String selected)  {
		
		ResourceMappings resourceMappings = mRepository.getResourceMapFromXML();
		
		for(ResourceMappingType type : resourceMappings.getResourceMap()) {			
			if(type.getAlias().equals(selected)) {				
				
				try {
					// Construction can throw; the error is then logged and shown, and
					// mCurrentUIPanel keeps its earlier value.
					mCurrentUIPanel = new ResourceMapUIPanel(type, mRepository) {
						@Override
						protected void notifyAttributePanelCreated() {
							AssignResourceMapDialog.this.mCurrentUIPanel.disableComponent("alias");
						}					
					};
					
				} catch (Exception e) {
					CAT.errorUnexpected("Failed to build Resource Map editor", e);
					JOptionPane.showMessageDialog(mRepository, "Failed to build Resource Map Edit Panel\n" + e.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
				}				
				break;
			}			
		}		
	}
	
	@Override
	protected void initUI() throws Exception {		
		JButton create = new JButton("New");
		create.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				try {
					String alias = createResourceAlias();
					// Null means the user cancelled or entered nothing; this dialog then stays
					// open.
					if(alias != null) {		
						ResourceMappingType type = new ResourceMappingType();
						type.setAlias(alias);
						
						AddResourceMapDialog dialog = new AddResourceMapDialog(mRepository, type, mCredential);
						dialog.initUI();
						// initUI has already packed the new dialog, so its packed size becomes the
						// minimum before it is sized and centred.
						dialog.setMinimumSize(new Dimension(dialog.getWidth(), dialog.getHeight()));
						dialog.pack();
						Utils.sizeAndCenterDialog(dialog);
						dialog.setVisible(true);						
						// This dialog closes only after the new one was shown; if any step throws,
						// the catch below reports the error and this dialog stays open.
						AssignResourceMapDialog.this.dispose();
					}
					
				} catch (Exception ex) {
					CAT.errorUnexpected("Failed to build Resource Map editor", ex);
					JOptionPane.showMessageDialog(mRepository, "Failed to build Resource Edit Panel\n" + ex.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
				}
			}			
		});
		
		JButton assign = new JButton("Assign");
		assign.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {				
				// Edits go into the stored mapping before its alias is assigned.
				if(mCurrentUIPanel.writeUIChangesToModel()) {
					mCredential.assignResourceAlias(AssignResourceMapDialog.this.getSelectedItem());
					AssignResourceMapDialog.this.dispose();
				}
			}
		});
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				AssignResourceMapDialog.this.dispose();				
			}
		});
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// As in the policy dialog, weight 1 on New pushes Assign and Cancel to the right edge.
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5,5,5,5);
		addButton(create, constraints);
		
		constraints.gridx = 1;
		constraints.weightx = 0;
		constraints.anchor = GridBagConstraints.EAST;
		addButton(assign, constraints);
		
		constraints.gridx = 2;
		addButton(cancel, constraints);
		
		super.initUI();		
	}
	
	private String createResourceAlias() {
		
		// showInputDialog returns null on Cancel, and an empty entry is treated the same way.
		String alias = JOptionPane.showInputDialog(null, "Set Alias name for new Resource Map");
		if(alias != null && !alias.isEmpty()) {			
			if(isUniqueAlias(alias)) {
				return alias;
				
			} else {
				// isUniqueAlias has already shown an error for the duplicate. The user is asked
				// again, recursing until a unique alias, an empty entry or Cancel. For example,
				// entering an alias that exists shows the error and then a new prompt.
				return createResourceAlias();
			}
		} 
			
		return null;
	}
	
	/**
	 * Reads the resource maps from the repository dialog, so it works before any resource map panel
	 * was built.
	 */
	private boolean isUniqueAlias(String alias) {		
		boolean isUnique = true;
				
		List<ResourceMappingType> mappingTypes = mRepository.getResourceMapFromXML().getResourceMap();
		for(ResourceMappingType mappingType : mappingTypes) {
			
			// String.equals is case-sensitive, so aliases that differ only in case count as
			// unique; the first match stops the scan.
			if(mappingType.getAlias().equals(alias)) {
				JOptionPane.showMessageDialog(null, "A Resource Mapping with the alias: '" + alias + "' already exists.\nPlease select an alternate Alias name for this new Resource Map", "Resource Map Validation Error", JOptionPane.ERROR_MESSAGE);
				isUnique = false;
				break;
			}
		}
		return isUnique;
	}	
}
