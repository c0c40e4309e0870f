/*
 * Shows an agent type's default property values under a title label, and edits them through a
 * PropertiesPanel built in initUI.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.tools.agentharness.ui.properties.PropertiesPanel;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class AgentTypePanel extends AgentPanel {

    private AgentType agent;

    public AgentTypePanel(AgentType at, JTree jTree, AgentProperties agentProperties) {
        super();
        this.agent = at;
        setAgentProperties(agentProperties);
    }

    @Override
    public AgentType getAgentType() {
        return agent;
    }

    @Override
    public boolean isAgentType() {
        return true;
    }

    @Override
    public void initUI(JTree jTree, DefaultMutableTreeNode defaultMutableTreeNode) {
        // A String plus a char appends the character, so type Pump gives "Pump: Default Property
        // Values".
        JLabel label = new JLabel(agent.getName() + ':' + " Default Property Values");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5,5));
        label.setForeground(Color.blue);
        label.setFont(label.getFont().deriveFont(16f));
        add(label, BorderLayout.NORTH);
        
        // Without agent properties no properties panel is created, so only the label shows and
        // getPropertiesPanel stays null.
        if (getAgentProperties() != null) {

        	setPropertiesPanel(new PropertiesPanel(jTree, defaultMutableTreeNode, getAgentProperties()));
        	add(getPropertiesPanel(), BorderLayout.CENTER);
        }
    }
}
