/*
 * Opens a modal editor for an existing credential policy, owned by the repository manager. The
 * PolicyUIPanel subclass locks the "alias" field once its attribute panel exists, so the alias
 * cannot be changed while editing. initUI must be called after construction to build the contents.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;

public class PolicyDetailsDialog extends JDialog
{
	private final transient PolicyUIPanel mUI;
	public PolicyDetailsDialog(final RepositoryManagerDialog parent, final AbstractCredentialPolicyType policy) throws InvocationTargetException, IllegalAccessException
	{
		super(parent,true);
		setTitle("Editing "+policy.getAlias()+" Policy");
		mUI = new PolicyUIPanel(policy, parent)
		{
			@Override
			protected void notifyAttributePanelCreated()
			{
				// Runs after the attribute panel exists, which is the earliest point the alias
				// component can be disabled.
				disableComponent("alias");
			}
		};
	}
	
	protected void initUI() throws Exception
	{
		mUI.initUI(this);
	}
}
