package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;

import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Swing helpers shared by the configuration steps and dialogs.
 */
public final class GUIHelper {
  private static final LogCategory CAT = LogCategory.getInstance(GUIHelper.class);

  private GUIHelper() {
  }

  /**
   * Runs the task on the event dispatch thread and waits for it to finish. Called on the event
   * dispatch thread itself, the task runs at once. An exception thrown by the task is logged; an
   * interrupted wait restores the interrupt flag and returns.
   * @param task the work to run
   */
  public static void invokeAndWait(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) {
      task.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(task);
    } catch (InterruptedException e) {
      CAT.ignoreException("Interrupted while waiting for the event dispatch thread", e);
      Thread.currentThread().interrupt();
    } catch (InvocationTargetException e) {
      CAT.errorUnexpected("Error while running a task on the event dispatch thread", e.getCause());
    }
  }

  /**
   * Detaches all action listeners from the button and returns them, so a step can put its own
   * listeners in place for a while.
   * @param button the button whose listeners are taken off
   * @return the listeners that were attached, in their order
   */
  public static ActionListener[] saveListeners(AbstractButton button) {
    ActionListener[] listeners = button.getActionListeners();
    for (ActionListener l : listeners) {
      button.removeActionListener(l);
    }
    return listeners;
  }

  /**
   * Replaces the button's action listeners by the given ones, as taken by
   * {@link #saveListeners(AbstractButton)}.
   * @param button the button to restore
   * @param listeners the listeners to attach
   */
  public static void restoreListeners(AbstractButton button, ActionListener[] listeners) {
    for (ActionListener l : button.getActionListeners()) {
      button.removeActionListener(l);
    }
    for (ActionListener l : listeners) {
      button.addActionListener(l);
    }
  }
}
