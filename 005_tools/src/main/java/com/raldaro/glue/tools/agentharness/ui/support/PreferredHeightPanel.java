/*
 * Pins the panel's minimum and maximum heights to its preferred height while keeping the
 * superclass widths. Layouts that respect those bounds can then stretch it sideways but never
 * change its height.
 */
package com.raldaro.glue.tools.agentharness.ui.support;

import java.awt.Dimension;

import javax.swing.JPanel;

public class PreferredHeightPanel extends JPanel
  {
    @Override
    public Dimension getMaximumSize()
      {
        Dimension max = super.getMaximumSize();
        Dimension pref = getPreferredSize();
        max.height = pref.height;
        return max;
      }
    
    @Override
    public Dimension getMinimumSize()
      {
        Dimension min = super.getMinimumSize();
        Dimension pref = getPreferredSize();
        min.height = pref.height;
        return min;
      }
  }
