/*
 * Shows validation error messages in a modal dialog owned by the application's main frame, under a
 * fixed heading. The messages appear in a scrollable list, one per row, and a single OK button
 * closes the dialog.
 */
package com.raldaro.glue.tools.agentharness.ui.support;

import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentHarnessFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ErrorListDialog extends JDialog
  {
    /**
     * Suppresses the unchecked warning raised by building the raw-typed JList from the vector.
     */
    @SuppressWarnings("unchecked")
    public ErrorListDialog(Vector<String> errors)
      {
        // Modal, so setVisible(true) blocks the caller until OK disposes the dialog.
        super(AgentHarnessFrame.getInstance(), true);
        setTitle("Input Errors");

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JLabel label = new JLabel("At least one property failed validation. Errors:");
        panel.add(label, BorderLayout.NORTH);
        label.setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 0));

        // bottom panel with buttons
        JPanel buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent ev)
              {
                dispose();
              }
          });
        buttons.add(okButton);

        // add list of errors to the middle
        JList errorList = new JList(errors);
        JScrollPane sp = new JScrollPane(errorList);
        panel.add(sp, BorderLayout.CENTER);

        panel.add(buttons, BorderLayout.SOUTH);
        add(panel);
        pack();
        // The 500 by 300 preferred size is set after pack, so it replaces the packed size as the
        // preferred size that sizeAndCenterDialog sees.
        setPreferredSize(new Dimension(500, 300));
        Utils.sizeAndCenterDialog(this);
      }
  }
