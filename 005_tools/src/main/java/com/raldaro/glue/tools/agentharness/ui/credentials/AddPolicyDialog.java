/*
 * Dialog for creating a credential policy and assigning it to a credential. Its combo lists every
 * PolicyType except UNKNOWN_POLICY, starting at VALIDITY_WINDOW_POLICY, and each selection builds
 * a new PolicyUIPanel around a fresh policy model. Save writes the form into the model and rejects
 * an alias already used in the repository. It then appends the policy to the repository's list and
 * gives its alias to the credential panel.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.core.credentials.policies.PolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class AddPolicyDialog extends AbstractSplitPaneDialog<PolicyUIPanel, PolicyType> {
		
	/**
	 * The static block fills this list once, and all instances share it. The combo model copies it
	 * through toArray, so the combo never changes the list itself.
	 */
	private static final List<PolicyType> mPolicyTypes = new ArrayList<PolicyType>(PolicyType.values().length);
	
	static {					
		for(PolicyType policy : PolicyType.values()) {
			if(policy != PolicyType.UNKNOWN_POLICY) {
				mPolicyTypes.add(policy);
			}
		}
	}
	
	private final CredentialUIPanel mCredential;	
	private PolicyUIPanel mCurrentUIPanel;
	
	public AddPolicyDialog(RepositoryManagerDialog parent, CredentialUIPanel credential) {
		super(parent);
		mCredential = credential;
		setTitle("Add Policy");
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
	public List<PolicyType> getOptionsList() {
		return mPolicyTypes;
	}

	@Override
	public PolicyType getDefaultSelectedItem() {
		return PolicyType.VALIDITY_WINDOW_POLICY;
	}

	@Override
	public void setUIPanel(PolicyType selected)  {
		// Replaces the previous panel, so edits made for another policy type are discarded.
		mCurrentUIPanel = new PolicyUIPanel(Utils.createAbstractCredentialPolicyType(selected), mRepository);
	}
	
	@Override
	protected void initUI() throws Exception {		
		JButton save = new JButton("Save");
		save.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(mCurrentUIPanel.writeUIChangesToModel()) {
					// The alias is read after writeUIChangesToModel, so the check uses the value
					// just typed.
					if(isUniqueAlias(mCurrentUIPanel.getObjectModel().getAlias())) {
						AbstractCredentialPolicyType policy = mCurrentUIPanel.getObjectModel();
						mRepository.getPoliciesFromXML().getPolicyTypes().add(policy);
						// Links the new policy to the credential being edited, by alias.
						mCredential.assignPolicyAlias(policy.getAlias());
						AddPolicyDialog.this.dispose();
					}
				}
			}
		});
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				AddPolicyDialog.this.dispose();				
			}
		});
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;		
		constraints.insets = new Insets(5,5,5,5);
		addButton(save, constraints);
		
		constraints.gridx = 1;
		addButton(cancel, constraints);
		super.initUI();		
	}

	/**
	 * Compares the alias against every policy in the repository with case-sensitive String.equals;
	 * the first match shows an error and returns false. For example, with aliases "a" and "b"
	 * stored, "b" fails and "B" passes.
	 */
	private boolean isUniqueAlias(String alias) {		
		boolean isUnique = true;
				
		List<AbstractCredentialPolicyType> policies = getUIPanel().getRepositoryDialog().getPoliciesFromXML().getPolicyTypes();
		for(AbstractCredentialPolicyType policy : policies) {
			
			if(policy.getAlias().equals(alias)) {
				JOptionPane.showMessageDialog(null, "A Policy with the alias: '" + alias + "' already exists.\nPlease select an alternate Alias name for this new Policy", "Policy Validation Error", JOptionPane.ERROR_MESSAGE);
				isUnique = false;
				break;
			}
		}
		return isUnique;
	}		
}
