/*
 * Dialog for creating a credential. The combo lists every CredentialType, starting at RSA_KEY, and
 * each selection gets a fresh CredentialUIPanel around a new credential model from Utils. Save
 * writes the form into that model, appends it to the repository's credential list, saves the
 * repository and closes. Cancel closes without changes.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.core.credentials.types.CredentialType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class AddCredentialDialog extends AbstractSplitPaneDialog<CredentialUIPanel, CredentialType> {
	
	private CredentialUIPanel mCurrentUIPanel;
		
	public AddCredentialDialog(RepositoryManagerDialog parent) {
		super(parent);		
		setTitle("Add Credential");
	}

	@Override
	public CredentialUIPanel getUIPanel() {		
		return mCurrentUIPanel;
	}

	@Override
	public String getFormTitle() {
		// The type name comes from the model's class, so the title follows the current panel.
		return "Configure " + Utils.getType(getUIPanel().getObjectModel().getClass()).name() + " Credential"; 
	}

	@Override
	public List<CredentialType> getOptionsList() {
		return Arrays.asList(CredentialType.values());
	}

	@Override
	public CredentialType getDefaultSelectedItem() {
		return CredentialType.RSA_KEY;
	}

	@Override
	public void setUIPanel(CredentialType selected)  {
		// Each selection replaces the previous panel, so edits made under another type are
		// dropped.
		mCurrentUIPanel = new CredentialUIPanel(Utils.createAbstractCredentialHarnessType(selected), mRepository);
	}
	
	@Override
	protected void initUI() throws Exception {		
		JButton save = new JButton("Save");
		save.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(mCurrentUIPanel != null) {
					// A false result leaves the dialog open for correction and adds nothing.
					if(mCurrentUIPanel.writeUIChangesToModel()) {
						mRepository.getCredentialsFromXML().getCredentialTypes().add(mCurrentUIPanel.getObjectModel());
						mRepository.saveChanges(true);
						AddCredentialDialog.this.dispose();
					}
				} else {
					JOptionPane.showMessageDialog(AddCredentialDialog.this, "No UIPanel is set. Failed to save Credential", "Save Credential Failed", JOptionPane.ERROR_MESSAGE);
				}				
			}
		});
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				AddCredentialDialog.this.dispose();				
			}
		});
		
		// Both buttons share these constraints and are anchored east in columns 0 and 1.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;	
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 5, 5);
		addButton(save, constraints);
		
		constraints.gridx = 1;
		addButton(cancel, constraints);
		// Buttons must be added before super.initUI places the button panel and packs.
		super.initUI();		
	}	
}
