/*
 * Opens a modal editor for an existing resource mapping, owned by the repository manager. The
 * alias component is disabled once the attribute panel is created, so the alias cannot change.
 * initUI must be called after construction to build the contents.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;

import javax.swing.JDialog;

public class ResourceMapDetailsDialog extends JDialog
{
	private final transient ResourceMapUIPanel mUI;
	public ResourceMapDetailsDialog(final RepositoryManagerDialog parent, final ResourceMappingType mappingType) throws Exception
	{
		super(parent,true);
		setTitle("Editing "+mappingType.getAlias()+" Resource Map");
		mUI = new ResourceMapUIPanel(mappingType, parent)
		{
			@Override
			protected void notifyAttributePanelCreated()
			{
				disableComponent("alias");
			}
		};
	}
	
	protected void initUI() throws Exception
	{
		mUI.initUI(this);
	}
}
