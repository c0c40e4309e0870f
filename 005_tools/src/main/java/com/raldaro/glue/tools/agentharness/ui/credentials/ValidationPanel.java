package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.UriHelper;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.handlers.CredentialConnectionTestListener;
import com.raldaro.glue.core.credentials.types.CredentialType;
import com.raldaro.glue.tools.agentharness.credentials.CredentialHolder;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;
import java.security.Key;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

/**
 * Panel to create and display a credential bundle validation panel.
 * 
 */
public class ValidationPanel
{
    private final static LogCategory CAT = LogCategory.getInstance(ValidationPanel.class);
    private final CredentialConnectionTestListener mValidator;
    private final CredentialHolder mCredential;
    private final Key mLockbox;
    private final JPanel mRootPanel;
    private final JLabel mUriLabel;
    private final JComboBox mValidatorSchemes;
    private final JTextField mUriText;
    private final JProgressBar mProgressBar;
    private final JButton mStart;
    private final JTextArea mResults;
    /**
     * A swing worker task for validating the credential. This allows the panel to be updated with the
     * results of the async method call.
     */
    private ValidationTask mValidationTask;

    /**
     * Creates a new instance of the validation wizard.
     * @param validator the agent controller servicing credential test requests
     * @param credential the credential to test
     * @param lockbox a key for decrypting credential bundles
     */
    public ValidationPanel(CredentialConnectionTestListener validator, CredentialHolder credential,
                           Key lockbox)
    {
        mValidator = validator;
        mCredential = credential;
        mLockbox = lockbox;

        // The combo lists whatever schemes the validator has registered; selecting a value that is
        // not in the list leaves the default selection unchanged.
        ComboBoxModel validatorModel = new DefaultComboBoxModel(mValidator.getRegisteredValidatorSchemes().toArray());
        mValidatorSchemes = new JComboBox(validatorModel);

        // Windows credentials default to the "wmi" scheme and every other type to "ssh", provided
        // that scheme is registered.
        if (mCredential.getType() == CredentialType.WINDOWS) {
            mValidatorSchemes.setSelectedItem("wmi");
        } else {
            mValidatorSchemes.setSelectedItem("ssh");
        }

        mRootPanel = new JPanel(new BorderLayout());
        mUriLabel = new JLabel("Resource URI");

        mUriText = new JTextField(25);
        mUriText.setMinimumSize(mUriText.getPreferredSize());
        mUriText.setText("://");
        mUriText
            .setToolTipText("Provide a URI for the remote resource that you would like to authenticate to with this credential.");

        mProgressBar = new JProgressBar(0);
        mProgressBar.setValue(0);

        mStart = new JButton("Validate");
        mResults = new JTextArea();

        // Make the mResults JTextArea look nice and semantic
        mResults.setEditable(false);
        mResults.setLineWrap(true);
        mResults.setWrapStyleWord(true);
        // Matching the panel background makes the read-only results area read as a label, not an
        // input.
        mResults.setBackground(mRootPanel.getBackground());
        mResults.setRows(5);
        mResults.setMinimumSize(mResults.getPreferredSize());
    }

    /**
     * Initializes the UI.
     * @return the panel
     */
    public JPanel initPanel()
    {
        /*
         * Create the validation Component. This contains the text box, label, and validation button.
         */
        JPanel formPanel = new JPanel(new GridBagLayout());
        // The button gets a panel of its own so it can be anchored to the east edge without
        // affecting the form grid.
        JPanel buttonPanel = new JPanel(new GridBagLayout());

        // Add a listener to fire off a validation operation when the start button is clicked
        mStart.addActionListener(getValidationAction());

        // Add a listener to fire off a validation operation when the enter key is pressed
        mUriText.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "validate");
        // The Enter key and the button each get a separate action instance, but both start the
        // same validation.
        mUriText.getActionMap().put("validate", getValidationAction());

        /*
         * Populate the validation Component. Components are added using the GridBagLayout so that the
         * spacing between items is defined by the parent container.
         */
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 10, 5, 10);
        formPanel.add(mUriLabel, c);

        // Settings on the shared constraints carry over between add calls, so each cell sets the
        // fields it depends on again.
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 10, 5, 0);
        formPanel.add(mValidatorSchemes, c);

        c.gridx = 2;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 0, 5, 10);
        formPanel.add(mUriText, c);

        c.gridx = 0;
        c.gridy = 1;
        // The progress bar and results area span all three columns of the row above.
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 10, 5, 10);
        formPanel.add(mProgressBar, c);

        c.gridy = 2;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        JScrollPane resultsScrollPane = new JScrollPane(
            mResults,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // mResults has not been laid out yet, so its width is likely 0; the width comes from the
        // layout fill, and only the 120 pixel height matters.
        resultsScrollPane.setPreferredSize(new Dimension(mResults.getWidth(), 120));

        formPanel.add(resultsScrollPane, c);

        /*
         * Now add the components to the root panel. We use the border layout to place the form fields in
         * the center, and the button panel at the bottom.
         */
        c.gridx = 0;
        // The shared constraints object still holds gridwidth 3 and weighty 1.0 from the form
        // grid, and these also apply to the button cell.
        c.gridy = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        buttonPanel.add(mStart, c);

        mRootPanel.add(formPanel, BorderLayout.CENTER);
        mRootPanel.add(buttonPanel, BorderLayout.SOUTH);

        return Utils.addBorder(mRootPanel, "Validation Config");
    }

    /**
     * Creates an action for initiating agent communication for credential validation requests.
     * @return the action to run when the "validate" button is selected
     */
    private AbstractAction getValidationAction()
    {
        return new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Reset the results window
                mResults.setText("");

                // Create a resource from the entered URI
                URI resource = setResourceURI(mValidatorSchemes.getSelectedItem() + mUriText.getText());

                if (resource != null) {
                    // The button is disabled while a task runs so only one validation is in
                    // progress at a time; done() enables it again.
                    mStart.setEnabled(false);
                    mRootPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    mProgressBar.setIndeterminate(true);
                    mProgressBar.setString("Validating...");
                    mProgressBar.setStringPainted(true);

                    // A new worker is needed for each run because a SwingWorker can be executed
                    // only once.
                    mValidationTask = new ValidationTask(resource);
                    mValidationTask.addPropertyChangeListener(new ValidationPropertyChangeListener());
                    mValidationTask.execute();
                }
            }
        };
    }

    /**
     * Initializes a URI representing the URI for which this credential can be validated. The resource is
     * initialized in URI normalized form to prevent query issues when using regular URI syntax.
     * @param resource the resource description
     * @return the URI, or null if the resource could not be converted
     */
    private URI setResourceURI(String resource)
    {
        try {
            // Any failure here is reported in the results area and null is returned, so the caller
            // starts no task.
            URI uri = UriHelper.createURI(resource, true);
            return uri;
        } catch (Exception e) {
            CAT.errorUnexpected("Failed to initialize URI", e);

            String errMsg = "Failed to convert " + resource + " to a valid URI.\n\n";
            // The cause's message is shown when there is one, since it usually carries the
            // specific parse error.
            if (e.getCause() != null) {
                errMsg += e.getCause().getLocalizedMessage();
            } else {
                errMsg += e.getLocalizedMessage();
            }

            mResults.setText(errMsg);
        }

        return null;
    }

    /**
     * An inner class to perform validation testing in a background thread. Override methods to perform a
     * task in the background. Invoke the execute method to schedule the task for execution on a worker
     * thread.
     */
    private class ValidationTask extends SwingWorker<Void, Void>
    {
        /** The resource to validate. */
        private final URI mResource;

        /**
         * Creates a new instance of the validation background task.
         * @param uri the URI containing the validation request
         */
        public ValidationTask(URI uri)
        {
            mResource = uri;
        }

        /*
         * Main task. Executed in background thread.
         * @see javax.swing.SwingWorker#doInBackground()
         */
        @Override
        protected Void doInBackground() throws Exception
        {
            try {
                // With no agent registered for the scheme, the test is sent without an agent id.
                AgentInstance agentValidator = mValidator.getAgentValidatorByScheme(mResource.getScheme());

                if (agentValidator != null) {
                    mValidator.testCredential(
                        mCredential.getEncryptedMessageFormat(mLockbox, mResource.getScheme()), mResource,
                        agentValidator.getId());
                } else {
                    mValidator.testCredential(
                        mCredential.getEncryptedMessageFormat(mLockbox, mResource.getScheme()), mResource);
                }

                // This runs on the worker thread and reaches the text area through its append
                // method, not the event dispatch thread.
                mResults.append("Successfully authenticated to resource: " + mResource.toString());
            } catch (Exception e) {
                // The exception is not rethrown, so done() runs the same reset on failure as on
                // success.
                CAT.ignoreException("Exception details passed to UI instead", e);

                mResults.append("Failed to authenticate to resource " + mResource + ".\n"
                    + e.getLocalizedMessage());
            }

            return null;
        }

        /*
         * Executed in event dispatching thread.
         * @see javax.swing.SwingWorker#done()
         */
        @Override
        protected void done()
        {
            // done() runs on the event dispatch thread for both outcomes and restores the idle
            // state the action set up.
            Toolkit.getDefaultToolkit().beep();
            mStart.setEnabled(true);
            mRootPanel.setCursor(null); // turn off the wait cursor
            mProgressBar.setValue(0);
            mProgressBar.setIndeterminate(false);
            mProgressBar.setString("");
        }
    }

    /**
     * Captures property changes for a background task. Because validation is performed in an
     * asynchronous background task, a callback is needed to keep the UI operable until the task is
     * complete.
     */
    private class ValidationPropertyChangeListener implements PropertyChangeListener
    {
        /*
         * Property change listener. Runs in the swing thread.
         * @see
         * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent
         * )
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if ("progress".equals(evt.getPropertyName())) {
                // Only progress events are handled; this task never calls setProgress, so in
                // practice the bar stays indeterminate.
                int progress = (Integer)evt.getNewValue();
                mProgressBar.setValue(progress);
                mResults.append(String.format("Completed %d%% of task.\n", mValidationTask.getProgress()));
            }
        }
    }
}
