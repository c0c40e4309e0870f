/*
 * Edits a resource-mapping model as a Swing tree: the root shows the model's alias, each section
 * node stands for one XML-element field of the model, and each leaf holds one name=value property
 * or regex pattern from that section's list. createObjectModelPanel fills the tree by reflection,
 * putting sections that already have entries in the tree and offering empty ones in the root's
 * popup menu. Edits stay in the nodes until writeUIChangesToModel asks each section to rebuild its
 * list from its leaves and attach or detach its object on the model through reflective setters.
 * Popup menus add and remove sections and entries, and a cell editor checks leaf text before
 * accepting it.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.Properties;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.PropertyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.RegExType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ResourceMappingType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.bind.annotation.XmlElement;

/**
 * This panel edits a ResourceMapping type model
 *
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ResourceMapUIPanel extends UIPanel<ResourceMappingType> {
    private static final LogCategory CAT = LogCategory.getInstance(ResourceMapUIPanel.class);

    private final JTree mResourceMapTree;
    private final DefaultMutableTreeNode mResourceMapRoot;
    private final JPopupMenu mRootPopup;
    private final JPopupMenu mNodePopup;
    private final JPopupMenu mLeafPopup;
    // Tracks the "Enable isLocalHost Property" item while it sits in the section popup; it is null
    // whenever the item is absent, so the popup logic can add or remove it without duplicates.
    private JMenuItem mIsLocalHostMenuItem;

    public ResourceMapUIPanel(ResourceMappingType xmlModel, RepositoryManagerDialog repository) {
        super(xmlModel, repository);

        ResourceMapCellEditor treeCellEditor = new ResourceMapCellEditor();
        // The root's user object is the alias String, which the renderer casts back to String for
        // its tooltip.
        mResourceMapRoot = new DefaultMutableTreeNode(getAlias());

        // Build the popups.
        mRootPopup = new JPopupMenu();
        mNodePopup = new JPopupMenu();
        mNodePopup.add(new RemoveNodePopupMenuAction());
        mNodePopup.add(new AddLeafNodePopupMenuAction());
        mLeafPopup = new JPopupMenu();
        mLeafPopup.add(new RemoveNodePopupMenuAction());

        // build the tree.
        mResourceMapTree = new JTree(mResourceMapRoot);
        mResourceMapTree.setEditable(true);
        mResourceMapTree.expandPath(new TreePath(mResourceMapRoot.getPath()));
        mResourceMapTree.setSelectionRow(0);
        mResourceMapTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        mResourceMapTree.setRootVisible(true);
        mResourceMapTree.setShowsRootHandles(true);
        // With this set, leaving an edit by changing selection calls stopCellEditing instead of
        // cancelling it, so typed text still passes through validation.
        mResourceMapTree.setInvokesStopCellEditing(true);

        ResourceTreeCellRenderer renderer = new ResourceTreeCellRenderer();
        renderer.setOpenIcon(null);
        renderer.setClosedIcon(null);
        renderer.setLeafIcon(null);
        renderer.setPreferredSize(new Dimension(125, 20));

        // A JTree shows no tooltips unless it is registered with the shared tooltip manager, and
        // the renderer below sets a tooltip for each node.
        ToolTipManager.sharedInstance().registerComponent(mResourceMapTree);

        mResourceMapTree.setCellRenderer(renderer);

        // The renderer is passed here so the editor lines its text field up with the rendered
        // label, and treeCellEditor supplies the validating text field.
        DefaultTreeCellEditor defaultEditor = new DefaultTreeCellEditor(mResourceMapTree, renderer, treeCellEditor);
        mResourceMapTree.setCellEditor(defaultEditor);
        mResourceMapTree.addMouseListener(new TreeMouseAdapter());

        mResourceMapTree.setMinimumSize(new Dimension(275, 75));
        // The preferred size is tied to the 275x75 minimum, so the scroll pane, not the tree,
        // takes up any extra space.
        mResourceMapTree.setPreferredSize(mResourceMapTree.getMinimumSize());
    }

    @Override
    public boolean writeUIChangesToModel() {
        Enumeration childNodes = mResourceMapRoot.children();
        while (childNodes.hasMoreElements()) {
            AbstractResourceMapNode child = (AbstractResourceMapNode) childNodes.nextElement();
            child.save();
        }
        return true;
    }

    @Override
    String getAlias() {
        return getObjectModel().getAlias();
    }

    @Override
    String getPanelTitle() {
        return "Resource Map: " + getAlias();
    }

    @Override
    public JPanel createObjectModelPanel(String title) throws Exception {
        // one node per XML element field; empty ones are offered in the root popup instead
        for (Field field : getObjectModel().getClass().getDeclaredFields()) {
            XmlElement xml = field.getAnnotation(XmlElement.class);
            if (xml != null) {
                ResourceMapTypeChildNode node = new ResourceMapTypeChildNode(xml.name(), field);

                // A section built from a field that is already set has one leaf per list entry;
                // one with no leaves goes to the root popup, where choosing it later inserts the
                // same node object.
                if (node.getChildCount() != 0) {
                    mResourceMapRoot.add(node);
                } else {
                    mRootPopup.add(new RootPopupMenuAction(node));
                }
            }
        }

        JPanel base = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(5, 5, 5, 5);

        base.add(new JScrollPane(mResourceMapTree), constraints);

        // The tree sits in a scroll pane that fills the grid cell in both directions, with a
        // 5-pixel inset on every side.
        return Utils.addBorder(base, getAlias() + " Resource Map");
    }

    // Edits leaf text in a formatted text field; Enter is rebound to a validate action so that a
    // bad value opens a dialog instead of silently ending the edit.
    private class ResourceMapCellEditor extends DefaultCellEditor {
        final JFormattedTextField mTextField;
        private static final long serialVersionUID = -1704796439665176621L;

        public ResourceMapCellEditor() {
            super(new JFormattedTextField());
            mTextField = (JFormattedTextField) getComponent();
            mTextField.setColumns(15);
            mTextField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "check");
            mTextField.getActionMap().put("check", getValidateAction());
        }

        @Override
        public boolean isCellEditable(EventObject event) {
            DefaultMutableTreeNode node = getEditingNode();
            // Editability is judged from the current selection path rather than from the event, so
            // the root and section nodes can never be edited, only leaves.
            return (node != null && node instanceof ResourceMapTypeLeafNode);

        }

        @Override
        public boolean stopCellEditing() {
            ResourceMapTypeLeafNode node = (ResourceMapTypeLeafNode) getEditingNode();

            String err = null;
            if (!mTextField.getText().trim().isEmpty() &&
                    (err = node.validateValue(mTextField.getText())) == null) {
                try {
                    mTextField.commitEdit();
                    node.setValue(mTextField.getText());
                    return true;
                } catch (ParseException exc) {
                    CAT.errorUnexpected("Failed to parse text value " + mTextField.getValue(), exc);
                    if (!userSaysRevert(exc.getLocalizedMessage())) {
                        return false;
                    }
                }
            } else {
                if (!userSaysRevert(err)) {
                    return false;
                }
            }
            return super.stopCellEditing();
        }

        /**
         * Bound to Enter: the validating stop runs first, and only if it accepts the text does the
         * base stopCellEditing end the edit and tell the tree.
         */
        protected AbstractAction getValidateAction() {
            return new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    if (ResourceMapCellEditor.this.stopCellEditing()) {
                        ResourceMapCellEditor.super.stopCellEditing();
                    }
                }
            };
        }

        @Override
        public Component getTreeCellEditorComponent(JTree tree, Object value,
                                                    boolean isSelected, boolean expanded, boolean leaf, int row) {
            JFormattedTextField ftf =
                    (JFormattedTextField) super.getTreeCellEditorComponent(
                            tree, value, isSelected, expanded, leaf, row);
            // The tree node itself becomes the field's value, so the field opens showing the
            // node's text, which is its toString.
            ftf.setValue(value);
            return ftf;
        }

        /**
         * Beeps, selects the field's text and asks Edit or Revert, with Revert as the default
         * button; option index 1 is Revert, so closing the dialog (which returns -1) counts as
         * Edit and keeps the editor open.
         */
        protected boolean userSaysRevert(String message) {
            Toolkit.getDefaultToolkit().beep();
            mTextField.selectAll();
            Object[] options = {"Edit", "Revert"};
            int answer = JOptionPane.showOptionDialog(
                    SwingUtilities.getWindowAncestor(mTextField),
                    (message != null ? message : "The value you entered is not valid."), "Invalid Text Entered",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE,
                    null,
                    options,
                    options[1]);

            if (answer == 1) {
                // Setting the last committed value again throws away the typed text before the
                // base stop ends the edit.
                mTextField.setValue(mTextField.getValue());
                return true;
            }
            return false;
        }

        private DefaultMutableTreeNode getEditingNode() {
            TreePath path = mResourceMapTree.getSelectionPath();

            if (path == null) {
                return null;
            }

            return (DefaultMutableTreeNode) path.getLastPathComponent();
        }
    }

    // Common base for section and leaf nodes, so writeUIChangesToModel can call save on each root
    // child without knowing its kind.
    private abstract class AbstractResourceMapNode extends DefaultMutableTreeNode {
        abstract void save();
    }

    // One section of the model, for example a Properties object: it holds the model field and the
    // object behind it, and its children are leaves for that object's list entries.
    private class ResourceMapTypeChildNode extends AbstractResourceMapNode {
        private final String mName;
        private final Field mResourceField;
        private final Object mInstance;
        private static final long serialVersionUID = -6445683373834172107L;

        public ResourceMapTypeChildNode(String name, Field resourceField) throws Exception {
            super();

            // "##default" is the JAXB name used when @XmlElement names nothing, so the Java field
            // name is shown instead.
            if (name.equals("##default")) {
                mName = resourceField.getName();
            } else {
                mName = name;
            }
            mResourceField = resourceField;
            // When the field is unset this is a new, detached instance, which save attaches to the
            // model only once the section has at least one leaf.
            mInstance = getResourceInstance(getObjectModel(), mResourceField);

            if (isResourceSet(getObjectModel(), mResourceField)) {
                initLeafNodes();
            }
        }

        public String getName() {
            return mName;
        }

        public ResourceMapTypeLeafNode addNewLeafNode() {
            return addNewLeafNode(null);
        }

        /**
         * The leaf kind follows the section's object: a Properties section gets property leaves
         * and every other section gets regex leaves; an optional starting value is stored before
         * the leaf is inserted, selected and scrolled into view.
         */
        public ResourceMapTypeLeafNode addNewLeafNode(String value) {
            ResourceMapTypeLeafNode leaf;
            if (mInstance instanceof Properties) {
                leaf = new PropertyTypeLeafNode(new PropertyType());

            } else {
                leaf = new RegExTypeLeafNode(new RegExType());
            }

            if (value != null) {
                leaf.setValue(value);
            }
            registerNodeInTree(leaf);

            return leaf;
        }

        private void registerNodeInTree(ResourceMapTypeLeafNode leaf) {
            ((DefaultTreeModel) mResourceMapTree.getModel()).insertNodeInto(leaf, this, getChildCount());
            TreePath newPath = new TreePath(leaf.getPath());
            add(leaf);
            mResourceMapTree.scrollPathToVisible(newPath);
            mResourceMapTree.setSelectionPath(newPath);
        }

        /**
         * Clears this section's field on the model by calling its setter with null; the tree
         * itself is changed by the caller.
         */
        public void removeLeaf() {
            try {
                setResourceType(getObjectModel(),
                        buildMethodName("set", mResourceField),
                        mInstance,
                        true);

            } catch (Exception e) {
                CAT.errorUnexpected("Failed to add value to resource map", e);
            }
        }

        public void initLeafNodes() throws Exception {
            // A null instance means getResourceInstance could neither read nor create the section
            // object, so the section starts with no leaves.
            if (mInstance == null) {
                return;
            }

            List list = getListFromInstance();
            if (list != null) {
                for (Object entry : list) {
                    // Each list entry is matched on its exact class: PropertyType entries become
                    // property leaves and anything else is cast to RegExType.
                    if (entry.getClass() == PropertyType.class) {
                        add(new PropertyTypeLeafNode((PropertyType) entry));
                    } else {
                        add(new RegExTypeLeafNode((RegExType) entry));
                    }

                }
            }
        }

        public String toString() {
            return getName();
        }

        @SuppressWarnings("unchecked")
		public List getListFromInstance() throws Exception {
            List list;
            for (Field field : mInstance.getClass().getDeclaredFields()) {
                XmlElement xml = field.getAnnotation(XmlElement.class);
                if (xml != null) {
                    Method method = mInstance.getClass().getMethod(buildMethodName("get", field));
                    Object obj = method.invoke(mInstance);
                    if (obj != null && List.class.isAssignableFrom(obj.getClass())) {
                        list = (List) obj;
                        return list;
                    }
                }
            }
            return null;
        }

        /**
         * The section object's live list is cleared and refilled from the leaves in tree order, so
         * deleted leaves drop out and edited ones are written back through each leaf's save.
         */
        void save() {
            try {
                List list = getListFromInstance();
                list.clear();
                Enumeration leaves = children();
                while (leaves.hasMoreElements()) {
                    ResourceMapTypeLeafNode leaf = (ResourceMapTypeLeafNode) leaves.nextElement();
                    leaf.save();
                    list.add(leaf.getLeaf());
                }
                // An empty section is detached from the model with a null setter call, and a
                // non-empty one is attached only if the model's getter still returns null, so an
                // object already attached is not set again.
                if (list.isEmpty()) {
                    setResourceType(getObjectModel(),
                            buildMethodName("set", mResourceField),
                            mInstance,
                            true);
                } else if (isResourceSet(getObjectModel(), mResourceField) == false) {
                    setResourceType(getObjectModel(),
                            buildMethodName("set", mResourceField),
                            mInstance,
                            false);
                }
            } catch (Exception e) {
                CAT.errorUnexpected("Failed to add value to resource map", e);
            }
        }
    }

    // Wraps one model entry; setAllowsChildren(false) is what the popup logic uses to tell leaves
    // apart from sections that happen to have no children.
    private abstract class ResourceMapTypeLeafNode<T> extends AbstractResourceMapNode {
        private final T mLeaf;

        public ResourceMapTypeLeafNode(T leaf) {
            super();
            mLeaf = leaf;
            setAllowsChildren(false);
        }

        public T getLeaf() {
            return mLeaf;
        }

        /**
         * Returns null when the text is acceptable, otherwise the message shown in the Edit/Revert
         * dialog; this base version accepts any text.
         */
        public String validateValue(String value) {
            return null;
        }

        abstract void setValue(String value);
    }

    // Holds a regex entry; mValue keeps the edited pattern text, and save compiles it into the
    // entry.
    private class RegExTypeLeafNode extends ResourceMapTypeLeafNode<RegExType> {
        private static final long serialVersionUID = 7911330089053817274L;
        private String mValue;

        public RegExTypeLeafNode(RegExType leaf) {
            super(leaf);

            // A new entry with no pattern gets ".*", so mValue and save never have to handle a
            // null pattern.
            if (getLeaf().getPattern() == null) {
                getLeaf().setPattern(Pattern.compile(".*"));
            }
            mValue = getLeaf().getPattern().pattern();

        }

        /**
         * Tries to compile the text and returns the compiler's message in the dialog text when
         * that fails, so save can compile the stored value without a syntax error.
         */
        public String validateValue(String value) {
            try {
                Pattern.compile(value);
                return null;
            } catch (Exception e) {
                CAT.ignoreException("Failed to validate RegExt pattern: " + value, e);
                return "The RegEx pattern: " + value + " is invalid.\n\n" +
                        "Error: " + e.getLocalizedMessage();
            }
        }

        void setValue(String value) {
            mValue = value;
        }

        void save() {
            // The pattern is compiled again only when the text differs from the current pattern's
            // source, so an unchanged entry keeps its existing Pattern object.
            if (mValue.equals(getLeaf().getPattern().pattern()) == false) {
                getLeaf().setPattern(Pattern.compile(mValue));
            }
        }

        public String toString() {
            return mValue;
        }
    }

    // Holds a property entry shown as name=value; mValue keeps the edited text, and save splits it
    // into the entry's name and value.
    private class PropertyTypeLeafNode extends ResourceMapTypeLeafNode<PropertyType> {
        private static final long serialVersionUID = -460848972643392337L;
        private String mValue;

        public PropertyTypeLeafNode(PropertyType leaf) {
            super(leaf);

            // A new entry with neither name nor value starts as NAME=VALUE; if only one of them is
            // set, the other shows as "null" in mValue.
            if (getLeaf().getName() == null && getLeaf().getValue() == null) {
                getLeaf().setName("NAME");
                getLeaf().setValue("VALUE");
            }
            mValue = getLeaf().getName() + "=" + getLeaf().getValue();
        }

        /**
         * Only the presence of '=' is checked, which guarantees that the later split yields at
         * least two parts.
         */
        public String validateValue(String value) {
            if (value.indexOf('=') < 0) {
                return "The property: " + value + " must be entered as name=value.";
            }
            return null;
        }

        void setValue(String value) {
            // Both sides are trimmed, so " host = a " is stored as "host=a".
            final String[] keyPair = value.split("=", -1);
            mValue = keyPair[0].trim() + "=" + keyPair[1].trim();
        }

        void save() {
            // save reads only the first two split parts, so mValue must keep the name=value form
            // that setValue produces.
            final String[] keyPair = mValue.split("=", -1);
            getLeaf().setName(keyPair[0].trim());
            getLeaf().setValue(keyPair[1].trim());
        }

        public String toString() {
            return mValue;
        }
    }

    // Popup triggers are checked on both press and release because platforms differ in which mouse
    // event reports isPopupTrigger.
    private class TreeMouseAdapter extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                inspectPopupTrigger(e);
            } else {
                super.mousePressed(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                inspectPopupTrigger(e);
            } else {
                super.mousePressed(e);
            }
        }

        /**
         * Selects the node under the mouse and shows a popup for its kind: the root popup for the
         * root, Delete for leaves, and Delete/Add for sections; clicks on empty space are ignored.
         */
        private void inspectPopupTrigger(MouseEvent event) {
            int row = mResourceMapTree.getRowForLocation(event.getX(), event.getY());
            TreePath path = mResourceMapTree.getPathForRow(row);
            if (path == null) {
                return;
            }

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            mResourceMapTree.setSelectionPath(path);
            if (node.isRoot()) {
                mRootPopup.show(mResourceMapTree, event.getX(), event.getY());
            } else if (node.isLeaf() && !node.getAllowsChildren()) {
                mLeafPopup.show(mResourceMapTree, event.getX(), event.getY());
            } else {
                ResourceMapTypeChildNode childNode = (ResourceMapTypeChildNode) node;
                // Only the "properties" section is offered the isLocalHost item, and only while
                // none of its leaves starts with "isLocalHost="; for example, once
                // "isLocalHost=true" exists the item is removed, and deleting that leaf brings it
                // back on the next popup.
                if (childNode.getName().equals("properties")) {
                    boolean hasLocalHostProperty = false;
                    Enumeration children = childNode.children();
                    while (children.hasMoreElements()) {
                        final PropertyTypeLeafNode child = (PropertyTypeLeafNode) children.nextElement();
                        if (child.mValue.startsWith("isLocalHost=")) {
                            hasLocalHostProperty = true;
                            break;
                        }
                    }
                    if (hasLocalHostProperty && mIsLocalHostMenuItem != null) {
                        mNodePopup.remove(mIsLocalHostMenuItem);
                        mIsLocalHostMenuItem = null;
                        mNodePopup.validate();
                    }
                    if (!hasLocalHostProperty && mIsLocalHostMenuItem == null) {
                        mIsLocalHostMenuItem = mNodePopup.add(new AddLocalHostPropertyPopupMenuAction());
                    }
                }
                mNodePopup.show(mResourceMapTree, event.getX(), event.getY());
            }
        }
    }

    // Root popup item named after one hidden section: choosing it appends that section's node to
    // the root, selects it and removes the item, so the same section cannot be added twice.
    private class RootPopupMenuAction extends AbstractAction {
        private final ResourceMapTypeChildNode mNode;
        private static final long serialVersionUID = 638715154523317936L;

        public RootPopupMenuAction(ResourceMapTypeChildNode childNode) {
            super(childNode.getName());
            mNode = childNode;
        }

        public void actionPerformed(ActionEvent e) {
            ((DefaultTreeModel) mResourceMapTree.getModel()).insertNodeInto(mNode,
                    mResourceMapRoot,
                    mResourceMapRoot.getChildCount());
            TreePath newPath = new TreePath(mNode.getPath());
            mResourceMapRoot.add(mNode);
            mResourceMapTree.scrollPathToVisible(newPath);
            mResourceMapTree.setSelectionPath(newPath);
            JMenuItem item = (JMenuItem) e.getSource();
            mRootPopup.remove(item);
        }
    }

    // Deletes the selected node and then selects its parent; deleting a section also clears its
    // field on the model and offers the section again in the root popup, while a deleted leaf
    // leaves the model until save rebuilds the list.
    private class RemoveNodePopupMenuAction extends AbstractAction {
        private static final long serialVersionUID = 638715154523317936L;

        public RemoveNodePopupMenuAction() {
            putValue(NAME, "Delete");
            putValue(SHORT_DESCRIPTION, "Deletes this Resource Mapping Type");
        }

        public void actionPerformed(ActionEvent e) {
            TreePath current = mResourceMapTree.getSelectionPath();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) current.getLastPathComponent();
            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();

            if (parentNode.isRoot()) {
                mRootPopup.add(new RootPopupMenuAction((ResourceMapTypeChildNode) node));
                ((ResourceMapTypeChildNode) node).removeLeaf();
            }

            ((DefaultTreeModel) mResourceMapTree.getModel()).removeNodeFromParent(node);

            TreePath newPath = new TreePath(parentNode.getPath());
            mResourceMapTree.scrollPathToVisible(newPath);
            mResourceMapTree.setSelectionPath(newPath);
        }
    }

    private class AddLeafNodePopupMenuAction extends AbstractAction {
        private static final long serialVersionUID = 7679181212807428660L;

        public AddLeafNodePopupMenuAction() {
            putValue(NAME, "Add");
            putValue(SHORT_DESCRIPTION, "Adds Resource Mapping Type");
        }

        /**
         * The selection is the section the popup was opened on, because inspectPopupTrigger
         * selects the clicked node before showing the menu.
         */
        public void actionPerformed(ActionEvent e) {
            TreePath current = mResourceMapTree.getSelectionPath();
            ResourceMapTypeChildNode node = (ResourceMapTypeChildNode) current.getLastPathComponent();
            node.addNewLeafNode();
        }
    }

    private class AddLocalHostPropertyPopupMenuAction extends AbstractAction {
        public AddLocalHostPropertyPopupMenuAction() {
            putValue(NAME, "Enable isLocalHost Property");
            putValue(SHORT_DESCRIPTION, "Adds the isLocalHost Resource Map Property");
        }

        public void actionPerformed(ActionEvent e) {
            TreePath current = mResourceMapTree.getSelectionPath();
            ResourceMapTypeChildNode node = (ResourceMapTypeChildNode) current.getLastPathComponent();
            // Adds a leaf with its text already set to "isLocalHost=true"; the popup logic removes
            // this item from the menu the next time it opens.
            node.addNewLeafNode("isLocalHost=true");
        }
    }

    // Draws nodes as plain labels and gives each one a tooltip: leaves show their entry text,
    // sections show their name and the root shows its alias.
    private static class ResourceTreeCellRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

            String toolTip;
            if (value instanceof ResourceMapTypeLeafNode) {
                ResourceMapTypeLeafNode type = (ResourceMapTypeLeafNode) value;
                toolTip = type.toString();

            } else if (value instanceof ResourceMapTypeChildNode) {
                ResourceMapTypeChildNode type = (ResourceMapTypeChildNode) value;
                toolTip = type.getName();

            } else if (value instanceof DefaultMutableTreeNode) {
                toolTip = (String) ((DefaultMutableTreeNode) value).getUserObject();

            } else {
                toolTip = "";
            }

            setToolTipText(toolTip);

            return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        }
    }

    // The getter name comes from the field's type, not from its name, so a field of type
    // Properties is read with getProperties; a missing getter or a failing call counts as not set.
    private static boolean isResourceSet(Object source, Field field) {
        boolean isSet = false;
        try {
            Method isSetMethod = source.getClass().getMethod("get" + field.getType().getSimpleName());
            Object value = isSetMethod.invoke(source);
            isSet = value != null;
        } catch (Exception e) {
            CAT.ignoreException("Could not evaluate isSet on " + field.getName(), e);
        }

        return isSet;
    }

    // Returns the model's existing section object when the getter returns one, otherwise a new
    // instance made with the type's no-argument constructor, or null if both fail.
    private static Object getResourceInstance(Object source, Field field) {
        Object instance = null;
        try {
            if (isResourceSet(source, field)) {
                Method method = source.getClass().getMethod("get" + field.getType().getSimpleName());
                instance = method.invoke(source);
            } else {
                instance = field.getType().newInstance();
            }
        } catch (Exception e) {
            CAT.ignoreException("Could not invoke getter for field " + field.getName(), e);
        }

        return instance;
    }

    // The setter is looked up by the instance's runtime class, and reset passes null instead of
    // the instance, which detaches the section from the model; failures are only logged.
    private static void setResourceType(ResourceMappingType objectModel, String methodName, Object instance, boolean reset) {
        try {
            Method method = objectModel.getClass().getMethod(methodName, instance.getClass());
            method.invoke(objectModel, reset ? null : instance);
        } catch (Exception e) {
            CAT.ignoreException("Could not invoke setter " + methodName, e);
        }
    }

    // Upper-cases the first letter of the field name in the US locale and adds the prefix, so
    // field "properties" with prefix "set" gives "setProperties".
    private static String buildMethodName(String prefix, Field field) {
        StringBuilder methodName = new StringBuilder(prefix);
        methodName.append(field.getName().substring(0, 1).toUpperCase(Locale.US));
        methodName.append(field.getName().substring(1));
        return methodName.toString();
    }
}
