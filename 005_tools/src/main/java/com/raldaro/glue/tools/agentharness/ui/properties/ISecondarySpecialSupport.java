/*
 * Edit, clone and delete actions on the entry selected in the exposed combo box.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import javax.swing.JComboBox;

public interface ISecondarySpecialSupport
{
	public void editSelected();

	public void cloneSelected();

	public void deleteSelected();

	public JComboBox getCombo();
}
