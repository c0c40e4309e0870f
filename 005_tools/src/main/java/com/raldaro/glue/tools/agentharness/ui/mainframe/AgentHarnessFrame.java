/*
 * Builds the harness window: a tree on the left whose hidden root holds one node per agent type,
 * with that type's instances as children, and a card-layout panel on the right that shows the
 * panel of whichever node is selected. buildUI must run with a Controller before anything else,
 * since it assigns the controller, tree, menus and card panel that every action and helper reads.
 * Each tree node carries a UIWrappedAgentNode whose layout key is also the name of its card, so
 * the tree and the card panel must always be changed together. Creating or destroying an instance
 * updates tree, cards and controller, then sets the shared Controller.IS_CONFIG_DIRTY flag.
 * Exporting to a file clears that flag, and exit or window close asks to export while it is set.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.tools.agentharness.AgentHarness;
import com.raldaro.glue.tools.agentharness.Controller;
import com.raldaro.glue.tools.agentharness.ui.agent.AgentManager;
import com.raldaro.glue.tools.agentharness.ui.credentials.CredentialEventDialog;
import com.raldaro.glue.tools.agentharness.ui.credentials.EventTableModel;
import com.raldaro.glue.tools.agentharness.ui.credentials.RepositoryManagerDialog;
import com.raldaro.glue.tools.agentharness.ui.diagnostics.HeapdumpDialog;
import com.raldaro.glue.tools.agentharness.ui.diagnostics.SupportBundleDialog;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This is the top level harness JFrame.  It dynamically configures the UI based
 * on the registered agent types.
 *
 */
public class AgentHarnessFrame extends JFrame implements WindowListener
{
	/**
	 * Category for this frame's log messages; every failure path here logs under the key
	 * "cannotCreateAgentInstance".
	 */
	private static final LogCategory CAT = LogCategory.getInstance(AgentHarnessFrame.class);
	/**
	 * Tree of agent type nodes and their instance nodes; every node's user object is cast to
	 * UIWrappedAgentNode by the listener, the actions and the mouse adapter.
	 */
	private JTree loadedAgentsTree;
	/**
	 * Popup offered for type nodes; it holds only the create action.
	 */
	private JPopupMenu agentTypeMenu;
	/**
	 * Popup offered for instance nodes; it holds only the destroy action.
	 */
	private JPopupMenu agentInstanceMenu;
	private JSplitPane sp;
	/**
	 * Card container; each card is registered under the layout key of the wrapper stored on its
	 * tree node.
	 */
	private JPanel agentsPanel;
	private CardLayout agentPanesLayout;
	private DefaultMutableTreeNode loadedAgentsRoot;
	/**
	 * Assigned at the start of buildUI and null before that, so every action and helper that uses
	 * it depends on buildUI having run.
	 */
	private Controller controller;
	/**
	 * Assigned in the CredentialEventsAction constructor rather than in buildUI.
	 */
	private EventTableModel mEventTableModel;
	
	/**
	 * Shared frame, created on the first getInstance call; dialogs and exportConfig reach the
	 * frame through it.
	 */
	private static AgentHarnessFrame instance;

	/**
	 * Returns the shared frame, constructing it on first use; the returned frame has no UI until
	 * buildUI is called on it.
	 */
	public static AgentHarnessFrame getInstance()
	{
		if (instance == null)
		{
			instance = new AgentHarnessFrame();
		}
		return instance;
	}

	/**
	 * Registers the frame as its own window listener so that windowClosing can prompt for an
	 * export; building the UI is left to buildUI.
	 */
	public AgentHarnessFrame()
	{
		super("Agent Harness");
		this.setName("AgentHarnessFrame");
		this.addWindowListener(this);
	}

	/**
	 * Order matters here: the controller is stored first because the menu actions and the type
	 * panels read it, and saved instances are restored only after every type node exists, since
	 * each restored instance is attached under its type node.
	 */
	public void buildUI(Controller c)
	{
		controller = c;
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		//Handle closing on the window manager
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		//Add Menu Items
		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu("File");
		// A char widens to its code, so 'F' gives 70, which is the value of KeyEvent.VK_F.
		fileMenu.setMnemonic(Integer.valueOf("F".charAt(0)).intValue());
		menuBar.add(fileMenu);

		fileMenu.add(new ExportAgentInstancesAction());
        fileMenu.addSeparator();
		fileMenu.add(new ExitAction());
		
        JMenu credMenu = new JMenu("Credentials");
        // 'C' widens to 67, the value of KeyEvent.VK_C, so this gives the same mnemonic as using
        // the constant.
        credMenu.setMnemonic((int)"C".charAt(0));
        menuBar.add(credMenu);
        credMenu.add(new RepositoryAction());
        credMenu.add(new CredentialEventsAction());
        
        JMenu diagMenu = new JMenu("Diagnostics");
        diagMenu.setMnemonic(KeyEvent.VK_D);
        menuBar.add(diagMenu);
        diagMenu.add(new HeapDumpAction());
        diagMenu.add(new SupportBundleAction());

		this.setJMenuBar(menuBar);
		//
		sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		//
		loadedAgentsRoot = new DefaultMutableTreeNode("Agent Types");
		// Building the tree from a root node gives it a DefaultTreeModel, which is what later
		// casts of getModel() rely on when inserting and removing instance nodes.
		loadedAgentsTree = new JTree(loadedAgentsRoot);
		sp.add(new JScrollPane(loadedAgentsTree));
		loadedAgentsTree.addMouseListener(new LoadedAgentsMouseAdapter());
		//Don't allow users to select multiple agent nodes
		loadedAgentsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);;
		// With the root hidden, the type nodes appear as top-level rows, and root handles let them
		// be expanded and collapsed.
		loadedAgentsTree.setRootVisible(false);
		loadedAgentsTree.setShowsRootHandles(true);
		((DefaultTreeCellRenderer)loadedAgentsTree.getCellRenderer()).setOpenIcon(null);
		((DefaultTreeCellRenderer)loadedAgentsTree.getCellRenderer()).setClosedIcon(null);
		((DefaultTreeCellRenderer)loadedAgentsTree.getCellRenderer()).setLeafIcon(null);

		agentsPanel = new JPanel();
		agentPanesLayout = new CardLayout();
		agentsPanel.setLayout(agentPanesLayout);

		// One tree node and one card per registered type; the timestamp suffix makes keys such as
		// "Foo - 12345", so a type card does not share a key with an instance card that has the
		// same name.
		for (AgentType agentType : c.getAgentTypes())
		{
			//Have to do this so that agent types and instances don't clash in their layout key.
			StringBuilder sb = new StringBuilder(agentType.getName());
			sb.append(" - ");
			sb.append(System.currentTimeMillis());
			DefaultMutableTreeNode node = new DefaultMutableTreeNode();
			// Type panels get the type's properties with isCopy false, while each instance,
			// created or restored, asks for them with isCopy true.
			AgentTypePanel panel = new AgentTypePanel(agentType, loadedAgentsTree, getPropertiesForAgent(agentType, false));
			UIWrappedAgentType uiObj = new UIWrappedAgentType(panel, sb.toString());
			node.setUserObject(uiObj);

			// initUI runs after the wrapper is set on the node and before the node joins the root.
			panel.initUI(loadedAgentsTree, node);
			loadedAgentsRoot.add(node);
			// The card is registered under the same key that the selection listener later passes
			// to show.
			agentsPanel.add(panel, uiObj.getLayoutKey());
		}
		// Expanding the root path makes the type rows visible at startup.
		loadedAgentsTree.expandPath(new TreePath(loadedAgentsRoot.getPath()));

		agentTypeMenu = new JPopupMenu();
		JMenuItem createItem = new JMenuItem(new CreateAgentInstanceAction());
		agentTypeMenu.add(createItem);

		agentInstanceMenu = new JPopupMenu();
		JMenuItem destroyItem = new JMenuItem(new DestroyAgentInstanceAction());
		agentInstanceMenu.add(destroyItem);

		// Right-hand side: the cards fill the centre and the toolbar from createToolBar sits below
		// them.
		JPanel agentsSide = new JPanel();
		agentsSide.setLayout(new BorderLayout());
		agentsSide.add(createToolBar(), BorderLayout.SOUTH);
		agentsSide.add(agentsPanel);
		sp.add(agentsSide);

		mainPanel.add(sp, BorderLayout.CENTER);
		this.add(mainPanel);

		loadedAgentsTree.addTreeSelectionListener(new TreeSelectionListener()
													{
														public void valueChanged(TreeSelectionEvent e)
														{
															// The selection is null when it is cleared, for
															// example while a node is being removed; the null
															// check then leaves the current card showing.
															DefaultMutableTreeNode node = (DefaultMutableTreeNode)loadedAgentsTree.getLastSelectedPathComponent();
															if (node == null)
															{
																return;
															}
															UIWrappedAgentNode agentNode = (UIWrappedAgentNode)node.getUserObject();
															agentPanesLayout.show(agentsPanel, agentNode.getLayoutKey());
														}
													});

		//Now that all the trees are built and ready, let's build the saved instances
		List<? extends IDownstreamMessages> messages = controller.restoreAgentInstances();
		// Only ICreateAgent blocks are replayed and any other content block is skipped; a block
		// naming an unknown type, or one that fails validation, is logged and the loop moves on to
		// the next block.
		for (IDownstreamMessages message : messages)
		{
			for (IDownstreamContentBlock content : message.getMessages())
			{
				if (content instanceof ICreateAgent)
				{
					ICreateAgent restore = (ICreateAgent)content;
					try
					{
						AgentType agentType = controller.getAgentType(restore.getType());
						if (agentType == null)
						{
							CAT.log("cannotCreateAgentInstance");
							continue;
						}
						// Restored instances are attached under the tree node of their type, found
						// by comparing agent types.
						DefaultMutableTreeNode node = getAgentTypeTreeNode(agentType);
						// Each restored instance gets its own copy of the type's properties.
						AgentProperties agentProperties = getPropertiesForAgent(agentType, true);
						AgentInstance instance = controller.createInstance(restore, agentType, agentProperties);
						// Registering selects the new node each time, so after the loop the
						// selection is overwritten by setSelectionRow(0).
						registerAgentInstance(instance, agentProperties, node);
					}
					catch (ValidationException e)
					{
						CAT.log("cannotCreateAgentInstance", e);
					}
				}
			}
		}

		//Default to having the base type selected.
		loadedAgentsTree.setSelectionRow(0);
	}

	/**
	 * Scans only the root's direct children, which are the type nodes, comparing with equals
	 * against each panel's agent type; it returns the first match, or null when no node matches.
	 */
	private DefaultMutableTreeNode getAgentTypeTreeNode(AgentType type)
	{
		DefaultMutableTreeNode result = null;
		Enumeration types = loadedAgentsRoot.children();
		while (types.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)types.nextElement();
			UIWrappedAgentNode agentNode = (UIWrappedAgentNode)node.getUserObject();
			if (type.equals(agentNode.getAgentPanel().getAgentType()))
			{
				result = node;
				break;
			}
		}
		return result;
	}

	/**
	 * Builds the activate, start-collection, stop-collection and deactivate buttons, each handed
	 * the tree, wrapped in a panel with the non-floating toolbar at the top.
	 */
	protected JPanel createToolBar()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JToolBar toolBar = new JToolBar("AgentHarnessToolBar");
		toolBar.setFloatable(false);
		toolBar.setMargin(new Insets(1, 1, 1, 1));

		toolBar.add(new ActivateAgentAction(loadedAgentsTree));
		toolBar.add(new JToolBar.Separator());
		toolBar.add(new StartDataCollectionAction(loadedAgentsTree));
		toolBar.add(new JToolBar.Separator());
		toolBar.add(new StopDataCollectionAction(loadedAgentsTree));
		toolBar.add(new JToolBar.Separator());
		toolBar.add(new DeactivateAgentAction(loadedAgentsTree));	


		panel.add(toolBar, BorderLayout.NORTH);

		return panel;
	}

	/**
	 * Delegates to the controller; isCopy is passed through unchanged.
	 */
	public AgentProperties getPropertiesForAgent(AgentType agent, boolean isCopy)
	{
		return controller.getPropertiesForAgent(agent, isCopy);
	}

	/**
	 * Delegates to the controller to fetch the callbacks for the given type.
	 */
	public List<AgentCallback> getAgentCallbacks(AgentType agent)
	{
		return controller.getCallbacksForAgent(agent);
	}

	/**
	 * Adds an instance to the UI: it inserts a node at the end of the parent's children, builds
	 * the instance panel and registers its card, attaches the wrapper, then selects the node so
	 * its card is shown.
	 */
	public void registerAgentInstance(AgentInstance agent, AgentProperties agentProperties, DefaultMutableTreeNode parentNode)
	{
		// The key is the instance name plus " - " plus the current millisecond time, for example
		// "probe - 12345"; the display name is passed to the wrapper separately.
		StringBuilder sb = new StringBuilder(agent.getName());
		sb.append(" - ");
		sb.append(System.currentTimeMillis());
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode();

		((DefaultTreeModel)loadedAgentsTree.getModel()).insertNodeInto(newNode,
				parentNode,
				parentNode.getChildCount());
		// The panel gets the same properties object that was handed to the controller when the
		// instance was created.
		AgentInstancePanel ai = new AgentInstancePanel(agent, agentProperties);
		UIWrappedAgentInstance uiObj = new UIWrappedAgentInstance(ai, sb.toString(), agent.getName());
		// The card must be added before the selection below, because the selection listener shows
		// it by this key.
		agentsPanel.add(ai, uiObj.getLayoutKey());
		// The wrapper must be on the node before selection, because the listener casts the user
		// object; the node was inserted without one just above.
		newNode.setUserObject(uiObj);
		ai.initUI(loadedAgentsTree, newNode);

		TreePath path = new TreePath(newNode.getPath());
		loadedAgentsTree.scrollPathToVisible(path);
		// Selecting the path fires the tree selection listener, which switches the card panel to
		// the new instance.
		loadedAgentsTree.setSelectionPath(path);

		//Fire a state change so the new instance shows its current state
		AgentManager.getInstance().fireAgentStateChanged(ai);
	}

    /**
     * The proportional location is worked out from the pane's current size, so it needs to be
     * called once the frame has been laid out.
     */
    public void setDividerLocation()
    {
        sp.setDividerLocation(0.2);
    }
    
	/**
	 * Static, so it runs the static export prompt and then shuts the harness down whatever the
	 * user answers.
	 */
	public static class ExitAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public ExitAction()
		{
			this.putValue(Action.NAME, "Exit");
			this.putValue(Action.SHORT_DESCRIPTION, "Exit the Agent Harness");
			Integer vkValue = Integer.valueOf("x".charAt(0));
			this.putValue(Action.MNEMONIC_KEY, vkValue);
		}

		public void actionPerformed(java.awt.event.ActionEvent ev)
		{
			AgentHarnessFrame.validateConfigState();
			AgentHarness.shutdown();
		}
	}
	
	/**
	 * Builds the repository dialog first, then shows it only if the storage notice is confirmed
	 * with OK; Cancel or closing the notice discards the dialog.
	 */
	public class RepositoryAction extends AbstractAction
    {   
        public RepositoryAction()
        {
            this.putValue(NAME, "Repository Manager");
            this.putValue(SHORT_DESCRIPTION, "Launch the Repository Manager");
            Integer vkValue = Integer.valueOf("R".charAt(0));
            this.putValue(MNEMONIC_KEY, vkValue);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // The dialog is created before the notice is shown, so it is built even when the user
            // then cancels.
            final RepositoryManagerDialog dialog = new RepositoryManagerDialog(controller);
            int value = JOptionPane.showConfirmDialog(null, 
                            "Please be aware that sensitive credential information that is created through\n" + 
                            "this UI will be store on the file system unencrypted.\n\n" +
                            "This unsecured storage is unique to the AgentHarness as it allows for\n" +
                            "easier debugging during agent development.", 
                            "Note About Credential Storage", 
                            JOptionPane.OK_CANCEL_OPTION, 
                            JOptionPane.INFORMATION_MESSAGE);
            
            if (value == JOptionPane.OK_OPTION)
            {
                dialog.setVisible(true);
            }
        }
    }
	
	 /**
	  * Opens a heap dump dialog owned by the shared frame, given the controller's scheduler and
	  * state directory.
	  */
	 private class HeapDumpAction extends AbstractAction
    {
        public HeapDumpAction()
        {
            putValue(Action.NAME, "Heap Dump...");
            putValue(Action.SHORT_DESCRIPTION, "Generate a Heap Dump.");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_H);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            HeapdumpDialog dialog = new HeapdumpDialog(AgentHarnessFrame.getInstance(), controller.getScheduler(), controller.getStateDir());
            // Pins the minimum size to the preferred size before the utility sizes and centres the
            // dialog and pack runs.
            dialog.setMinimumSize(dialog.getPreferredSize());
            Utils.sizeAndCenterDialog(dialog);
            dialog.pack();
            dialog.setVisible(true); 
        }
    }
	 
	 /**
	  * Same display sequence as the heap dump action, but the dialog receives the controller
	  * itself as well as the state directory.
	  */
	 private class SupportBundleAction extends AbstractAction
	    {
	        public SupportBundleAction()
	        {
	            putValue(Action.NAME, "Support Bundle...");
	            putValue(Action.SHORT_DESCRIPTION, "Generate a support bundle");
	            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_S);
	        }
	        
	        public void actionPerformed(ActionEvent e)
	        {
	            SupportBundleDialog dialog = new SupportBundleDialog(AgentHarnessFrame.getInstance(), controller, controller.getStateDir());
	            dialog.setMinimumSize(dialog.getPreferredSize());
	            Utils.sizeAndCenterDialog(dialog);
	            dialog.pack();
	            dialog.setVisible(true); 
	        }
	    }
	
	
	/**
	 * The table model is created when the action is constructed, during buildUI after the
	 * controller is set, so events are gathered before the dialog is first opened; every click
	 * builds a new dialog over that same model.
	 */
	public class CredentialEventsAction extends AbstractAction                
    {
        public CredentialEventsAction()
        {
            this.putValue(NAME, "Credential Events");
            this.putValue(SHORT_DESCRIPTION, "Show all Credential Events");
            Integer vkValue = Integer.valueOf("v".charAt(0));
            this.putValue(MNEMONIC_KEY, vkValue);
            
            // Create the table model to get the latest events that have occurred
            // so that they will be shown when the dialog is first opened
            mEventTableModel = new EventTableModel(controller);
            
        }
        
        public void actionPerformed(ActionEvent e)
        {
            CredentialEventDialog dialog = new CredentialEventDialog(mEventTableModel);
            dialog.setVisible(true);
        }
    }
	
	/**
	 * File menu entry that runs the export flow.
	 */
	public class ExportAgentInstancesAction extends AbstractAction
	{
		public ExportAgentInstancesAction()
		{
			this.putValue(Action.NAME, "Export Agent Configs");
			this.putValue(Action.SHORT_DESCRIPTION, "Exports the current config for each agent instance to disk.");
			Integer vkValue = Integer.valueOf("E".charAt(0));
			this.putValue(Action.MNEMONIC_KEY, vkValue);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The dirty flag is cleared by exportConfig only when a file is actually written.
			exportConfig();
		}
	}

	/**
	 * Creates an instance of the selected type. The type popup selects the clicked node before
	 * showing, so the selected node is that type's node.
	 */
	public class CreateAgentInstanceAction extends AbstractAction
	{
		public CreateAgentInstanceAction()
		{
			this.putValue(Action.NAME, "Create Instance");
			this.putValue(Action.SHORT_DESCRIPTION, "Create an Instance of the Agent for Testing");
			Integer vkValue = Integer.valueOf("C".charAt(0));
			this.putValue(Action.MNEMONIC_KEY, vkValue);
		}

		public void actionPerformed(java.awt.event.ActionEvent ev)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)loadedAgentsTree.getLastSelectedPathComponent();
			if (node == null)
			{
				return;
			}
			UIWrappedAgentNode agentNode = (UIWrappedAgentNode)node.getUserObject();
			AgentType agent = agentNode.getAgentPanel().getAgentType();

			String instanceName = JOptionPane.showInputDialog(AgentHarnessFrame.this,
                    "Enter a name for the new instance:",
                    "Instance Name",
                    JOptionPane.QUESTION_MESSAGE);

			// A null name means the input dialog was cancelled, so the action ends quietly without
			// a message.
			if (instanceName == null)
			{
				return;
			}
			// Only an empty name is rejected; a name of spaces such as "  " has length 2 and goes
			// through.
			if (instanceName.length() == 0)
			{
				JOptionPane.showMessageDialog(AgentHarnessFrame.this,
						"You must provide an instance name to create an instance.",
						"Cannot Create Instance",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			AgentProperties agentProperties = getPropertiesForAgent(agent, true);
			AgentInstance agentInstance;
			try
			{
				// On a validation failure the error is logged and the action returns, leaving the
				// tree and the dirty flag as they were.
				agentInstance = controller.createInstance(agent, instanceName, agentProperties);
			}
			catch (ValidationException ex)
			{
				CAT.log("cannotCreateAgentInstance", ex);
				return;
			}
		    
			registerAgentInstance(agentInstance, agentProperties, node);
			// Set only after a successful create and register, so exit and close will offer to
			// export.
			Controller.IS_CONFIG_DIRTY.set(true);
		}
	}

	/**
	 * Removes the selected instance from the card panel, the tree and the controller, then selects
	 * its type node.
	 */
	public class DestroyAgentInstanceAction extends AbstractAction
	{
		public DestroyAgentInstanceAction()
		{
			this.putValue(Action.NAME, "Destroy Instance");
			this.putValue(Action.SHORT_DESCRIPTION, "Destroy This Instance");
			Integer vkValue = Integer.valueOf("D".charAt(0));
			this.putValue(Action.MNEMONIC_KEY, vkValue);
		}

		public void actionPerformed(java.awt.event.ActionEvent ev)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)loadedAgentsTree.getLastSelectedPathComponent();
			if (node == null)
			{
				return;
			}
			UIWrappedAgentNode agentNode = (UIWrappedAgentNode)node.getUserObject();

			// The question shows the wrapper's string form, for example "Are you sure you want to
			// destroy probe?".
			int answer = JOptionPane.showConfirmDialog(AgentHarnessFrame.this,
					"Are you sure you want to destroy " + agentNode + '?',
					"Confirm Destroy",
					JOptionPane.YES_NO_OPTION);
			// Only an explicit Yes proceeds; No or closing the confirm dialog aborts the destroy.
			if (answer != JOptionPane.YES_OPTION)
			{
				return;
			}

			AgentPanel removedAgentPanel = agentNode.getAgentPanel();
			// The card is removed before the parent is selected, so the listener switches to the
			// type's card.
			agentsPanel.remove(agentNode.getAgentPanel());
                        // cleanup runs on the panel once its card has been taken out of the card
                        // panel.
                        removedAgentPanel.cleanup();
			// The parent is read before removal, because removeNodeFromParent detaches the node
			// and clears its parent link.
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
			((DefaultTreeModel)loadedAgentsTree.getModel()).removeNodeFromParent(node);

			//Now we have to select something...
			TreePath path = new TreePath(parent.getPath());
			loadedAgentsTree.scrollPathToVisible(path);
			loadedAgentsTree.setSelectionPath(path);
			// The cast holds because the instance popup is offered only for nodes whose panel is
			// not an agent type.
			controller.removeAgentInstance(((AgentInstancePanel)removedAgentPanel).getAgentInstance());
			Controller.IS_CONFIG_DIRTY.set(true);
		}
	}

	/**
	 * Offers the type or instance popup on a right-click in the tree.
	 */
	public class LoadedAgentsMouseAdapter extends MouseAdapter
	{
		/**
		 * Press and release are both checked because platforms differ over which of them reports
		 * the popup trigger.
		 */
		public void mousePressed(MouseEvent e)
		{
			checkPopupTrigger(e);
		}

		public void mouseReleased(MouseEvent e)
		{
			checkPopupTrigger(e);
		}

		protected void checkPopupTrigger(final MouseEvent e)
		{
			if (e.isPopupTrigger())
			{
				// Outside any row getRowForLocation gives -1, and getPathForRow(-1) gives null, so
				// a click on empty space shows no menu.
				int row = loadedAgentsTree.getRowForLocation(e.getX(), e.getY());
				TreePath path = loadedAgentsTree.getPathForRow(row);
				if (path == null)
				{
					return;
				}
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
				// The clicked node is selected first because the create and destroy actions act on
				// the selection, not on the click position.
				loadedAgentsTree.setSelectionPath(path);

				// The panel's isAgentType decides which of the two popups is offered.
				if (((UIWrappedAgentNode)node.getUserObject()).getAgentPanel().isAgentType())
				{
					//We are working with the agent type node
					agentTypeMenu.show(loadedAgentsTree, e.getX(), e.getY());
				}
				else
				{
					//We are working with an instance
					agentInstanceMenu.show(loadedAgentsTree, e.getX(), e.getY());
				}
			}
		}
	}
	
	/**
	 * Of the window callbacks only windowClosing does any work; the others are empty.
	 */
	public void windowOpened(WindowEvent e)
	{
	}

	/**
	 * With EXIT_ON_CLOSE, JFrame notifies listeners before it exits, so this prompt and any export
	 * finish before the process ends.
	 */
	public void windowClosing(WindowEvent e)
	{
        validateConfigState();   
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}
	
	/**
	 * Opens a save dialog that offers only .xml files, starts in the controller's state directory
	 * and proposes a name such as "N-V-agents.xml" built from the controller's name and version.
	 */
	private void exportConfig()
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Export Agent Settings");
		fileChooser.setAcceptAllFileFilterUsed(false);

		FileNameExtensionFilter XMLFileFilter = new FileNameExtensionFilter(
			"XML files (*.xml)", "xml");
		fileChooser.addChoosableFileFilter(XMLFileFilter);
		fileChooser.setFileFilter(XMLFileFilter);

		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setCurrentDirectory(controller.getStateDir());

		fileChooser.setSelectedFile(new File(controller.getName() + "-" + controller.getVersion() + "-agents.xml"));
		fileChooser.setBorder(BorderFactory.createLineBorder(Color.black));

		// The shared frame is the dialog's parent.
		int returnVal = fileChooser.showSaveDialog(getInstance());

		// Cancelling or closing the chooser returns without writing anything, so the dirty flag
		// stays as it was.
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File agentConfigFile = fileChooser.getSelectedFile();
			// For an existing file, writing and clearing the flag happen only after OK; Cancel
			// leaves both the file and the flag untouched.
			if (agentConfigFile.exists())
			{
				int response = JOptionPane.showConfirmDialog(null, 
						                                     "File already exists. Overwrite file?",
						                                     "Overwrite File?",
						                                     JOptionPane.OK_CANCEL_OPTION,
						                                     JOptionPane.WARNING_MESSAGE);
				if (response == JOptionPane.OK_OPTION)
				{
					controller.persistAgentInstances(agentConfigFile);
					Controller.IS_CONFIG_DIRTY.set(false);
				}
			}
			else
			{
				controller.persistAgentInstances(agentConfigFile);
				Controller.IS_CONFIG_DIRTY.set(false);
			}
		}
	}
	
	/**
	 * Asks to export only while the config is marked dirty; Yes runs the export through the shared
	 * frame and No skips it. Either way it returns, and both callers carry on closing even if the
	 * export chooser was cancelled.
	 */
	private static void validateConfigState()
	{
		//If the agent config is dirty, let's prompt for persisting for this data
	    if (Controller.IS_CONFIG_DIRTY.get())
	    {
		    int value = JOptionPane.showConfirmDialog(null, 
		                        "The current configuration settings for the agent(s) have been changed.\n Please select Yes to export these settings into a file before exiting the Harness.", 
		                        "Export Agent Settings?", 
		                        JOptionPane.YES_NO_OPTION, 
		                        JOptionPane.WARNING_MESSAGE);
		    if (value == JOptionPane.YES_OPTION)
		    {
		        getInstance().exportConfig();
		    }
	    }
	}
}
