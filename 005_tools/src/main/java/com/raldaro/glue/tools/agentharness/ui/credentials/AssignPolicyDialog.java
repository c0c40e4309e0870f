/*
 * Dialog for linking an existing policy to a credential. The combo lists the aliases of the
 * repository's policies. Choosing one shows that stored policy in a PolicyUIPanel with its alias
 * component disabled. Assign writes the form back into the stored policy and gives the selected
 * alias to the credential. New hands over to an AddPolicyDialog for the same credential and closes
 * this one.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Policies;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class AssignPolicyDialog extends AbstractSplitPaneDialog<PolicyUIPanel, String> {

	private static final LogCategory CAT = LogCategory.getInstance(AssignPolicyDialog.class);
	
	private final CredentialUIPanel mCredential;
	
	private PolicyUIPanel mCurrentUIPanel;
	
	public AssignPolicyDialog(RepositoryManagerDialog parent, CredentialUIPanel credential) {
		super(parent);		
		mCredential = credential;
		setTitle("Assign Policy");
	}

	@Override
	public PolicyUIPanel getUIPanel() {		
		return mCurrentUIPanel;
	}

	@Override
	public String getFormTitle() {
		return "Configure " + Utils.getPolicyType(getUIPanel().getObjectModel().getClass()).name() + " Policy"; 
	}

	@Override
	public List<String> getOptionsList() {
		
		// This also runs from the super constructor, so it uses only mRepository; aliases keep the
		// repository's order.
		Policies policies = mRepository.getPoliciesFromXML();
		
		List<String> aliases = new ArrayList<String>(policies.getPolicyTypes().size());		
		for(AbstractCredentialPolicyType type : policies.getPolicyTypes()) {
			aliases.add(type.getAlias());
		}
				
		return aliases;		
	}

	@Override
	public String getDefaultSelectedItem() {		
		List<String> current = getOptionsList();
		if(current.isEmpty()) {
			// With no stored policies the combo is empty, so this placeholder matches no item.
			return "";
		}
		
		return current.get(0);
	}

	@Override
	public void setUIPanel(String selected)  {
		
		Policies policies = mRepository.getPoliciesFromXML();
		
		for(AbstractCredentialPolicyType type : policies.getPolicyTypes()) {			
			// The first policy with the alias wins; with no match, the previous panel stays in
			// place.
			if(type.getAlias().equals(selected)) {
				mCurrentUIPanel = new PolicyUIPanel(type, mRepository) {
					@Override
					protected void notifyAttributePanelCreated() {
						// Called after the attribute panel is created; the alias component is
						// disabled then because the alias identifies a stored policy.
						AssignPolicyDialog.this.mCurrentUIPanel.disableComponent("alias");
					}					
				};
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
					AddPolicyDialog addDialog = new AddPolicyDialog(mRepository, mCredential);
					addDialog.initUI();
					addDialog.getUIPanel().renderDialog(addDialog);
					
				} catch (Exception ex) {
					CAT.errorUnexpected("Failed to build Credential Policy Editor", ex);
					JOptionPane.showMessageDialog(mRepository, "Failed to build Credential Policy Edit Panel\n" + ex.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
				}
				
				// This runs after the try/catch, so the dialog closes whether or not the new
				// editor was built.
				AssignPolicyDialog.this.dispose();			
			}			
		});
		
		JButton assign = new JButton("Assign");
		assign.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Edits are written straight into the policy held by the repository before the
				// alias is assigned.
				if(mCurrentUIPanel.writeUIChangesToModel()) {
					mCredential.assignPolicyAlias(AssignPolicyDialog.this.getSelectedItem());
					AssignPolicyDialog.this.dispose();
				}
			}
		});
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				AssignPolicyDialog.this.dispose();				
			}
		});
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// Weight 1 on New lets its cell take the spare width, so New sits at the left and Assign
		// and Cancel sit at the right.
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
}
