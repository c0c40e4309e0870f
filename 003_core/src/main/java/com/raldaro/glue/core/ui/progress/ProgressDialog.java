/*
 * A modal Swing dialog with a message, a progress bar and a Cancel button. It submits the
 * delegate's task to a shared thread pool from within its own constructor. The task reports
 * through an AsyncProgress that wraps each widget update in GUIHelper.invokeAndWait, and its
 * setResult hides and disposes the dialog before calling the delegate's finished. Cancel calls a
 * snapshot of the registered listeners and then closes the dialog; it does not interrupt the
 * worker thread.
 */
package com.raldaro.glue.core.ui.progress;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.config.steps.GUIHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

public final class ProgressDialog extends JDialog {
	private static final long serialVersionUID = -1263303696505785486L;
	private static int sInstance = 0;
	/**
	 * A cached pool shared by every dialog, so tasks from several dialogs can run at once on
	 * separate threads.
	 */
	private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("ProgressDialogWorkers", 5, true));
	
	/**
	 * Guarded by its own lock, because the task thread adds and removes listeners while the Cancel
	 * handler reads them on the event thread.
	 */
	private final ArrayList<AsyncProgressListener> mListeners = CollectionUtils.newArrayList();
	
	private final JTextArea mProgressText;
	private final JProgressBar mProgressBar; 
	
	public <T> ProgressDialog(Component component, String title, final ProgressDelegate<T> delegate) {
		// The owner is the frame that contains the component, and true makes the dialog modal.
		super(JOptionPane.getFrameForComponent(component), title, true);

		mProgressText = new JTextArea("Starting...");
		mProgressText.setWrapStyleWord(true);
		mProgressText.setLineWrap(true);
		mProgressText.setEditable(false);
		mProgressText.setBackground(this.getBackground());
		
		mProgressBar = new JProgressBar(JProgressBar.HORIZONTAL);

		final JButton cancelButton = new JButton("Cancel");		
		
		cancelButton.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {			
				// Listeners are copied under the lock and called outside it, so a listener can
				// remove itself without causing a ConcurrentModificationException and without
				// holding the lock while it runs.
				AsyncProgressListener[] copy;
				synchronized (mListeners) {
					copy = mListeners.toArray(new AsyncProgressListener[0]);
				}
				
				for (AsyncProgressListener l : copy) {
					l.cancelled();
				}
	
				
				setVisible(false);
				ProgressDialog.this.dispose();
			}
		});

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbc.fill = GridBagConstraints.BOTH;
		add(mProgressText, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(mProgressBar, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(15, 5, 5, 5);
		gbc.anchor = GridBagConstraints.EAST;
		add(cancelButton, gbc);

		
		pack();
		
		// After pack the width is doubled and the height kept, so a packed size of 200x120 becomes
		// 400x120.
		Dimension d = getSize();
		d.setSize(d.getWidth() * 2, d.getHeight());
		setSize(d);

		this.setLocationRelativeTo(this.getOwner());
		
		final AsyncProgress<T> progress = new AsyncProgress<T>() {
			@Override
			public void startTask(final String description, final int steps) {
				GUIHelper.invokeAndWait(new Runnable() {

					@Override
					public void run() {
						mProgressText.setText(description);
						mProgressBar.setMinimum(0);
						// The bar's range becomes 0 to steps; the current value is left as it was.
						mProgressBar.setMaximum(steps);						
					}
				});
			}
			
			@Override
			public void incrementTask(final int steps) {
				GUIHelper.invokeAndWait(new Runnable() {					
					@Override
					public void run() {						
						// Adds to the current value: with maximum 50 and value 20,
						// incrementTask(5) shows 25.
						mProgressBar.setValue(mProgressBar.getValue() + steps);						
					}
				});
			}

			@Override
			public void finish() {
				GUIHelper.invokeAndWait(new Runnable() {
					
					@Override
					public void run() {
						// Fills the bar even if fewer steps than the maximum were reported.
						mProgressBar.setValue(mProgressBar.getMaximum());						
					}
				});
			}
			
			@Override
			public void setResult(T result) {
				GUIHelper.invokeAndWait(new Runnable() {					
					@Override
					public void run() {
						setVisible(false);
						ProgressDialog.this.dispose();						
					}
				});
				// finished runs after the dialog is closed, on whichever thread called setResult.
				delegate.finished(result);
			}
			
			@Override
			public void addCancelListener(AsyncProgressListener l) {
				// A null listener is ignored rather than stored.
				if (l != null) {
					synchronized (mListeners) {
						mListeners.add(l);
					}
				}
			}
			@Override
			public void removeCancelListener(AsyncProgressListener l) {
				if (l != null) {
					synchronized (mListeners) {
						mListeners.remove(l);
					}
				}
			}
		};
		
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				delegate.run(progress);							
			}
		};		
		
		// The task starts at this point; showing this modal dialog afterwards blocks the showing
		// thread until setResult or Cancel hides it.
		EXECUTOR_SERVICE.submit(r);
	}
}
