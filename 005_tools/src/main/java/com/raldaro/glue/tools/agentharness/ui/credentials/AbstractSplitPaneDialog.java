/*
 * Base for modal dialogs that pick one item from a combo box in the top half of a vertical split
 * pane and show an editor panel for it in the bottom half, with subclass buttons along the bottom.
 * Subclasses supply the options, default choice, form title and panel factory. The constructor
 * builds the combo model. Subclasses add buttons and then call initUI, which wires the combo,
 * builds the first panel and lays everything out. Changing the selection rebuilds the bottom
 * editor through setUIPanel and getUIPanel.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public abstract class AbstractSplitPaneDialog<UI extends UIPanel, T> extends JDialog {

	private static final long serialVersionUID = 1L;
	private static final LogCategory CAT = LogCategory.getInstance(AbstractSplitPaneDialog.class);

	protected final RepositoryManagerDialog mRepository;
	private final JSplitPane mSplitter;
	private final JPanel mButtons;
	private final JComboBox mTypes;
	private final DefaultComboBoxModel mModel;
	
	public AbstractSplitPaneDialog(RepositoryManagerDialog parent) {
		super(parent, true);
		setLayout(new BorderLayout());
		
		mRepository = parent;
		mSplitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// Resize weight 0 gives any extra height to the bottom editor, so the selector stays at
		// its preferred size.
		mSplitter.setResizeWeight(0.0);
		mSplitter.setContinuousLayout(true);

		// This runs inside the super constructor, after mRepository is set but before any subclass
		// field is assigned, so getOptionsList may use only mRepository or static data. The array
		// model selects its first element when the list is not empty.
		mModel = new DefaultComboBoxModel(getOptionsList().toArray()); 
		
		mTypes = new JComboBox(mModel);
		mButtons = new JPanel(new GridBagLayout());
	}
	
	public abstract UI getUIPanel();
	public abstract String getFormTitle();
	public abstract List<T> getOptionsList();
	public abstract T getDefaultSelectedItem();
	public abstract void setUIPanel(T selected);	
	
	@SuppressWarnings("unchecked")
	public T getSelectedItem() {
		return (T)mTypes.getSelectedItem();
	}
	
	@SuppressWarnings("unchecked")
	public void addComboBoxElement(T value) {
		mModel.addElement(value);
	}
	
	public void addButton(JButton button, GridBagConstraints constraints) {
		mButtons.add(button, constraints);		
		// The minimum height follows the most recently added button.
		mButtons.setMinimumSize(new Dimension(this.getWidth(), button.getHeight()));
	}
	
	protected void initUI() throws Exception {
		JPanel base = new JPanel(new BorderLayout());
	
		JPanel typePanel = new JPanel(new GridBagLayout());
		JLabel typesLabel = new JLabel("Select Type:");				
		// The default is selected before the listener is attached, so the listener does not fire
		// for it; the first panel is built explicitly below.
		mTypes.setSelectedItem(getDefaultSelectedItem());
		mTypes.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox types = (JComboBox)e.getSource();
				try {
					
					AbstractSplitPaneDialog.this.setUIPanel((T)types.getSelectedItem());					
					// getFormTitle reads the new panel's model, so it must come after setUIPanel.
					mSplitter.setBottomComponent(getUIPanel().createObjectModelPanel(getFormTitle()));
					pack();
					
				} catch (Exception e1) {
					CAT.errorUnexpected("Failed to initialized details panel.", e1);
					JOptionPane.showMessageDialog(AbstractSplitPaneDialog.this, "Failed to initialize details panel\n" + e1.getLocalizedMessage(), "Error Rendering Policy", JOptionPane.ERROR_MESSAGE);
					
				}				
			}
		});
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(5,5,5,5);
		typePanel.add(typesLabel, constraints);
		constraints.gridx = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		typePanel.add(mTypes, constraints);
		
		
		// Setup Panel Modes
		setUIPanel(getSelectedItem());		
				
		// Add Components to Base Panel
		mSplitter.setTopComponent(Utils.addBorder(typePanel, "Select"));
		// The panel built for the current selection supplies both the title and the bottom
		// component.
		mSplitter.setBottomComponent(getUIPanel().createObjectModelPanel(getFormTitle()));
		
		base.add(mSplitter, BorderLayout.CENTER);
		base.add(mButtons, BorderLayout.SOUTH);
				
		
		// Add Components to Base Dialog
		add(base, BorderLayout.CENTER);
		
		pack();
	}	
}
