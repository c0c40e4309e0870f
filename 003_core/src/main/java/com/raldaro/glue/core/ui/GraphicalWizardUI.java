/*
 * Swing front end of the wizard: the constructor builds and shows one frame with a step list on
 * the left, a detail panel on the right and Cancel, Previous and Next buttons below. getUserInput
 * runs a loop on the calling thread that, for each step, attaches fresh button and window
 * listeners tied to a per-step Gate and counter, lets the step fill the detail panel, then blocks
 * until a button or closing the window opens the gate. Next and Previous move the counter by +1 or
 * -1; disposing the frame after a confirmed exit opens both the step gate and the window-closed
 * gate, which ends the loop. showSummary then shows either an error dialog or a completion message
 * and disposes the frame.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.util.Gate;
import com.raldaro.glue.core.ui.progress.ProgressDelegate;
import com.raldaro.glue.core.ui.progress.ProgressDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Wizard layout and user input for the standard wizard.
 * 
 * @param <T>
 *            The state class of the wizard.
 */
class GraphicalWizardUI<T> extends WizardUI<T>
{
    /**
     * Shared by every step: each step receives these buttons and the step panel, while the
     * listeners on them are replaced per step.
     */
    private final JButton mNextButton;
    private final JButton mPrevButton;
    private final JButton mCancelButton;

    private final JPanel mStepPanel;
    /**
     * Holds one label per step, added at index i so getComponent(i) is the label of step i.
     */
    private final JPanel mListPanel;

    private final JFrame mInstallerFrame;
    
    private final ResourceBundle mBundle;

    public GraphicalWizardUI(ResourceBundle bundle)
    {
        mBundle = bundle;
        
        mNextButton = new JButton(mBundle.getString("next"));
        mPrevButton = new JButton(mBundle.getString("previous"));
        mCancelButton = new JButton(mBundle.getString("cancel"));

        mStepPanel = new JPanel();
        mListPanel = new JPanel(new GridBagLayout());

        // Must follow the assignment of mBundle, since createInstallerFrame reads the frame title
        // from it; the frame becomes visible here, as soon as the UI is constructed.
        mInstallerFrame = createInstallerFrame(mNextButton, mPrevButton, mCancelButton, mStepPanel, mListPanel);
    }

    
    /**
     * Collect user input through wizard steps.
     * @return <code>true</code> if the user completed the wizard.
     */
    @Override
    public boolean getUserInput()
    {
        // Opened only by WindowCloseListener.windowClosed, and shared across all steps so a closed
        // window stops the whole loop.
        Gate windowClosed = new Gate();
        Font font = null;
        for(int i = 0; i < getSteps().size(); i++)
        {
            JLabel label = new JLabel(getSteps().get(i).getLabel());
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(5, 5, 0, 5);
            c.anchor = GridBagConstraints.NORTHWEST;
            c.gridx = 0;
            c.gridy = i;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            // The first label keeps the default label font and every later one gets that font with
            // bold cleared; the swap after each move then passes the first label's font to
            // whichever step is current.
            if(font == null)
            {
                font = label.getFont();
            }
        
            else
            {
                label.setFont(font.deriveFont(font.getStyle() & ~Font.BOLD));
            }
            // Giving the last label all extra vertical space keeps the labels packed at the top of
            // the list.
            if(i == getSteps().size() - 1)
            {
                c.weighty = 1;
            }
            mListPanel.add(label, c, i);
        }
        int currentStepIndex = 0;
        // Ends when the window has been closed or the counter has moved past the last step, which
        // only the Finish button does.
        while(!windowClosed.isOpen() && currentStepIndex < getSteps().size())
        {
            WizardStep<T> currentStep = getSteps().get(currentStepIndex);

            Gate stepFinished = new Gate();
            // Starts at the current index; the listeners change it by exactly one, and Previous is
            // disabled on the first step so it never goes below zero.
            AtomicInteger nextStepIndex = new AtomicInteger(currentStepIndex);

            ActionListener nextListener = new NextButtonListener(nextStepIndex, stepFinished);
            ActionListener prevListener = new PrevButtonListener(nextStepIndex, stepFinished);
            WindowListener windowListener = new WindowCloseListener(mInstallerFrame, windowClosed, stepFinished);
            ActionListener closeListener = new CloseButtonListener(mInstallerFrame);

            // Listeners are created and added per step and removed after the gate opens, so a
            // click only moves this step's counter and opens this step's gate; listeners left from
            // earlier steps would also fire on every later click.
            mNextButton.addActionListener(nextListener);
            mPrevButton.addActionListener(prevListener);
            mInstallerFrame.addWindowListener(windowListener);
            mCancelButton.addActionListener(closeListener);
            
            // The label is set to Finish on the last step so that pressing it moves the counter to
            // getSteps().size(), which the return statement treats as completion.
            mPrevButton.setEnabled(currentStepIndex > 0);
            if(currentStepIndex == getSteps().size() - 1)
            {
                mNextButton.setText("Finish");
            }
            else
            {
                mNextButton.setText("Next");
            }
            mNextButton.setEnabled(true);

            // Cleared and given a new layout each time because the step adds its own components to
            // this panel in getUserInput.
            mStepPanel.removeAll();
            mStepPanel.setLayout(new GridBagLayout());
            mStepPanel.repaint();
            currentStep.getUserInput(mStepPanel, mNextButton, mPrevButton);
            mInstallerFrame.validate();

            // Blocks the calling thread until a listener opens the gate; the listeners run on the
            // Swing event thread, so calling getUserInput on that thread would wait for ever.
            stepFinished.waitForOpen();

            mCancelButton.removeActionListener(closeListener);
            mInstallerFrame.removeWindowListener(windowListener);
            mPrevButton.removeActionListener(prevListener);
            mNextButton.removeActionListener(nextListener);
            
            int oldStepIndex = currentStepIndex;
            currentStepIndex = nextStepIndex.get();
            // Skipped after Finish, because there is no label at index size; after a closed window
            // the index is unchanged and the swap leaves the fonts as they were.
            if(currentStepIndex < getSteps().size())
            {
                Component oldLabel = mListPanel.getComponent(oldStepIndex);
                Component newLabel = mListPanel.getComponent(currentStepIndex);
                Font tmp = oldLabel.getFont();
                oldLabel.setFont(newLabel.getFont());
                newLabel.setFont(tmp);
            }
        }

        // True only when Finish was pressed on the last step; a closed window leaves the index
        // below size.
        return currentStepIndex == getSteps().size();
    }

    @Override
    public void showSummary()
    {
        List<SummaryItem.Error> errors = getErrors();
        // The dialog is modal, so setVisible blocks until its OK button hides it, and only then is
        // the frame disposed.
        if(!errors.isEmpty())
        {
            JDialog dlg = new SummaryDialog(mInstallerFrame, errors, mBundle);
            dlg.setVisible(true);
        }
        
        if(errors.isEmpty())
        {
            String msg = mBundle.getString("jobCompleteText");
            JOptionPane.showMessageDialog(mInstallerFrame, msg, "Complete", JOptionPane.INFORMATION_MESSAGE);
        }
        
        if(mInstallerFrame != null)
        {
            mInstallerFrame.dispose();
        }
    }

    @Override
    public SummaryItem createSummaryItem(String label)
    {
        return new GraphicalSummaryItem(label);
    }

    private JFrame createInstallerFrame(JComponent nextButton, JComponent prevButton, JComponent cancelButton, JComponent stepDetailPanel, JComponent stepListPanel)
    {
        // Fixed preferred sizes give the list 200 and the detail panel 400 pixels of width inside
        // the 640 by 460 frame.
        stepListPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        stepListPanel.setPreferredSize(new Dimension(200, 350));

        stepDetailPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        stepDetailPanel.setPreferredSize(new Dimension(400, 350));
        stepDetailPanel.setBackground(Color.WHITE);

        JFrame frame = new JFrame(mBundle.getString("wizardTitle"));
        frame.setLayout(new GridBagLayout());

        GridBagConstraints stepListConstraints = new GridBagConstraints();
        stepListConstraints.gridx = 0;
        stepListConstraints.gridy = 0;
        stepListConstraints.weightx = 0.0;
        stepListConstraints.weighty = 1.0;
        stepListConstraints.insets = new Insets(5, 5, 0, 0);
        stepListConstraints.fill = GridBagConstraints.BOTH;
        // Grid layout: row 0 holds the step list in column 0 and the detail panel across columns 1
        // and 2; row 1 holds Cancel, Previous and Next in columns 0 to 2.
        frame.add(stepListPanel, stepListConstraints);

        GridBagConstraints stepDetailConstraints = new GridBagConstraints();
        stepDetailConstraints.gridx = 1;
        stepDetailConstraints.gridy = 0;
        stepDetailConstraints.gridwidth = 2;
        stepDetailConstraints.weightx = 1.0;
        stepDetailConstraints.weighty = 1.0;
        stepDetailConstraints.fill = GridBagConstraints.BOTH;
        stepDetailConstraints.insets = new Insets(5, 5, 0, 5);
        frame.add(stepDetailPanel, stepDetailConstraints);

        GridBagConstraints cancelConstraints = new GridBagConstraints();
        cancelConstraints.gridx = 0;
        cancelConstraints.gridy = 1;
        cancelConstraints.weightx = 0.0;
        cancelConstraints.weighty = 0.0;
        cancelConstraints.insets = new Insets(10, 5, 5, 0);
        cancelConstraints.anchor = GridBagConstraints.WEST;
        frame.add(cancelButton, cancelConstraints);

        GridBagConstraints prevConstraints = new GridBagConstraints();
        prevConstraints.gridx = 1;
        prevConstraints.gridy = 1;
        // Only Previous takes extra width in the button row, and it is anchored east, so Previous
        // and Next stay together at the right edge while Cancel stays at the left.
        prevConstraints.weightx = 1.0;
        prevConstraints.weighty = 0.0;
        prevConstraints.insets = new Insets(10, 5, 5, 0);
        prevConstraints.anchor = GridBagConstraints.EAST;
        frame.add(prevButton, prevConstraints);

        GridBagConstraints nextConstraints = new GridBagConstraints();
        nextConstraints.gridx = 2;
        nextConstraints.gridy = 1;
        nextConstraints.weightx = 0.0;
        nextConstraints.weighty = 0.0;
        nextConstraints.insets = new Insets(10, 5, 5, 5);
        nextConstraints.anchor = GridBagConstraints.EAST;
        frame.add(nextButton, nextConstraints);

        URL resource = GraphicalWizardUI.class.getResource("fglam.png");
        ImageIcon icon = new ImageIcon(resource);
        frame.setIconImage(icon.getImage());

        frame.setPreferredSize(new Dimension(640, 460));
        frame.pack();
        frame.setResizable(true);
        // Closing the window does nothing by itself; WindowCloseListener asks for confirmation and
        // only a confirmed exit disposes the frame.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        return frame;
    }

    /**
     * Per-step listener: closing asks for confirmation, and the windowClosed event that follows
     * dispose opens both gates so the waiting loop wakes and then stops.
     */
    private final class WindowCloseListener extends WindowAdapter
    {
        private final JFrame mFrame;
        private final Gate mWindowClosed;
        private final Gate mStepFinished;

        public WindowCloseListener(JFrame frame, Gate windowClosed, Gate stepFinished)
        {
            mFrame = frame;
            mWindowClosed = windowClosed;
            mStepFinished = stepFinished;
        }

        @Override
        public void windowClosing(WindowEvent e)
        {
            confirmExit(mFrame);
        }

        @Override
        public void windowClosed(WindowEvent e)
        {
            mWindowClosed.open();
            mStepFinished.open();
        }
    }

    /**
     * Shared body of Next and Previous: adds the direction to the step's counter and then opens
     * its gate, in that order, so the waiting loop reads the new index after waking.
     */
    private static abstract class NavigationButtonListener implements ActionListener
    {
        private final AtomicInteger mNextStep;
        private final Gate mStepFinished;
        private final int mNavigationDirection;

        public NavigationButtonListener(AtomicInteger nextStep, Gate stepFinished, int dir)
        {
            mNextStep = nextStep;
            mStepFinished = stepFinished;
            mNavigationDirection = dir;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            mNextStep.addAndGet(mNavigationDirection);
            mStepFinished.open();
        }
    }

    private static class NextButtonListener extends NavigationButtonListener
    {
        public NextButtonListener(AtomicInteger nextStep, Gate stepFinished)
        {
            super(nextStep, stepFinished, 1);
        }
    }

    private static class PrevButtonListener extends NavigationButtonListener
    {
        public PrevButtonListener(AtomicInteger nextStep, Gate stepFinished)
        {
            super(nextStep, stepFinished, -1);
        }
    }

    /**
     * Cancel goes through the same confirmation as the window's close button, and on confirmation
     * the dispose triggers the same windowClosed handling.
     */
    private final class CloseButtonListener implements ActionListener
    {
        private final JFrame mFrame;

        public CloseButtonListener(JFrame frame)
        {
            mFrame = frame;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            confirmExit(mFrame);
        }
    }

    private void confirmExit(JFrame frame)
    {
        int result = JOptionPane.showConfirmDialog(frame, mBundle.getString("exitPrompt"), mBundle.getString("confirmExitTitle"),
                                                   JOptionPane.YES_NO_OPTION);
        if(result == JOptionPane.YES_OPTION)
        {
            // Disposing the frame fires windowClosed, which is what ends getUserInput; saying No
            // leaves the wizard on the current step.
            frame.dispose();
        }
    }

    /**
     * Runs each summary item's work in a ProgressDialog owned by the wizard frame, created from
     * the label and delegate it is given.
     */
    private final class GraphicalSummaryItem extends SummaryItem
    {
        public GraphicalSummaryItem(String label)
        {
            super(label);
        }

        @Override
        public <V> void execute(String label, ProgressDelegate<V> delegate)
        {
            ProgressDialog dlg = new ProgressDialog(mInstallerFrame, label, delegate);
            dlg.setVisible(true);
        }
    }

    /**
     * Modal error list: an error icon and heading on the first row, a scrolling panel with one
     * read-only, word-wrapped text area per error, and an OK button that hides the dialog.
     */
    private static final class SummaryDialog extends JDialog
    {
        private static final long serialVersionUID = -1236276294048712196L;
        
        private final ResourceBundle mBundle;
        
        public SummaryDialog(JFrame parent, List<SummaryItem.Error> errors, ResourceBundle bundle)
        {
            super(parent, "Errors Encountered", true);
            mBundle = bundle;
            
            setLayout(new GridBagLayout());

            JLabel icon = new JLabel(UIManager.getIcon("OptionPane.errorIcon"));
            GridBagConstraints iconConstraints = new GridBagConstraints();
            iconConstraints.gridx = 0;
            iconConstraints.gridy = 0;
            iconConstraints.fill = GridBagConstraints.BOTH;
            iconConstraints.insets = new Insets(5, 5, 0, 5);
            add(icon, iconConstraints);

            JLabel text = new JLabel(mBundle.getString("errorEncountered"));
            GridBagConstraints textConstraints = new GridBagConstraints();
            textConstraints.gridx = 1;
            textConstraints.gridy = 0;
            textConstraints.weightx = 1;
            textConstraints.insets = new Insets(5, 5, 0, 5);
            textConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(text, textConstraints);

            JPanel itemPanel = new JPanel();
            itemPanel.setLayout(new GridBagLayout());
            itemPanel.setBackground(Color.WHITE);

            // Every error but the last is laid out here; the last one is added separately with
            // weighty 1 and a bottom inset so it takes the leftover height and the earlier areas
            // stay packed at the top.
            for(int i = 0;i < errors.size() - 1;i++)
            {
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 1;
                constraints.gridy = i;
                constraints.weightx = 1;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.insets = new Insets(5, 5, 0, 5);

                JTextArea ta = new JTextArea(errors.get(i).getText());
                ta.setEditable(false);
                ta.setLineWrap(true);
                ta.setWrapStyleWord(true);
                itemPanel.add(ta, constraints);
            }

            if(!errors.isEmpty())
            {
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 1;
                constraints.gridy = errors.size() - 1;
                constraints.weightx = 1;
                constraints.weighty = 1;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.insets = new Insets(5, 5, 5, 5);

                JTextArea ta = new JTextArea(errors.get(errors.size() - 1).getText());
                ta.setEditable(false);
                ta.setLineWrap(true);
                ta.setWrapStyleWord(true);
                itemPanel.add(ta, constraints);
            }

            JScrollPane list = new JScrollPane(itemPanel);
            GridBagConstraints listConstraints = new GridBagConstraints();
            listConstraints.gridx = 0;
            listConstraints.gridy = 1;
            listConstraints.gridwidth = 2;
            listConstraints.weightx = 1;
            listConstraints.weighty = 1;
            listConstraints.fill = GridBagConstraints.BOTH;
            listConstraints.insets = new Insets(5, 5, 0, 5);
            add(list, listConstraints);

            JButton ok = new JButton("OK");
            ok.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Hiding the modal dialog is what lets showSummary continue past
                    // setVisible(true).
                    setVisible(false);
                }
            });
            GridBagConstraints okConstraints = new GridBagConstraints();
            okConstraints.gridx = 1;
            okConstraints.gridy = 2;
            okConstraints.anchor = GridBagConstraints.EAST;
            okConstraints.insets = new Insets(5, 5, 5, 5);
            add(ok, okConstraints);

            setSize(new Dimension(400, 400));
            setResizable(false);
            setLocationRelativeTo(parent);
        }
    }
}
