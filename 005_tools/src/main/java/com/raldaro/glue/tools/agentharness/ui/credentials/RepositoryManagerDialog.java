/*
 * Builds the modal Credential Repository Manager: a table of credentials taken from the
 * controller's repository, with Add, Edit, Delete and Test buttons. A selection listener enables
 * the buttons that fit the current selection. Edits change the repository's in-memory XML object.
 * saveChanges then calls updateRepository and always refreshes the table afterwards. The
 * package-level get*FromXML helpers create an empty section on first access, so callers never
 * receive null.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.comms.handlers.CredentialConnectionTestListener;
import com.raldaro.glue.tools.agentharness.Controller;
import com.raldaro.glue.tools.agentharness.credentials.CredentialHolder;
import com.raldaro.glue.tools.agentharness.credentials.CredentialRepository;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Credentials;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Policies;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappings;
import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.Key;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is a window that provides users with a tool to configure the Credential Repository.  From this window, users
 * will be able to configure Credentials, Policies, and Resource Maps.
 */
public class RepositoryManagerDialog extends JDialog
{
	private static final LogCategory CAT = LogCategory.getInstance(RepositoryManagerDialog.class);
	private final CredentialRepository mRepository;
	private final CredentialTableModel mCredentialTableModel;
	private final Controller mController;
	
	public RepositoryManagerDialog(final Controller controller)
	{
		// Modal and owned by the main harness frame.
		super(AgentHarnessFrame.getInstance(),true);
		mController=controller;
		// Fetched once; every action below reads and writes through this repository.
		mRepository = mController.getRepository();
		
		setTitle("Credential Repository Manager");
		JPanel container = new JPanel(new GridBagLayout(),true);
		JPanel credentials = new JPanel(new GridBagLayout());
		credentials.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 0, 0, 0),
				BorderFactory.createTitledBorder("Credentials")));
		// Kept in a field so saveChanges can refresh the table after each persist.
		mCredentialTableModel = new CredentialTableModel(this);
		final CredentialTable table = new CredentialTable(mCredentialTableModel, true);
		table.setPreferredScrollableViewportSize(credentials.getPreferredSize());
		JScrollPane tableScroll = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JPanel actionPanel = new JPanel();
		actionPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 0, 0, 0),
				BorderFactory.createTitledBorder("Actions")));
		JButton addButton = new JButton("Add");
		addButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AddCredentialDialog addDialog;
				try
				{
					addDialog = new AddCredentialDialog(RepositoryManagerDialog.this);
					addDialog.initUI();
					// The minimum size is taken from the size the dialog has after initUI; pack
					// then fits it to its preferred size.
					addDialog.setMinimumSize(new Dimension(addDialog.getWidth(),addDialog.getHeight()));
			        addDialog.pack();
					Utils.sizeAndCenterDialog(addDialog);
					addDialog.setVisible(true);
				}
				catch (Exception e1)
				{
					// Any failure while building the add dialog is logged and shown to the user,
					// and nothing is displayed.
					CAT.errorUnexpected("Failed to build Credential Add panel", e1);
					JOptionPane.showMessageDialog(RepositoryManagerDialog.this, "Failed to build Credential Add Panel\n"+e1.getLocalizedMessage(), "Add Error", JOptionPane.ERROR_MESSAGE);
				}
				
			}
		});
		actionPanel.add(addButton);
		final JButton editButton = new JButton("Edit");
		// Edit, Delete and Test start disabled until the selection listener enables them.
		editButton.setEnabled(false);
		editButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int row = table.getSelectedRow();
				// Converts the view row to a model row, because sorting or filtering can make the
				// two differ.
				row = table.convertRowIndexToModel(row);
				if(row!=-1)
				{
					AbstractCredentialHarnessType type = mCredentialTableModel.getValueAt(row);
					try
					{
						displayCredentialsDetailDialog(type);
					}
					catch (Exception e2)
					{
						CAT.errorUnexpected("Failed to build Credential Editor panel", e2);
						JOptionPane.showMessageDialog(RepositoryManagerDialog.this, "Failed to build Credential Edit Panel\n"+e2.getLocalizedMessage(), "Editor Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		actionPanel.add(editButton);
		final JButton deleteButton = new JButton("Delete");
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Each selected view index is converted to a model index before anything is
				// removed.
				int[] rows = table.getSelectedRows();
				for(int i=0;i<rows.length;i++)
				{
					rows[i] = table.convertRowIndexToModel(rows[i]);
				}
				// The prompt counts every selected row, for example "delete 3 Credentials?"; any
				// answer other than OK aborts.
				int doIt = JOptionPane.showConfirmDialog(RepositoryManagerDialog.this, "Are you sure you want to delete "+rows.length+" Credentials?", "Delete Credentials", JOptionPane.OK_CANCEL_OPTION);
				if(doIt!=JOptionPane.OK_OPTION)
				{
					return;
				}
				Credentials credentials = getCredentialsFromXML();
				List<AbstractCredentialHarnessType> types;
				// With no credentials left, the section is reset to null and there is nothing to
				// remove.
				if(credentials.getCredentialTypes().isEmpty())
				{
					mRepository.getRepositoryXML().setCredentials(null);
					types = Collections.emptyList();
				}
				else
				{
					types = credentials.getCredentialTypes();
				}
				// Each selected row's object is fetched from the table model and removed from the
				// XML credential list by object, not by index.
				for(int i=rows.length-1; i>=0; i--)
				{
					AbstractCredentialHarnessType type = mCredentialTableModel.getValueAt(rows[i]);
					types.remove(type);
				}
				// Writes to disk and refreshes the table.
				saveChanges(true);
			}
		});
		actionPanel.add(deleteButton);
		
		JPanel validatePanel = new JPanel();
		validatePanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 0, 0, 0),
				BorderFactory.createTitledBorder("Validate")));
		final JButton testButton = new JButton("Test");
		testButton.setEnabled(false);
		testButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int row = table.getSelectedRow();
				row = table.convertRowIndexToModel(row);
				if(row!=-1)
				{
					AbstractCredentialHarnessType type = mCredentialTableModel.getValueAt(row);
					// Testing needs both the credential holder from the repository and the lockbox
					// key named by that holder; if either is missing, an error is shown instead.
					CredentialConnectionTestListener validator = mController.getCredentialValidator();
					final CredentialHolder credential =  mRepository.getCredentialHolder(type);
					if(credential!=null)
					{
						final Key lockbox = mRepository.getLockbox(credential.getLockboxId());
						if(lockbox!=null)
						{
							ValidationPanel validate = new ValidationPanel(validator, credential, lockbox);
							// Shows the validation panel in a modal dialog.
							displayPanelInDialog(validate.initPanel(), true, "Validate "+type.getAlias()+" Credential");
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Failed to acquire Lockbox "+type.getLockboxName()+" for Credential "+type.getAlias(), "Error", JOptionPane.ERROR_MESSAGE);
						}
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Could not locate Credential "+type.getAlias()+" in Repository.", "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		validatePanel.add(testButton);

		//Need to add listenerForButtons to selection model.
		final ListSelectionModel buttonEnabler = table.getSelectionModel();
		buttonEnabler.addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				// Ignores intermediate events while a selection is still being dragged.
				if(e.getValueIsAdjusting())
				{
					return;
				}
				// No selection disables all three buttons.
				if(buttonEnabler.isSelectionEmpty())
				{
					testButton.setEnabled(false);
					editButton.setEnabled(false);
					deleteButton.setEnabled(false);
				}
				else if(buttonEnabler.getMaxSelectionIndex()==buttonEnabler.getMinSelectionIndex())
				{
					testButton.setEnabled(true);
					editButton.setEnabled(true);
					deleteButton.setEnabled(true);
				}
				else
				{
					// Several rows: Test and Edit act on one row, so they are turned off; Delete
					// keeps whatever state it had.
					testButton.setEnabled(false);
					editButton.setEnabled(false);
				}
			}
		});
		
		// The same constraints place the credentials panel in the container and the scroll pane
		// inside that panel; both fill both directions and take the spare space.
		GridBagConstraints credentialGBC = new GridBagConstraints();//the grid bag constraints that control how our layout components are created
		credentialGBC.gridx=0;
		credentialGBC.gridy=0;
		credentialGBC.weightx=1.0;
		credentialGBC.weighty=1.0;
		credentialGBC.gridwidth=2;
		credentialGBC.gridheight=1;
		credentialGBC.fill = GridBagConstraints.BOTH;
		credentialGBC.anchor=GridBagConstraints.CENTER;
		credentialGBC.insets=new Insets(5,5,5,5);
		container.add(credentials, credentialGBC);
		credentials.add(tableScroll, credentialGBC);
		
		GridBagConstraints validateGBC = new GridBagConstraints(); //the grid bag constraints that control how our layout components are created
		// Validate panel sits in row 1, column 0, on the left.
		validateGBC.gridx=0;
		validateGBC.gridy=1;
		validateGBC.anchor=GridBagConstraints.WEST;
		validateGBC.insets = new Insets(5,5,0,5);
		container.add(validatePanel, validateGBC);
		
		GridBagConstraints editGBC = new GridBagConstraints(); //the grid bag constraints that control how our layout components are created
		editGBC.gridx=1;
		editGBC.gridy=1;
		// Its horizontal weight gives column 1 the spare width, so the anchor pushes the action
		// panel to the right edge.
		editGBC.weightx=1.0;
		editGBC.gridwidth=1;
		editGBC.anchor=GridBagConstraints.EAST;
		editGBC.insets = new Insets(5,5,0,5);
		container.add(actionPanel, editGBC);
		add(container);
		
		// Default 854x480 size, set before pack so pack uses it.
		setPreferredSize(new Dimension(854,480));
		pack();
		Utils.sizeAndCenterDialog(this);
	}

	/**
	 * writeToDisk is passed straight to updateRepository. A failure is logged and reported, and
	 * the finally block refreshes the table in every case, so it shows the in-memory XML even when
	 * persisting failed.
	 */
	void saveChanges(boolean writeToDisk)
	{
		try
		{
			mRepository.updateRepository(writeToDisk);
		}
		catch (Exception e1)
		{
			CAT.errorUnexpected("Failed to persist changes to backing XML", e1);
			JOptionPane.showMessageDialog(RepositoryManagerDialog.this, "Failed to persist changes to backing XML\n"+e1.getLocalizedMessage(), "Delete Error", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			mCredentialTableModel.fireTableDataChanged();
		}
	}

	/**
	 * Creates an empty Credentials section if the repository XML has none, so the result is never
	 * null.
	 */
	Credentials getCredentialsFromXML()
	{
		if(mRepository.getRepositoryXML().getCredentials()==null)
		{
			mRepository.getRepositoryXML().setCredentials(new Credentials());
		}
		return mRepository.getRepositoryXML().getCredentials();
	}
	
	/**
	 * Creates an empty Policies section if needed, so the result is never null.
	 */
	Policies getPoliciesFromXML()
	{
		if(mRepository.getRepositoryXML().getPolicies()==null)
		{
			mRepository.getRepositoryXML().setPolicies(new Policies());
		}
		return mRepository.getRepositoryXML().getPolicies();
	}
	
	/**
	 * Creates an empty ResourceMappings section if needed, so the result is never null.
	 */
	ResourceMappings getResourceMapFromXML()
	{
		if(mRepository.getRepositoryXML().getResourceMappings()==null)
		{
			mRepository.getRepositoryXML().setResourceMappings(new ResourceMappings());
		}
		return mRepository.getRepositoryXML().getResourceMappings();
	}

	/**
	 * Any exception from building or showing the dialog goes back to the Edit handler, which
	 * reports it.
	 */
	private void displayCredentialsDetailDialog(final AbstractCredentialHarnessType type) throws Exception
	{
		final CredentialDetailsDialog detailsDialog = new CredentialDetailsDialog(this, type);
		detailsDialog.initUI();
		detailsDialog.setMinimumSize(new Dimension(detailsDialog.getWidth(),detailsDialog.getHeight()));
		detailsDialog.pack();
		Utils.sizeAndCenterDialog(detailsDialog);
		detailsDialog.setVisible(true);
	}
	
	private void displayPanelInDialog(final JPanel contents, final boolean isModel, final String title)
	{
		// isModel is passed through as the dialog's modality flag.
		JDialog dialog = new JDialog(RepositoryManagerDialog.this,isModel);
		dialog.setTitle(title);
		dialog.add(contents);
		// The minimum size is fixed at the contents' preferred size before pack, so the dialog
		// cannot shrink below them.
		dialog.setMinimumSize(dialog.getPreferredSize());
		dialog.pack();
		Utils.sizeAndCenterDialog(dialog);
		dialog.setVisible(true);
	}
}
