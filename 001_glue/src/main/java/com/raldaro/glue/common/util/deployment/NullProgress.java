/*
 * Implements DeploymentProgress with no state: every setter and cancelDeployment discard their
 * input, and getters report not cancelled, not complete, zero progress and an empty message.
 */
package com.raldaro.glue.common.util.deployment;

public class NullProgress implements DeploymentProgress {

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public void cancelDeployment() {
	}

	@Override
	public int getProgress() {
		return 0;
	}

	@Override
	public void setProgress(int total, int remaining) {
	}

	@Override
	public boolean isComplete() {
		return false;
	}

	@Override
	public void setComplete() {
	}

	@Override
	public void setStatusMessage(String statusMessage) {
	}

	@Override
	public String getStatusMessage() {
		return "";
	}

	/**
	 * Returns at once, even though isComplete stays false.
	 */
	@Override
	public void waitForResult() {
	}
}
