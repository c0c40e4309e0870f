/*
 * A modal dialog, owned by the repository manager, for editing one credential. The constructor
 * titles it from the alias and creates the panel, and initUI has that panel build itself into this
 * dialog.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;

@SuppressWarnings("serial")
public class CredentialDetailsDialog extends JDialog {

	private final CredentialUIPanel mUI;

	public CredentialDetailsDialog(RepositoryManagerDialog parent, AbstractCredentialHarnessType credential) throws InvocationTargetException, IllegalAccessException {
		super(parent, true);
		setTitle("Editing " + credential.getAlias() + " Credential");
		mUI = new CredentialUIPanel(credential, parent);
	}

	protected void initUI() throws Exception {
		mUI.initUI(this);
	}

}
