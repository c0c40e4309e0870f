/*
 * Common base for the panels shown for a tree node. It lays out with BorderLayout, holds the
 * properties panel and agent properties that subclasses set, and forwards saving and cleanup to
 * the properties panel. Subclasses build their components in initUI and report through isAgentType
 * whether they stand for a type or an instance.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.tools.agentharness.ui.properties.GroupPanel;
import com.raldaro.glue.tools.agentharness.ui.properties.PropertiesPanel;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AgentPanel extends JPanel {

    private PropertiesPanel propertiesPanel;
    private AgentProperties agentProperties;

    public AgentPanel() {
        setLayout(new BorderLayout());
    }
    
    public abstract AgentType getAgentType();
    
    public abstract boolean isAgentType();
    
    protected void setPropertiesPanel(PropertiesPanel propertiesPanel) {
    	this.propertiesPanel = propertiesPanel;
    }
    
    protected PropertiesPanel getPropertiesPanel() {
    	return propertiesPanel;
    }
    
    protected void setAgentProperties(AgentProperties agentProperties) {
    	this.agentProperties = agentProperties;
    }
    
    protected AgentProperties getAgentProperties() {
    	return agentProperties;
    }
    
    /**
     * Requires a properties panel to have been set, as initUI does; until then propertiesPanel is
     * null and this call throws.
     */
    public void saveValues(List<GroupPanel> groupPanels) {
        propertiesPanel.saveValues(groupPanels);
     }

    /**
     * Has the same precondition as saveValues.
     */
    protected void cleanup() {
        propertiesPanel.cleanup();
    }
    
    protected abstract void initUI(JTree jTree, DefaultMutableTreeNode defaultMutableTreeNode);
	
}
