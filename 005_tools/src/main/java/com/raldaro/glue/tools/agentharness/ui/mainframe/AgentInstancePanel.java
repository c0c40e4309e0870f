/*
 * Shows one running agent instance as a titled panel with Properties, Callbacks, Topology and
 * Logging tabs, and turns user requests into agent state changes. Each request (activate,
 * deactivate, start or stop collection) is submitted to a shared thread pool, where a StateChanger
 * applies it through StateChangeRequestProcessor. On success it posts a StateChangeNotifier to the
 * event thread; on failure it posts an error dialog. Listeners hear through AgentManager both
 * right after the request and again after a successful change. initUI must run before activate or
 * deactivate, because it creates the properties and topology panels they use.
 */
package com.raldaro.glue.tools.agentharness.ui.mainframe;

import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.agent.StateChangeRequestProcessor;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.tools.agentharness.agent.AgentInstanceRunnerImpl;
import com.raldaro.glue.tools.agentharness.ui.agent.AgentManager;
import com.raldaro.glue.tools.agentharness.ui.callbacks.CallbacksPanel;
import com.raldaro.glue.tools.agentharness.ui.logging.LoggingPanel;
import com.raldaro.glue.tools.agentharness.ui.properties.InstancePropertiesPanel;
import com.raldaro.glue.tools.agentharness.ui.topology.TopologyPanel;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class AgentInstancePanel extends AgentPanel {
    private JTabbedPane mTabs;
    private JLabel mNameLabel;
    private CallbacksPanel mCallbacksPanel;
    private AgentInstance mAgentInstance;
    private TopologyPanel mTopologyPanel;
    private InstancePropertiesPanel mPropertiesPanel;
    /**
     * Set to false after the Topology tab is first selected, so its divider is positioned only
     * once.
     */
    private boolean mFirstChange = true;
    private LoggingPanel mLoggingPanel;

    /**
     * Stores the instance and its properties only; the Swing components are built later by initUI.
     */
    public AgentInstancePanel(AgentInstance ai, AgentProperties agentProperties) {
        mAgentInstance = ai;
        setAgentProperties(agentProperties);
    }

    @Override
    public AgentType getAgentType() {
        return mAgentInstance.getAgentType();
    }

    @Override
    public boolean isAgentType() {
        return false;
    }

    /**
     * Reads the instance's actual state, which can still lag a request made through
     * setRequestedAgentState until its pool task finishes.
     */
    public AgentState getAgentState() {
        return mAgentInstance.getActualAgentState();
    }

    @Override
    public void initUI(JTree jTree, DefaultMutableTreeNode defaultMutableTreeNode) {
        mNameLabel = new JLabel();
        mNameLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5,5));
        mNameLabel.setForeground(Color.blue);
        mNameLabel.setFont(mNameLabel.getFont().deriveFont(16f));
        add(mNameLabel, BorderLayout.NORTH);
        // The title is the type name, " Instance: ", then the instance name; for type Pump and
        // instance p1 it reads "Pump Instance: p1".
        StringBuilder sb = new StringBuilder(getAgentType().getName());
        sb.append(" Instance: ");
        sb.append(mAgentInstance.getName());
        mNameLabel.setText(sb.toString());

        mTabs = new JTabbedPane();
        add(mTabs, BorderLayout.CENTER);

        mPropertiesPanel = new InstancePropertiesPanel(jTree, defaultMutableTreeNode, mAgentInstance,
                getAgentProperties());
        setPropertiesPanel(mPropertiesPanel);

        // Registers the properties panel for property updates from the runner, so it must follow
        // the assignment of mPropertiesPanel above.
        addUpdatePropertyListener();

        mTabs.add("Properties", getPropertiesPanel());

        mCallbacksPanel = new CallbacksPanel(defaultMutableTreeNode);
        mTabs.add("Callbacks", mCallbacksPanel);

        // The casts here and in the listener helpers need a runner implementation; with assertions
        // disabled, another type fails at the cast instead.
        assert mAgentInstance instanceof AgentInstanceRunnerImpl;

        mTopologyPanel = new TopologyPanel(defaultMutableTreeNode, (AgentInstanceRunnerImpl) mAgentInstance);
        mTabs.add("Topology", mTopologyPanel);

        mLoggingPanel = new LoggingPanel(mAgentInstance);

        mTabs.add("Logging", mLoggingPanel);

        mTabs.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Index 2 is the Topology tab because tabs were added as Properties 0, Callbacks
                // 1, Topology 2, Logging 3; reordering the tabs changes which tab triggers this.
                if (AgentInstancePanel.this.mTabs.getSelectedIndex() == 2 && mFirstChange) {
                    AgentInstancePanel.this.mTopologyPanel.setDividerLocation();
                    mFirstChange = false;
                }
            }
        });
    }

    private void addUpdatePropertyListener() {
        ((AgentInstanceRunnerImpl) mAgentInstance).registerUpdatePropertyListener(mPropertiesPanel);
    }
    
    private void removeUpdatePropertyListener() {
        ((AgentInstanceRunnerImpl) mAgentInstance).unregisterUpdatePropertyListener(mPropertiesPanel);
    }

    public AgentInstance getAgentInstance() {
        return mAgentInstance;
    }

    /**
     * Re-attaches both listeners and requests COLLECTING_DATA. The notification right after sees
     * the state before the pool task runs, and a second notification follows on success.
     */
    public void activate() {
        addUpdatePropertyListener();
        mTopologyPanel.addTopologyListener();
        setRequestedAgentState(AgentState.COLLECTING_DATA);
        AgentManager.getInstance().fireAgentStateChanged(this);
    }

    /**
     * Detaches both listeners before requesting NOT_RUNNING, then notifies while the state is not
     * yet changed.
     */
    public void deactivate() {
        removeUpdatePropertyListener();
        mTopologyPanel.removeTopologyListener();
        setRequestedAgentState(AgentState.NOT_RUNNING);
        AgentManager.getInstance().fireAgentStateChanged(this);
    }

    public void startDataCollection() {
        setRequestedAgentState(AgentState.COLLECTING_DATA);
        AgentManager.getInstance().fireAgentStateChanged(this);
    }

    public void stopDataCollection() {
        setRequestedAgentState(AgentState.NOT_COLLECTING_DATA);
        AgentManager.getInstance().fireAgentStateChanged(this);
    }

    /**
     * Returns at once, because the change runs on a pool thread, so the calling event thread does
     * not wait for it.
     */
    private void setRequestedAgentState(AgentState state) {
        Runnable r = new StateChanger(state);
        EXECUTOR_SERVICE.submit(r);
    }

    /**
     * Static, so one cached pool serves every panel. It reuses idle threads or creates new ones,
     * so the pool itself does not serialize requests made in quick succession.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool(
            new MainThreadGroupPoolThreadFactory("AgentInstancePanel"));

    private class StateChanger implements Runnable {
        private final AgentState mState;

        public StateChanger(AgentState state) {
            mState = state;
        }

        /**
         * Runs off the event thread. On success, listeners are notified on the event thread
         * through invokeLater. On failure, the dialog is also shown on the event thread.
         */
        public void run() {
            StateChangeRequestProcessor.ChangeResult r = StateChangeRequestProcessor
                    .setAgentStateUnderLock(mAgentInstance, mState);
            if (r.isSuccess()) {
                SwingUtilities.invokeLater(new AgentInstancePanel.StateChangeNotifier());
            } else {
                // Copied into a final local so the anonymous Runnable can capture it.
                final String errorMessage = r.getErrorMessage();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // The null parent gives the dialog no owner component.
                        JOptionPane.showMessageDialog(null, errorMessage, "State Change Failed", JOptionPane.ERROR_MESSAGE);
                    }
                });
            }
        }
    }

    /**
     * Posted with invokeLater, so listeners run on the event thread and can update Swing
     * components.
     */
    private class StateChangeNotifier implements Runnable {

        public void run() {
            AgentManager.getInstance().fireAgentStateChanged(AgentInstancePanel.this);
        }
    }
}
