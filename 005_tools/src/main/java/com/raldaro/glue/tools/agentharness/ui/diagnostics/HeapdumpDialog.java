/*
 * Builds a modal dialog that writes JVM heap dumps either on a repeating schedule or once on
 * demand. The constructor stacks an "Automated" panel above a "Manual" panel. Both panels share
 * one directory-only file chooser, and the Manual panel also uses the progress bar and results
 * area held in fields. The Automated button hands a HeapdumpScheduleTask to the Scheduler with an
 * interval and a count, then closes the dialog. The Manual button starts a HeapdumpWorker that
 * dumps on a SwingWorker background thread and restores the controls in done(). Each dump chooses
 * IBMHeapDump or SunHeapDump from the VM vendor and is written as "heapdump-" plus the current
 * epoch milliseconds plus ".hprof" in the chosen directory.
 */
package com.raldaro.glue.tools.agentharness.ui.diagnostics;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.SysInfo;
import com.raldaro.common.util15.IBMHeapDump;
import com.raldaro.common.util15.SunHeapDump;
import com.raldaro.glue.common.util.scheduler.ScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

public class HeapdumpDialog extends JDialog
{
   private static final LogCategory CAT = LogCategory.getInstance(HeapdumpDialog.class);

   /**
    * Scheduler
    */
   private final Scheduler mScheduler;

   /**
    * State directory, used as the default save location.
    */
   private final File mStateDir;

   /**
    * Progress indicator.
    */
   private final JProgressBar mProgressBar;

   /**
    * Results
    */
   private final JTextArea mResults;

   /**
    * Worker thread to invoke it.
    */
   private HeapdumpWorker mHeapdumpTask;

   /**
    * Save directory for scheduled tasks.
    */
   private File mScheduledSaveDir;

   /**
    * Save directory for one-offs.
    */
   private File mGeneratedSaveDir;

   /**
    * File chooser for browsing and selecting directories to generate the heap dump.
    */
   private final JFileChooser mFileChooser = new JFileChooser();

   /**
    * stateDir is the chooser's starting directory and the default save directory for both panels
    * until the user picks another. Both panel builders run here, so the shared chooser is
    * configured before the dialog can be shown.
    */
   public HeapdumpDialog(final Frame parent, 
                         Scheduler scheduler,
                         File stateDir)
   {
      // Passing true makes the dialog modal, so the parent frame takes no input while it is open.
      super(parent, true);
      mScheduler = scheduler;
      mStateDir = stateDir;
      mProgressBar = new JProgressBar(JProgressBar.HORIZONTAL);
      mProgressBar.setValue(0);
      mResults = new JTextArea();
      mResults.setEditable(false);
      mResults.setLineWrap(true);
      mResults.setWrapStyleWord(true);
      // Matching the dialog background makes the read-only results area look like a message rather
      // than an input field.
      mResults.setBackground(getBackground());
      mResults.setRows(5);
      mResults.setMinimumSize(mResults.getPreferredSize());

      JPanel panel = new JPanel(new GridBagLayout(), true);
      setLayout(new BorderLayout(10, 10));
      setTitle("Heap Dump Generator"); 

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      // Both rows get weight 1.0 in each direction with BOTH fill, so extra dialog space is split
      // between the Automated and Manual panels.
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(5,10,5,10);
      panel.add(buildSchedulePanel(), constraints);
      constraints.gridy = 1;
      panel.add(buildOneOffPanel(), constraints);

      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JButton close = new JButton("Close");
      close.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent e) {
            // Closing only disposes the dialog: schedules already handed to the Scheduler are not
            // removed here, and a running one-off worker is not cancelled.
            dispose();
         }
      });
      buttonPanel.add(close); 

      add(panel, BorderLayout.CENTER); 
      add(buttonPanel, BorderLayout.SOUTH);
      setLocationRelativeTo(parent);
   }

   /**
    * Builds the Automated controls: how many dumps to take, how often, and whether to keep only
    * reachable objects.
    */
   private JPanel buildSchedulePanel()
   {
      final JPanel panel = new JPanel(new GridBagLayout(), true);

      final JCheckBox liveObject = new JCheckBox("Collect only objects that are reachable", false);
      final JTextField duration = new JTextField("1", 5);
      duration.setHorizontalAlignment(SwingConstants.RIGHT);

      final JComboBox durationUnits = new JComboBox(TimeUnit.values());
      durationUnits.setSelectedItem(TimeUnit.MINUTES);

      final JTextField maxCount = new JTextField("3", 5);
      maxCount.setHorizontalAlignment(SwingConstants.RIGHT);

      // The same chooser is set up again in buildOneOffPanel, so the last directory browsed from
      // either button carries over to the other.
      mFileChooser.setVisible(true);
      mFileChooser.setAcceptAllFileFilterUsed(true);
      mFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      mFileChooser.setCurrentDirectory(mStateDir);
      mScheduledSaveDir = mStateDir;

      final JButton invoke = new JButton("Schedule");
      invoke.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent e) {
            // Cancelling the chooser does nothing; a schedule is created only once a directory is
            // approved.
            int returnVal = mFileChooser.showSaveDialog(panel);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                mScheduledSaveDir = mFileChooser.getSelectedFile();

                TimeUnit selectUnits = (TimeUnit) durationUnits.getSelectedItem();
                // The text is parsed as an int in the selected unit and converted to milliseconds,
                // e.g. the defaults 1 and MINUTES give 60000 ms between dumps.
                long interval = TimeUnit.MILLISECONDS.convert(Integer.parseInt(duration.getText()), selectUnits);
                int count = Integer.parseInt(maxCount.getText());
                try {
                  // The task captures the directory and checkbox value now, so later changes in
                  // the dialog do not affect a run already scheduled.
                  mScheduler.schedule(new HeapdumpScheduleTask(mScheduledSaveDir, liveObject.isSelected()), interval, count);
                  JOptionPane.showConfirmDialog(null, "Heap dumps have been scheduled.\nCheck the " + mScheduledSaveDir.getAbsolutePath() + 
                          " directory for the heap dump files.", "Heap dump scheduled", JOptionPane.DEFAULT_OPTION);
                  // The dialog closes only on success; on SchedulerException it stays open so the
                  // user can adjust the values and try again.
                  dispose();
                } catch (SchedulerException ex) {
                   CAT.errorUnexpected("Failed to schedule heap dump", ex);
                   JOptionPane.showMessageDialog(null, "Failed to schedule heap dumps.\n" + ex.getLocalizedMessage(), "Error Scheduling Heap dump", JOptionPane.ERROR_MESSAGE);
                }
            } 
         }
      });

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(5,10,5,10);
      // Vendor 2 is the IBM VM, whose heap dump has no live-object option
      if (SysInfo.getVMVendor() != 2)
      {
         // When the checkbox row exists, it spans the three columns (label, field, units) and
         // pushes the count row to gridy 1. Otherwise the count row stays at row 0 and row 1 is
         // left empty, which GridBagLayout gives no height.
         constraints.gridwidth = 3;
         panel.add(liveObject, constraints);
         constraints.gridwidth = 1;
         constraints.gridy = 1; 
      }
      JLabel countLabel = new JLabel("Number of Heap dumps: ", SwingConstants.RIGHT);
      panel.add(countLabel, constraints);
      constraints.gridx = 1;
      panel.add(maxCount, constraints);
      constraints.gridy = 2;
      JLabel durationLabel = new JLabel("Generate every:  ", SwingConstants.RIGHT);
      constraints.gridx = 0;
      panel.add(durationLabel, constraints);
      constraints.gridx = 1;
      panel.add(duration, constraints);
      constraints.gridx = 2;
      panel.add(durationUnits, constraints);
      constraints.gridy = 3;
      constraints.gridwidth = 3;
      // The Schedule button sits centred across all three columns at its natural size.
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridx = 0;
      panel.add(invoke, constraints);

      //Keep the panel from shrinking below its preferred size.
      panel.setMinimumSize(panel.getPreferredSize());

      return Utils.addBorder(panel, "Automated");
   }

   /**
    * Builds the Manual controls, which take a single dump immediately and report the outcome in
    * the shared results area.
    */
   private JPanel buildOneOffPanel()
   {
      final JPanel panel = new JPanel(new GridBagLayout(), true);

      final JCheckBox liveObject = new JCheckBox("Collect only objects that are reachable", false);

      mFileChooser.setVisible(true);
      mFileChooser.setAcceptAllFileFilterUsed(true);
      mFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      mFileChooser.setCurrentDirectory(mStateDir);
      // Reset to the state directory here; each click overwrites it with the chooser's choice
      // before a worker is created.
      mGeneratedSaveDir = mStateDir;

      final JButton invoke = new JButton("Generate");
      invoke.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent e) {
            int returnVal = mFileChooser.showSaveDialog(panel);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Must be stored before the HeapdumpWorker below is built, because its constructor
                // reads mGeneratedSaveDir to name the output file.
                mGeneratedSaveDir = mFileChooser.getSelectedFile();
                mResults.setText("");
                mResults.invalidate();
                // Disabling the button keeps a second dump from starting while this one runs;
                // HeapdumpWorker.done() re-enables it.
                invoke.setEnabled(false);
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The dump reports no percentage, so the bar runs in indeterminate mode until
                // done() resets it.
                mProgressBar.setIndeterminate(true);
                mProgressBar.setString("Generating Heap dump...");
                mProgressBar.setStringPainted(true);
                // The field keeps the newest worker so the progress listener can read its
                // progress.
                mHeapdumpTask = new HeapdumpWorker(panel, invoke, liveObject.isSelected());
                mHeapdumpTask.addPropertyChangeListener(new HeapdumpPropertyChangeListener());
                mHeapdumpTask.execute();
            }
         }
      });

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(5,10,5,10);
      // On the VM where the checkbox is left out, its isSelected() stays at the default false.
      if (SysInfo.getVMVendor() != 2)
      {
         panel.add(liveObject, constraints);
      }
      constraints.gridy = 1;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.fill = GridBagConstraints.NONE;
      panel.add(invoke, constraints);

      // Only the progress bar and results rows below stretch horizontally; the button above keeps
      // its own size.
      constraints.weightx = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridy = 2;
      panel.add(mProgressBar, constraints);

      constraints.gridy = 3;
      JScrollPane resultsScrollPane = new JScrollPane(mResults,
         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // The text area has no width before layout, so this effectively fixes only the 100-pixel
      // height; the minimum pins that height so the results area does not collapse.
      resultsScrollPane.setPreferredSize(new Dimension(mResults.getWidth(), 100));
      resultsScrollPane.setMinimumSize(resultsScrollPane.getPreferredSize());
      panel.add(resultsScrollPane, constraints);

      //Keep the panel from shrinking below its preferred size.
      panel.setMinimumSize(panel.getPreferredSize());

      return Utils.addBorder(panel, "Manual");
   }

   /**
    * Runs one dump off the event dispatch thread and restores the Manual panel when it ends.
    */
   private class HeapdumpWorker extends SwingWorker<Void, Void>
   {
      private final File mOutput;
      private final boolean mLiveObjects;
      private final JPanel mPanel;
      private final JButton mButton;

      public HeapdumpWorker(JPanel panel, JButton button, boolean liveObjects)
      {
         mPanel = panel;
         mButton = button;
         mLiveObjects = liveObjects;
         // The name is fixed at construction from the current time, so each click yields a
         // distinct file unless two clicks fall in the same millisecond.
         mOutput = new File(mGeneratedSaveDir, "heapdump-" + System.currentTimeMillis() + ".hprof");
      }

       /**
        * Generate the heap dump in the background.
        */
       @Override
       protected Void doInBackground() throws Exception {
        try {
          // IBMHeapDump takes only a path, so the live-objects flag applies to SunHeapDump alone.
          if (SysInfo.getVMVendor() == 2) {
            IBMHeapDump.dumpHeap(mOutput.getAbsolutePath());
          } else {
            SunHeapDump.dumpHeap(mOutput.getAbsolutePath(), mLiveObjects);
          }
          mResults.append("Heap dump generated: " + mOutput.getAbsolutePath());
        } catch (Exception e) {
          // Any Exception is caught and its message is written to the results area, rather than
          // being left in the worker's result, which nothing here reads.
          CAT.ignoreException("Exception details passed to UI instead", e);
          mResults.append("Failed to generate heap dump.\n" + e.getLocalizedMessage()); 
        }
        return void.class.newInstance();
       }

      /**
       * Called after {@link #doInBackground()} has exited to update UI.
       */
      @Override
      protected void done()
      {
         // done() runs on the event dispatch thread after doInBackground returns, whatever the
         // outcome. The beep signals completion, and the remaining lines undo the busy state set
         // when the button was clicked.
         Toolkit.getDefaultToolkit().beep();
         mButton.setEnabled(true);
         // A null cursor makes the panel use its parent's cursor again.
         mPanel.setCursor(null);
         mProgressBar.setValue(0);
         mProgressBar.setIndeterminate(false);
         mProgressBar.setString("");
      }
   }

   /**
    * Mirrors the worker's bound "progress" property, which SwingWorker fires on the event dispatch
    * thread, into the bar and the results log.
    */
   private class HeapdumpPropertyChangeListener implements PropertyChangeListener
   {
      @Override
      public void propertyChange(PropertyChangeEvent evt)
      {
         if ("progress".equals(evt.getPropertyName()))
         {
            int progress = (Integer)evt.getNewValue();
            mProgressBar.setValue(progress);
            // For example, a progress of 40 appends "Completed 40% of task." on its own line.
            mResults.append(String.format("Completed %d%% of task.\n", mHeapdumpTask.getProgress()));
         }
      }
   }

   /**
    * The scheduled form of the dump is static and holds only a directory and the live-objects
    * flag, so it does not depend on the dialog staying open.
    */
   private static class HeapdumpScheduleTask implements ScheduledTask
   {
      private final File mStateDir;
      private final boolean mLiveObjects;

      public HeapdumpScheduleTask(File stateDir, boolean liveObjects)
      {
         mStateDir = stateDir;
         mLiveObjects = liveObjects;
      }

      @Override
      public String getName()
      {
         return "Heap Dump";
      }

      @Override
      public String getGroup()
      {
         return "AgentHarness-HeapDumpSchedule";
      }

      @Override
      public void execute()
      {
         // The name is built at each run, so repeated executions write separate files.
         File hprofName = new File(mStateDir, "heapdump-" + System.currentTimeMillis() + ".hprof");
         try
         {
            if (SysInfo.getVMVendor() == 2)
            {
               IBMHeapDump.dumpHeap(hprofName.getAbsolutePath());
            }
            else
            {
               SunHeapDump.dumpHeap(hprofName.getAbsolutePath(), mLiveObjects);
            }
         }
         catch (IOException e)
         {
            // Only IOException is caught and logged here; any other exception leaves execute() and
            // reaches the Scheduler.
            CAT.errorUnexpected("Failed to invoke heap dump request.", e);
         }
      }

      /**
       * No delegate is kept: setDelegate ignores its argument and getDelegate returns null.
       */
      @Override
      public void setDelegate(Object o)
      {
      }

      @Override
      public Object getDelegate()
      {
         return null;
      }

      @Override
      public boolean isSequential()
      {
         return true;
      }
   }
}
