package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;

import javax.swing.JDialog;

/**
 * Modal editor for a new resource mapping. On save the mapping is added to the repository's
 * resource mappings and its alias is assigned to the given credential. The alias field is locked,
 * as it was chosen before the dialog opened.
 */
public class AddResourceMapDialog extends JDialog
{
	private final transient ResourceMapUIPanel mUI;

	public AddResourceMapDialog(final RepositoryManagerDialog parent, final ResourceMappingType mappingType,
			final CredentialUIPanel credential) throws Exception
	{
		// Modal: setVisible blocks the caller until the dialog closes.
		super(parent, true);
		setTitle("Add " + mappingType.getAlias() + " Resource Map");
		mUI = new ResourceMapUIPanel(mappingType, parent)
		{
			@Override
			protected void notifyAttributePanelCreated()
			{
				// The alias must stay as chosen, because the same alias is assigned to the
				// credential on save.
				disableComponent("alias");
			}

			@Override
			public boolean writeUIChangesToModel()
			{
				if (!super.writeUIChangesToModel())
				{
					// Returning before touching the list or the credential means a failed write
					// changes neither.
					return false;
				}
				// Added only once, so saving twice does not list the mapping twice.
				if (!parent.getResourceMapFromXML().getResourceMap().contains(mappingType))
				{
					parent.getResourceMapFromXML().getResourceMap().add(mappingType);
				}
				// Runs on every successful save, even when the mapping was already listed.
				credential.assignResourceAlias(mappingType.getAlias());
				return true;
			}
		};
	}

	/**
	 * Must run before the dialog is shown.
	 */
	protected void initUI() throws Exception
	{
		mUI.initUI(this);
	}
}
