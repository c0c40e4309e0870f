/*
 * Builds a modal dialog whose controls read and write one agent's settings in a
 * ServerBehaviorSimulator, keyed by the agent name passed in. Each control is seeded from the
 * simulator's current values when the dialog is built. Each control then writes every change
 * straight back through a listener, so there is no apply step and Close only disposes the window.
 * Two sections, one per action string "Drop" and "Lose", each hold a Random percentage and a
 * Sequential count. A check box switches each of these on or off, and deselecting it stores null.
 * A third section sets a processing delay in seconds.
 */
package com.raldaro.glue.tools.agentharness.ui.topology;

import com.raldaro.glue.tools.agentharness.services.ServerBehaviorSimulator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.annotation.Nonnull;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ServerBehaviorDialog extends JDialog
{

  private static final long serialVersionUID = 1L;

  private final String mAgentName;

  /**
   * Shared with the caller; every listener in the dialog writes into it at once, so changes take
   * effect while the dialog is still open.
   */
  private final ServerBehaviorSimulator mDataSimulator;

  public ServerBehaviorDialog(@Nonnull Frame parent, //
                              @Nonnull String agentName, //
                              @Nonnull ServerBehaviorSimulator simulator)
  {
    // The third argument makes the dialog modal, so a caller's setVisible(true) blocks until Close
    // disposes it.
    super(parent, "Configure Server Behavor", true);
    setLocationRelativeTo(parent);

    mAgentName = agentName;
    mDataSimulator = simulator;

    JPanel panel = new JPanel(new GridBagLayout(), true);

    final int border = 10;
    setLayout(new BorderLayout(border, border));

    initUI(panel);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    JButton close = new JButton("Close");
    close.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
    buttonPanel.add(close);

    add(panel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.SOUTH);
  }

  private void initUI(@Nonnull JPanel panel)
  {
    // One constraints object is reused for all three rows and only gridy changes. Each section
    // fills its row, and the rows share extra height equally through a weighty of 1.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1d;
    constraints.weighty = 1d;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(5, 10, 5, 10);

    panel.add(buildDropPanel("Drop"), constraints);

    constraints.gridy = 1;
    panel.add(buildDropPanel("Lose"), constraints);

    constraints.gridy = 2;
    panel.add(buildDelayPanel(), constraints);
  }

  private Component buildDelayPanel()
  {
    JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createTitledBorder("Processing Delay"));
    panel.setLayout(new FlowLayout(FlowLayout.LEADING));

    // SpinnerNumberModel rejects an initial value outside 0 to 100 with an
    // IllegalArgumentException, so the stored delay must lie in that range.
    int delay = mDataSimulator.getVerifiedDelaySeconds(mAgentName);

    panel.add(new JLabel("Simulate a round-trip delay of"));

    JSpinner spinner = new JSpinner(new SpinnerNumberModel(delay, 0, 100, 1));
    {
      JSpinner.NumberEditor editor = new JSpinner.NumberEditor(spinner);
      spinner.setEditor(editor);
    }

    panel.add(spinner);

    panel.add(new JLabel("seconds"));

    // Fires on every committed change, including each arrow click, so a step from 3 to 4 writes 4
    // immediately.
    spinner.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(ChangeEvent e)
      {
        JSpinner source = (JSpinner) e.getSource();
        SpinnerNumberModel model = (SpinnerNumberModel) source.getModel();

        mDataSimulator.setVerifiedDelaySeconds(mAgentName, model.getNumber().intValue());
      }
    });

    return panel;
  }

  /**
   * @param action 'Drop' or 'Lose'
   * @return the panel configuring the given action
   */
  private JPanel buildDropPanel(final String action)
  {
    // action is both the display text and the key passed to the simulator, so it must match what
    // the simulator uses for that action.
    JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createTitledBorder(action + " Messages"));

    JLabel description = null;
    if (action.equals("Drop"))
    {
      description = new JLabel("<html>Instructs the server to drop a certain portion of data messages.<br>Dropped data messages will trigger a status change for verified submissions.</html>");
    }
    else
    {
      description = new JLabel("<html>Instructs the server to lose a certain portion of data messages.<br>Lost data messages will <b>not</b> trigger a status change for verified submissions.</html>");
    }
    
    // A null from either lookup means that mode is off for this agent and action. These values
    // decide below whether each check box starts selected.
    Double percentage = mDataSimulator.getPercentage(mAgentName, action);
    Integer count = mDataSimulator.getCount(mAgentName, action);

    JPanel spinnerPanel = new JPanel();
    spinnerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    spinnerPanel.add(new JLabel(action));
    // Holds fractions from 0.0 to 1.0 in steps of 0.01, which the "0%" pattern shows as whole
    // percents. A stored 0.25 displays as 25%, and one arrow click moves it to 26% (0.26). The
    // spinner starts at 0.0 and takes the stored value only further down.
    JSpinner spinner = new JSpinner(new SpinnerNumberModel(0.0, 0, 1.0, 0.01));
    spinner.setEditor(new JSpinner.NumberEditor(spinner, "0%"));
    
    spinnerPanel.add(spinner);
    spinnerPanel.add(new JLabel("of all data messages"));

    // Writes the fraction on each change. This also fires when the stored percentage is loaded
    // into the spinner below, which rewrites the same value.
    spinner.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(ChangeEvent e)
      {
        JSpinner source = (JSpinner) e.getSource();
        SpinnerNumberModel model = (SpinnerNumberModel) source.getModel();

        mDataSimulator.setPercentage(mAgentName, action, model.getNumber().doubleValue());
      }
    });

    final JCheckBox randomBox = new JCheckBox("Random"); 
    randomBox.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent e)
      {
        // Deselection clears the simulator value; reselecting re-enables the spinner and sends
        // the value it currently shows.
        boolean deselected = e.getStateChange() == ItemEvent.DESELECTED;

        // Covers every child of spinnerPanel, labels included, so the whole row greys out or comes
        // back together with the box.
        for (Component c : spinnerPanel.getComponents())
        {
          if (deselected)
          {
            c.setEnabled(false);
          }
          else
          {
            c.setEnabled(true);
          }
        }

        if (deselected)
        {
          mDataSimulator.setPercentage(mAgentName, action, null);
        }
        else
        {
          mDataSimulator.setPercentage(mAgentName, action, ((Number) spinner.getValue()).doubleValue());
        }
      }
    });

    // The box starts unselected, so setSelected(false) changes nothing and fires no item event,
    // which is why the row is disabled by hand here. Selecting the box in the other branch does
    // fire an event, which enables the row and stores the spinner's value again.
    if (percentage == null)
    {
      randomBox.setSelected(false);

      for (Component c : spinnerPanel.getComponents())
      {
        c.setEnabled(false);
      }
    }
    else
    {
      // The value is loaded before the box is selected so that the selection event sends this
      // value rather than the spinner's 0.0 default.
      spinner.setValue(percentage);
      randomBox.setSelected(true);
    }

    JPanel sequentialPanel = new JPanel();
    sequentialPanel.setLayout(new BoxLayout(sequentialPanel, BoxLayout.X_AXIS));

    JPanel textPanel = new JPanel();
    textPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    textPanel.add(new JLabel(action + " every"));

    // Holds a count from 0 to 100 in steps of 1, starting at 0 until a stored count is loaded
    // below.
    JSpinner numberSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
    {
      JSpinner.NumberEditor numberEditor = new JSpinner.NumberEditor(numberSpinner);
      numberSpinner.setEditor(numberEditor);
    }
    textPanel.add(numberSpinner);

    textPanel.add(new JLabel("data message"));

    numberSpinner.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(ChangeEvent e)
      {
        JSpinner source = (JSpinner) e.getSource();
        SpinnerNumberModel model = (SpinnerNumberModel) source.getModel();

        mDataSimulator.setCount(mAgentName, action, model.getNumber().intValue());
      }
    });

    final JCheckBox sequentialBox = new JCheckBox("Sequential");
    sequentialBox.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent e)
      {
        // Same rule as the Random box: deselecting writes null for this action's count, and
        // reselecting writes the count the spinner shows.
        boolean deselected = e.getStateChange() == ItemEvent.DESELECTED;

        for (Component c : textPanel.getComponents())
        {
          if (deselected)
          {
            c.setEnabled(false);
          }
          else
          {
            c.setEnabled(true);
          }
        }

        if (deselected)
        {
          mDataSimulator.setCount(mAgentName, action, null);
        }
        else
        {
          mDataSimulator.setCount(mAgentName, action, ((Number) numberSpinner.getValue()).intValue());
        }
      }
    });

    // Seeded the same way as the Random row. An unselected start fires no event, so the row is
    // disabled by hand. Loading the count before selecting the box makes the selection event write
    // the loaded count.
    if (count == null)
    {
      sequentialBox.setSelected(false);

      for (Component c : textPanel.getComponents())
      {
        c.setEnabled(false);
      }
    }
    else
    {
      numberSpinner.setValue(count);
      sequentialBox.setSelected(true);
    }

    // The single-column grids keep each check box on the same row as the controls it switches:
    // Random beside the percentage row, Sequential beside the count row.
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridLayout(0, 1));
    buttonPanel.add(randomBox);
    buttonPanel.add(sequentialBox);

    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new GridLayout(0, 1));
    labelPanel.add(spinnerPanel);
    labelPanel.add(textPanel);

    panel.setLayout(new BorderLayout());
    {
      panel.add(description, BorderLayout.PAGE_START);
      panel.add(buttonPanel, BorderLayout.LINE_START);
      panel.add(labelPanel, BorderLayout.CENTER);
    }

    return panel;
  }
}
